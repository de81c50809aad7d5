// Stand-in for DslTabLayout (angcyo, com.angcyo.tablayout): a ViewGroup laying its child tab views out in
// one row, selecting one of them and keeping a pager in step; written from the app's calls.
// It reads no custom XML attributes: the selected tab gets View.setSelected(true), so a selector in the
// tab item layout shows the choice.
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * No tab indicator is drawn here, since the stub has no drawing code, unlike the library, which
 * draws an indicator under the selected tab; only View.setSelected marks the choice.
 */
public class DslTabLayout extends ViewGroup {

    private boolean itemAutoEquWidth = false;
    private int currentItemIndex = -1;
    private ViewPagerDelegate viewPagerDelegate;

    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;
    private int contentWidth;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DslTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** true: every tab gets the same share of the width; false: each tab keeps its own width. */
    public void setItemAutoEquWidth(boolean itemAutoEquWidth) {
        this.itemAutoEquWidth = itemAutoEquWidth;
        requestLayout();
    }

    /** Links a pager: choosing a tab moves the pager, moving the pager chooses the tab. */
    public void setupViewPager(ViewPagerDelegate delegate) {
        viewPagerDelegate = delegate;
        if (delegate != null && getChildCount() > 0) {
            setCurrentItem(delegate.getCurrentItem(), false, false);
        }
    }

    /**
     * Selects the tab at index. notify: the linked pager follows; fromUser: the choice came from a touch.
     */
    public void setCurrentItem(int index, boolean notify, boolean fromUser) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        int from = currentItemIndex;
        boolean reselect = from == index;
        currentItemIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (notify && viewPagerDelegate != null) {
            viewPagerDelegate.onSetCurrentItem(from, index, reselect, fromUser);
        }
        if (!reselect) {
            scrollToCurrent();
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> {
            int index = indexOfChild(v);
            if (index >= 0) {
                setCurrentItem(index, true, true);
            }
        });
        if (currentItemIndex < 0) {
            int wanted = viewPagerDelegate != null ? viewPagerDelegate.getCurrentItem() : 0;
            if (indexOfChild(child) == wanted) {
                setCurrentItem(wanted, false, false);
            }
        } else {
            child.setSelected(indexOfChild(child) == currentItemIndex);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        child.setOnClickListener(null);
        if (getChildCount() == 0) {
            currentItemIndex = -1;
            scrollTo(0, 0);
        } else if (currentItemIndex >= getChildCount()) {
            currentItemIndex = -1;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();

        int visibleCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                visibleCount++;
            }
        }
        boolean equalWidth = itemAutoEquWidth && visibleCount > 0 && widthMode != MeasureSpec.UNSPECIFIED;
        int available = Math.max(0, widthSize - paddingH);

        int total = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int margins = lp.leftMargin + lp.rightMargin;
            int childWidthSpec;
            if (equalWidth) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, available / visibleCount - margins), MeasureSpec.EXACTLY);
            } else if (lp.width >= 0) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            } else {
                childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, paddingV + lp.topMargin + lp.bottomMargin, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            total += child.getMeasuredWidth() + margins;
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        contentWidth = total;

        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(widthSize, total + paddingH);
        } else {
            width = total + paddingH;
        }
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(heightSize, maxHeight + paddingV);
        } else {
            height = maxHeight + paddingV;
        }
        height = Math.max(height, getSuggestedMinimumHeight());

        // Tabs asking for the full height get the row's height.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (child.getVisibility() != GONE && lp.height == LayoutParams.MATCH_PARENT) {
                int h = Math.max(0, height - paddingV - lp.topMargin - lp.bottomMargin);
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int innerHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            left += lp.leftMargin;
            int childHeight = child.getMeasuredHeight();
            int top = getPaddingTop() + lp.topMargin
                    + Math.max(0, (innerHeight - lp.topMargin - lp.bottomMargin - childHeight) / 2);
            child.layout(left, top, left + child.getMeasuredWidth(), top + childHeight);
            left += child.getMeasuredWidth() + lp.rightMargin;
        }
        if (getScrollX() > maxScrollX()) {
            scrollTo(maxScrollX(), 0);
        }
        if (changed) {
            scrollToCurrent();
        }
    }

    private int maxScrollX() {
        return Math.max(0, contentWidth + getPaddingLeft() + getPaddingRight() - getMeasuredWidth());
    }

    /** Brings the selected tab into view when the row is wider than the layout. */
    private void scrollToCurrent() {
        if (currentItemIndex < 0 || currentItemIndex >= getChildCount() || maxScrollX() == 0) {
            return;
        }
        View child = getChildAt(currentItemIndex);
        int target = child.getLeft() + child.getWidth() / 2 - getMeasuredWidth() / 2;
        scrollTo(Math.max(0, Math.min(target, maxScrollX())), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (maxScrollX() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (maxScrollX() == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (lastX - ev.getX());
                lastX = ev.getX();
                scrollTo(Math.max(0, Math.min(getScrollX() + dx, maxScrollX())), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
