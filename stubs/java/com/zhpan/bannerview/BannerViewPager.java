// Stand-in for BannerViewPager (zhpan, com.zhpan.bannerview): a banner over an androidx ViewPager2 that
// loops its pages, turns to the next page every interval while started (tied to a Lifecycle when one is
// given), draws a page indicator and reports page clicks; written from the app's calls.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Collections;
import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {

    // Indicator shapes (the values setIndicatorStyle takes).
    private static final int INDICATOR_STYLE_CIRCLE = 0;
    private static final int INDICATOR_STYLE_DASH = 2;
    private static final int INDICATOR_STYLE_ROUND_RECT = 4;

    private static final int DEFAULT_INTERVAL = 3000;

    /** Called with the data index of the page that was clicked. */
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager2 mViewPager;
    private BaseBannerAdapter<T, ? extends BaseViewHolder<T>> mBannerAdapter;
    private OnPageClickListener mOnPageClickListener;
    private int mInterval = DEFAULT_INTERVAL;
    private boolean mCreated;
    private boolean mLooping;
    private boolean mTouching;
    private int mCurrentRealPosition;

    private int mIndicatorStyle = INDICATOR_STYLE_CIRCLE;
    private int mNormalColor = 0x80FFFFFF;
    private int mCheckedColor = Color.WHITE;
    private int mNormalWidth;
    private int mCheckedWidth;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mLooping || mBannerAdapter == null || !mBannerAdapter.isLooping()) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            if (next >= mBannerAdapter.getItemCount()) {
                mViewPager.setCurrentItem(startItem(), false);
            } else {
                mViewPager.setCurrentItem(next, true);
            }
            postDelayed(this, mInterval);
        }
    };

    private final LifecycleEventObserver mLifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                startLoop();
            } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
                stopLoop();
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mNormalWidth = mCheckedWidth = (int) (8 * density);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (mBannerAdapter != null) {
                    mCurrentRealPosition = mBannerAdapter.getRealPosition(position);
                    invalidate();
                }
            }
        });
    }

    public BannerViewPager<T> setIndicatorStyle(int indicatorStyle) {
        mIndicatorStyle = indicatorStyle;
        invalidate();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        invalidate();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        mNormalWidth = normalWidth;
        mCheckedWidth = checkedWidth;
        invalidate();
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        mOnPageClickListener = onPageClickListener;
        if (mBannerAdapter != null) {
            mBannerAdapter.setPageClickListener(onPageClickListener);
        }
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T, ? extends BaseViewHolder<T>> adapter) {
        mBannerAdapter = adapter;
        return this;
    }

    /** Milliseconds between two automatic page turns. */
    public BannerViewPager<T> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    /** Turning starts on ON_RESUME and stops on ON_PAUSE / ON_DESTROY of this lifecycle. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(mLifecycleObserver);
        return this;
    }

    /** Shows data (again) from its first item and starts turning. */
    public void create(List<T> data) {
        stopLoop();
        mBannerAdapter.setData(data);
        mBannerAdapter.setPageClickListener(mOnPageClickListener);
        if (mViewPager.getAdapter() != mBannerAdapter) {
            mViewPager.setAdapter(mBannerAdapter);
        } else {
            mBannerAdapter.notifyDataSetChanged();
        }
        mCurrentRealPosition = 0;
        mViewPager.setCurrentItem(startItem(), false);
        mCreated = true;
        invalidate();
        startLoop();
    }

    public List<T> getData() {
        return mBannerAdapter == null ? Collections.<T>emptyList() : mBannerAdapter.getData();
    }

    private int startItem() {
        if (mBannerAdapter == null || !mBannerAdapter.isLooping()) {
            return 0;
        }
        return mBannerAdapter.getData().size() * BaseBannerAdapter.LOOP_ROUNDS;
    }

    private void startLoop() {
        if (!mCreated || mLooping || mTouching || mBannerAdapter == null || !mBannerAdapter.isLooping()) {
            return;
        }
        mLooping = true;
        postDelayed(mLoopRunnable, mInterval);
    }

    private void stopLoop() {
        mLooping = false;
        removeCallbacks(mLoopRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                stopLoop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                startLoop();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    /**
     * In this stub the indicator is painted straight onto the banner, always centred and about
     * 10dp above its bottom edge, with a gap as wide as a normal slider. BannerViewPager instead
     * places a separate indicator view, whose gravity and margins can be set.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = mBannerAdapter == null ? 0 : mBannerAdapter.getData().size();
        if (count <= 1) {
            return;
        }
        int gap = mNormalWidth;
        int total = mNormalWidth * (count - 1) + mCheckedWidth + gap * (count - 1);
        float left = (getWidth() - total) / 2f;
        float sliderHeight;
        if (mIndicatorStyle == INDICATOR_STYLE_DASH) {
            sliderHeight = Math.min(mNormalWidth, mCheckedWidth) / 2f;
        } else {
            sliderHeight = Math.min(mNormalWidth, mCheckedWidth);
        }
        float bottom = getHeight() - 10 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            boolean checked = i == mCurrentRealPosition;
            int width = checked ? mCheckedWidth : mNormalWidth;
            mIndicatorPaint.setColor(checked ? mCheckedColor : mNormalColor);
            if (mIndicatorStyle == INDICATOR_STYLE_CIRCLE) {
                float radius = width / 2f;
                canvas.drawCircle(left + radius, bottom - Math.max(mNormalWidth, mCheckedWidth) / 2f, radius, mIndicatorPaint);
            } else {
                mRect.set(left, bottom - sliderHeight, left + width, bottom);
                float corner = mIndicatorStyle == INDICATOR_STYLE_ROUND_RECT ? sliderHeight / 2f : 0f;
                canvas.drawRoundRect(mRect, corner, corner, mIndicatorPaint);
            }
            left += width + gap;
        }
    }
}
