/*
 * ButterKnife view binding for DownloadingFragment. The constructor looks up each bound view by id
 * and writes it into the fragment's fields. It wires the select-all checkbox and the delete button
 * to onViewClicked through debouncing click listeners, and keeps those two views so that unbind
 * can detach the listeners later. unbind nulls every field it set, and a second call throws.
 */
package com.talrozo.medical.project.learncenter.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrozo.medical.R;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DownloadingFragment_ViewBinding implements Unbinder
{
	public DownloadingFragment target;
	public View                selectAllView;
	public View                deleteView;

	@UiThread
	public DownloadingFragment_ViewBinding(final DownloadingFragment target, View source)
	{
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is missing or the view has another type; the
		// quoted text names the field in that message.
		target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", HintLayout.class);
		// The view is looked up and cast in two steps because the same view also receives a click
		// listener below.
		view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'onViewClicked'");
		target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
		selectAllView = view;
		// DebouncingOnClickListener filters rapid repeat clicks before forwarding to the fragment.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		target.tvSelectedSize = Utils.findRequiredViewAsType(source, R.id.tv_selected_size, "field 'tvSelectedSize'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
		target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
		deleteView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		target.llBottomOperationContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_operation_container, "field 'llBottomOperationContainer'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		DownloadingFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared first, so any later call fails the check above.
		this.target = null;

		target.rvContent = null;
		target.refreshLayout = null;
		target.hintLayout = null;
		target.cbSelectAll = null;
		target.tvSelectedSize = null;
		target.btnDelete = null;
		target.llBottomOperationContainer = null;
		// Detaching the listeners drops the views' references to the fragment.
		selectAllView.setOnClickListener(null);
		selectAllView = null;
		deleteView.setOnClickListener(null);
		deleteView = null;
	}
}
