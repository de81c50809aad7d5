/*
 * Tests the screen for getting goods by adding a teacher on WeChat. The first test reaches it from
 * an exchange course's buy button, copies the teacher's WeChat id to the clipboard and saves the
 * QR image through Robolectric's content resolver shadow, checking the insert and the written
 * bytes. The second opens the screen for goods 201, checks that the error page appears, and checks
 * that copying then puts nothing on the clipboard. clipboardText returns the clipboard's first
 * item, or null when there is no clip.
 */
package com.talrozo.medical.goods;

import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.talrozo.medical.R;
import com.talrozo.medical.project.goods.activity.GoodsCourseDetailActivity;
import com.talrozo.medical.project.goods.activity.GoodsExchangeAddTeacherActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G11 exchange by adding the teacher on WeChat: copy the WeChat id, save the QR image.
 */
public class ExchangeTest extends GoodsTestCase {

    @Test
    public void exchangeCourseShowsTheTeacherToCopyAndSave() {
        login(1002);
        // Course 402's buy button leads to the teacher screen rather than to an order.
        GoodsCourseDetailActivity course = CourseDetailTest.course(402, GoodsCourseDetailActivity.FROM_LIST);
        tap(course.btnBuy);
        GoodsExchangeAddTeacherActivity teacher = next(course, GoodsExchangeAddTeacherActivity.class);
        // The teacher field is filled only once the server has answered.
        waitFor("teacher", () -> teacher.teacher != null);
        assertTrue(teacher.tvTips2.getText().toString().contains("medexam-laoshi"));

        click(teacher, R.id.btn_copy_wechat_code);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the id as the first item of the primary clip and shows the copy_success
        // toast.
        assertEquals("medexam-laoshi", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(string(R.string.copy_success), toast());

        // The gallery: the first picture inserted (id 1) is written here.
        ShadowContentResolver gallery = shadowOf(teacher.getContentResolver());
        gallery.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // Registering a stream for that row's URI means the bytes the app writes to the inserted
        // image land in picture, where they can be checked.
        gallery.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), picture);
        click(teacher, R.id.btn_save_wechat_qr);
        // Waiting for the save_success toast makes sure the write has finished before the insert
        // and the bytes are read.
        waitFor("saved", () -> string(R.string.save_success).equals(toast()));
        ShadowContentResolver.InsertStatement insert = gallery.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        // The inserted image goes to external images, and its display name carries a fixed prefix.
        assertTrue(insert.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("Acmeteacher_"));
        // A JPEG of the QR image served for the teacher.
        assertEquals((byte) 0xFF, picture.toByteArray()[0]);
        // 0xFF followed by 0xD8 is the JPEG start-of-image marker, so real encoded image data was
        // written, not an empty stream.
        assertEquals((byte) 0xD8, picture.toByteArray()[1]);
    }

    @Test
    public void goodsNotSoldByExchangeHasNoTeacherAndOffersARetry() {
        login(1002);
        GoodsExchangeAddTeacherActivity teacher = launch(GoodsExchangeAddTeacherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsExchangeAddTeacherActivity.class).putExtra("id", 201));
        // progressView is checked for null first because the hint layout may not have built it
        // yet; the error page is a shown hint layout with its progress gone.
        waitFor("error page", () -> teacher.hintLayout.progressView != null
                && teacher.hintLayout.progressView.getVisibility() == View.GONE && shown(teacher.hintLayout));
        // No teacher was loaded, so the copy button leaves the clipboard without a clip.
        click(teacher, R.id.btn_copy_wechat_code);
        assertEquals(null, clipboardText());
    }

    static String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // hasPrimaryClip guards the read, so a clipboard that was never written gives null instead
        // of throwing.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }
}
