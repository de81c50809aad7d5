/*
 * Connects the two view fields of PlayLocalActivity to the views with matching ids under a root
 * view, and clears them again on unbind.
 */
package com.talrozo.medical.project.learncenter.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.player.widget.AliyunVodPlayerView;

public class PlayLocalActivity_ViewBinding implements Unbinder {
  public PlayLocalActivity target;

  @UiThread
  public PlayLocalActivity_ViewBinding(PlayLocalActivity target) {
    // Uses the activity window's decor view as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayLocalActivity_ViewBinding(PlayLocalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // without these views fails at bind time.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", AliyunVodPlayerView.class);
    target.flPlayviewContainer = Utils.findRequiredViewAsType(source, R.id.fl_playview_container, "field 'flPlayviewContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayLocalActivity target = this.target;
    // A second unbind throws; target is nulled before the fields are cleared, so a binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.flPlayviewContainer = null;
  }
}
