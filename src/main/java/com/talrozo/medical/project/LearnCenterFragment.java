/*
 * Shows the user's learning summary: three study statistics plus lists of groups, courses and
 * exams, each list built as rows inside a LinearLayout. Every onResume shows the loading state and
 * posts one JSON request, and pull-to-refresh reruns the same request; a successful response
 * rebuilds all sections through bindData. Each row carries its entity as the view tag, and four
 * shared click listeners read that tag back to open a group detail, a course, a course at its last
 * resource, or an exam recall screen. The PageView methods hand loading, empty, error and content
 * states to PageViewHelper, with hintLayout as the view exposed for them.
 */
package com.talrozo.medical.project;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;

import butterknife.BindView;

import com.talrozo.medical.GlideApp;
import app.common.core.base.BaseFragment;
import app.common.core.listener.RetryClickListener;
import com.talrozo.medical.action.PageView;
import com.talrozo.medical.action.PageViewHelper;
import app.common.util.DateUtils;
import app.common.util.DensityUtil;

import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.LearnCenterCourseEntity;
import com.talrozo.medical.http.entity.LearnCenterEntity;
import com.talrozo.medical.http.entity.LearnCenterExamEntity;
import com.talrozo.medical.http.entity.LearnCenterGroupEntity;
import com.talrozo.medical.project.exam.activity.DoQuestionActivity;
import com.talrozo.medical.project.learncenter.activity.LearnCenterGroupDetailActivity;
import com.talrozo.medical.project.learncenter.activity.PlayCourseActivity;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import rxhttp.RxHttp;

/** 学习中心 */
public class LearnCenterFragment extends BaseFragment<MainActivity>
    implements PageView {

  /**
   * Injected through BindView; initView and bindData use these views, so both depend on that
   * binding having happened.
   */
  @BindView(R.id.refresh_layout)
  public SmartRefreshLayout refreshLayout;

  @BindView(R.id.hint_layout)
  public HintLayout hintLayout;

  @BindView(R.id.tv_today_learn_minute)
  public TextView tvTodayLearnMinute;

  @BindView(R.id.tv_exceed_number)
  public TextView tvExceedNumber;

  @BindView(R.id.tv_total_learn_hour)
  public TextView tvTotalLearnHour;

  @BindView(R.id.tv_my_group)
  public TextView tvMyGroup;

  /**
   * Containers that bindData fills with one inflated row per entity; each has a header TextView
   * that is shown or hidden together with it.
   */
  @BindView(R.id.ll_my_group_container)
  public LinearLayout llMyGroupContainer;

  @BindView(R.id.tv_my_course)
  public TextView tvMyCourse;

  @BindView(R.id.ll_my_courses_container)
  public LinearLayout llMyCoursesContainer;

  @BindView(R.id.tv_my_exam)
  public TextView tvMyExam;

  @BindView(R.id.ll_my_exam_container)
  public LinearLayout llMyExamContainer;

  /**
   * Shared by every group row. It relies on the row's tag being the LearnCenterGroupEntity set in
   * bindData, and opens the detail screen with that entity's meal id and name.
   */
  public View.OnClickListener groupClickListener =
      v -> {
        LearnCenterGroupEntity entity = (LearnCenterGroupEntity) v.getTag();
        LearnCenterGroupDetailActivity.start(getAttachActivity(), entity.getMealId(), entity.getMealName());
      };

  public View.OnClickListener courseClickListener =
      v -> {
        LearnCenterCourseEntity entity = (LearnCenterCourseEntity) v.getTag();
        // Opens the course with 0 as the third argument, where the continue button passes the last
        // resource's id instead.
        PlayCourseActivity.start(getAttachActivity(), entity.getCourseId(), 0);
      };

  /**
   * Attached only to continue buttons whose course had a non-null last resource when the row was
   * built, so getLastResource is expected to be non-null here.
   */
  public View.OnClickListener continueLookClickListener =
      v -> {
        LearnCenterCourseEntity entity = (LearnCenterCourseEntity) v.getTag();
        PlayCourseActivity.start(
            getAttachActivity(), entity.getCourseId(), entity.getLastResource().getResourceId());
      };

  public View.OnClickListener examClickListener =
      v -> {
        // Exam rows carry a LearnCenterExamEntity tag; only its examination id is passed on.
        LearnCenterExamEntity entity = (LearnCenterExamEntity) v.getTag();
        DoQuestionActivity.startRecall(getAttachActivity(), entity.getExaminationId());
      };

  public static LearnCenterFragment newInstance() {
    return new LearnCenterFragment();
  }

  @Override
  public int getLayoutId() {
    return R.layout.learn_center_fragment;
  }

  @Override
  public void initView() {
    // Pull-to-refresh reloads without calling showLoading, so only the refresh header shows
    // progress; both request callbacks end it with finishRefresh.
    refreshLayout.setOnRefreshListener(
        new OnRefreshListener() {
          @Override
          public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            LearnCenterFragment.this.loadLearnCenter();
          }
        });
  }

  @Override
  public HintLayout getHintLayout() {
    return hintLayout;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Data loads on every resume rather than once in initData, so numbers and lists are fetched
    // again each time the user comes back, for example from a screen opened by a row click.
    showLoading();
    loadLearnCenter();
  }

  /**
   * Success and failure both call dismissLoadingDialog and refreshLayout.finishRefresh(), so the same closing steps
   * run however the request ends. A failure shows the error state, with a RetryClickListener built
   * on this fragment.
   */
  private void loadLearnCenter() {
    // RxLife.toMain delivers results on the main thread and ties the subscription to this
    // fragment's lifecycle, so the callbacks do not run against a destroyed view.
    RxHttp.postJson("/app/study/center/query")
        .asResponse(LearnCenterEntity.class)
        .to(RxLife.toMain(this))
        .subscribe(
            entity -> {
              dismissLoadingDialog();
              // bindData runs before showComplete, so the content is already filled when the hint
              // layout gives way to it.
              bindData(entity);
              showComplete();
              refreshLayout.finishRefresh();
            },
            throwable -> {
              dismissLoadingDialog();
              showError(new RetryClickListener(this));
              refreshLayout.finishRefresh();
            });
  }

  /**
   * Fills the statistics and the three lists from one response. Each list hides its header and
   * container when null or empty; otherwise it shows both and rebuilds every row, so each call
   * fully replaces what an earlier call showed.
   */
  private void bindData(LearnCenterEntity entity) {
    LearnCenterEntity.StatisticsBean centerStatistics = entity.getStatistics();
    if (centerStatistics != null) {
      tvTodayLearnMinute.setText(String.valueOf(centerStatistics.getTodayStudyDuration()));
      tvExceedNumber.setText(String.valueOf(centerStatistics.getExceedRate()));
      tvTotalLearnHour.setText(String.valueOf(centerStatistics.getTotalStudyDuration()));
    } else {
      // Missing statistics reset all three fields to "0" instead of leaving numbers from an
      // earlier load.
      tvTodayLearnMinute.setText("0");
      tvExceedNumber.setText("0");
      tvTotalLearnHour.setText("0");
    }

    List<LearnCenterGroupEntity> groupEntityList = entity.getMealList();
    if (groupEntityList != null && groupEntityList.size() > 0) {
      tvMyGroup.setVisibility(View.VISIBLE);
      llMyGroupContainer.setVisibility(View.VISIBLE);
      // Clearing first is required because this method runs on every resume and refresh; without
      // it, new rows would be appended after the old ones and duplicated.
      llMyGroupContainer.removeAllViews();

      for (int i = 0; i < groupEntityList.size(); i++) {
        LearnCenterGroupEntity groupEntity = groupEntityList.get(i);

        // Inflated with attachToRoot false, so the row gets the container's layout params but is
        // only added once fully set up, at addView below.
        View itemView =
            LayoutInflater.from(getAttachActivity())
                .inflate(R.layout.learn_center_item_my_group, llMyGroupContainer, false);

        ImageView imageView = itemView.findViewById(R.id.iv_cover);
        // Cover images load through Glide into the row. The placeholder drawable is used both
        // while loading and on failure, and CenterCrop runs before RoundedCorners so the corners
        // are cut from the already cropped image. Course and exam rows use the same chain.
        GlideApp.with(imageView)
            .load(groupEntity.getCoverKey())
            .placeholder(R.drawable.ic_image_placeholder)
            .error(R.drawable.ic_image_placeholder)
            .transform(
                new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(getAttachActivity(), 6)))
            .into(imageView);

        TextView itemTitle = itemView.findViewById(R.id.tv_group_name);
        itemTitle.setText(groupEntity.getMealName());

        TextView exam = itemView.findViewById(R.id.tv_group_exam_number);
        TextView course = itemView.findViewById(R.id.tv_group_course_number);
        View viewSpace = itemView.findViewById(R.id.view_space);
        LearnCenterGroupEntity.MealStatisticsBean statisticsBean =
            groupEntity.getMealStatistics();
        // Rows are freshly inflated, so only GONE ever needs setting, and null statistics hide
        // both counts. A zero exam count also hides view_space, while a zero course count does
        // not: for example, courseNum 0 and examinationNum 3 leave the exam label and the spacer
        // visible.
        if (statisticsBean == null) {
          course.setVisibility(View.GONE);
          exam.setVisibility(View.GONE);
        } else {
          if (statisticsBean.getCourseNum() == 0) {
            course.setVisibility(View.GONE);
          } else {
            course.setText(
                getResources()
                    .getString(R.string.learn_center_group_course_number, statisticsBean.getCourseNum()));
          }
          if (statisticsBean.getExaminationNum() == 0) {
            exam.setVisibility(View.GONE);
            viewSpace.setVisibility(View.GONE);
          } else {
            exam.setText(
                getResources()
                    .getString(R.string.learn_center_group_exam_number, statisticsBean.getExaminationNum()));
          }
        }

        TextView expireDate = itemView.findViewById(R.id.tv_expire_date);
        // The expiry line shows only when goods statistics exist and their expire date is
        // non-empty, inserted into a formatted string. Course and exam rows apply the same rule to
        // their own statistics.
        if (groupEntity.getGoodsStatistics() != null
            && !TextUtils.isEmpty(groupEntity.getGoodsStatistics().getExpireDate())) {
          expireDate.setVisibility(View.VISIBLE);
          expireDate.setText(
              getString(
                  R.string.learn_center_goods_expire_date, groupEntity.getGoodsStatistics().getExpireDate()));
        } else {
          expireDate.setVisibility(View.GONE);
        }

        // The tag must be set for groupClickListener, which reads the entity back from the clicked
        // view.
        itemView.setTag(groupEntity);
        itemView.setOnClickListener(groupClickListener);
        llMyGroupContainer.addView(itemView);
      }
    } else {
      // Old rows are not removed here, only hidden; they are cleared the next time the list is
      // non-empty.
      tvMyGroup.setVisibility(View.GONE);
      llMyGroupContainer.setVisibility(View.GONE);
    }

    List<LearnCenterCourseEntity> courseList = entity.getCourseList();
    if (courseList != null && courseList.size() > 0) {
      tvMyCourse.setVisibility(View.VISIBLE);
      llMyCoursesContainer.setVisibility(View.VISIBLE);
      llMyCoursesContainer.removeAllViews();

      for (int i = 0; i < courseList.size(); i++) {
        LearnCenterCourseEntity courseEntity = courseList.get(i);
        View itemView =
            LayoutInflater.from(getAttachActivity())
                .inflate(R.layout.learn_center_item_my_course, llMyCoursesContainer, false);

        ImageView imageView = itemView.findViewById(R.id.iv_cover);
        GlideApp.with(imageView)
            .load(courseEntity.getCoverKey())
            .placeholder(R.drawable.ic_image_placeholder)
            .error(R.drawable.ic_image_placeholder)
            .transform(
                new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(getAttachActivity(), 6)))
            .into(imageView);

        TextView itemTitle = itemView.findViewById(R.id.tv_course_name);
        itemTitle.setText(courseEntity.getCourseName());

        TextView lessionNumber = itemView.findViewById(R.id.tv_lesson_number);
        // The lesson count is shown for every course, formatted from getResourceNum, with no zero
        // check unlike the group counts.
        lessionNumber.setText(
            getResources()
                .getString(R.string.learn_center_course_lesson_number, courseEntity.getResourceNum()));

        TextView expireDate = itemView.findViewById(R.id.tv_expire_date);
        if (courseEntity.getStatistics() != null
            && !TextUtils.isEmpty(courseEntity.getStatistics().getExpireDate())) {
          expireDate.setVisibility(View.VISIBLE);
          expireDate.setText(
              getString(
                  R.string.learn_center_goods_expire_date, courseEntity.getStatistics().getExpireDate()));
        } else {
          expireDate.setVisibility(View.GONE);
        }

        LinearLayout statisticsLayout = itemView.findViewById(R.id.ll_course_statistics);
        TextView lastLook = itemView.findViewById(R.id.tv_last_look);
        TextView continueLook = itemView.findViewById(R.id.btn_continue_look);
        // With a last-watched resource, the statistics block and continue button appear. The
        // button has its own tag and listener, so tapping it opens the course at that resource
        // instead of reaching the row's listener.
        if (courseEntity.getLastResource() != null) {
          statisticsLayout.setVisibility(View.VISIBLE);
          lastLook.setText(
              getResources()
                  .getString(
                      R.string.learn_center_course_last_look,
                      courseEntity.getLastResource().getResourceTitle()));
          continueLook.setTag(courseEntity);
          continueLook.setOnClickListener(continueLookClickListener);
        } else {
          statisticsLayout.setVisibility(View.GONE);
        }

        itemView.setTag(courseEntity);
        itemView.setOnClickListener(courseClickListener);
        llMyCoursesContainer.addView(itemView);
      }
    } else {
      llMyCoursesContainer.setVisibility(View.GONE);
      tvMyCourse.setVisibility(View.GONE);
    }

    List<LearnCenterExamEntity> examinationList = entity.getExaminationList();
    if (examinationList != null && examinationList.size() > 0) {
      tvMyExam.setVisibility(View.VISIBLE);
      llMyExamContainer.setVisibility(View.VISIBLE);
      llMyExamContainer.removeAllViews();

      for (int i = 0; i < examinationList.size(); i++) {
        LearnCenterExamEntity examEntity = examinationList.get(i);
        View itemView =
            LayoutInflater.from(getAttachActivity())
                .inflate(R.layout.learn_center_item_my_exam, llMyExamContainer, false);

        ImageView imageView = itemView.findViewById(R.id.iv_cover);
        GlideApp.with(imageView)
            .load(examEntity.getCoverKey())
            .placeholder(R.drawable.ic_image_placeholder)
            .error(R.drawable.ic_image_placeholder)
            .transform(
                new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(getAttachActivity(), 6)))
            .into(imageView);

        TextView examName = itemView.findViewById(R.id.tv_exam_name);
        examName.setText(examEntity.getExaminationName());

        TextView questionNumber = itemView.findViewById(R.id.tv_question_number);
        questionNumber.setText(
            getResources()
                .getString(
                    R.string.learn_center_exam_question_number, examEntity.getQuestionNum()));

        FrameLayout statisticsLayout = itemView.findViewById(R.id.fl_exam_last_done_statistics);
        TextView lastDoneDate = itemView.findViewById(R.id.tv_last_done_date);
        TextView lastDoneScore = itemView.findViewById(R.id.tv_last_done_get_score);
        TextView lastDoneDuration = itemView.findViewById(R.id.tv_last_done_duration);
        // The last-attempt block needs a non-null examination record. Date and score are inserted
        // as given, and the duration is first formatted by DateUtils.formatDuration.
        if (examEntity.getExaminationRecord() != null) {
          statisticsLayout.setVisibility(View.VISIBLE);
          lastDoneDate.setText(
              getResources()
                  .getString(
                      R.string.learn_center_exam_last_done, examEntity.getExaminationRecord().getExamDate()));
          lastDoneScore.setText(
              getResources()
                  .getString(
                      R.string.learn_center_exam_get_score, examEntity.getExaminationRecord().getUserScore()));
          lastDoneDuration.setText(
              getResources()
                  .getString(
                      R.string.learn_center_exam_use_time,
                      DateUtils.formatDuration(examEntity.getExaminationRecord().getUseDuration())));
        } else {
          statisticsLayout.setVisibility(View.GONE);
        }

        TextView expireDate = itemView.findViewById(R.id.tv_expire_date);
        if (examEntity.getStatistics() != null
            && !TextUtils.isEmpty(examEntity.getStatistics().getExpireDate())) {
          expireDate.setVisibility(View.VISIBLE);
          expireDate.setText(
              getString(
                  R.string.learn_center_goods_expire_date, examEntity.getStatistics().getExpireDate()));
        } else {
          expireDate.setVisibility(View.GONE);
        }

        itemView.setTag(examEntity);
        itemView.setOnClickListener(examClickListener);
        llMyExamContainer.addView(itemView);
      }
    } else {
      llMyExamContainer.setVisibility(View.GONE);
      tvMyExam.setVisibility(View.GONE);
    }
  }

  /**
   * Nothing to load here; onResume does the first load.
   */
  @Override
  public void initData() {}

  @Override
  public boolean isStatusBarEnabled() {
    // Inverts the base class's answer.
    return !super.isStatusBarEnabled();
  }

  /**
   * These state methods delegate to PageViewHelper, passing this fragment; showError receives the
   * retry listener that loadLearnCenter builds.
   */
  @Override
  public void showEmpty() {
    PageViewHelper.showEmpty(this);
  }

  @Override
  public void showComplete() {
    PageViewHelper.showComplete(this);
  }

  @Override
  public void showLoading(@RawRes int rawId) {
    PageViewHelper.showLoading(this, rawId);
  }

  @Override
  public void showLayout(
      @DrawableRes int drawableId, @StringRes int titleId, View.OnClickListener listener) {
    PageViewHelper.showLayout(this, drawableId, titleId, listener);
  }

  @Override
  public void showLayout(Drawable drawable, CharSequence title, View.OnClickListener listener) {
    PageViewHelper.showLayout(this, drawable, title, listener);
  }

  @Override
  public void showError(View.OnClickListener listener) {
    PageViewHelper.showError(this, listener);
  }

  @Override
  public void showLoading() {
    PageViewHelper.showLoading(this);
  }
}
