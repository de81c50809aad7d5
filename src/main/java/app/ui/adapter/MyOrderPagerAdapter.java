/*
 * Pages an order list where each page is a MyOrderFragment given a status value chosen by
 * position, over a page count set by the caller.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talrozo.medical.project.goods.fragment.MyOrderFragment;

public class MyOrderPagerAdapter extends FragmentPagerAdapter {

    public int count;

    public MyOrderPagerAdapter(@NonNull FragmentManager fm, int count) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0 passes -1, position 1 passes 10, and any later position passes 20, so a count
        // of 3 gives pages for -1, 10 and 20.
        if (position == 0) {
            return MyOrderFragment.newInstance(-1);
        }
        if (position == 1) {
            return MyOrderFragment.newInstance(10);
        }
        return MyOrderFragment.newInstance(20);
    }
}
