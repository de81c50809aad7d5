/*
 * Base image loader whose createImageView returns a new plain ImageView, leaving both displayImage
 * methods to subclasses.
 */
package com.talrozo.medical.widget.imageshowpicker;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
    
}
