package com.talrozo.medical.exam;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talrozo.medical.R;
import com.talrozo.medical.project.exam.ExamResultEntity;
import com.talrozo.medical.project.exam.activity.DoQuestionActivity;
import com.talrozo.medical.project.exam.activity.ExamResultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.exam.question.QuestionScoreHelper;
import per.wsj.library.AndRatingBar;

import static org.junit.Assert.assertEquals;

/** The rules the screens score and show by. */
public class RulesTest extends ExamTestCase {

    /** Difficulty stars by right rate, lower bounds inclusive; NaN counts as hardest. */
    @Test
    public void difficultyLevels() {
        double[] rates = {100, 90, 89.9, 80, 79.9, 70, 69.9, 50, 49.9, 0, Double.NaN};
        int[] levels = {1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 5};
        for (int i = 0; i < rates.length; i++) {
            assertEquals("rate " + rates[i], levels[i], QuestionScoreHelper.rightRateToDifficulty(rates[i]));
        }
    }

    /** A page shows no statistics before anyone answered, and the stars only from 10 answers on. */
    @Test
    public void statisticsAndStarsOnAPage() {
        login(1001);
        DoQuestionActivity screen = practise(110101);
        // Question 1: 30 right of 40.
        Fragment page = page(screen);
        assertEquals("本题共作答40次，正确率75.0%", text(page, R.id.tv_do_statistics));
        AndRatingBar stars = page.getView().findViewById(R.id.ratingbar_hard);
        assertEquals(View.VISIBLE, stars.getVisibility());
        assertEquals(3, stars.getProgress());
        // Question 2: 5 answers.
        click(screen.findViewById(R.id.ll_next_question));
        page = page(screen);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.ll_statistics_container).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.ratingbar_hard).getVisibility());
        // Question 3: never answered.
        click(screen.findViewById(R.id.ll_next_question));
        assertEquals(View.GONE, page(screen).getView().findViewById(R.id.ll_statistics_container).getVisibility());
    }

    /**
     * A paper passes from the pass mark up, a sign-in only with every question right; the right
     * rate has two decimals, the time has uncapped minutes, no error tip without errors.
     */
    @Test
    public void resultScreens() {
        ExamResultActivity passed = result(2, new ExamResultEntity(10, 6, 6, 3, 2, 3725));
        assertEquals(passed.getString(R.string.exam_result_pass_tips), passed.tvResultTips.getText().toString());
        assertEquals("66.67", passed.tvRightRate.getText().toString());
        assertEquals("62:05", passed.tvUserTime.getText().toString());
        assertEquals("本次答错1道题，可以只看错题巩固一下", passed.tvErrorTips.getText().toString());

        ExamResultActivity failed = result(2, new ExamResultEntity(10, 5, 6, 3, 3, 0));
        assertEquals(failed.getString(R.string.exam_result_unpass_tips), failed.tvResultTips.getText().toString());
        assertEquals("00:00", failed.tvUserTime.getText().toString());
        assertEquals(View.GONE, failed.tvErrorTips.getVisibility());

        ExamResultActivity signIn = result(6, new ExamResultEntity(3, 2, 3, 3, 2, 30));
        assertEquals("答错1道题，全部答对才能签到成功", signIn.tvResultTips.getText().toString());
        assertEquals(View.GONE, signIn.llDoStatisticsContainer.getVisibility());
    }

    private static ExamResultActivity result(int fromWhere, ExamResultEntity result) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamResultActivity.class);
        intent.putExtra("examResult", result);
        intent.putExtra("fromWhere", fromWhere);
        return launch(ExamResultActivity.class, intent);
    }
}
