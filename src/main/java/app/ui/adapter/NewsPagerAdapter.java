/*
 * Gives one page per news category, each a NewsFragment built from that category's news type.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talrozo.medical.http.entity.NewsCategoryEntity;
import com.talrozo.medical.project.news.NewsFragment;

import java.util.List;

public class NewsPagerAdapter extends FragmentPagerAdapter {

    public List<NewsCategoryEntity> newsCategories;

    public NewsPagerAdapter(@NonNull FragmentManager fm, List<NewsCategoryEntity> newsCategories) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.newsCategories = newsCategories;
    }

    @Override
    public int getCount() {
        // The size is read from the list on each call rather than stored, so the page count
        // follows the current contents of newsCategories.
        return newsCategories.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return NewsFragment.newInstance(newsCategories.get(position).getNewsType());
    }
}
