// Stand-in for AndRatingBar (per.wsj.library): a star rating bar; written from the app's calls
// (setProgress, visibility), handing the work on to AppCompat's RatingBar. The layout's android:numStars
// and android:stepSize decide how a progress value maps to stars.
package per.wsj.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

public class AndRatingBar extends AppCompatRatingBar {

    public AndRatingBar(Context context) {
        super(context);
    }

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AndRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
