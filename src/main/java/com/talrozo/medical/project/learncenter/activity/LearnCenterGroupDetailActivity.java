/*
 * Shows one course package's detail. initData reads the "id" and "name" extras that start puts in
 * the intent, sets the title, shows the loading state and requests the package from
 * /app/meal/detail/{id}. On success bindDetail inflates one row per course and per exam into two
 * LinearLayout containers, and hides each section and its heading when its list is null or empty.
 * On failure the error state offers a retry that repeats the request. Each row carries its entity
 * as the view tag, which the three shared click listeners read back to open the course player or
 * the question screen.
 */
package com.talrozo.medical.project.learncenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talrozo.medical.R;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.http.entity.LearnCenterCourseEntity;
import com.talrozo.medical.http.entity.LearnCenterExamEntity;
import com.talrozo.medical.http.entity.LearnCenterGroupDetailEntity;
import com.talrozo.medical.project.exam.activity.DoQuestionActivity;
import com.talrozo.medical.widget.HintLayout;

import com.talrozo.medical.GlideApp;
import app.common.util.DateUtils;
import app.common.util.DensityUtil;
import com.talrozo.medical.action.PageView;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.rxjava.rxlife.RxLife;

import java.util.List;

import rxhttp.RxHttp;

/**
 * 课包的详情页面
 */
public class LearnCenterGroupDetailActivity extends MyActivity implements PageView {
  @BindView(R.id.tv_course)
  public TextView tvCourse;
  @BindView(R.id.ll_courses_container)
  public LinearLayout llCoursesContainer;
  @BindView(R.id.tv_exam)
  public TextView tvExam;
  @BindView(R.id.ll_exam_container)
  public LinearLayout llExamContainer;
  @BindView(R.id.hint_layout)
  public HintLayout hintLayout;

  //当前的课包ID
  public int groupId;

  /**
   * 启动页面
   *
   * @param context Context
   * @param id      课包ID
   * @param name    课包名称
   */
  public static final void start(Context context, int id, String name) {
    // The extra keys "id" and "name" must match the keys initData reads with getInt and getString.
    Intent intent = new Intent(context, LearnCenterGroupDetailActivity.class);
    intent.putExtra("id", id);
    intent.putExtra("name", name);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.learn_center_activity_group_detail;
  }

  @Override
  public void initView() {
  }

  @Override
  public void initData() {
    // groupId must be set before requestDetail, which formats it into the request path; for
    // example, id 12 gives "/app/meal/detail/12".
    groupId = getInt("id");
    String name = getString("name");
    setTitle(name);
    // Loading is shown before the request, and either callback replaces it with the content
    // (showComplete) or with the error state.
    showLoading();
    requestDetail();
  }

  private void requestDetail() {
    // RxLife.toMain delivers the result on the main thread and ties the subscription to this
    // activity's lifecycle, so callbacks that touch views run on the UI thread.
    RxHttp.get(String.format("/app/meal/detail/%d", groupId))
      .setAssemblyEnabled(false)
      .asResponse(LearnCenterGroupDetailEntity.class)
      .to(RxLife.toMain(this))
      .subscribe(entity -> {
        bindDetail(entity);
        showComplete();
      }, error -> {
        // The retry callback ignores the clicked view and reissues the same request with the
        // unchanged groupId.
        showError(view -> requestDetail());
      });
  }

  private void bindDetail(LearnCenterGroupDetailEntity entity) {
    List<LearnCenterCourseEntity> courses = entity.getCourseList();
    // Null and empty lists are treated alike: both hide the heading and the container.
    if (courses != null && courses.size() > 0) {
      tvCourse.setVisibility(View.VISIBLE);
      llCoursesContainer.setVisibility(View.VISIBLE);
      // Clears rows from an earlier bind, so a repeated success does not duplicate rows.
      llCoursesContainer.removeAllViews();
      for (int i = 0; i < courses.size(); i++) {
        LearnCenterCourseEntity course = courses.get(i);
        // The row is inflated against the container with attachToRoot false, so it gets the
        // container's layout params while addView at the end does the attaching.
        View itemView = LayoutInflater
          .from(this).inflate(R.layout.learn_center_item_my_course, llCoursesContainer, false);
        ImageView ivCover = itemView.findViewById(R.id.iv_cover);
        GlideApp.with(ivCover)
          .load(course.getCoverKey())
          .placeholder(R.drawable.ic_image_placeholder)
          .error(R.drawable.ic_image_placeholder)
          .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(this, 6)))
          .into(ivCover);
        TextView tvCourseName = itemView.findViewById(R.id.tv_course_name);
        tvCourseName.setText(course.getCourseName());
        TextView tvLessonNumber = itemView.findViewById(R.id.tv_lesson_number);
        // The lesson count is formatted into a string resource with getResourceNum as its
        // argument.
        tvLessonNumber.setText(
          getResources()
            .getString(R.string.learn_center_course_lesson_number, course.getResourceNum())
        );
        LinearLayout llTeacherContainer = itemView.findViewById(R.id.ll_teacher_container);
        // A teacher row is added only when the course has a teacher.
        if (course.getTeacher() != null) {
          View teacherItem = LayoutInflater
            .from(this).inflate(R.layout.goods_teacher, llTeacherContainer, false);
          ImageView ivAvatar = teacherItem.findViewById(R.id.iv_avatar);
          GlideApp.with(ivAvatar)
            .load(course.getTeacher().getHeadKeyUrl())
            .placeholder(R.drawable.avatar_default)
            .error(R.drawable.avatar_default)
            .transform(new CircleCrop()).into(ivAvatar);
          TextView tvTeacherName = teacherItem.findViewById(R.id.tv_teacher_name);
          tvTeacherName.setText(course.getTeacher().getStageName());
          llTeacherContainer.addView(teacherItem);
        }
        LinearLayout llCourseStatistics = itemView.findViewById(R.id.ll_course_statistics);
        TextView tvLastLook = itemView.findViewById(R.id.tv_last_look);
        TextView btnContinueLook = itemView.findViewById(R.id.btn_continue_look);
        // The statistics block and the continue button appear only when there is a last-watched
        // resource, which continueLookClickListener later reads without a null check.
        if (course.getLastResource() != null) {
          llCourseStatistics.setVisibility(View.VISIBLE);
          tvLastLook.setText(getResources().getString(
            R.string.learn_center_course_last_look, course.getLastResource().getResourceTitle()));
          // The button carries its own course tag, so its listener finds the course without
          // reading the row's tag.
          btnContinueLook.setTag(course);
          btnContinueLook.setOnClickListener(continueLookClickListener);
        } else {
          llCourseStatistics.setVisibility(View.GONE);
        }
        // courseClickListener casts this tag back to LearnCenterCourseEntity, so the tag type and
        // the listener must stay in step.
        itemView.setTag(course);
        itemView.setOnClickListener(courseClickListener);
        llCoursesContainer.addView(itemView);
      }
    } else {
      llCoursesContainer.setVisibility(View.GONE);
      tvCourse.setVisibility(View.GONE);
    }

    List<LearnCenterExamEntity> exams = entity.getExaminationList();
    if (exams != null && exams.size() > 0) {
      tvExam.setVisibility(View.VISIBLE);
      llExamContainer.setVisibility(View.VISIBLE);
      llExamContainer.removeAllViews();
      for (int i = 0; i < exams.size(); i++) {
        LearnCenterExamEntity exam = exams.get(i);
        View itemView = LayoutInflater
          .from(this).inflate(R.layout.learn_center_item_my_exam, llExamContainer, false);
        ImageView ivCover = itemView.findViewById(R.id.iv_cover);
        GlideApp.with(ivCover)
          .load(exam.getCoverKey())
          .placeholder(R.drawable.ic_image_placeholder)
          .error(R.drawable.ic_image_placeholder)
          .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(this, 6)))
          .into(ivCover);
        TextView tvExamName = itemView.findViewById(R.id.tv_exam_name);
        tvExamName.setText(exam.getExaminationName());
        TextView tvQuestionNumber = itemView.findViewById(R.id.tv_question_number);
        tvQuestionNumber.setText(getResources().getString(
          R.string.learn_center_exam_question_number, exam.getQuestionNum()));
        FrameLayout flLastDoneStatistics =
          itemView.findViewById(R.id.fl_exam_last_done_statistics);
        TextView tvLastDone = itemView.findViewById(R.id.tv_last_done_date);
        TextView tvGetScore = itemView.findViewById(R.id.tv_last_done_get_score);
        TextView tvDuration = itemView.findViewById(R.id.tv_last_done_duration);
        // The last-attempt block (date, score, and duration formatted through
        // DateUtils.formatDuration) is shown only when an examination record exists.
        if (exam.getExaminationRecord() != null) {
          flLastDoneStatistics.setVisibility(View.VISIBLE);
          tvLastDone.setText(getResources().getString(
            R.string.learn_center_exam_last_done, exam.getExaminationRecord().getExamDate()));
          tvGetScore.setText(getResources().getString(
            R.string.learn_center_exam_get_score, exam.getExaminationRecord().getUserScore()));
          tvDuration.setText(getResources().getString(
            R.string.learn_center_exam_use_time,
            DateUtils.formatDuration(exam.getExaminationRecord().getUseDuration())
          ));
        } else {
          flLastDoneStatistics.setVisibility(View.GONE);
        }
        itemView.setTag(exam);
        itemView.setOnClickListener(examClickListener);
        llExamContainer.addView(itemView);
      }
    } else {
      llExamContainer.setVisibility(View.GONE);
      tvExam.setVisibility(View.GONE);
    }
  }

  /*课程点击监听*/
  public View.OnClickListener courseClickListener = v -> {
    LearnCenterCourseEntity course = (LearnCenterCourseEntity) v.getTag();
    // Opens the player for the course with resource id 0, whereas the continue button passes the
    // last resource's id.
    PlayCourseActivity.start(this, course.getCourseId(), 0);
  };

  /*继续学习点击监听*/
  public View.OnClickListener continueLookClickListener = v -> {
    LearnCenterCourseEntity course = (LearnCenterCourseEntity) v.getTag();
    // getLastResource is non-null here because this listener is attached only inside the branch
    // that checked it.
    PlayCourseActivity.start(this, course.getCourseId(), course.getLastResource().getResourceId());
  };

  /*测试点击监听*/
  public View.OnClickListener examClickListener = v -> {
    LearnCenterExamEntity exam = (LearnCenterExamEntity) v.getTag();
    // Reads the exam entity from the row tag and opens the question screen through startRecall
    // with its examination id.
    DoQuestionActivity.startRecall(this, exam.getExaminationId());
  };

  @Override
  public HintLayout getHintLayout() {
    // Returns the bound hint_layout view for the PageView interface.
    return hintLayout;
  }
}
