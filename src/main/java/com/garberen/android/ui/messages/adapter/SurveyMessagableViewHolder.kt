/*
 * Binds the survey header card, showing its name and expiry text and opening that survey when the
 * card is tapped.
 */
package com.garberen.android.ui.messages.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.ViewIdResources
import com.garberen.android.model.feed.SurveyMessagable

class SurveyMessagableViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    fun bindSurvey(surveyMessagable: SurveyMessagable) {
        itemView.findViewById<TextView>(ViewIdResources.surveyMessagableName).text = surveyMessagable.name
        itemView.findViewById<TextView>(ViewIdResources.surveyMessagableExpiresOn).text = surveyMessagable.expiresOn
        // A fresh listener is set on each bind, so a recycled card opens the survey it currently
        // shows.
        itemView.setOnClickListener(SurveyClickListener(itemView, surveyMessagable))
    }
}
