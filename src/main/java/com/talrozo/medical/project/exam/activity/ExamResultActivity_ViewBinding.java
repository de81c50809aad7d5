/*
 * Binds the result flag, text views, statistics container, divider and two buttons of an
 * ExamResultActivity into its fields, and routes both button clicks to its onViewClicked. The
 * button views are kept in their own fields so unbind can remove the click listeners after
 * clearing the activity's fields. The one-argument constructor searches the window's decor view.
 */
package com.talrozo.medical.project.exam.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrozo.medical.R;

public class ExamResultActivity_ViewBinding implements Unbinder {
    public ExamResultActivity activity;
    /**
     * Kept only so unbind can detach the click listener; the activity's own button field is
     * cleared separately.
     */
    public View backButtonView;
    public View showErrorButtonView;

    @UiThread
    public ExamResultActivity_ViewBinding(ExamResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamResultActivity_ViewBinding(ExamResultActivity target, View source) {
        this.activity = target;

        target.ivResultFlag = Utils.findRequiredViewAsType(source, R.id.iv_result_flag, "field 'ivResultFlag'", ImageView.class);
        target.tvResultTips = Utils.findRequiredViewAsType(source, R.id.tv_result_tips, "field 'tvResultTips'", TextView.class);
        target.tvUserTime = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'tvUserTime'", TextView.class);
        target.tvGetScore = Utils.findRequiredViewAsType(source, R.id.tv_get_score, "field 'tvGetScore'", TextView.class);
        target.tvRightRate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tvRightRate'", TextView.class);
        target.llDoStatisticsContainer = Utils.findRequiredViewAsType(source, R.id.ll_do_statistics_container, "field 'llDoStatisticsContainer'", LinearLayout.class);
        // The divider is bound as a plain View, so no type cast is needed.
        target.viewBreakLine = Utils.findRequiredView(source, R.id.view_break_line, "field 'viewBreakLine'");
        target.tvErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_error_tips, "field 'tvErrorTips'", TextView.class);
        View view;
        // Found as a plain view first so the same view can be cast into the field and also get the
        // click listener; the description names the field and method in the error when the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
        backButtonView = view;
        // The debouncing listener ignores taps that arrive before the previous one has been
        // handled, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_show_error, "field 'btnShowError' and method 'onViewClicked'");
        target.btnShowError = Utils.castView(view, R.id.btn_show_error, "field 'btnShowError'", Button.class);
        showErrorButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamResultActivity target = this.activity;
        // Only the first unbind succeeds; a second throws before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.ivResultFlag = null;
        target.tvResultTips = null;
        target.tvUserTime = null;
        target.tvGetScore = null;
        target.tvRightRate = null;
        target.llDoStatisticsContainer = null;
        target.viewBreakLine = null;
        target.tvErrorTips = null;
        target.btnBack = null;
        target.btnShowError = null;

        // Removing the listeners drops their reference to the activity, which they capture as
        // target.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        showErrorButtonView.setOnClickListener(null);
        showErrorButtonView = null;
    }
}
