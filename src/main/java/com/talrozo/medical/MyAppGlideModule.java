package com.talrozo.medical;

import d.d.a.k.GlideModule;
import d.d.a.p.AppGlideModule;

/**
 * Marker class that overrides nothing. The annotation is what Glide looks for.
 */
@GlideModule
public class MyAppGlideModule extends AppGlideModule {
}
