/*
 * Tests the in-app browser screens reached from Home and Mine. The first test plays the WebView
 * callbacks by hand through Robolectric's shadow, checking the loading hint, the progress bar, the
 * page title, refresh, back navigation through history, and the error page with retry. The second
 * checks that the exam guide loads the address from the server's config with the major id
 * appended. The third breaks the config in the seed to show that the privacy page's retry fetches
 * the config again, then checks the company page address.
 */
package com.talrozo.medical.home;

import android.view.KeyEvent;
import android.view.View;

import com.google.gson.JsonElement;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.project.common.BrowserActivity;
import com.talrozo.medical.project.common.WabConfigBrowserActivity;
import com.talrozo.medical.project.mine.AboutUsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import app.common.util.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowserTest extends HomeTestCase {

    /** H3: a banner link opens the browser: page with progress, title from the page, refresh, history, error page with retry. */
    @Test
    public void browserLoadsThePageAndHandlesRefreshHistoryAndErrors() {
        MainActivity main = startMain();
        waitFor("banners", () -> homeTab(main).bannerView.getData().size() == 6);
        // The banner's click listener is called directly for the first banner instead of tapping
        // its view.
        homeTab(main).bannerClickListener.onPageClick(0);
        BrowserActivity browser = opened(main, BrowserActivity.class);
        ShadowWebView web = shadowOf(browser.mBrowserView);
        assertEquals("https://wap.medexam.example/activity/spring", web.getLastLoadedUrl());
        // The hint layout covers the page until loading finishes.
        assertTrue(shown(browser.mHintLayout));

        String url = web.getLastLoadedUrl();
        // The callbacks run in the order a real load fires them: started, progress 100, finished,
        // title. After them the hint is hidden, the bar is gone and the activity takes the page
        // title.
        web.getWebViewClient().onPageStarted(browser.mBrowserView, url, null);
        web.getWebChromeClient().onProgressChanged(browser.mBrowserView, 100);
        web.getWebViewClient().onPageFinished(browser.mBrowserView, url);
        web.getWebChromeClient().onReceivedTitle(browser.mBrowserView, "春季备考活动");
        assertFalse(shown(browser.mHintLayout));
        assertEquals(View.GONE, browser.mProgressBar.getVisibility());
        assertEquals("春季备考活动", browser.getTitle().toString());

        browser.mRefreshLayout.autoRefresh();
        // Advancing the clock by 1000 ms lets the refresh's delayed trigger run, which reloads the
        // WebView once.
        advance(1000);
        assertEquals(1, web.getReloadInvocations());

        web.setCanGoBack(true);
        // While the WebView can go back, the back key steps back in its history and the activity
        // stays open.
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(browser.isFinishing());

        // Error code -2 is WebViewClient's host-lookup failure; it replaces the page with the
        // retry hint, and tapping the status view reloads, bringing the count to 2.
        web.getWebViewClient().onReceivedError(browser.mBrowserView, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        waitFor("error page", () -> shown(browser.mHintLayout) && "加载失败，点击重试".contentEquals(browser.mHintLayout.hintView.getText()));
        click(browser.mHintLayout.statusView);
        assertEquals(2, web.getReloadInvocations());
    }

    /** H3: the exam guide loads the address the server's config gives, with the major appended. */
    @Test
    public void examGuideLoadsTheConfiguredAddressForTheMajor() {
        MainActivity main = startMain();
        click(homeTab(main).llExamGuide);
        WabConfigBrowserActivity guide = opened(main, WabConfigBrowserActivity.class);
        // The guide's address is only known after the config request, so the loaded URL is polled
        // until it carries majorId=11.
        waitFor("guide page", () -> "https://wap.medexam.example/guide?majorId=11".equals(shadowOf(guide.mBrowserView).getLastLoadedUrl()));
    }

    /** H9 + H3: about us shows the version; its privacy page retries a failed config request by fetching it again. */
    @Test
    public void aboutUsOpensThePagesAndAFailedConfigIsFetchedAgainOnRetry() {
        MainActivity main = startMain();
        click(mineTab(main).sbAboutUs);
        AboutUsActivity about = opened(main, AboutUsActivity.class);
        // The version label is built from the app's own version name.
        assertEquals("版本 " + AppUtils.getVersionName(about), about.tvVersionName.getText().toString());

        JsonElement config = server.seed.get("wapConfig");
        // Replacing the config with a plain string makes the config request fail, so the privacy
        // page shows its error hint.
        server.seed.addProperty("wapConfig", "broken");
        click(about.findViewById(com.talrozo.medical.R.id.sb_privacy));
        WabConfigBrowserActivity privacy = opened(about, WabConfigBrowserActivity.class);
        waitFor("error page", () -> shown(privacy.mHintLayout) && "加载失败，点击重试".contentEquals(privacy.mHintLayout.hintView.getText()));

        // The saved config is put back before the retry, so the privacy address can load only if
        // retry fetches the config again.
        server.seed.add("wapConfig", config);
        click(privacy.mHintLayout.statusView);
        waitFor("privacy page", () -> "https://wap.medexam.example/privacy".equals(shadowOf(privacy.mBrowserView).getLastLoadedUrl()));

        click(about.findViewById(com.talrozo.medical.R.id.sb_company_intro));
        WabConfigBrowserActivity company = opened(about, WabConfigBrowserActivity.class);
        // This is checked without waitFor, so the company address must already be loaded when the
        // click returns.
        assertEquals("https://wap.medexam.example/company", shadowOf(company.mBrowserView).getLastLoadedUrl());
    }
}
