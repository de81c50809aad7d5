/*
 * Supplies images for Html-parsed text in a TextView, loading each source through Glide.
 * getDrawable returns an empty PlaceholderDrawable with zero bounds; when the load completes, the
 * callback gives it the image's intrinsic size and keeps the image inside it for drawing.
 */
package app.imageshow.html;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talrozo.medical.GlideApp;

/** 针对于TextView的图片加载器 */
public class HtmlImageGetter implements Html.ImageGetter {

  public TextView textView;

  public HtmlImageGetter(TextView textView) {
    this.textView = textView;
  }

  /**
   * Every call returns a placeholder of its own at once. The callback later sizes it and the image
   * and re-sets the text so the TextView lays out and redraws it.
   */
  @Override
  public Drawable getDrawable(String source) {
    PlaceholderDrawable placeholder = new PlaceholderDrawable();
    // RESOURCE caches the decoded image on disk rather than the downloaded data.
    GlideApp.with(textView).load(source).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
      @Override
      public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // Bounds on both matter: the text layout reserves the placeholder's size, and the inner
        // image draws within its own bounds.
        resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
        placeholder.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
        placeholder.drawable = resource;
        textView.invalidate();
        textView.setText(textView.getText());
        textView.invalidate();
      }
    });
    return placeholder;
  }

  public class PlaceholderDrawable extends BitmapDrawable {
    public Drawable drawable;

    @Override
    public void draw(Canvas canvas) {
      // Stays null until the load completes, so earlier draws paint nothing.
      if (drawable != null) {
        drawable.draw(canvas);
      }
    }
  }
}
