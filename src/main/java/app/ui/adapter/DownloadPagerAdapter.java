/*
 * Supplies a ViewPager with a page count the caller fixes at construction, where page 0 lists
 * downloaded courses and every later position lists in-progress downloads. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page in view reaches RESUMED.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talrozo.medical.project.learncenter.fragment.DownloadCompleteCourseFragment;
import com.talrozo.medical.project.learncenter.fragment.DownloadingFragment;

public class DownloadPagerAdapter extends FragmentPagerAdapter {

    public int count;

    public DownloadPagerAdapter(@NonNull FragmentManager fm, int count) {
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
        // Every position other than 0 yields a DownloadingFragment, so with a count of 2 the pages
        // are complete, then downloading.
        return (position == 0) ? DownloadCompleteCourseFragment.newInstance() :
                DownloadingFragment.newInstance();
    }
}
