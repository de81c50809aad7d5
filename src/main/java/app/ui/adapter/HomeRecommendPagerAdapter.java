/*
 * Pages home recommendations, one HomeRecommendGoodsFragment per goods category, with the page
 * count fixed from the list size at construction. Each instance draws a random seed that offsets
 * every item id. A new adapter on the same FragmentManager therefore gets ids that do not match
 * fragments cached by an earlier one.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talrozo.medical.http.entity.GoodsTypeEntity;
import com.talrozo.medical.project.goods.fragment.HomeRecommendGoodsFragment;

import java.util.List;
import java.util.Random;

public class HomeRecommendPagerAdapter extends FragmentPagerAdapter {

    public List<GoodsTypeEntity> goodsTypes;
    public int count;
    public long seed = 0L;

    public HomeRecommendPagerAdapter(@NonNull FragmentManager fm, List<GoodsTypeEntity> goodsTypes) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.goodsTypes = goodsTypes;
        count = goodsTypes.size();
        seed = new Random().nextLong();
    }

    @Override
    public int getCount() {
        return count;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return HomeRecommendGoodsFragment.newInstance(goodsTypes.get(position).getGoodsType());
    }

    // 每个适配器实例使用随机的 ID 基数，避免复用旧的 Fragment
    @Override
    public long getItemId(int position) {
        // With seed 1000, positions 0, 1 and 2 get ids 1000, 1001 and 1002. FragmentPagerAdapter
        // tags cached fragments with this id, so a fresh seed makes it call getItem again.
        return seed + position;
    }
}
