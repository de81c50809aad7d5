/*
 * Robolectric tests of the feedback screen, opened from the mine tab as user 1001. Text enables
 * submitting, and pictures come from a test selection handed to the Matisse picker. A submit
 * closes the screen and leaves one row in the seed's feedbacks array. Pictures are real PNG files
 * in the cache directory, decoded under native graphics mode. Taps on the picker's tiles need its
 * RecyclerView measured and laid out first, so each test forces a layout before looking up a
 * holder.
 */
package com.talrozo.medical.home;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrozo.medical.MainActivity;
import com.talrozo.medical.R;
import com.talrozo.medical.project.mine.FeedbackActivity;
import com.zhihu.matisse.Matisse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import app.imageshow.adapter.ImageShowAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pictures decode as under the start command, in Robolectric's native graphics mode. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest extends HomeTestCase {

    /**
     * Writes a 64 by 48 solid blue PNG into the app's cache directory and returns its absolute
     * path, the form the test selection takes. Reusing a name overwrites the earlier file.
     */
    static String picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * The sent row is checked for userId 1001, so a login precedes opening the screen.
     */
    static FeedbackActivity openFeedback() {
        login(1001);
        MainActivity main = startMain();
        click(mineTab(main).sbFeedback);
        return opened(main, FeedbackActivity.class);
    }

    /** H6: text plus two picked pictures: the pictures are compressed and uploaded, and their keys go with the feedback. */
    @Test
    public void feedbackWithPicturesUploadsThemAndIsSent() throws IOException {
        FeedbackActivity feedback = openFeedback();
        // Submit is enabled only once the content field has text.
        assertFalse(feedback.btnSubmit.isEnabled());
        feedback.etContent.setText("第3题解析有错别字");
        assertTrue(feedback.btnSubmit.isEnabled());

        // The selection is set before the tile tap, so that the picker opened by that tap has
        // these two paths to hand back.
        Matisse.setTestSelection(Arrays.asList(picture("a.png"), picture("b.png")));
        feedback.imageShowPicker.recyclerView.measure(0, 0);
        feedback.imageShowPicker.recyclerView.layout(0, 0, 1080, 400);
        // With no pictures yet, position 0 is the tile that opens the picker. Its holder exists
        // only after the layout above.
        click(((ImageShowAdapter.ImageViewHolder) feedback.imageShowPicker.recyclerView.findViewHolderForAdapterPosition(0)).imageView);
        waitFor("two pictures", () -> feedback.imageShowPicker.getDataList().size() == 2);

        click(feedback.btnSubmit);
        waitFor("screen closed", feedback::isFinishing);
        assertEquals(feedback.getString(R.string.mine_feedback_success), ShadowToast.getTextOfLatestToast());
        JsonArray sent = server.seed.getAsJsonArray("feedbacks");
        assertEquals(1, sent.size());
        JsonObject row = sent.get(0).getAsJsonObject();
        assertEquals("第3题解析有错别字", row.get("content").getAsString());
        assertEquals(1001, row.get("userId").getAsInt());
        assertEquals(2, row.getAsJsonArray("picUrlList").size());
        // Each sent picture key starts with file-, showing that the uploaded keys, not the local
        // paths, went with the feedback.
        assertTrue(row.getAsJsonArray("picUrlList").get(0).getAsString().startsWith("file-"));
    }

    /** H6: a picker left without a choice adds nothing, and text alone is sent. */
    @Test
    public void feedbackWithoutPicturesIsSentAlone() {
        FeedbackActivity feedback = openFeedback();
        feedback.imageShowPicker.recyclerView.measure(0, 0);
        feedback.imageShowPicker.recyclerView.layout(0, 0, 1080, 400);
        click(((ImageShowAdapter.ImageViewHolder) feedback.imageShowPicker.recyclerView.findViewHolderForAdapterPosition(0)).imageView);
        // No test selection is set, so the picker adds nothing. The count is checked at once, with
        // no wait.
        assertEquals(0, feedback.imageShowPicker.getDataList().size());

        feedback.etContent.setText("希望增加夜间模式");
        click(feedback.btnSubmit);
        waitFor("screen closed", feedback::isFinishing);
        JsonObject row = server.seed.getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("希望增加夜间模式", row.get("content").getAsString());
        // The picture list is sent empty rather than left out.
        assertEquals(0, row.getAsJsonArray("picUrlList").size());
    }

    /**
     * Casts the holder at a position. The result is null when that position has not been laid out.
     */
    static ImageShowAdapter.ImageViewHolder tile(RecyclerView list, int position) {
        return (ImageShowAdapter.ImageViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** H6: a second tap on a picture's delete icon while it is going away deletes no other picture. */
    @Test
    public void aQuickSecondTapOnADeletedPictureDeletesNoOther() throws IOException {
        FeedbackActivity feedback = openFeedback();
        RecyclerView list = feedback.imageShowPicker.recyclerView;
        Matisse.setTestSelection(Arrays.asList(picture("a.png"), picture("b.png"), picture("c.png")));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        click(tile(list, 0).imageView);
        waitFor("three pictures", () -> feedback.imageShowPicker.getDataList().size() == 3);
        // Laid out again because the list now holds three pictures, so the holder at position 0
        // shows a different tile than before.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        // The same delete view is kept and tapped twice, so the second tap lands on a tile whose
        // picture is already gone. Only a.png may go, leaving two pictures with b.png first.
        View delete = tile(list, 0).deleteView;
        click(delete);
        click(delete);
        assertEquals(2, feedback.imageShowPicker.getDataList().size());
        assertTrue(feedback.imageShowPicker.getDataList().get(0).getUrl().endsWith("b.png"));
    }
}
