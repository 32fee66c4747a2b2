/*
 * Supplies the activity's support FragmentManager to code that only holds a Context.
 */
package com.garberen.android.ui.views

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

internal class FragmentManagerProvider(private val context: Context) : () -> FragmentManager {

  override fun invoke(): FragmentManager {
    // This is a plain cast, so a wrapper Context around an activity also fails and throws here.
    val activity = context as? AppCompatActivity
        ?: throw IllegalStateException("Context for this DatePickerView is not an Activity")

    return activity.supportFragmentManager
  }
}
