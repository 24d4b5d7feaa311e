package di.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * The app's Glide module: Glide's annotation processor makes GlideApp (and GlideRequests,
 * GlideRequest, GlideOptions) in this package from it.
 */
@GlideModule
class AssistantGlideModule : AppGlideModule()
