/*
 * Wires UpgradeActivity's five view fields and its two click handlers. The close and update views
 * are looked up once and cast into the activity's fields. They are also kept here so unbind can
 * detach their listeners, and each gets a debouncing listener that forwards to onViewClicked.
 * unbind clears the activity fields and then the listeners, and throws if it is called a second
 * time.
 */
package com.talrozo.medical.project.common;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrozo.medical.R;

public class UpgradeActivity_ViewBinding implements Unbinder {

	public UpgradeActivity target;

	/**
	 * Kept so unbind can remove the listener from the very view it was set on.
	 */
	public View closeView;

	public View updateView;

	@UiThread
	public UpgradeActivity_ViewBinding(UpgradeActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public UpgradeActivity_ViewBinding(final UpgradeActivity target, View view) {
		this.target = target;
		target.tvUpdateName = Utils.findRequiredViewAsType(view, R.id.tv_update_name, "field 'tvUpdateName'", AppCompatTextView.class);
		target.tvUpdateContent = Utils.findRequiredViewAsType(view, R.id.tv_update_content, "field 'tvUpdateContent'", AppCompatTextView.class);
		target.pbUpdateProgress = Utils.findRequiredViewAsType(view, R.id.pb_update_progress, "field 'pbUpdateProgress'", ProgressBar.class);
		// The lookup and the cast are done as separate steps because the raw view is needed both
		// for the field and for attaching the click listener.
		View foundClose = Utils.findRequiredView(view, R.id.tv_update_close, "field 'tvUpdateClose' and method 'onViewClicked'");
		target.tvUpdateClose = Utils.castView(foundClose, R.id.tv_update_close, "field 'tvUpdateClose'", AppCompatTextView.class);
		this.closeView = foundClose;
		// DebouncingOnClickListener drops a click that comes right after another. doClick passes
		// on the clicked view, so onViewClicked can tell the two buttons apart by id.
		foundClose.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		View foundUpdate = Utils.findRequiredView(view, R.id.tv_update_update, "field 'tvUpdateUpdate' and method 'onViewClicked'");
		target.tvUpdateUpdate = Utils.castView(foundUpdate, R.id.tv_update_update, "field 'tvUpdateUpdate'", AppCompatTextView.class);
		this.updateView = foundUpdate;
		foundUpdate.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		UpgradeActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvUpdateName = null;
		target.tvUpdateContent = null;
		target.pbUpdateProgress = null;
		target.tvUpdateClose = null;
		target.tvUpdateUpdate = null;

		// Removing the listeners means these views no longer hold the anonymous classes that refer
		// to the activity.
		closeView.setOnClickListener(null);
		closeView = null;
		updateView.setOnClickListener(null);
		updateView = null;
	}
}
