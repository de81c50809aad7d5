package com.talrozo.medical.project.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talrozo.medical.R;
import com.talrozo.medical.action.PageView;
import com.talrozo.medical.aop.SingleClick;
import com.talrozo.medical.common.MyActivity;
import com.talrozo.medical.helper.InputTextHelper;
import com.talrozo.medical.http.ErrorHelper;
import com.talrozo.medical.http.entity.ExchangeRecordEntity;
import com.talrozo.medical.project.adapter.ExchangeRecordAdapter;
import com.talrozo.medical.widget.HintLayout;

import app.common.util.ViewUtils;

import rxhttp.RxHttp;

/**
 * 兑换中心：输入兑换码兑换商品，下方分页显示兑换记录
 */
public class ExchangeHomeActivity extends MyActivity implements PageView {

    @BindView(R.id.et_exchange_code)
    public EditText etExchangeCode;
    @BindView(R.id.btn_exchange)
    public Button btnExchange;
    @BindView(R.id.hint_layout)
    public HintLayout hintLayout;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_content)
    public RecyclerView rvContent;

    public ExchangeRecordAdapter adapter;

    /**
     * 下一次请求的页码，从 1 开始
     */
    public int page = 1;

    public static final void start(Context context) {
        context.startActivity(new Intent(context, ExchangeHomeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_exchange_home;
    }

    @Override
    public void initView() {
        // 兑换码为空时不能兑换
        InputTextHelper.with(this)
                .addView(etExchangeCode)
                .setMain(btnExchange)
                .build();

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter = new ExchangeRecordAdapter());

        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            loadRecords();
        });
        refreshLayout.setOnLoadMoreListener(layout -> loadRecords());
    }

    @Override
    public void initData() {
        showLoading();
        loadRecords();
    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    @OnClick(R.id.btn_exchange)
    @SingleClick
    public void onViewClicked() {
        exchange(ViewUtils.getText(etExchangeCode));
    }

    /**
     * 兑换成功后提示商品名，清空输入并从第一页重新加载记录
     */
    private void exchange(String code) {
        showLoadingDialog();
        RxHttp.get(String.format("/app/exchange/goods/%s", code))
                .asResponse(ExchangeRecordEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(record -> {
                    dismissLoadingDialog();
                    toast(getString(R.string.exchange_success, record.getGoodsName()));
                    etExchangeCode.setText("");
                    page = 1;
                    loadRecords();
                }, error -> {
                    dismissLoadingDialog();
                    ErrorHelper.dealReturnError(error);
                });
    }

    /**
     * 第一页替换列表，之后的页追加；最后一页后不再加载更多
     */
    private void loadRecords() {
        RxHttp.postJson("/app/exchange/record/query")
                .add("page", page)
                .add("limit", 10)
                .asResponsePageList(ExchangeRecordEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(data -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (data.getPageNum() == 1) {
                        adapter.setList(data.getList());
                        if (data.isEmptyFlag()) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    } else {
                        adapter.addData(data.getList());
                    }
                    refreshLayout.setEnableLoadMore(data.getPageNum() < data.getPages());
                    page = data.getPageNum() + 1;
                }, error -> {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                    // 第一页失败显示错误页，点击重试
                    if (page == 1) {
                        showError(v -> initData());
                    }
                    ErrorHelper.dealReturnError(error);
                });
    }
}
