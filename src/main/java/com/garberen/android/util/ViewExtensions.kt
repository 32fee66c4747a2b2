/*
 * Extensions for common view tasks. setTextOrHide builds on setVisible, childrenOfType and
 * findViewsWithTag build on children, and the Int dpToPx wraps the Float one.
 */
package com.garberen.android.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.garberen.bakerblock.R
import com.google.android.material.snackbar.Snackbar

/**
 * Inflates a layout with this group as parent, but does not attach it.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View = LayoutInflater.from(context).inflate(layoutRes, this, false)

fun View.setVisible(visible: Boolean) {
  // Hidden views use GONE, so they take no layout space.
  visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * A null or empty text hides the view; any other text is shown.
 */
fun TextView.setTextOrHide(text: CharSequence?) {
  this.text = text
  setVisible(!text.isNullOrEmpty())
}

/**
 * Strips leading and trailing whitespace, so a field of only spaces gives an empty string.
 */
fun EditText.trimmedInput(): String = text.toString().trim()

/**
 * Direct children only, in index order.
 */
fun children(group: ViewGroup): List<View> = (0 until group.childCount).map { group.getChildAt(it) }

/**
 * Keeps the direct children that are T. It is reified so that T is checked at run time.
 */
inline fun <reified T : View> ViewGroup.childrenOfType(): List<T> = children(this).filterIsInstance<T>()

/**
 * Searches all descendants, not only the direct children.
 */
fun ViewGroup.findViewsWithTag(tag: Any): List<View> = children(this).flatMap { child ->
  (if (child.tag == tag) listOf(child) else emptyList()) + ((child as? ViewGroup)?.findViewsWithTag(tag) ?: emptyList())
}

/**
 * Null when no button is checked, since the id is then -1 and findViewById finds nothing.
 */
val RadioGroup.checkedRadioButton: RadioButton?
  get() = findViewById(checkedRadioButtonId)

fun Menu.setItemsVisibility(visible: Boolean) {
  for (i in 0 until size()) {
    getItem(i).isVisible = visible
  }
}

fun View.closeKeyboard() {
  (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.requestFocusAndOpenKeyboard() {
  // Focus comes first so that the input method has a focused view to show the keyboard for.
  requestFocus()
  (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Truncates the float: at density 1.5, 3 dp is 4.5 px and gives 4.
 */
fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp).toInt()

/**
 * The JVM name avoids a clash with the Int-returning function, which has the same parameters.
 */
@JvmName("dpToPxFloat")
fun Context.dpToPx(dp: Int): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)

fun ImageView.loadImage(url: String?, listener: RequestListener<Drawable>? = null) {
  Glide.with(this).load(url).listener(listener).into(this)
}

/**
 * A null message shows the generic network error text.
 */
fun View.showSnackbar(message: String?) {
  Snackbar.make(this, message ?: context.getString(R.string.network_error_message), Snackbar.LENGTH_LONG).show()
}
