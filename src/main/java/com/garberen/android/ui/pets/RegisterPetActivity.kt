/*
 * Collects a pet registration form, an optional camera photo and a signature, and sends them
 * through the pets API. onCreate builds the views and hands this activity to small listener
 * objects that call back into its internal members. Photo capture runs from launchCamera, through
 * an optional permission round trip and the camera app, to onActivityResult and uploadSavedPhoto,
 * which passes the file to a coroutine bound to this activity's job. Submission ends in
 * onSignatureCaptured, the OnSignatureListener callback, which reads every field from the current
 * view state. The photo path survives recreation through the saved instance state.
 */
package com.garberen.android.ui.pets

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentTransaction
import org.threeten.bp.format.DateTimeFormatter
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputEditText
import com.garberen.android.Application
import com.garberen.android.ViewIdResources
import com.garberen.android.pets.PetsApi
import com.garberen.android.pets.registerPet
import com.garberen.android.payment.SignAndSubmitDialogFragment
import com.garberen.android.model.PetRegistration
import com.garberen.android.ui.views.PhotoFieldView
import com.garberen.android.ui.views.DatePickerView
import com.garberen.android.util.TrackedActivity
import com.garberen.android.util.closeKeyboard
import com.garberen.android.util.makeToast
import com.garberen.android.util.trimmedInput
import com.garberen.bakerblock.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import timber.log.Timber
import org.sufficientlysecure.htmltextview.HtmlTextView
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlin.coroutines.CoroutineContext

class RegisterPetActivity : TrackedActivity(), SignAndSubmitDialogFragment.OnSignatureListener, CoroutineScope {

    /**
     * Each lazy delegate takes an initializer object, so the value is built on first access and
     * then reused for the activity's lifetime.
     */
    private val petsApi: PetsApi by lazy(DefaultPetsProvider)
    private val petTypes by lazy(PetTypesProvider(this))
    /**
     * Generated once per instance, so submitting again from the same screen sends the same id; a
     * recreated activity gets a new one, because the value is not saved in onSaveInstanceState.
     */
    private val petUuid by lazy { UUID.randomUUID().toString() }
    private val errorText by lazy(RequiredFieldMessage(this))
    internal val submittingDialog by lazy(SubmittingDialogFactory(this))
    /**
     * Set only after a capture file was created; read back after the camera returns and restored
     * from saved state.
     */
    internal var photoFile: File? = null
    /**
     * Passed as photoPath in the request; stays null when no photo was processed.
     */
    internal var encodedPhoto: String? = null
    // The file last shown and encoded, so that one capture is processed once.
    private var processedPhotoFile: File? = null
    /**
     * Parent of every coroutine launched here; cancelling it in onDestroy stops any photo work
     * still running.
     */
    private var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Without any camera the photo field is hidden, so launchCamera can't be reached from it.
     */
    private fun configurePhotoButton() {
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            findViewById<PhotoFieldView>(ViewIdResources.registerPetPhoto).setOnClickListener(TakePhotoClickListener(this))
        } else {
            findViewById<PhotoFieldView>(ViewIdResources.registerPetPhoto).visibility = View.GONE
        }
    }

    /**
     * linkifyHtml makes the links in the building's HTML header clickable and routes taps to
     * LinkClickListener instead of the default handling.
     */
    private fun showBuildingHeader() {
        val headerText = Application.getInstance().currentBuilding.petsHeader
        findViewById<HtmlTextView>(ViewIdResources.registerPetHeaderText).setHtml(headerText)
        BetterLinkMovementMethod.linkifyHtml(findViewById<HtmlTextView>(ViewIdResources.registerPetHeaderText))
                .setOnLinkClickListener(LinkClickListener(this))
    }

    private fun bindListeners() {
        setupPetTypeSpinner()
        setupEmergencyListeners()
        findViewById<TextView>(ViewIdResources.registerPetHouseTrainedText).setOnClickListener(HouseTrainedListener(this))
        findViewById<TextView>(ViewIdResources.registerPetTherapyOrServiceAnimalText).setOnClickListener(TherapyAnimalListener(this))
        setupTermsListeners()
        findViewById<Button>(ViewIdResources.registerPetFinishAndSubmit).setOnClickListener(ValidatedSubmitClickListener(500L, this))
    }

    private fun setupPetTypeSpinner() {
        findViewById<Spinner>(ViewIdResources.registerPetType).onItemSelectedListener = PetTypeSelectedListener(this)
    }

    /**
     * Fills the spinner from a string array; position 0 is outside the 1..4 range that
     * selectedPetType accepts, so it counts as no selection.
     */
    private fun populatePetTypes() {
        ArrayAdapter.createFromResource(this, R.array.register_pet_types, android.R.layout.simple_spinner_item).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            findViewById<Spinner>(ViewIdResources.registerPetType).adapter = this
        }
    }

    private fun setupTermsListeners() {
        findViewById<TextView>(ViewIdResources.registerPetTermsAndConditionsAcceptedText).setOnClickListener(TermsCheckboxListener(this))
        findViewById<CheckBox>(ViewIdResources.registerPetTermsAndConditionsAcceptedCheckbox).setOnCheckedChangeListener(SubmitEnablerListener(this))
    }

    private fun setupEmergencyListeners() {
        findViewById<TextView>(ViewIdResources.registerPetHasEmergencyMedicalContactText).setOnClickListener(EmergencyContactListener(this))
        findViewById<Switch>(ViewIdResources.registerPetHasEmergencyMedicalContactSwitch).setOnCheckedChangeListener(
                VeterinarianFieldsListener(this))
    }

    /**
     * When permission is missing this returns at once; onRequestPermissionsResult calls it again
     * once the user grants access.
     */
    internal fun launchCamera() {
        if (!ensureCameraPermission()) {
            return
        }
        // The local shadows the field, so the field changes only after a file was created.
        var photoFile: File? = null
        try {
            photoFile = createImageFile()
        } catch (ex: IOException) {
            Timber.e(ex)
        }

        if (null == photoFile) {
            makeToast(R.string.error_launching_camera)
            return
        }

        this.photoFile = photoFile
        // The authority string must match a FileProvider declared for the app, or getUriForFile
        // throws; the content URI lets the camera app write into private storage.
        val photoURI = FileProvider.getUriForFile(this, "com.garberen.bakerblock.fileprovider", photoFile)
        // With EXTRA_OUTPUT the camera writes the image into photoFile, so onActivityResult reads
        // the file and ignores the returned Intent.
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        // Checks that some app can handle the capture intent before starting it.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
        } else {
            this@RegisterPetActivity.makeToast("No camera to open")
        }
    }

    /**
     * Returns true only when the permission is already held; otherwise it starts the asynchronous
     * request and the caller must stop.
     */
    private fun ensureCameraPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // If permission has not been granted, request it now.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA),
                    PERMISSION_CAMERA)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_CAMERA -> {
                // Only the first entry is read, because ensureCameraPermission requests the camera
                // permission alone. Empty arrays mean the request was interrupted: nothing to do.
                if (grantResults.isEmpty()) return
                val permissionName = permissions[0]
                val permissionResult = grantResults[0]

                // On denial the camera is not launched; the dialog depends on whether the system
                // will still show the request again.
                if (permissionResult == PackageManager.PERMISSION_DENIED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissionName)) {
                        // User has not only denied the permission, they denied it with "do not ask again"
                        MaterialDialog.Builder(this).title(R.string.dialog_permission_denied).content(R.string.dialog_permission_open_settings_to_grant).negativeText(R.string.cancel).positiveText(
                                R.string.open_settings).onPositive(OpenSettingsDialogListener(this)).show()
                    } else {
                        // User declined, but without prejudice
                        MaterialDialog.Builder(this).title(R.string.dialog_permission_denied).content(R.string.dialog_permission_camera_required).positiveText(R.string.ok).show()
                    }

                    return
                }

                // Permission granted
                launchCamera()
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // createTempFile adds random digits after the JPEG_<timestamp>_ prefix, so two captures
        // within the same second still get distinct names.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // Make sure the storage dir exists
        val storageDir = File(filesDir, "add_photo").apply { this.mkdirs() }

        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_TAKE_PHOTO -> {
                // A cancelled capture leaves the empty file in place; the zero-length check in
                // uploadSavedPhoto skips such a file if it is restored later.
                if (resultCode == Activity.RESULT_OK) {
                    uploadSavedPhoto()
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun uploadSavedPhoto() {
        val file = photoFile ?: return

        // The file is created empty before capture; a zero length means the camera wrote nothing,
        // so there is nothing to upload. A file already processed by this instance (restored in
        // onCreate before onActivityResult arrives) is not processed again.
        if (file.length() == 0L || file == processedPhotoFile) return
        processedPhotoFile = file

        // The preview shows a loading state while the coroutine processes the file.
        findViewById<PhotoFieldView>(ViewIdResources.registerPetPhoto).showPreviewLoading()
        // Launched on Dispatchers.Main with job as parent, so it ends when the activity is
        // destroyed.
        this.launch { processPhotoCoroutine(this@RegisterPetActivity, file) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // submittingDialog is lazy, so this creates the dialog if it was never shown.
        submittingDialog.dismiss()
        job.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null path leaves getString returning null in onCreate, so nothing is restored.
        outState.putString(KEY_PHOTO_FILE_ABSOLUTE_PATH, photoFile?.absolutePath)
        super.onSaveInstanceState(outState)
    }

    internal fun showSignAndSubmit() {
        // Hides the keyboard from whatever view holds focus before the overlay appears.
        currentFocus?.let {
            it.closeKeyboard()
        }
        val tag = "fragment_sign_and_submit"
        // Reuses a fragment already registered under the tag, so a repeated call does not build a
        // second instance.
        val frag = supportFragmentManager.findFragmentByTag(tag) ?: SignAndSubmitDialogFragment.newInstance(Application.getInstance().currentBuilding.petsAcknowledgement)
        // Adding on android.R.id.content lays the fragment over the form, and the back-stack entry
        // lets back remove it again.
        supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).add(android.R.id.content, frag, tag).addToBackStack(null).commit()
    }

    override fun onSignatureCaptured(bitmap: Bitmap) {
        // Shown before the request is queued; hiding it is left to the submit callback.
        submittingDialog.show()

        val tag = "fragment_sign_and_submit"
        val signAndSubmitFragment = supportFragmentManager.findFragmentByTag(tag)
        if (null != signAndSubmitFragment) {
            // commitAllowingStateLoss avoids the exception a plain commit throws if the activity
            // state was already saved.
            supportFragmentManager.beginTransaction().remove(signAndSubmitFragment).commitAllowingStateLoss()
        }

        // The request is asynchronous; PetSubmitCallback receives the outcome on this activity.
        petsApi.registerPet(buildRegistrationRequest(), bitmap).enqueue(PetSubmitCallback(this))
    }

    /**
     * Every value is read from the views at call time, so the request reflects the form exactly as
     * it is when the signature arrives.
     */
    private fun buildRegistrationRequest(): PetRegistration {
        return PetRegistration(
                petUuid = petUuid,
                name = findViewById<TextInputEditText>(ViewIdResources.registerPetName).trimmedInput(),
                birthday = findViewById<DatePickerView>(ViewIdResources.registerPetBirthday).currentDate?.format(DateTimeFormatter.ISO_LOCAL_DATE) ?: "",
                color = findViewById<TextInputEditText>(ViewIdResources.registerPetColor).trimmedInput(),
                weight = findViewById<TextInputEditText>(ViewIdResources.registerPetWeight).trimmedInput(),
                type = selectedPetType().toLowerCase(),
                otherType = findViewById<EditText>(ViewIdResources.registerPetTypeOther).trimmedInput(),
                breed = findViewById<TextInputEditText>(ViewIdResources.registerPetBreed).trimmedInput(),
                licenseNumber = findViewById<TextInputEditText>(ViewIdResources.registerPetLicenseNumber).trimmedInput(),
                licenseCity = findViewById<TextInputEditText>(ViewIdResources.registerPetCityOfLicense).trimmedInput(),
                lastRabiesShotAt = findViewById<DatePickerView>(ViewIdResources.registerPetLastRabiesShotAt).currentDate?.format(DateTimeFormatter.ISO_LOCAL_DATE) ?: "",
                hasEmergencyMedicalContact = findViewById<Switch>(ViewIdResources.registerPetHasEmergencyMedicalContactSwitch).isChecked,
                veterinarianName = if (findViewById<Switch>(ViewIdResources.registerPetHasEmergencyMedicalContactSwitch).isChecked)
                    findViewById<EditText>(ViewIdResources.registerPetVeterinarian).trimmedInput() else "",
                veterinarianAddress = if (findViewById<Switch>(ViewIdResources.registerPetHasEmergencyMedicalContactSwitch).isChecked)
                    findViewById<EditText>(ViewIdResources.registerPetVeterinarianAddress).trimmedInput() else "",
                veterinarianPhone = if (findViewById<Switch>(ViewIdResources.registerPetHasEmergencyMedicalContactSwitch).isChecked)
                    findViewById<EditText>(ViewIdResources.registerPetVeterinarianPhone).trimmedInput() else "",
                houseTrained = findViewById<Switch>(ViewIdResources.registerPetHouseTrainedSwitch).isChecked,
                therapyOrServiceAnimal = findViewById<Switch>(ViewIdResources.registerPetTherapyOrServiceAnimalSwitch).isChecked,
                termsAndConditionsAccepted = findViewById<CheckBox>(ViewIdResources.registerPetTermsAndConditionsAcceptedCheckbox).isChecked,
                photoPath = encodedPhoto)
    }

    /**
     * Only positions 1 to 4 map into petTypes; position 0 gives "", so validateForm reports the
     * spinner as missing.
     */
    private fun selectedPetType() = if (findViewById<Spinner>(ViewIdResources.registerPetType).selectedItemPosition in 1..4) {
        petTypes[findViewById<Spinner>(ViewIdResources.registerPetType).selectedItemPosition]
    } else {
        ""
    }

    /**
     * Every rule is checked instead of stopping at the first failure, so all missing fields get
     * their error marks at once.
     */
    internal fun validateForm(): Boolean {
        var isValid = true
        val petName = findViewById<TextInputEditText>(ViewIdResources.registerPetName)
        if (petName.trimmedInput().isBlank()) {
            petName.error = errorText
            isValid = false
        }

        val type = selectedPetType()
        if (type.isBlank()) {
            (findViewById<Spinner>(ViewIdResources.registerPetType).selectedView as TextView).error = errorText
            isValid = false
        }

        // Choosing petTypes[4] makes the extra type text field required.
        if (type == petTypes[4]) {
            val other = findViewById<EditText>(ViewIdResources.registerPetTypeOther)
            if (other.trimmedInput().isBlank()) {
                other.error = errorText
                isValid = false
            }
        }

        val termsAndConditions = findViewById<CheckBox>(ViewIdResources.registerPetTermsAndConditionsAcceptedCheckbox)
        // An unchecked terms box fails validation without a field error; only the toast and scroll
        // signal it.
        if (!termsAndConditions.isChecked) {
            isValid = false
        }

        if (!isValid) {
            // Scrolling to the top brings the flagged fields back into view.
            findViewById<ScrollView>(ViewIdResources.registerPetScrollView).smoothScrollTo(0, 0)
            makeToast(R.string.register_pet_error_required_fields)
        }

        return isValid
    }

    override val screenName: String get() {
        return "Register Pet"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_register_pet)

        findViewById<Toolbar>(ViewIdResources.basicToolbar).setTitle(R.string.register_pet_title)
        findViewById<Toolbar>(ViewIdResources.basicToolbar).setNavigationOnClickListener(BackClickListener(this))
        showBuildingHeader()
        populatePetTypes()
        configurePhotoButton()
        bindListeners()
        // Puts initial focus on the header instead of a form field.
        findViewById<HtmlTextView>(ViewIdResources.registerPetHeaderText).requestFocus()

        // After recreation the saved path restores photoFile and processes it; if onActivityResult
        // then delivers the same capture, the processedPhotoFile guard skips the repeat.
        savedInstanceState?.getString(KEY_PHOTO_FILE_ABSOLUTE_PATH)?.let {
            if (it.isNotBlank()) {
                photoFile = File(it)
                uploadSavedPhoto()
            }
        }
    }

    /**
     * Gives other classes the default back handling without the confirmation dialog in
     * onBackPressed.
     */
    fun superOnBackPressed() = super.onBackPressed()

    override fun onBackPressed() {
        // If the fragment for signing is visible, back goes back
        // If not, confirm cancel on back
        val isSignFragVisible: Boolean = supportFragmentManager.findFragmentByTag("fragment_sign_and_submit")?.isVisible == true
        if (isSignFragVisible) {
            super.onBackPressed()
        } else {
            // Only the positive button runs ConfirmCloseDialogListener; cancel just dismisses the
            // dialog and the form stays open.
            MaterialDialog.Builder(this).content(R.string.register_pet_dialog_closed).positiveText(R.string.close).negativeText(R.string.cancel).onPositive(ConfirmCloseDialogListener(this)).show()
        }
    }

    companion object {

        /**
         * Request codes that tell this activity's camera result and permission result apart from
         * any others.
         */
        private const val REQUEST_TAKE_PHOTO = 920
        private const val PERMISSION_CAMERA = 279
        private const val KEY_PHOTO_FILE_ABSOLUTE_PATH = "photo_file_absolute_path"

        fun createIntent(context: Context) = Intent(context, RegisterPetActivity::class.java)
    }

}
