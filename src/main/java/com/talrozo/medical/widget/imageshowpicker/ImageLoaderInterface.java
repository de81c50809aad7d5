/*
 * A contract for loading an image, from a path or from a drawable resource, into a view of type T,
 * and for creating that view; it extends Serializable.
 */
package com.talrozo.medical.widget.imageshowpicker;

import android.content.Context;
import android.view.View;

import androidx.annotation.DrawableRes;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    
    void displayImage(Context context, String path, T imageView);
    
    void displayImage(Context context, @DrawableRes Integer resId, T imageView);
    
    T createImageView(Context context);
}
