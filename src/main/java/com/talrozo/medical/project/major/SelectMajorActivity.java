package com.talrozo.medical.project.major;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.action.PageView;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.eventbus.SwitchMajorEvent;
import com.talrozo.medical.http.ErrorHelper;
import com.talrozo.medical.http.entity.MajorEntity;
import com.talrozo.medical.project.adapter.RecyclerMajorTopParentAdapter;
import com.talrozo.medical.project.util.ConfigSession;
import com.talrozo.medical.widget.HintLayout;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import rxhttp.RxHttp;

/**
 * Major selection: the top majors on the left, the chosen one's majors on the right. Picking one
 * stores it for ConfigSession and posts SwitchMajorEvent; on the first run MainActivity opens
 * next, else the screen closes back to where it was opened.
 */
public class SelectMajorActivity extends MyActivity implements PageView {

    @BindView(R.id.hint_layout) public HintLayout hintLayout;
    @BindView(R.id.rv_major_parent) public RecyclerView rvMajorParent;
    @BindView(R.id.rv_major_child) public RecyclerView rvMajorChild;

    public RecyclerMajorTopParentAdapter parentAdapter;
    public RecyclerMajorTopParentAdapter childAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectMajorActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.major_activity_select;
    }

    @Override
    public void initView() {
        rvMajorParent.setLayoutManager(new LinearLayoutManager(this));
        rvMajorParent.setAdapter(parentAdapter = new RecyclerMajorTopParentAdapter());
        rvMajorChild.setLayoutManager(new LinearLayoutManager(this));
        rvMajorChild.setAdapter(childAdapter = new RecyclerMajorTopParentAdapter());
        childAdapter.setSelectedMajorId(ConfigSession.getMajorId());
        parentAdapter.setOnItemClickListener((adapter, view, position) -> showChildren(parentAdapter.getItem(position)));
        childAdapter.setOnItemClickListener((adapter, view, position) -> selectMajor(childAdapter.getItem(position)));
    }

    @Override
    public void initData() {
        showLoading();
        RxHttp.get("/app/resource/major/select/tree")
                .setAssemblyEnabled(false)
                .asResponseList(MajorEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(majors -> {
                    showComplete();
                    parentAdapter.setNewInstance(majors);
                    if (majors.isEmpty()) {
                        showEmpty();
                    } else {
                        showChildren(majors.get(0));
                    }
                }, throwable -> {
                    showError(v -> initData());
                    ErrorHelper.dealReturnError(throwable);
                });
    }

    public void showChildren(MajorEntity parent) {
        parentAdapter.setSelectedMajorId(parent.getMajorId());
        childAdapter.setNewInstance(parent.getChildList());
    }

    public void selectMajor(MajorEntity major) {
        boolean firstRun = ConfigSession.getMajorId() == 0;
        ConfigSession.setMajor(major.getMajorId(), major.getMajorName());
        EventBus.getDefault().post(new SwitchMajorEvent());
        if (firstRun) {
            MainActivity.launch(this);
        }
        finish();
    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }
}
