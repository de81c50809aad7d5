/*
 * A click handler for one advertised goods item on the exam fragment. It checks the goods type
 * against four codes and starts the matching detail screen with the goods id, using the fragment's
 * attached activity as the context. The exam-point screen also gets the goods name. Any other code
 * ignores the click.
 */
package app.common.helper;

import android.view.View;

import com.talrozo.medical.http.entity.ExamDoneStatisticsEntity;
import com.talrozo.medical.project.ExamFragment;
import com.talrozo.medical.project.goods.activity.ExamPointDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsCourseDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsExamDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsGroupDetailActivity;

/**
 * Opens the goods advertised on the exam tab, by goods type: 2 exam paper, 4 course, 6 bundle,
 * 8 exam point; other types do nothing.
 */
public class GoodsAdvertClickListener implements View.OnClickListener {

    /**
     * Both fields are set at construction, so a click always opens the advert captured then.
     */
    public final ExamFragment fragment;
    public final ExamDoneStatisticsEntity.GoodsAdvertBean advert;

    public GoodsAdvertClickListener(ExamFragment fragment, ExamDoneStatisticsEntity.GoodsAdvertBean advert) {
        this.fragment = fragment;
        this.advert = advert;
    }

    @Override
    public void onClick(View v) {
        if (advert.getGoodsType() == 2) {
            // getAttachActivity returns the activity stored in onAttach, so the fragment must be
            // attached when the click arrives.
            GoodsExamDetailActivity.launch(fragment.getAttachActivity(), advert.getGoodsId());
        } else if (advert.getGoodsType() == 4) {
            GoodsCourseDetailActivity.launchFromList(fragment.getAttachActivity(), advert.getGoodsId());
        } else if (advert.getGoodsType() == 6) {
            GoodsGroupDetailActivity.start(fragment.getAttachActivity(), advert.getGoodsId());
        } else if (advert.getGoodsType() == 8) {
            ExamPointDetailActivity.start(fragment.getAttachActivity(), advert.getGoodsName(), advert.getGoodsId());
        }
    }
}
