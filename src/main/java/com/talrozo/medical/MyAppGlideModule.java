/*
 * Declares the app's Glide module, keeping all default Glide configuration.
 */
package com.talrozo.medical;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
}
