/*
 * Supplies pages for a free-course screen, where position 0 is the free video list and every later
 * position is a free exam list. The page count is taken from the caller, and only the visible page
 * is resumed.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talrozo.medical.project.goods.fragment.FreeExamFragment;
import com.talrozo.medical.project.goods.fragment.FreeVideoFragment;

public class FreeCoursePagerAdapter extends FragmentPagerAdapter {

    public int count;

    public FreeCoursePagerAdapter(@NonNull FragmentManager fm, int count) {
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
        // FragmentPagerAdapter calls getItem only when it has no fragment cached for this
        // position, and otherwise reattaches the existing one.
        return (position == 0) ? FreeVideoFragment.newInstance() : FreeExamFragment.newInstance();
    }
}
