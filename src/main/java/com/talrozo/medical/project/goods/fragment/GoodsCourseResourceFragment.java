/*
 * Lists the resources of the course held by the attached GoodsCourseDetailActivity and routes taps
 * back to that activity. initView registers with EventBus and sets up the adapter and its
 * listeners, then initData fills the adapter from the activity's course detail. Play-state events
 * update the adapter's playing marker, and onDestroy unregisters from EventBus.
 */
package com.talrozo.medical.project.goods.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talrozo.medical.R;
import com.talrozo.medical.eventbus.AuditionPlayStatusEvent;
import com.talrozo.medical.http.entity.CourseResourceEntity;
import com.talrozo.medical.project.adapter.GoodsCourseResourceAdapter;
import com.talrozo.medical.project.adapter.PlayCourseAdapter;
import com.talrozo.medical.project.goods.activity.GoodsCourseDetailActivity;

import app.common.core.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsCourseResourceFragment extends BaseFragment<GoodsCourseDetailActivity> {

    @BindView(R.id.rv_content)
    public RecyclerView rvContent;

    /**
     * Created in initView; initData and the event handler use it, so initView must run first.
     */
    public GoodsCourseResourceAdapter adapter;

    public static final GoodsCourseResourceFragment newInstance() {
        return new GoodsCourseResourceFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefreshPlayStatus(AuditionPlayStatusEvent event) {
        // Registration happens before the adapter is created, so a null event or a missing adapter
        // is skipped.
        if (null == event) {
            return;
        }
        if (null == adapter) {
            return;
        }
        adapter.setPlayingState(event.getResourceId(), event.isPlaying());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rv;
    }

    @Override
    public void initData() {
        if (null != getAttachActivity().getCourseDetail()) {
            // A missing detail leaves the list as it is; otherwise the detail's resource list
            // replaces the adapter data.
            adapter.setNewData(getAttachActivity().getCourseDetail().getResourceList());
        }
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        rvContent.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        adapter = new GoodsCourseResourceAdapter();
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter,
                                    @NonNull View view, int position) {
                // Reads the item from the field adapter; only items with the audition flag start
                // playback in the activity, the rest show a limit toast.
                final CourseResourceEntity entity = GoodsCourseResourceFragment.this.adapter.getItem(position);
                //只有试听才允许加载视频资源
                if (!entity.isAuditionFlag()) {
                    GoodsCourseResourceFragment.this.toast(R.string.goods_course_look_video_limit);
                    return;
                }
                getAttachActivity().playResource(entity.getResourceId());
            }
        });
        adapter.setOnResourceActionListener(new PlayCourseAdapter.ResourceActionListener() {
            @Override
            public void onResourceQuizClick(long resourceId) {
                // Quizzes are never opened from this list; every quiz tap only shows a toast.
                GoodsCourseResourceFragment.this.toast(R.string.goods_course_do_quiz_limit);
            }

            @Override
            public void onResourcePlayClick(long resourceId) {
                // Play buttons hand the resource id to the activity to toggle playback.
                getAttachActivity().togglePlayback(resourceId);
            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
