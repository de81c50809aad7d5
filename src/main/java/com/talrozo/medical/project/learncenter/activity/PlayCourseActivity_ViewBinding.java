/*
 * Binds the course player activity's player view, cover image, player container, list, share and
 * download buttons and hint layout to its public fields with ButterKnife. Share and download
 * clicks both go to the activity's onViewClicked. Their views are held here so unbind can remove
 * the listeners. Binding must happen after the content view exists, and unbind runs exactly once.
 */
package com.talrozo.medical.project.learncenter.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;
import com.talrozo.player.widget.AliyunVodPlayerView;

public class PlayCourseActivity_ViewBinding implements Unbinder {
  public PlayCourseActivity activity;

  public View shareView;

  public View downloadView;

  @UiThread
  public PlayCourseActivity_ViewBinding(PlayCourseActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PlayCourseActivity_ViewBinding(PlayCourseActivity activity, View source) {
    this.activity = activity;
    // The player view is looked up as the project's player widget type; a layout that declares
    // another class at this id fails here with IllegalStateException.
    activity.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", AliyunVodPlayerView.class);
    activity.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    activity.flPlayviewContainer = Utils.findRequiredViewAsType(source, R.id.fl_playview_container, "field 'flPlayviewContainer'", FrameLayout.class);
    activity.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    View view;
    // One lookup serves both the tvShare field and the click wiring, and the description names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    activity.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    shareView = view;
    // The debounced listeners forward to the single onViewClicked, which must tell share and
    // download apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    activity.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayCourseActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first makes a repeated unbind throw instead of acting twice.
    this.activity = null;

    activity.playerView = null;
    activity.ivCover = null;
    activity.flPlayviewContainer = null;
    activity.rvContent = null;
    activity.tvShare = null;
    activity.tvDownload = null;
    activity.hintLayout = null;

    // Removing the listeners releases the views' hold on the anonymous classes that reference the
    // activity.
    shareView.setOnClickListener(null);
    shareView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
