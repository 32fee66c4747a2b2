package com.garberen.android.util

import com.bumptech.glide.module.AppGlideModule

/**
 * Intentionally left blank. Required by Glide.
 */
@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule()
