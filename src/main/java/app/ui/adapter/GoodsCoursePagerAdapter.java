/*
 * Supplies pages for a goods course screen, where position 0 shows the course detail and any later
 * position shows the course resources. The page count is passed in by the caller.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talrozo.medical.project.goods.fragment.GoodsCourseDetailFragment;
import com.talrozo.medical.project.goods.fragment.GoodsCourseResourceFragment;

public class GoodsCoursePagerAdapter extends FragmentPagerAdapter {

    public int count;

    /**
     * count is stored unchecked, so it alone decides how many pages the pager requests from
     * getItem.
     */
    public GoodsCoursePagerAdapter(@NonNull FragmentManager fm, int count) {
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
        return (position == 0) ? GoodsCourseDetailFragment.newInstance() : GoodsCourseResourceFragment.newInstance();
    }
}
