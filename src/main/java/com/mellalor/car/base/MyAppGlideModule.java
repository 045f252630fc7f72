package com.mellalor.car.base;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's annotation processor generates GlideApp (with GlideRequests and
 * GlideRequest) in this package from it. The default Glide set-up is kept.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
