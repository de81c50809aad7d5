// Stand-in for BannerViewPager (zhpan, com.zhpan.bannerview): the adapter a BannerViewPager shows its data
// with (a RecyclerView adapter for the inner ViewPager2, looping when there is more than one page);
// written from the app's calls.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

    /** Pages offered on each side of the start page when looping. */
    static final int LOOP_ROUNDS = 500;

    private final List<T> mList = new ArrayList<>();
    private boolean canLoop = true;
    private BannerViewPager.OnPageClickListener pageClickListener;

    /** Binds data (at position among pageSize items) to holder. */
    protected abstract void onBind(VH holder, T data, int position, int pageSize);

    /** Makes the holder for an inflated page view. */
    public abstract VH createViewHolder(@NonNull ViewGroup parent, View itemView, int viewType);

    /** The layout inflated for a page of viewType. */
    public abstract int getLayoutId(int viewType);

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // ViewPager2 pages must fill the pager.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return createViewHolder(parent, itemView, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        int realPosition = getRealPosition(position);
        T data = mList.get(realPosition);
        holder.itemView.setOnClickListener(v -> {
            if (pageClickListener != null) {
                pageClickListener.onPageClick(realPosition);
            }
        });
        onBind(holder, data, realPosition, mList.size());
    }

    @Override
    public int getItemCount() {
        return isLooping() ? mList.size() * LOOP_ROUNDS * 2 : mList.size();
    }

    public List<T> getData() {
        return mList;
    }

    int getRealPosition(int position) {
        int size = mList.size();
        return size == 0 ? 0 : position % size;
    }

    boolean isLooping() {
        return canLoop && mList.size() > 1;
    }

    void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    void setData(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
    }

    void setPageClickListener(BannerViewPager.OnPageClickListener listener) {
        this.pageClickListener = listener;
    }
}
