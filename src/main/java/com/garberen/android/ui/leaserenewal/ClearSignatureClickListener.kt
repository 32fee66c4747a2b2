/*
 * Clears the signature activity's signature pad when clicked, looking the pad up by its view id on
 * every click.
 */
package com.garberen.android.ui.leaserenewal

import android.view.View
import com.github.gcacace.signaturepad.views.SignaturePad
import com.garberen.android.ViewIdResources

internal class ClearSignatureClickListener(private val activity: LeaseRenewalSignatureActivity)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.findViewById<SignaturePad>(ViewIdResources.leaseRenewalSignaturePad)
            .clear()
    }
}
