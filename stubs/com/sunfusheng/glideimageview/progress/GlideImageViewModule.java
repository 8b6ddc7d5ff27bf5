// Stand-in for GlideImageView: its app Glide module, from which Glide's compiler makes GlideApp here (see README).
package com.sunfusheng.glideimageview.progress;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Registers nothing here, so no download progress is tracked.
 */
@GlideModule
public final class GlideImageViewModule extends AppGlideModule {
}
