/*
 * Checks that the free-exam "more" link on Home opens the free screen on its exam tab. A free
 * paper shows the free-get label as its price and opens the question screen for paper 202. A free
 * video opens the course detail with course 402 and resource 4021.
 */
package com.talrozo.medical.goods;

import android.content.Intent;
import android.view.View;

import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.project.exam.activity.DoQuestionActivity;
import com.talrozo.medical.project.goods.activity.FreeHomeActivity;
import com.talrozo.medical.project.goods.activity.GoodsCourseDetailActivity;
import com.talrozo.medical.project.goods.fragment.FreeExamFragment;
import com.talrozo.medical.project.goods.fragment.FreeVideoFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * G6 free courses and free papers, reached from the "more" links on Home.
 */
public class FreeGoodsTest extends GoodsTestCase {

    @Test
    public void freePapersAndVideosFromHome() {
        MainActivity main = main();
        click(main, R.id.tv_free_exam_more);
        FreeHomeActivity free = next(main, FreeHomeActivity.class);
        // The link opens the screen with the exam tab selected.
        assertEquals(FreeHomeActivity.TAB_EXAM, free.vpContent.getCurrentItem());

        FreeExamFragment papers = page(free, FreeExamFragment.class, 0);
        waitRows(papers.rvContent, 1);
        View paper = row(papers.rvContent, 0);
        assertEquals("临床执业医师基础摸底卷", text(paper, R.id.tv_goods_name));
        assertEquals(View.VISIBLE, paper.findViewById(R.id.tv_price).getVisibility());
        assertEquals(string(R.string.goods_free_get), text(paper, R.id.tv_price));
        tap(paper);
        assertEquals(202, started(free, DoQuestionActivity.class).getIntExtra("id", 0));

        // Both lists are pager fragments in the same manager; index 0 picks the first fragment of
        // each type, not the first page.
        FreeVideoFragment videos = page(free, FreeVideoFragment.class, 0);
        waitRows(videos.rvContent, 2);
        tap(row(videos.rvContent, 1));
        Intent course = started(free, GoodsCourseDetailActivity.class);
        assertEquals(402, course.getIntExtra("id", 0));
        assertEquals(4021, course.getIntExtra("resourceId", 0));
    }
}
