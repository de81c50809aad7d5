/*
 * Static display helpers: a rounded background span for text, and a mapping from percentage
 * correct rate to difficulty 1 to 5.
 */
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

    public static final SpannableString createHighlightSpan(Context context, String text) {
        SpannableString spanText = new SpannableString(text);
        // The span covers the whole string, and its three size arguments are dp values converted
        // to pixels for the context's screen density.
        spanText.setSpan(new RounderBackgroundColorSpan(Color.parseColor("#1A2575E4"), DensityUtil.dp2px(context, 4),
                DensityUtil.dp2px(context, 10), Color.parseColor("#2575E4"), DensityUtil.dp2px(context, 10)), 0, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanText;
    }

    /**
     * 以 90/80/70/50 为界将正确率映射到难度 1(易)～5(难)五档。
     */
    public static final int rightRateToDifficulty(double rightRate) {
        // Tested from the top: 85 fails >= 90 but meets 80, giving 2; 60 gives 4; anything under
        // 50, and NaN since every comparison with it is false, gives 5.
        return rightRate >= 90 ? 1 : ((rightRate >= 80 && rightRate < 90) ? 2
                : ((rightRate >= 70 && rightRate < 80) ? 3 : (rightRate >= 50 && rightRate < 70) ? 4 : 5));
    }
}
