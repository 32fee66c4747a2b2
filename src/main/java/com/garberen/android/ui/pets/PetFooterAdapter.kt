/*
 * Wraps the pets adapter in a HeaderSpacerAdapter that adds one footer row holding a button. A tap
 * on that button goes through a 500 ms throttle and then runs the onClick lambda passed to the
 * constructor.
 */
package com.garberen.android.ui.pets

import android.view.ViewGroup
import android.widget.Button
import com.garberen.android.ViewIdResources
import com.garberen.android.util.HeaderSpacerAdapter
import com.garberen.android.util.inflate
import com.garberen.bakerblock.R

class PetFooterAdapter(
    petsAdapter: PetsAdapter,
    val onClick: () -> Unit
) : HeaderSpacerAdapter<PetFooterViewHolder>() {
    init {
        // Registers the wrapped adapter at construction time, so the pet rows are shown alongside
        // the footer.
        setAdapter(petsAdapter)
    }

    /**
     * Always exactly one footer row, whatever the number of pets, including zero.
     */
    override fun getFooterItemCount() = 1

    override fun onCreateFooterItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PetFooterViewHolder {
        val layout = R.layout.pets_list_footer_view
        val view = parent.inflate(layout)
        // FooterClickListener invokes this adapter's onClick property, so the path is button,
        // throttle, then the constructor lambda.
        return PetFooterViewHolder(view).apply {
            itemView.findViewById<Button>(ViewIdResources.petsListFooterButton)
                .setOnClickListener(FooterClickListener(500, this@PetFooterAdapter))
        }
    }
}
