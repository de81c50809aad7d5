/*
 * Opens the service chat from the home tab's service button and checks the address its web view
 * loaded. It then drives the web view's file chooser twice through the chrome client. With a test
 * selection on the picker, the callback must receive one URI for that file. With no selection, the
 * callback must receive null. The callback only appends to a list, so the list's size shows when
 * each answer has arrived.
 */
package com.talrozo.medical.home;

import android.net.Uri;

import com.talrozo.medical.MainActivity;
import com.talrozo.medical.project.mine.OnlineServiceActivity;
import com.zhihu.matisse.Matisse;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class OnlineServiceTest extends HomeTestCase {

    /** H8: the service chat loads its address; its file chooser answers with the picked file, or with null when the pick is left. */
    @Test
    public void serviceChatLoadsAndItsFileChooserUsesThePicker() {
        MainActivity main = startMain();
        click(homeTab(main).ivServicer);
        OnlineServiceActivity service = opened(main, OnlineServiceActivity.class);
        ShadowWebView web = shadowOf(service.mBrowserView);
        assertEquals("https://yzf.qq.com/xv/web/static/chat/index.html?sign=YOUR_SIGN", web.getLastLoadedUrl());

        // The picker's test selection is a list of path strings, and the expected answer is the
        // file URI built from the same path.
        String path = new File(service.getCacheDir(), "shot.jpg").getAbsolutePath();
        Matisse.setTestSelection(Collections.singletonList(path));
        List<Uri[]> answers = new ArrayList<>();
        // The last argument is the chooser parameters, passed as null. Each answer is appended to
        // answers, so waiting on its size waits for the callback.
        web.getWebChromeClient().onShowFileChooser(service.mBrowserView, answers::add, null);
        waitFor("picked file", () -> answers.size() == 1);
        assertArrayEquals(new Uri[]{Uri.fromFile(new File(path))}, answers.get(0));

        // A null selection makes the picker end without a pick, and the second answer must then be
        // null rather than an empty array.
        Matisse.setTestSelection(null);
        web.getWebChromeClient().onShowFileChooser(service.mBrowserView, answers::add, null);
        waitFor("cancelled pick answered", () -> answers.size() == 2);
        assertNull(answers.get(1));
    }
}
