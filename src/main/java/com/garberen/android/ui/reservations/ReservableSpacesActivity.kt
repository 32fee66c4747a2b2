package com.garberen.android.ui.reservations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import com.garberen.android.ViewIdResources
import com.garberen.android.model.ReservableSpace
import com.garberen.bakerblock.R

/**
 * Lists the building's reservable spaces and rentables; a space opens its hourly or overnight
 * booking screen.
 */
class ReservableSpacesActivity : AppCompatActivity(), ReservablesFragment.OnReservableSpaceClickListener {

    /**
     * Each space opens its own booking screen. Spaces that require staff contact open nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reservable_spaces)
        findViewById<Toolbar>(ViewIdResources.basicToolbar).setNavigationOnClickListener(ReservableSpacesBackClickListener(this))

        // The fragment shares this view model and starts the loading.
        val viewModel = ViewModelProviders.of(this).get(ReservablesViewModel::class.java)
        // Both observers follow this activity's lifecycle, so they stop when it is destroyed.
        viewModel.getLoading().observe(this, ReservableSpacesLoadingObserver(this))
        viewModel.getErrors().observe(this, ReservableSpacesMessageObserver(this))

        // After recreation the fragment manager restores the fragment, and adding it again would
        // show two.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(ViewIdResources.reservableSpacesContent, ReservablesFragment.newInstance())
                .commit()
        }
    }

    override fun onReservableSpaceClicked(reservableSpace: ReservableSpace) {
        // These spaces are booked through the staff, as their row says.
        if (reservableSpace.requiresStaffContact) return
        // Overnight spaces book whole nights; all others go to the hourly screen.
        startActivity(
            if (reservableSpace.isOvernight) OvernightReservationActivity.createIntent(this, reservableSpace)
            else ReservationActivity.createIntent(this, reservableSpace)
        )
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, ReservableSpacesActivity::class.java)
    }
}
