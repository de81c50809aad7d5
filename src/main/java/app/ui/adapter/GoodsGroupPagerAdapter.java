/*
 * Builds a goods group screen's tabs from a single type code. The constructor turns type into a
 * page count, and getItem picks each tab's fragment from both the position and type. Tab 0 is
 * always the group detail.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talrozo.medical.project.goods.fragment.GoodsGroupCoursesFragment;
import com.talrozo.medical.project.goods.fragment.GoodsGroupDetailFragment;
import com.talrozo.medical.project.goods.fragment.GoodsGroupExamsFragment;

public class GoodsGroupPagerAdapter extends FragmentPagerAdapter {

    public static final int TAB_COUNT_ONE = 1;
    public static final int TAB_COUNT_TWO = 2;
    public static final int TAB_COUNT_THREE = 3;

    public int type;
    public int count;

    public GoodsGroupPagerAdapter(@NonNull FragmentManager fm, int type) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.type = type;
        // Only type 3 gives three tabs, and any other value, including 1, gives two. For example,
        // type 1 gives 2 tabs and type 3 gives 3.
        if (type == TAB_COUNT_THREE) {
            count = TAB_COUNT_THREE;
        } else {
            count = TAB_COUNT_TWO;
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return GoodsGroupDetailFragment.newInstance();
        }
        // For type 2 the second tab lists exams instead of courses, so type 2 shows detail and
        // exams while type 3 shows detail, courses and exams.
        if (position == 1) {
            if (type == 2) {    // 考试
                return GoodsGroupExamsFragment.newInstance();
            } else {
                return GoodsGroupCoursesFragment.newInstance();
            }
        } else {
            return GoodsGroupExamsFragment.newInstance();
        }
    }
}
