/*
 * Gives one page per goods category, each a GoodsFragment built from the goodsType of the entry at
 * that list position.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talrozo.medical.http.entity.GoodsTypeEntity;
import com.talrozo.medical.project.goods.fragment.GoodsFragment;

import java.util.List;

public class GoodsTypePagerAdapter extends FragmentPagerAdapter {

    public List<GoodsTypeEntity> goodsTypes;
    public int count;

    public GoodsTypePagerAdapter(@NonNull FragmentManager fm, List<GoodsTypeEntity> goodsTypes) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.goodsTypes = goodsTypes;
        // count is a snapshot of the list size taken here, so later additions to or removals from
        // goodsTypes do not change the page count, and a null list fails at this call.
        count = goodsTypes.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return GoodsFragment.newInstance(goodsTypes.get(position).getGoodsType());
    }
}
