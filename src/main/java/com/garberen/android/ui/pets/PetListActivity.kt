/*
 * Lists pets from PetsApi in a RecyclerView. The view's adapter wraps the shared items adapter
 * with a footer that carries a register action. Each onResume shows the progress bar and enqueues
 * a new fetch, passing this activity to PetListCallback. The list therefore reloads whenever the
 * screen comes back to the foreground.
 */
package com.garberen.android.ui.pets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.pets.PetsApi
import com.garberen.android.util.TrackedActivity
import com.garberen.bakerblock.R

class PetListActivity : TrackedActivity() {
  /**
   * DefaultPetsProvider creates the API on first use in onResume.
   */
  private val petsApi: PetsApi by lazy(DefaultPetsProvider)
  /**
   * Internal so PetListCallback can update it; PetFooterAdapter wraps this same instance.
   */
  internal val items = PetsAdapter()

  override val screenName = "Pets List"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_pet_list)
    findViewById<Toolbar>(R.id.basicToolbar).run {
      setTitle(R.string.pets_list_title)
      setNavigationOnClickListener(PetListBackListener(this@PetListActivity))
    }
    findViewById<RecyclerView>(R.id.petsListRecycler).adapter = PetFooterAdapter(items,
        PetListRegisterLambda(this)
    )
  }

  override fun onResume() {
    super.onResume()
    findViewById<ProgressBar>(R.id.petsListLoading).visibility = View.VISIBLE
    // The fetch is asynchronous, so onResume returns while the progress bar is still visible.
    petsApi.fetchPets().enqueue(PetListCallback(this))
  }

  companion object {

    fun createIntent(context: Context): Intent {
      // With SINGLE_TOP, an instance already on top of the task gets the intent and no duplicate
      // is created.
      return Intent(context, PetListActivity::class.java).setFlags(
          Intent.FLAG_ACTIVITY_SINGLE_TOP
      )
    }
  }
}
