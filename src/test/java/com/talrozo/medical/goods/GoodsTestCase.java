package com.talrozo.medical.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrozo.medical.AppTestCase;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.project.HomeFragment;
import com.talrozo.medical.project.util.ConfigSession;

import org.junit.Before;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.common.util.PrefsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods jobs start from the main screen with major 11 chosen and the privacy terms agreed, as a
 * returning user's app does.
 */
public abstract class GoodsTestCase extends AppTestCase {

    @Before
    public void chooseMajor() throws Exception {
        ConfigSession.setMajor(11, "临床执业医师");
        PrefsStore.getInstance("spAppName").putValue("isAgreeUserContractAndPrivacyService", true);
    }

    /** A tap, with what it posts run. */
    static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The main screen on its Home tab. */
    static MainActivity main() {
        return launch(MainActivity.class, null);
    }

    static HomeFragment home(MainActivity main) {
        return fragment(main.getSupportFragmentManager(), HomeFragment.class, 0);
    }

    /** The index-th fragment of the type the manager holds (pager pages are created in order). */
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type, int index) {
        int seen = 0;
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && seen++ == index) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " #" + index);
    }

    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type, int index) {
        waitFor(type.getSimpleName(), () -> count(activity.getSupportFragmentManager(), type) > index);
        return fragment(activity.getSupportFragmentManager(), type, index);
    }

    static int count(FragmentManager manager, Class<?> type) {
        int n = 0;
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                n++;
            }
        }
        return n;
    }

    /** The first fragment of the type the condition accepts, once it is there. */
    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type, java.util.function.Predicate<T> which) {
        Object[] found = new Object[1];
        waitFor(type.getSimpleName(), () -> (found[0] = find(activity.getSupportFragmentManager(), type, which)) != null);
        return type.cast(found[0]);
    }

    /** Searches the fragments and the fragments they hold. */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type, java.util.function.Predicate<T> which) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null && which.test(type.cast(fragment))) {
                return type.cast(fragment);
            }
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type, which) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Waits until the list shows at least rows items. */
    static void waitRows(RecyclerView list, int rows) {
        waitFor(rows + " rows", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= rows);
    }

    /** The view of a row as the user sees it (laid out first). */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    /** Chooses "WeChat friends" in the share dialog that is open. */
    static void shareToWechat() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("share dialog", dialog);
        dialog.findViewById(R.id.tv_wechat).performClick();
    }

    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Whether the seed's purchases (with the claims made) hold the user's goods. */
    static boolean owns(int userId, int goodsId) {
        for (JsonElement element : server.seed.getAsJsonArray("purchases")) {
            JsonObject purchase = element.getAsJsonObject();
            if (purchase.get("userId").getAsInt() == userId && purchase.get("goodsId").getAsInt() == goodsId) {
                return true;
            }
        }
        return false;
    }

    static String string(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    /** The HTML a WebView shows: loadData reads its text as a data URL, where '#' starts the fragment. */
    static String html(WebView web) {
        ShadowWebView shadow = shadowOf(web);
        if (shadow.getLastLoadDataWithBaseURL() != null) {
            return shadow.getLastLoadDataWithBaseURL().data;
        }
        return shadow.getLastLoadData() == null ? null : Uri.decode(shadow.getLastLoadData().data.split("#", 2)[0]);
    }
}
