/*
 * Shows the user's orders as a paged list from the order query endpoint, optionally filtered by
 * the order status passed to newInstance. initView wires the adapter, its order actions, load-more
 * and pull-to-refresh; initData reads the filter and starts the first load. loadOrders and the
 * counter pageNum drive paging: a first load or a refresh requests page 1 and replaces the list,
 * load-more appends, and pageNum advances only after a page that is not the last. Cancel and
 * delete post to their own endpoints and then patch the affected row in place instead of reloading
 * the list.
 */
package com.talrozo.medical.project.goods.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.talrozo.medical.R;
import com.talrozo.medical.http.ErrorHelper;
import com.talrozo.medical.http.entity.MyOrderEntity;
import com.talrozo.medical.project.adapter.MyOrderAdapter;
import com.talrozo.medical.project.goods.activity.MyOrderActivity;
import com.talrozo.medical.project.goods.activity.PayPlatformActivity;
import com.talrozo.medical.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.talrozo.medical.action.PageView;
import com.talrozo.medical.action.PageViewHelper;
import app.common.core.base.BaseFragment;
import app.common.util.DensityUtil;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import rxhttp.RxHttp;
import rxhttp.RxHttpJsonParam;

/**
 * 我的订单：展示我所有的订单
 */
public class MyOrderFragment extends BaseFragment<MyOrderActivity> implements PageView {
    /**
     * The binder fills these view fields when the view is created and sets them back to null on
     * unbind, which is why the asynchronous callbacks below check them for null.
     */
    @BindView(R.id.rv_content)
    public RecyclerView rvContent;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.hint_layout)
    public HintLayout hintLayout;

    /**
     * Sent as the "limit" of every page request.
     */
    public static final int PAGE_SIZE = 10;

    public static final int MAX_PAGE_SIZE = 20;

    public MyOrderAdapter orderAdapter;

    /**
     * Order status sent as the query filter; TYPE_ALL means no filter is sent at all.
     */
    public int orderType = TYPE_ALL;

    /**
     * Next page to request, starting at 1; it is reset to 1 for a refresh or first load and is
     * incremented only after a successful page that is not the last.
     */
    public int pageNum = 1;

    public static final int TYPE_ALL = -1;

    /**
     * The type is stored under "type" and read back in initData, where an absent value becomes
     * TYPE_ALL.
     */
    public static final MyOrderFragment newInstance(int type) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_rv_refresh_hintlayout;
    }

    @Override
    public void initView() {
        // Adds 10 dp of top padding only; the sides and bottom stay at 0.
        rvContent.setPadding(0, DensityUtil.dp2px(getAttachActivity(), 10), 0, 0);
        rvContent.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        rvContent.setAdapter(orderAdapter = new MyOrderAdapter());
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            }
        });
        orderAdapter.setOnOrderActionListener(new MyOrderAdapter.OrderActionListener() {
            @Override
            public void onOrderNumberClick(String text) {
                copyText(text);
            }

            @Override
            public void onPay(int position) {
                // The pay screen gets the order id and the actual pay price, turned into a string
                // with String.valueOf.
                MyOrderEntity item = orderAdapter.getItem(position);
                PayPlatformActivity.start(getAttachActivity(), item.getOrderId(), String.valueOf(item.getActualPayPrice()));
            }

            @Override
            public void onCancel(int position) {
                cancelOrder(position);
            }

            @Override
            public void onDelete(int position) {
                deleteOrder(position);
            }
        });
        // Load-more requests the current pageNum, which the last successful page has already
        // advanced.
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadOrders(false);
            }
        });
        orderAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // If the first page is shorter than the screen, load-more is not triggered automatically.
        orderAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before loading so the refresh fetches page 1 and its result replaces the
                // list instead of being appended to it.
                pageNum = 1;
                loadOrders(true);
            }
        });
    }

    @Override
    public void initData() {
        orderType = getInt("type", TYPE_ALL);
        // A first load starts at page 1 like a refresh: the fragment outlives a view the pager drops.
        pageNum = 1;

        // Shows the full-screen loading state in the hint layout; loadOrders later replaces it
        // with the content, the empty state or the error view.
        showLoading();

        loadOrders(true);
    }

    /**
     * 废弃订单
     */
    private void cancelOrder(final int position) {
        // These guards run before any request, so a missing adapter or an empty position does
        // nothing and shows no dialog.
        if (orderAdapter == null) {
            return;
        }
        MyOrderEntity entity = orderAdapter.getItem(position);
        if (entity == null) {
            return;
        }
        showLoadingDialog();
        // The response body is ignored; RxLife delivers the result on the main thread and drops it
        // once the fragment's lifecycle ends.
        RxHttp.postJson("/app/order/cancel")
                .add("orderId", entity.getOrderId())
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(content -> {
                    dismissLoadingDialog();
                    // On success the row is set to status 0 locally and only that position is
                    // redrawn; the list is not fetched again.
                    entity.setOrderStatus(0);
                    if (orderAdapter != null) {
                        orderAdapter.notifyItemChanged(position);
                    }
                }, throwable -> {
                    dismissLoadingDialog();
                    // On failure the row stays as it was and the error is passed to ErrorHelper.
                    ErrorHelper.dealReturnError(throwable);
                });
    }


    /**
     * 删除订单
     */
    private void deleteOrder(final int position) {
        if (orderAdapter == null) {
            return;
        }
        final MyOrderEntity entity = orderAdapter.getItem(position);
        if (entity == null) {
            return;
        }
        showLoadingDialog();
        RxHttp.postJson("/app/order/delete")
                .add("orderId", entity.getOrderId())
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    dismissLoadingDialog();
                    if (orderAdapter != null) {
                        // Removes the row at the position captured when delete was tapped;
                        // removing the last row switches to the empty state.
                        orderAdapter.removeAt(position);
                        if (orderAdapter.getData().size() == 0) {
                            showEmpty();
                        }
                    }
                }, throwable -> {
                    dismissLoadingDialog();
                    ErrorHelper.dealReturnError(throwable);
                });
    }

    /**
     * 拷贝文本到剪切板
     */
    private void copyText(String text) {
        // Null or empty text copies nothing and shows no toast.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) getAttachActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the clipboard's primary clip with a plain-text clip labelled "Label".
        cm.setPrimaryClip(ClipData.newPlainText("Label", text));
        toast(R.string.copy_success);
    }


    /**
     * 加载订单
     *
     * @param isInitial true：第一次加载或者refresh加载
     */
    private void loadOrders(boolean isInitial) {

        // Load-more is switched off during a first or refresh load so a scroll cannot start a
        // second page request while page 1 is loading; both callbacks switch it back on.
        if (isInitial) {
            orderAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        RxHttpJsonParam request = RxHttp.postJson("/app/user/order/query");
        request.add("page", pageNum)
                .add("limit", PAGE_SIZE);
        // Example: newInstance(TYPE_ALL) sends only page and limit, while any other type also
        // sends orderStatus with that value.
        if (orderType != TYPE_ALL) {
            request.add("orderStatus", orderType);
        }
        request.asResponsePageList(MyOrderEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(pageList -> {
                    dismissLoadingDialog();
                    // A page with no items adds nothing. During load-more it only re-enables
                    // load-more; on a first or refresh load it shows the empty state.
                    if (pageList.getList() != null && pageList.getList().size() > 0) {
                        // The page number the server returns decides whether the list is replaced
                        // or appended to, not the number that was requested.
                        if (pageList.getPageNum() == 1) {
                            showComplete();
                            orderAdapter.setNewData(pageList.getList());
                        } else {
                            orderAdapter.addData(pageList.getList());
                        }
                        // Example with pages 3: page 1 loads and pageNum becomes 2, page 2 loads
                        // and it becomes 3, page 3 equals pages so load-more ends and pageNum
                        // stays at 3.
                        if (pageList.getPages() == pageList.getPageNum()) {
                            orderAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            orderAdapter.getLoadMoreModule().loadMoreComplete();
                            pageNum++;
                        }
                    } else if (isInitial) {
                        showEmpty();
                    }
                    if (orderAdapter != null) {
                        orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                    if (refreshLayout != null) {
                        // The 1000 argument delays closing the refresh header by that many
                        // milliseconds.
                        refreshLayout.finishRefresh(1000);
                    }
                }, throwable -> {
                    dismissLoadingDialog();
                    // A failed first or refresh load shows the error view. A failed load-more only
                    // marks the footer as failed, and because pageNum was not advanced the next
                    // attempt asks for the same page.
                    if (isInitial) {
                        // 点击重试时重新加载第一页
                        showError(v -> {
                            showLoading();
                            loadOrders(true);
                        });
                    } else {
                        if (orderAdapter != null) {
                            orderAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    if (orderAdapter != null) {
                        orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(1000);
                    }
                });
    }

    /**
     * Part of PageView; the show methods below pass this fragment to PageViewHelper rather than a
     * view.
     */
    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public void showLayout(@DrawableRes int drawableId, @StringRes int stringId, View.OnClickListener listener) {
        PageViewHelper.showLayout(this, drawableId, stringId, listener);
    }

    @Override
    public void showLayout(Drawable drawable, CharSequence hint, View.OnClickListener listener) {
        PageViewHelper.showLayout(this, drawable, hint, listener);
    }

    @Override
    public void showError(View.OnClickListener listener) {
        PageViewHelper.showError(this, listener);
    }

    @Override
    public void showLoading(@RawRes int id) {
        PageViewHelper.showLoading(this, id);
    }

    @Override
    public void showComplete() {
        PageViewHelper.showComplete(this);
    }

    @Override
    public void showLoading() {
        PageViewHelper.showLoading(this);
    }

    @Override
    public void showEmpty() {
        PageViewHelper.showEmpty(this);
    }
}
