/*
 * Binds the main screen's pager and bottom navigator by view id, looking them up in the window's
 * decor view unless another root is given. Lookup throws if a view is missing or has the wrong
 * type. unbind clears both fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.talrozo.medical;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.widget.layout.NoScrollViewPager;
import com.talrozo.medical.widget.bottom.BottomNavigatorView;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.vpMainPager = Utils.findRequiredViewAsType(source, R.id.vp_home_pager, "field 'vpMainPager'", NoScrollViewPager.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMainPager = null;
    target.bottomNavigationView = null;
  }
}
