/*
 * A clickable tile that shows an icon, a verb and a name for one kind of action, chosen once from
 * an XML attribute. The constructor reads that attribute as an integer, turns it into an
 * ActionType through fromValue, and fills the three inflated views through setIconAndText. Callers
 * can read the chosen type from action but cannot change it, and nothing here updates the views
 * afterward.
 */
package com.garberen.android.ui.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.garberen.android.StyleableResources
import com.garberen.bakerblock.R
import kotlinx.android.synthetic.main.view_i_want_to_action.view.*

class IWantToActionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Stays null when the attribute is absent, and is set only during construction.
    var action: ActionType? = null
        private set


    init {
        // View.setForeground exists only from API 23, so older devices skip this block and show no
        // borderless ripple.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The theme's borderless selectable background is resolved, and the typed array is
            // recycled before its drawable is returned.
            val outValue = context.obtainStyledAttributes(intArrayOf(
                    android.R.attr.selectableItemBackgroundBorderless)).run {
                val value = getDrawable(0)
                this.recycle()
                value
            }
            foreground = outValue
        }

        isClickable = true

        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_i_want_to_action, this)

        attrs?.apply {
            context.theme.obtainStyledAttributes(this, StyleableResources.IWantToActionView, 0, 0).apply {
                var type: Int
                // hasValue tells an absent attribute from a present one. The -1 default then maps
                // to null in fromValue, while any number outside 0 to 7 throws during inflation.
                if (hasValue(0)) {
                    type = getInt(0, -1)
                    action = ActionType.fromValue(type)
                    setIconAndText(action)
                }
                else {
                    action = null
                }
                recycle()
            }
        }
    }


    // Each ActionType sets the icon, verb and name together, while null leaves the inflated
    // layout's own content as it is. PAYMENTS_PORTAL and PAYMENT share the dollar icon and differ
    // only in their strings.
    private fun setIconAndText(action: ActionType?) {
        when (action) {
            ActionType.BULLETIN -> {
                iWantToActionIcon.setImageResource(R.drawable.ic_bulletin)
                iWantToActionVerb.setText(R.string.iwt_action_verb_bulletin_board)
                iWantToActionName.setText(R.string.iwt_action_name_bulletin_board)
            }

            ActionType.MAINTENANCE_REQUEST -> {
                iWantToActionIcon.setImageResource(R.drawable.ic_maintenance)
                iWantToActionVerb.setText(R.string.iwt_action_verb_maintenance_request)
                iWantToActionName.setText(R.string.iwt_action_name_maintenance_request)
            }

            ActionType.RESERVATION -> {
                iWantToActionIcon.setImageResource(R.drawable.ic_reservations_small)
                iWantToActionVerb.setText(R.string.iwt_action_verb_reservation)
                iWantToActionName.setText(R.string.iwt_action_name_reservation)
            }

            ActionType.PAYMENTS_PORTAL -> {
                iWantToActionIcon.setImageResource(R.drawable.ic_dollar)
                iWantToActionVerb.setText(R.string.iwt_action_verb_payments_portal)
                iWantToActionName.setText(R.string.iwt_action_name_payments_portal)
            }

            ActionType.PAYMENT -> {
                iWantToActionIcon.setImageResource(R.drawable.ic_dollar)
                iWantToActionVerb.setText(R.string.iwt_action_verb_payments)
                iWantToActionName.setText(R.string.iwt_action_name_payments)
            }

            ActionType.VISITOR -> {
                iWantToActionIcon.setImageResource(R.drawable.ic_guests_small)
                iWantToActionVerb.setText(R.string.iwt_action_verb_visitors)
                iWantToActionName.setText(R.string.iwt_action_name_visitors)
            }

            ActionType.AUTHORIZED_ENTRANT -> {
                iWantToActionIcon.setImageResource(R.drawable.ic_authorized_entrant_small)
                iWantToActionVerb.setText(R.string.iwt_action_verb_authorized_entrant)
                iWantToActionName.setText(R.string.iwt_action_name_authorized_entrant)
            }

            ActionType.REGISTER_PET -> {
                iWantToActionIcon.setImageResource(R.drawable.ic_pets_black_24dp)
                iWantToActionVerb.setText(R.string.iwt_action_verb_register_pet)
                iWantToActionName.setText(R.string.iwt_action_name_register_pet)
            }

            null -> { /* no-op */ }
        }
    }


    enum class ActionType {
        BULLETIN,
        MAINTENANCE_REQUEST,
        RESERVATION,
        PAYMENTS_PORTAL,
        PAYMENT,
        VISITOR,
        AUTHORIZED_ENTRANT,
        REGISTER_PET;

        companion object {
            /**
             * Numbers map explicitly rather than by ordinal, so 4 gives PAYMENT whatever the
             * declaration order. -1 is the no-value default used in the constructor and returns
             * null, and any other value outside 0 to 7 throws IllegalArgumentException.
             */
            fun fromValue(value: Int) = when (value) {
                -1 -> null
                0 -> BULLETIN
                1 -> MAINTENANCE_REQUEST
                2 -> RESERVATION
                3 -> PAYMENTS_PORTAL
                4 -> PAYMENT
                5 -> VISITOR
                6 -> AUTHORIZED_ENTRANT
                7 -> REGISTER_PET
                else -> throw IllegalArgumentException("Unknown value $value")
            }
        }
    }

}
