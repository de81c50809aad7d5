package com.talrozo.medical.exam;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrozo.medical.AppTestCase;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.project.ExamFragment;
import com.talrozo.medical.project.exam.activity.DoQuestionActivity;
import com.talrozo.medical.project.exam.fragment.QuestionMultipleChoiceFragment;
import com.talrozo.medical.project.exam.fragment.QuestionSingleChoiceFragment;
import com.talrozo.medical.project.util.ConfigSession;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import app.common.util.PrefsStore;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

/**
 * The exam area's tests start where a returning user does: logged in, major 11 chosen, terms
 * agreed, MainActivity on its Exam tab. The exam countdown runs on a test clock.
 */
public abstract class ExamTestCase extends AppTestCase {

    /** The computation scheduler, on which the exam countdown ticks. */
    public final TestScheduler clock = new TestScheduler();

    @Before
    public void useTestClock() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /** The main screen, switched to the Exam tab by its bottom bar. */
    public static MainActivity startMain() {
        return startMain(MainActivity.TAB_EXAM);
    }

    public static MainActivity startMain(int tab) {
        ConfigSession.setMajor(11, "临床执业医师");
        PrefsStore.getInstance("spAppName").putValue("isAgreeUserContractAndPrivacyService", true);
        MainActivity main = launch(MainActivity.class, null);
        click(main.bottomNavigationView.getChildAt(tab));
        return main;
    }

    public static ExamFragment examTab(MainActivity main) {
        ExamFragment tab = (ExamFragment) main.fragments.get(MainActivity.TAB_EXAM);
        waitFor("exam statistics", () -> tab.tvTotalDoneNumber.getText().length() > 0);
        return tab;
    }

    /** A tap, then the main-looper work it posts (and the click debounce reset). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The question screen the activity opened, once its questions are shown. */
    public static DoQuestionActivity doQuestion(Activity from) {
        DoQuestionActivity screen = next(from, DoQuestionActivity.class);
        waitFor("questions loaded", () -> screen.loaded && page(screen) != null);
        return screen;
    }

    /** A question screen for a question source, with the extras its launcher writes. */
    public static org.robolectric.android.controller.ActivityController<DoQuestionActivity> questions(int fromWhere, int id,
            boolean reDo, int type) {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                DoQuestionActivity.class);
        intent.putExtra("fromWhere", fromWhere);
        intent.putExtra("id", id);
        intent.putExtra("isReDo", reDo);
        intent.putExtra("type", type);
        return org.robolectric.Robolectric.buildActivity(DoQuestionActivity.class, intent).setup();
    }

    /** Practice of a section from its start, as the section list's start button opens it. */
    public static DoQuestionActivity practise(int sectionId) {
        ConfigSession.setMajor(11, "临床执业医师");
        DoQuestionActivity screen = questions(1, sectionId, true, 0).get();
        waitFor("questions loaded", () -> screen.loaded && page(screen) != null);
        return screen;
    }

    /** The page fragment the pager shows now, or null. */
    public static Fragment page(DoQuestionActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed() && fragment.getView() != null && position(fragment) == screen.vpContent.getCurrentItem()) {
                return fragment;
            }
        }
        return null;
    }

    static int position(Fragment page) {
        return page instanceof QuestionSingleChoiceFragment ? ((QuestionSingleChoiceFragment) page).position
                : ((QuestionMultipleChoiceFragment) page).position;
    }

    /** Taps option i (0 = A) of the page shown now. */
    public static void tapOption(DoQuestionActivity screen, int... options) {
        Fragment page = page(screen);
        View container = page.getView().findViewById(com.talrozo.medical.R.id.ll_option_container);
        for (int option : options) {
            click(((android.view.ViewGroup) container).getChildAt(option));
        }
    }

    /** Row i of a list, laid out first if the list has not been laid out yet. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    public static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a view of the dialog shown last. */
    public static void clickInDialog(int id) {
        click(dialog().findViewById(id));
    }

    public static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    /**
     * Lets the exam clock run half a minute at a time, as a real clock would feed the screen: the
     * screen asks for more ticks through an io thread, so each step waits a moment for that.
     */
    public void passSeconds(long seconds) {
        for (long done = 0; done < seconds; done += 30) {
            clock.advanceTimeBy(Math.min(30, seconds - done), TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the countdown shows the time, e.g. "58:58" (a restarted countdown ticks at once). */
    public void waitForTime(DoQuestionActivity screen, String time) {
        waitFor("countdown at " + time, () -> {
            clock.triggerActions();
            return screen.tvExamTime.getText().toString().endsWith(time);
        });
    }

    /** Index of the first right option of the question on page i. */
    public static int rightOption(DoQuestionActivity screen, int i) {
        java.util.List<com.talrozo.medical.http.entity.RemoteQuestionListEntity.QuestionVO.QuestionOptionVO> options =
                screen.getQuestion(i).getOptionList();
        for (int option = 0; ; option++) {
            if (options.get(option).isRightFlag()) {
                return option;
            }
        }
    }

    /** The activity the screen started last, created, once it has started one. */
    public static <T extends Activity> T nextWhenStarted(Activity from, Class<T> type) {
        waitFor(type.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** The countdown starts after the questions load, on another thread: waits for its first tick. */
    public void waitForClock(DoQuestionActivity screen) {
        waitFor("countdown running", () -> {
            clock.triggerActions();
            return screen.tvExamTime.getText().length() > 0;
        });
    }

    /** The server's record with this id. */
    public static JsonObject record(long recordId) {
        for (JsonElement element : server.seed.getAsJsonArray("examRecords")) {
            if (element.getAsJsonObject().get("recordId").getAsLong() == recordId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The answer the server holds in a record for a question, e.g. "B", or null. */
    public static String answer(long recordId, long questionId) {
        JsonObject answer = record(recordId).getAsJsonObject("answers").getAsJsonObject(String.valueOf(questionId));
        return answer == null ? null : answer.get("userAnswer").getAsString();
    }
}
