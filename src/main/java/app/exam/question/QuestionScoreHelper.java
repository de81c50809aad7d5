package app.exam.question;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;

import com.talrozo.medical.helper.span.RounderBackgroundColorSpan;

import app.common.util.DensityUtil;

public class QuestionScoreHelper {

    public static final int FLAG_NORMAL = 1;
    public static final int FLAG_HIGHLIGHT = 2;

    /**
     * Covers the full text, 0 to length, with a translucent fill and a solid color of the same
     * blue; sizes convert from dp.
     */
    public static final SpannableString createHighlightSpan(Context context, String text) {
        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(new RounderBackgroundColorSpan(Color.parseColor("#1A2575E4"), DensityUtil.dp2px(context, 4),
                DensityUtil.dp2px(context, 10), Color.parseColor("#2575E4"), DensityUtil.dp2px(context, 10)), 0, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanText;
    }

    /**
     * 以 90/80/70/50 为界将分数映射到 1(优)～5(差)五档。
     */
    public static final int scoreToLevel(double score) {
        // Lower bounds are inclusive: 90 gives 1, 89.9 gives 2, and 49.9 or NaN gives 5.
        return score >= 90 ? 1 : ((score >= 80 && score < 90) ? 2
                : ((score >= 70 && score < 80) ? 3 : (score >= 50 && score < 70) ? 4 : 5));
    }
}
