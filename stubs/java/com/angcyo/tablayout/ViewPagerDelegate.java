// Stand-in for DslTabLayout (angcyo): the link between a DslTabLayout and a pager, written from the app's calls.
package com.angcyo.tablayout;

/** What a DslTabLayout asks of the pager it is set up with. */
public interface ViewPagerDelegate {

    /** The pager's current page. */
    int getCurrentItem();

    /** A tab was selected: the pager follows it (nothing to do when the same tab is chosen again). */
    void onSetCurrentItem(int fromIndex, int toIndex, boolean reselect, boolean fromUser);
}
