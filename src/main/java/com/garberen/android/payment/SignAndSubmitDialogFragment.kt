/*
 * Dialog for collecting a signature under legal text and handing it to the host as a Bitmap. The
 * host context must implement OnSignatureListener. Submit is enabled only while the agreement box
 * is ticked and the pad holds a signature, a rule enforced from both the pad and the checkbox
 * listeners.
 */
package com.garberen.android.payment

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.github.gcacace.signaturepad.views.SignaturePad
import com.garberen.bakerblock.R
import kotlinx.android.synthetic.main.fragment_dialog_sign_and_submit.*

class SignAndSubmitDialogFragment : DialogFragment() {

    private var listener: OnSignatureListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement OnSignatureListener makes this cast throw a
        // ClassCastException at attach time.
        listener = context as OnSignatureListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_dialog_sign_and_submit, container, false)

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a submit tap after detach sends nothing to the old host.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        // A missing argument passes an empty string rather than null.
        legalText.setHtml(arguments?.getString(ARG_LEGAL_TEXT).orEmpty())

        signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onSigned() {
                // Signing alone does not enable submit; the box must already be ticked.
                submitSignature.isEnabled = checkboxAgree.isChecked
            }

            override fun onClear() {
                submitSignature.isEnabled = false
                signaturePadHint.visibility = View.VISIBLE
            }

            override fun onStartSigning() {
                signaturePadHint.visibility = View.INVISIBLE
            }
        })

        checkboxAgree.setOnCheckedChangeListener { _, isChecked ->
            submitSignature.isEnabled = isChecked && !signaturePad.isEmpty()
        }
        // Every time the view is created, the box starts unticked, so agreement must be given
        // again.
        checkboxAgree.isChecked = false

        clearSignaturePadButton.setOnClickListener { signaturePad.clear() }

        submitSignature.setOnClickListener {
            // Sends the pad's current drawing as a Bitmap; nothing happens if the listener has
            // been cleared.
            listener?.onSignatureCaptured(signaturePad.signatureBitmap)
        }
    }

    interface OnSignatureListener {
        fun onSignatureCaptured(bitmap: Bitmap)
    }

    companion object {

        private const val ARG_LEGAL_TEXT = "arg_legal_text"

        fun newInstance(legalText: String): SignAndSubmitDialogFragment =
            SignAndSubmitDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_LEGAL_TEXT, legalText)
                }
            }
    }
}
