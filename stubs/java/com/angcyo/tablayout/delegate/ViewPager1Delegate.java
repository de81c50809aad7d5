// Stand-in for DslTabLayout (angcyo): ViewPager1Delegate keeps an androidx ViewPager and a DslTabLayout
// on the same page both ways; written from the app's calls.
package com.angcyo.tablayout.delegate;

import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.ViewPagerDelegate;

public class ViewPager1Delegate implements ViewPagerDelegate, ViewPager.OnPageChangeListener {

    private final ViewPager viewPager;
    private final DslTabLayout dslTabLayout;

    public ViewPager1Delegate(ViewPager viewPager, DslTabLayout dslTabLayout) {
        this.viewPager = viewPager;
        this.dslTabLayout = dslTabLayout;
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void onSetCurrentItem(int fromIndex, int toIndex, boolean reselect, boolean fromUser) {
        if (reselect) {
            return;
        }
        // Neighbouring pages scroll, farther ones jump.
        viewPager.setCurrentItem(toIndex, Math.abs(toIndex - fromIndex) <= 1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (dslTabLayout != null) {
            // The pager moved (swipe or code): the tab follows without telling the pager back.
            dslTabLayout.setCurrentItem(position, false, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
