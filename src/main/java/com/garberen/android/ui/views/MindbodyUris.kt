/*
 * Holds the parsed URI, built once through MindbodyUriProvider on first read.
 */
package com.garberen.android.ui.views

import android.net.Uri

val MINDBODY_URI: Uri by lazy(MindbodyUriProvider)
