/*
 * Fills a RecyclerView with one list made of three kinds of rows: reservable spaces first, then
 * rentables, then one logo row at the end. setItems replaces both lists and refreshes every row.
 * The position-to-type mapping in getItemViewType, the bind dispatch and getItemCount must stay in
 * step with each other. Clicking a space row calls the constructor callback with the space that
 * row last bound, while rentable rows take no clicks.
 */
package com.garberen.android.ui.reservations

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.ViewIdResources
import com.garberen.android.model.Rentable
import com.garberen.android.model.ReservableSpace
import com.garberen.android.payment.MindbodyLogoViewHolder
import com.garberen.android.util.inflate
import com.garberen.android.util.loadImage
import com.garberen.bakerblock.R
import java.text.DecimalFormat

class ReservableSpacesAdapter(
	private val onReservableSpaceClick: (ReservableSpace) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * View type ids returned by getItemViewType and mapped back to holders in onCreateViewHolder.
	 */
	private companion object {
		const val TYPE_RESERVABLE_SPACE = 0
		const val TYPE_RENTABLE = 1
		const val TYPE_MINDBODY_LOGO = 2
	}

	/**
	 * Both lists start empty, so the list has no rows until setItems is called.
	 */
	private var reservableSpaces: List<ReservableSpace> = emptyList()
	private var rentables: List<Rentable> = emptyList()

	// One extra row at the end for the logo when any space is a placeholder.
	override fun getItemCount() =
		reservableSpaces.count() + rentables.count() + (if (reservableSpaces.any { it.isPlaceholder }) 1 else 0)

	/**
	 * Positions are split by the list sizes. With 3 spaces and 2 rentables, positions 0 to 2 are
	 * spaces, 3 and 4 are rentables and 5 is the logo. Position 5 exists only when getItemCount
	 * adds the logo row.
	 */
	override fun getItemViewType(position: Int) = when {
		position < reservableSpaces.count() -> TYPE_RESERVABLE_SPACE
		position < reservableSpaces.count() + rentables.count() -> TYPE_RENTABLE
		else -> TYPE_MINDBODY_LOGO
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Only space and rentable holders are bound here; the logo holder gets no data.
		when (holder) {
			is ReservableSpaceViewHolder -> {
				// Reaching this check means the position lies past the spaces list, which would
				// break the mapping in getItemViewType.
				if (position >= reservableSpaces.count()) throw IllegalArgumentException("Position is not within expected bounds")
				holder.bind(reservableSpaces[position])
			}
			is RentableViewHolder -> {
				// Rentables sit after the spaces, so subtract the space count to get the rentable
				// index; with 3 spaces, position 4 gives index 1.
				val index = position - reservableSpaces.count()
				if (index < 0) throw IllegalArgumentException("Position is not within expected bounds")
				holder.bind(rentables[index])
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
		TYPE_RESERVABLE_SPACE -> ReservableSpaceViewHolder(parent.inflate(R.layout.row_reservable_space))
		TYPE_RENTABLE -> RentableViewHolder(parent.inflate(R.layout.row_rentable))
		TYPE_MINDBODY_LOGO -> MindbodyLogoViewHolder.create(parent)
		else -> throw IllegalArgumentException("Unknown view type $viewType")
	}

	fun setItems(reservableSpaces: List<ReservableSpace>, rentables: List<Rentable>) {
		this.reservableSpaces = reservableSpaces
		this.rentables = rentables
		// Every row is rebound, because both lists and the possible logo row can change together.
		super.notifyDataSetChanged()
	}

	inner class ReservableSpaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		/**
		 * Holds the space from the latest bind, because the click listener is set only once, in
		 * init, and the holder is reused for other rows. Before the first bind it is null, and a
		 * click then does nothing.
		 */
		private var reservableSpace: ReservableSpace? = null

		init {
			itemView.setOnClickListener {
				reservableSpace?.run(onReservableSpaceClick::invoke)
			}
		}

		fun bind(reservableSpace: ReservableSpace) {
			this.reservableSpace = reservableSpace

			itemView.findViewById<TextView>(ViewIdResources.rowReservableSpaceName).text = reservableSpace.name

			val image: ImageView = itemView.findViewById(ViewIdResources.rowReservableSpaceImage)
			// Inside this block, this is the image URL. A null URL hides the view, and resource 0
			// clears any image left over from the row's earlier use.
			with(reservableSpace.imageUrl) {
				image.visibility = if (this != null) View.VISIBLE else View.GONE
				when (this) {
					null -> image.setImageResource(0) // Just clear the image.
					else -> image.loadImage(this)
				}
			}

			itemView.findViewById<TextView>(ViewIdResources.rowReservableSpaceDescription).apply {
				with(reservableSpace.description) {
					// A null or blank description hides the view, but the text is still set from
					// it.
					this@apply.visibility = if (isNullOrBlank().not()) View.VISIBLE else View.GONE
					this@apply.text = this
				}
			}

			val maximumReservationTimeHours = reservableSpace.maximumReservationTimeHours
			itemView.findViewById<Group>(ViewIdResources.rowReservableSpaceMaximumReservationTimeGroup).apply {
				// When there is no maximum, the whole group is hidden, and the text below is left
				// untouched because it cannot be seen.
				visibility = if (maximumReservationTimeHours != null) View.VISIBLE else View.GONE
			}
			if (maximumReservationTimeHours != null) {
				// The separator is left off when there is no fraction part. With the default
				// pattern in an English locale, 8 formats as "8" and 2.5 as "2.5".
				val formattedHours = DecimalFormat().apply { isDecimalSeparatorAlwaysShown = false }.format(maximumReservationTimeHours)
				val maximumReservationTime = itemView.context.getString(R.string.formatted_maximum_reservation_time_hours, formattedHours)
				itemView.findViewById<TextView>(ViewIdResources.rowReservableSpaceMaximumReservationTime)
					.text = maximumReservationTime
			}

			val selectIcon = itemView.findViewById<ImageView>(ViewIdResources.rowReservableSpaceSelectIcon)
			val contactStaffText = itemView.findViewById<TextView>(ViewIdResources.rowReservableSpaceContactStaffText)
			// Both branches set the icon, its content description and the contact text's
			// visibility, so a reused row never keeps the other state.
			if (reservableSpace.requiresStaffContact) {
				selectIcon.setImageResource(R.drawable.md_phone)
				selectIcon.contentDescription = itemView.context.getString(R.string.content_description_reservable_space_call_staff_icon)
				contactStaffText.visibility = View.VISIBLE
			} else {
				selectIcon.setImageResource(R.drawable.md_angle_right)
				selectIcon.contentDescription = itemView.context.getString(R.string.content_description_reservable_space_select_this_icon)
				contactStaffText.visibility = View.GONE
			}

			itemView.findViewById<ImageView>(ViewIdResources.rowReservableSpaceViewBillableIcon).apply {
				visibility = if (reservableSpace.isBillable) View.VISIBLE else View.GONE
			}

		}
	}

	inner class RentableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		fun bind(rentable: Rentable) {
			itemView.findViewById<TextView>(ViewIdResources.rowRentableName).text = rentable.name
			itemView.findViewById<TextView>(ViewIdResources.rowRentableDescription).text = rentable.description
			itemView.findViewById<TextView>(ViewIdResources.rowRentableInstructions).text = rentable.instructions

			// The two counts fill the template in order: 3 available out of 10 gives "3 of 10
			// available for rental."
			val availabilityText = String.format("%d of %d available for rental.", rentable.availableCount, rentable.totalCount)
			itemView.findViewById<TextView>(ViewIdResources.rowRentableAvailability).text = availabilityText
		}
	}
}
