/*
 * Robolectric tests of the news screen, opened from the home tab. Categories become tabs, each
 * backed by a NewsFragment whose list pages, refreshes and opens articles. Broken seed entries
 * make loads fail, so that the error pages and their retry taps can be checked. Each broken entry
 * is restored before the retry that should succeed.
 */
package com.talrozo.medical.home;

import android.content.Intent;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.JsonElement;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.project.common.BrowserActivity;
import com.talrozo.medical.project.news.NewsFragment;
import com.talrozo.medical.project.news.NewsHomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends HomeTestCase {

    static NewsFragment page(NewsHomeActivity news, int position) {
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so a page is
        // found by that tag. The result is null until the pager has created that page.
        return (NewsFragment) news.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + position);
    }

    /** H2: categories become tabs; a list pages on, refreshes back to page 1 and opens an article in the browser. */
    @Test
    public void newsListsPageRefreshAndOpenArticles() {
        MainActivity main = startMain();
        click(homeTab(main).llNews);
        NewsHomeActivity news = opened(main, NewsHomeActivity.class);
        waitFor("3 category tabs", () -> news.tlCategory.getChildCount() == 3);
        NewsFragment list = page(news, 0);
        // The first page holds ten of the first category's articles.
        waitFor("first page", () -> list.adapter.getData().size() == 10);

        // Load-more is started on the module directly. The two remaining articles arrive, and the
        // module reaches its End status.
        list.adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor("second page", () -> list.adapter.getData().size() == 12);
        assertEquals(LoadMoreStatus.End, list.adapter.getLoadMoreModule().getLoadMoreStatus());

        // Refreshing goes back to page one, so the list shrinks to ten again.
        list.refreshLayout.autoRefresh();
        advance(1000);
        waitFor("first page again", () -> list.adapter.getData().size() == 10);

        list.rvContent.measure(0, 0);
        list.rvContent.layout(0, 0, 1080, 1920);
        // The holder exists only after the forced layout, and the tap goes through its item view.
        list.rvContent.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = nextScreen(news);
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://wap.medexam.example/news/1", intent.getStringExtra(BrowserActivity.INTENT_KEY_URL));

        // The second category's last article has no address: its tap does nothing.
        news.vpContent.setCurrentItem(1);
        // The second page may not exist until the pager switches, so it is null-checked inside the
        // wait.
        waitFor("second category", () -> page(news, 1) != null && page(news, 1).adapter.getData().size() == 2);
        NewsFragment second = page(news, 1);
        second.adapter.getOnItemClickListener().onItemClick(second.adapter, second.rvContent, 1);
        assertNull(nextScreen(news));
    }

    /** H2 errors: failed categories and a failed first page show an error page whose tap loads again. */
    @Test
    public void failedLoadsShowErrorPagesThatRetry() {
        // The real categories are kept for restoring. A plain string in place of the array makes
        // the category load fail.
        JsonElement types = server.seed.get("newsTypes");
        server.seed.addProperty("newsTypes", "broken");
        MainActivity main = startMain();
        click(homeTab(main).llNews);
        NewsHomeActivity news = opened(main, NewsHomeActivity.class);
        waitFor("error page", () -> shown(news.hintLayout) && "加载失败，点击重试".contentEquals(news.hintLayout.hintView.getText()));

        // Categories are restored but articles broken before the retry, so the tabs load while the
        // first list fails.
        server.seed.add("newsTypes", types);
        JsonElement articles = server.seed.get("news");
        server.seed.addProperty("news", "broken");
        // A tap on the error page's status view loads again.
        click(news.hintLayout.statusView);
        waitFor("tabs", () -> news.tlCategory.getChildCount() == 3 && !shown(news.hintLayout));
        NewsFragment list = page(news, 0);
        waitFor("list error page", () -> shown(list.hintLayout) && "加载失败，点击重试".contentEquals(list.hintLayout.hintView.getText()));

        server.seed.add("news", articles);
        click(list.hintLayout.statusView);
        waitFor("first page", () -> list.adapter.getData().size() == 10 && !shown(list.hintLayout));
    }
}
