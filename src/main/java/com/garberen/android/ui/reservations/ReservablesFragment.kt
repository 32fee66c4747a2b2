/*
 * Shows the reservable spaces and rentables in a list, fed by an activity-scoped
 * ReservablesViewModel. Clicks on space rows are sent to the host activity, which must implement
 * OnReservableSpaceClickListener.
 */
package com.garberen.android.ui.reservations

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.ViewIdResources
import com.garberen.android.model.ReservableSpace
import com.garberen.android.util.TrackedFragment
import com.garberen.bakerblock.R

class ReservablesFragment : TrackedFragment() {

	override val screenName = "Reservable Spaces"

	companion object {
		fun newInstance() = ReservablesFragment()
	}

	private var listener: OnReservableSpaceClickListener? = null

	/**
	 * The adapter lives as long as the fragment, across view rebuilds. The listener is read when a
	 * click happens, so clicks while the fragment is detached do nothing.
	 */
	private val adapter: ReservableSpacesAdapter = ReservableSpacesAdapter { reservableSpace ->
		listener?.onReservableSpaceClicked(reservableSpace)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// Scoped to the activity, so the fragment shares its ViewModel instance with the activity.
		val viewModel = ViewModelProviders.of(requireActivity())
			.get(ReservablesViewModel::class.java)

		// Updates stop when the fragment's lifecycle ends, and a null value is ignored, so the
		// list keeps its last items.
		viewModel.getReservables().observe(this) {
			if (it != null) {
				adapter.setItems(it.reservableSpaces, it.rentables)
			}
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Fails at attach time if the host does not implement the interface, rather than silently
		// dropping clicks.
		listener = when (context) {
			is OnReservableSpaceClickListener -> context
			else -> throw ClassCastException("$context must implement OnReservableSpaceClickListener")
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
		inflater.inflate(R.layout.fragment_reservables, container, false)

	override fun onDetach() {
		listener = null
		super.onDetach()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The same adapter is reattached to each new view, so rows come back without reloading.
		view.findViewById<RecyclerView>(ViewIdResources.reservablesRecycler).run {
			adapter = this@ReservablesFragment.adapter
		}
	}

	override fun onDestroyView() {
		// Detached so the long-lived adapter does not hold the destroyed view hierarchy.
		view?.findViewById<RecyclerView>(ViewIdResources.reservablesRecycler)?.adapter = null
		super.onDestroyView()
	}

	interface OnReservableSpaceClickListener {
		fun onReservableSpaceClicked(reservableSpace: ReservableSpace)
	}
}
