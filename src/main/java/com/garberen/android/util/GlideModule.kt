package com.garberen.android.util

import com.bumptech.glide.module.AppGlideModule

/**
 * Intentionally left blank. Required by Glide.
 */
@com.garberen.android.util.GlideModule
class GlideModule : AppGlideModule()
