package com.talrozo.medical.home;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.project.adapter.HelpAdapter;
import com.talrozo.medical.project.common.BrowserActivity;
import com.talrozo.medical.project.mine.HelpActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HelpTest extends HomeTestCase {

    static HelpActivity openHelp() {
        MainActivity main = startMain();
        click(mineTab(main).sbHelp);
        return opened(main, HelpActivity.class);
    }

    /** H7: groups with answers become a header and its rows (an empty group is left out); a row opens its answer. */
    @Test
    public void helpCentreListsTheGroupsAndOpensAnswers() {
        HelpActivity help = openHelp();
        waitFor("help rows", () -> help.adapter.getData().size() == 6);
        assertFalse(shown(help.hintLayout));
        assertEquals("账号问题", ((HelpAdapter.HelpHeaderItem) help.adapter.getData().get(0)).getTitle());
        assertEquals("课程学习", ((HelpAdapter.HelpHeaderItem) help.adapter.getData().get(3)).getTitle());

        help.adapter.getOnItemClickListener().onItemClick(help.adapter, help.rvContent, 1);
        Intent intent = nextScreen(help);
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://wap.medexam.example/help/1", intent.getStringExtra(BrowserActivity.INTENT_KEY_URL));
        // A header, and a row without an address, open nothing.
        help.adapter.getOnItemClickListener().onItemClick(help.adapter, help.rvContent, 0);
        help.adapter.getOnItemClickListener().onItemClick(help.adapter, help.rvContent, 5);
        assertNull(nextScreen(help));
    }

    /** H7: when every group is empty the empty page stays up (it was hidden again at once). */
    @Test
    public void onlyEmptyGroupsShowTheEmptyPage() {
        for (JsonElement group : server.seed.getAsJsonArray("helpCenter")) {
            group.getAsJsonObject().add("helpList", new JsonArray());
        }
        HelpActivity help = openHelp();
        waitFor("empty page", () -> "暂无数据".contentEquals(help.hintLayout.hintView.getText()));
        advance(100);
        assertEquals(true, shown(help.hintLayout));
    }
}
