/*
 * A concrete ImageLoader: paths are loaded with Glide after the view is set to center-crop, and
 * drawable ids are set directly without changing the scale type.
 */
package com.talrozo.medical.widget.imageshowpicker;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

public class Loader extends ImageLoader {
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The request is tied to the given context through Glide.with, so the view must be
        // attached to a context that is still alive.
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void displayImage(Context context, @DrawableRes Integer resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }
}
