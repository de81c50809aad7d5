/*
 * A linear RecyclerView layout manager that works as a picker. A LinearSnapHelper snaps the item
 * nearest the centre into place, and each child is scaled, and optionally faded, by its distance
 * from the centre after layout and on each scroll step. When scrolling stops, the listener
 * receives the snapped position. With a non-zero visibleCount, onMeasure sizes the RecyclerView to
 * that many items and pads both ends so the first and last items can reach the centre. The
 * RecyclerView reference is set on attach, cleared on detach, and read by onMeasure and
 * onScrollStateChanged; Builder collects the options and creates or installs the manager.
 */
package com.talrozo.medical.other;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class PickerLayoutManager extends LinearLayoutManager {

  /**
   * The same helper both snaps items on scroll and, through getCurrentPosition, decides which item
   * counts as current.
   */
  public final LinearSnapHelper       snapHelper = new LinearSnapHelper();
  public final int                    visibleCount;
  public final int                    orientation;
  public final boolean                alphaEnabled;
  public final float                  minScale;
  public       OnItemSelectedListener listener;
  public       RecyclerView           recyclerView;

  public PickerLayoutManager(Context context, int orientation, boolean reverseLayout,
      int visibleCount, float minScale, boolean alphaEnabled) {
    super(context, orientation, reverseLayout);
    this.visibleCount = visibleCount;
    this.orientation = orientation;
    this.alphaEnabled = alphaEnabled;
    this.minScale = minScale;
  }

  private void applyHorizontalScale() {
    float viewsCenter = getWidth() / 2f;

    for (int i = 0; i < getChildCount(); i++) {
      View currentView = getChildAt(i);
      if (currentView == null) {
        continue;
      }

      float itemCenter = (getDecoratedLeft(currentView) + getDecoratedRight(currentView)) / 2f;
      float distance = viewsCenter - itemCenter;
      // Example with width 1000 and minScale 0.6: the centre is 500, an item centred there gets
      // 1.0, one 250 away gets 1 - 0.4 * 0.5 = 0.8, and any item 500 or more away is clamped to
      // 0.6.
      float scale = 1 + (minScale - 1) * Math.min(Math.abs(distance), viewsCenter) / viewsCenter;
      currentView.setScaleX(scale);
      currentView.setScaleY(scale);

      if (alphaEnabled) {
        // Alpha reuses the scale value, so with minScale 0.6 the outermost items are drawn 60%
        // opaque.
        currentView.setAlpha(scale);
      }
    }
  }

  /**
   * Same formula as the horizontal case, measured along the height using top and bottom edges.
   */
  private void applyVerticalScale() {
    float viewsCenter = getHeight() / 2f;

    for (int i = 0; i < getChildCount(); i++) {
      View currentView = getChildAt(i);
      if (currentView == null) {
        continue;
      }

      float itemCenter = (getDecoratedTop(currentView) + getDecoratedBottom(currentView)) / 2f;
      float distance = viewsCenter - itemCenter;
      float scale = 1 + (minScale - 1) * Math.min(Math.abs(distance), viewsCenter) / viewsCenter;
      currentView.setScaleX(scale);
      currentView.setScaleY(scale);

      if (alphaEnabled) {
        currentView.setAlpha(scale);
      }
    }
  }

  public int getCurrentPosition() {
    View currentView = snapHelper.findSnapView(this);
    // Falls back to 0 when no snap view exists, such as when there are no children, so 0 can also
    // mean nothing was found.
    return currentView != null ? getPosition(currentView) : 0;
  }

  @Override
  public boolean isAutoMeasureEnabled() {
    //如果视图的数量等于0则宽高自动填充RecyclerView
    return visibleCount == 0;
  }

  @Override
  public void onAttachedToWindow(@NonNull RecyclerView view) {
    super.onAttachedToWindow(view);
    recyclerView = view;
    // Clipping is turned off so items can scroll into the padding that onMeasure adds, which lets
    // the first and last items reach the centre.
    recyclerView.setClipToPadding(false);
    snapHelper.attachToRecyclerView(recyclerView);
  }

  @Override
  public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
    super.onDetachedFromWindow(view, recycler);
    // Drops the reference; after this, onScrollStateChanged would pass null as the RecyclerView to
    // the listener.
    recyclerView = null;
  }

  @Override
  public void onLayoutChildren(@NonNull RecyclerView.Recycler recycler, RecyclerView.State state) {
    super.onLayoutChildren(recycler, state);

    // Scaling is skipped on the pre-layout pass that prepares item animations and is applied only
    // after the real layout.
    if (getItemCount() < 0 || state.isPreLayout()) {
      return;
    }

    if (orientation == RecyclerView.HORIZONTAL) {
      applyHorizontalScale();
    } else if (orientation == RecyclerView.VERTICAL) {
      applyVerticalScale();
    }
  }

  @Override
  public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state,
      int widthSpec, int heightSpec) {
    // These padding-based sizes are the result when there are no items or visibleCount is 0.
    int width = chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(),
        ViewCompat.getMinimumWidth(recyclerView));
    int height = chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(),
        ViewCompat.getMinimumHeight(recyclerView));
    if (state.getItemCount() != 0 && visibleCount != 0) {
      // Only the item at position 0 is measured, so every item is taken to have its size.
      View child = recycler.getViewForPosition(0);
      measureChildWithMargins(child, widthSpec, heightSpec);
      if (orientation == HORIZONTAL) {
        //RecyclerView的高度由父布局决定
        int childWidth = child.getMeasuredWidth();
        // Example: visibleCount 5 and child width 100 give padding 2 * 100 = 200 on each side and
        // a width of 500, so the first item sits at 200–300, exactly centred. Integer division
        // rounds even counts down: 4 gives one item of padding.
        int mw = childWidth * ((visibleCount - 1) / 2);
        recyclerView.setPadding(mw, 0, mw, 0);
        width = childWidth * visibleCount;
      } else if (orientation == VERTICAL) {
        int childHeight = child.getMeasuredHeight();
        int mh = childHeight * ((visibleCount - 1) / 2);
        recyclerView.setPadding(0, mh, 0, mh);
        height = childHeight * visibleCount;
      }
    }
    setMeasuredDimension(width, height);
  }

  @Override
  public void onScrollStateChanged(int state) {
    super.onScrollStateChanged(state);
    // The callback fires only once scrolling comes to rest, with the snapped item's position.
    if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
      listener.onItemSelected(recyclerView, getCurrentPosition());
    }
  }

  @Override
  public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler,
      RecyclerView.State state) {
    // Scaling runs before super moves the children, so it uses positions from before this dx step;
    // the next step or layout catches up.
    applyHorizontalScale();
    return super.scrollHorizontallyBy(dx, recycler, state);
  }

  @Override
  public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
    applyVerticalScale();
    return super.scrollVerticallyBy(dy, recycler, state);
  }

  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    this.listener = listener;
  }

  public interface OnItemSelectedListener {

    /**
     * 当有一个子视图被选择时触发回调
     *
     * @param position 子视图在适配器的位置
     */
    void onItemSelected(RecyclerView recyclerView, int position);
  }

  public static final class Builder {

    public final Context context;
    /**
     * Defaults: vertical, three visible items, 0.6 minimum scale, fading on, normal item order.
     */
    public       int     orientation = RecyclerView.VERTICAL;
    public       int     visibleCount = 3;
    public       float   minScale = 0.6f;
    public       boolean reverseLayout;
    public       boolean alphaEnabled = true;

    public OnItemSelectedListener listener;

    public Builder(Context context) {
      this.context = context;
    }

    /**
     * 可见的视图数量, 必须是大于2的奇数
     *
     * @param visibleCount 可见的视图数量
     */
    public Builder setVisibleCount(int visibleCount) {
      this.visibleCount = visibleCount;
      return this;
    }

    /**
     * 布局的方向何在. 值为{@code RecyclerView.HORIZONTAL} 或者 {@code
     * RecyclerView.VERTICAL}
     *
     * @param orientation 方向. Default is
     *                    {@link RecyclerView#VERTICAL}.
     */
    public Builder setOrientation(int orientation) {
      this.orientation = orientation;
      return this;
    }

    /**
     * 子项可以缩放到的最小系数. 向范围从 0.0f 到 1.0f.
     */
    public Builder setMinScale(float minScale) {
      this.minScale = minScale;
      return this;
    }

    /**
     * 值为true则反向布局子部件，否则按正常顺序布局
     *
     * @param reverseLayout true则反向布局
     */
    public Builder setReverseLayout(boolean reverseLayout) {
      this.reverseLayout = reverseLayout;
      return this;
    }

    /**
     * 设置是否启用子部件的透明度缩放。默认情况下是启用的
     *
     * @param alphaEnabled 是否启用
     */
    public Builder setAlphaEnabled(boolean alphaEnabled) {
      this.alphaEnabled = alphaEnabled;
      return this;
    }

    /**
     * 用于回调的监听器.
     *
     * @param listener 接收回调的接口
     */
    public Builder setOnItemSelectedListener(PickerLayoutManager.OnItemSelectedListener listener) {
      this.listener = listener;
      return this;
    }

    /**
     * 创建一个{@code PickerLayoutManager} 使用选择的构造器
     *
     * @return PickerLayoutManager
     */
    public PickerLayoutManager build() {
      PickerLayoutManager layoutManager =
          new PickerLayoutManager(context, orientation, reverseLayout, visibleCount, minScale,
              alphaEnabled);
      // Without a listener the manager's listener stays null, and onScrollStateChanged then skips
      // the callback.
      if (listener != null) {
        layoutManager.setOnItemSelectedListener(listener);
      }
      return layoutManager;
    }

    /**
     * 使用选择的构造器创建PickerLayoutManager并将其分配给最终的RecyclerView
     *
     * @param recyclerView 最终的RecyclerView
     */
    public void attachTo(RecyclerView recyclerView) {
      // Replaces any layout manager already set; once the RecyclerView is attached to a window,
      // onAttachedToWindow wires up the snap helper.
      recyclerView.setLayoutManager(build());
    }
  }
}
