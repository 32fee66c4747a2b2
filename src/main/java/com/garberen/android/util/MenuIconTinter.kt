/*
 * Applies one tint color to the icon of every top-level item in a menu. Icons inside submenus are
 * not visited.
 */
package com.garberen.android.util

import android.view.Menu
import android.view.MenuItem
import androidx.core.graphics.drawable.DrawableCompat

fun tintMenuIcons(menu: Menu, color: Int) {
  // Iterates by index over menu.size(), so an empty menu does nothing.
  for (i in 0 until menu.size()) {
    tintIcon(menu.getItem(i), color)
  }
}

private fun tintIcon(
    item: MenuItem,
    color: Int
) {
  val drawable = item.icon
  // Items without an icon are skipped.
  if (drawable != null) {
    val wrapped = DrawableCompat.wrap(drawable)
    // mutate() gives this drawable its own state, so the tint does not spread to other users of
    // the same resource.
    drawable.mutate()
    DrawableCompat.setTint(wrapped, color)
    item.icon = drawable
  }
}
