package com.talrozo.medical.exam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import app.common.util.PrefsStore;
import io.reactivex.rxjava3.core.FlowableSubscriber;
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

    /** Ticks the running countdown asked for and got. */
    public final AtomicLong asked = new AtomicLong();
    public final AtomicLong got = new AtomicLong();

    @Before
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void useTestClock() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setOnFlowableSubscribe((flowable, subscriber) ->
                flowable.getClass().getSimpleName().equals("FlowableIntervalRange") ? new Counting((Subscriber) subscriber) : subscriber);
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
        DoQuestionActivity screen = nextWhenStarted(from, DoQuestionActivity.class);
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
            if ((fragment instanceof QuestionSingleChoiceFragment || fragment instanceof QuestionMultipleChoiceFragment)
                    && fragment.isResumed() && fragment.getView() != null && position(fragment) == screen.vpContent.getCurrentItem()) {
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
     * Lets the exam clock run, never further than the countdown has asked for ticks (it asks
     * through an io thread, 128 at first and more as the screen takes them), as a real clock
     * would feed the screen.
     */
    public void passSeconds(long seconds) {
        long left = seconds;
        while (left > 0) {
            waitFor("ticks asked for", () -> asked.get() > got.get());
            long step = Math.min(left, asked.get() - got.get());
            clock.advanceTimeBy(step, TimeUnit.SECONDS);
            left -= step;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Counts the ticks the latest countdown asked for and got. */
    private final class Counting implements FlowableSubscriber<Object>, Subscription {
        private final Subscriber<Object> actual;
        private Subscription upstream;

        Counting(Subscriber<Object> actual) {
            this.actual = actual;
            asked.set(0);
            got.set(0);
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            upstream = subscription;
            actual.onSubscribe(this);
        }

        @Override
        public void request(long n) {
            upstream.request(n);
            asked.addAndGet(n);
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }

        @Override
        public void onNext(Object tick) {
            got.incrementAndGet();
            actual.onNext(tick);
        }

        @Override
        public void onError(Throwable error) {
            actual.onError(error);
        }

        @Override
        public void onComplete() {
            actual.onComplete();
        }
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

    /**
     * The next intent started for an activity of the type, once one is (other intents, such as a
     * permission request of the main screen, are passed over).
     */
    public static Intent startedIntent(Activity from, Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " started", () -> {
            for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null && found[0] == null;
                    intent = shadowOf(from).getNextStartedActivity()) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The activity of the type the screen starts next, created. */
    public static <T extends Activity> T nextWhenStarted(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, startedIntent(from, type)).setup().get();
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
