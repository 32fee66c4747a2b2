/*
 * Tests the pet list and the pet registration form against the test server. The list tests check
 * what a resident with a pet sees and that a resident without pets is sent on to registration. The
 * main registration test fills the fields the chosen type needs, takes a photo through a
 * registered camera activity, signs in the sign-and-submit dialog and then checks the stored pet
 * record, its uploaded photo and the list it returns to. The last two tests cover a camera
 * permission request answered with empty results and a submit with required fields left empty.
 */
package com.garberen.android.ui.pets;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.android.ui.views.DatePickerView;
import com.garberen.bakerblock.R;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.threeten.bp.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes the photo written below a real JPEG.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PetsTest extends ServerTest {
    /**
     * Advances the main looper by one second of virtual time so spinner callbacks, visibility
     * changes and posted work have run.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theListShowsTheResidentsPets() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
        PetListActivity list = Robolectric.buildActivity(PetListActivity.class).setup().get();
        waitUntil(() -> texts(list.getWindow().getDecorView()).contains("Rex"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("Approved"));
        // A resident who has a pet stays on the list, which shows the pet's name and its approved
        // status.
        assertFalse(list.isFinishing());
    }

    @Test
    public void anEmptyListGoesStraightToRegistration() throws Exception {
        TestHost.signIn("grace@example.com", "secret-grace");
        PetListActivity list = Robolectric.buildActivity(PetListActivity.class).setup().get();
        // With no pets, the list finishes itself and starts the registration screen instead.
        waitUntil(list::isFinishing);
        assertEquals(RegisterPetActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedRegistrationWithPhotoIsStoredAndListed() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The camera feature is declared, the permission granted and a camera activity registered
        // for ACTION_IMAGE_CAPTURE in the DEFAULT category, so the photo tap can launch a capture
        // without a permission prompt.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);

        RegisterPetActivity activity = Robolectric.buildActivity(RegisterPetActivity.class).setup().get();
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Register your pets with the building."));
        // The name is typed with surrounding spaces; the stored record must hold it trimmed.
        type(activity, R.id.registerPetName, " Luna ");
        ((Spinner) activity.findViewById(R.id.registerPetType)).setSelection(1);
        // Position 1 of the type spinner is stored as "dog"; once settled, the license field is
        // shown and the field for another type stays hidden.
        settle();
        assertTrue(activity.findViewById(R.id.registerPetLicenseNumber).isShown());
        assertFalse(activity.findViewById(R.id.registerPetTypeOther).isShown());
        type(activity, R.id.registerPetLicenseNumber, "NYC-1234");
        type(activity, R.id.registerPetCityOfLicense, "New York");
        ((DatePickerView) activity.findViewById(R.id.registerPetBirthday)).setCurrentDate(LocalDate.of(2021, 3, 4));
        ((DatePickerView) activity.findViewById(R.id.registerPetLastRabiesShotAt)).setCurrentDate(LocalDate.of(2024, 1, 15));
        type(activity, R.id.registerPetColor, "Black");
        type(activity, R.id.registerPetBreed, "Labrador");
        // Tapping the label text toggles the emergency-contact choice, which reveals the
        // veterinarian fields; the house-trained label works the same way.
        activity.findViewById(R.id.registerPetHasEmergencyMedicalContactText).performClick();
        assertTrue(activity.findViewById(R.id.registerPetVeterinarian).isShown());
        type(activity, R.id.registerPetVeterinarian, "Dr. Paws");
        type(activity, R.id.registerPetVeterinarianPhone, "2125550199");
        activity.findViewById(R.id.registerPetHouseTrainedText).performClick();
        // Submit stays disabled until the terms label is tapped, even with the other fields
        // filled.
        assertFalse(activity.findViewById(R.id.registerPetFinishAndSubmit).isEnabled());
        activity.findViewById(R.id.registerPetTermsAndConditionsAcceptedText).performClick();
        assertTrue(activity.findViewById(R.id.registerPetFinishAndSubmit).isEnabled());

        // The photo: the camera writes into a file of the app's FileProvider.
        activity.findViewById(R.id.registerPetPhoto).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The output Uri handed to the camera uses the app's FileProvider authority, and it points
        // at the single file under add_photo, which the test fills with a 16 by 16 red JPEG.
        assertEquals("com.garberen.bakerblock.fileprovider", ((android.net.Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        File[] taken = new File(activity.getFilesDir(), "add_photo").listFiles();
        Bitmap photo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(taken[0])) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent; the photo reaches the form only through that file.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        settle();

        activity.findViewById(R.id.registerPetFinishAndSubmit).performClick();
        settle();
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("fragment_sign_and_submit").getView();
        assertTrue(texts(dialog).contains("I confirm my pet follows the building's pet policy."));
        ((CheckBox) dialog.findViewById(R.id.checkboxAgree)).setChecked(true);
        // Checking the agreement alone leaves submit disabled; it turns on once the pad is signed.
        assertFalse(dialog.findViewById(R.id.submitSignature).isEnabled());
        TestHost.sign(dialog.findViewById(R.id.signaturePad));
        assertTrue(dialog.findViewById(R.id.submitSignature).isEnabled());
        dialog.findViewById(R.id.submitSignature).performClick();

        waitUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.register_pet_submitted), ShadowToast.getTextOfLatestToast());
        // The server gives the new pet id 702; dates are stored as ISO dates, the toggled choices
        // as true, the untouched therapy choice as false, and the photo field is not empty.
        JsonObject pet = server.find("pets", "702");
        assertEquals("Luna", pet.get("name").getAsString());
        assertEquals("dog", pet.get("type").getAsString());
        assertEquals("2021-03-04", pet.get("birthday").getAsString());
        assertEquals("2024-01-15", pet.get("last_rabies_shot_at").getAsString());
        assertEquals("NYC-1234", pet.get("license_number").getAsString());
        assertEquals("Dr. Paws", pet.get("veterinarian_name").getAsString());
        assertTrue(pet.get("has_emergency_medical_contact").getAsBoolean());
        assertTrue(pet.get("house_trained").getAsBoolean());
        assertFalse(pet.get("therapy_or_service_animal").getAsBoolean());
        assertFalse(pet.get("photo").getAsString().isEmpty());

        // After finishing, the form starts the pet list, where the new pet appears with pending
        // status.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PetListActivity.class.getName(), next.getComponent().getClassName());
        PetListActivity list = Robolectric.buildActivity(PetListActivity.class, next).setup().get();
        waitUntil(() -> texts(list.getWindow().getDecorView()).contains("Luna"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("Pending"));
        // Luna's row shows the photo taken for her.
        assertTrue(server.file("pets/702.jpg").length > 0);
        // Finds the new pet's row among the laid-out rows by its name text, then waits for its
        // image view to get a drawable, since the photo loads after the row is bound.
        RecyclerView rows = list.findViewById(R.id.petsListRecycler);
        View luna = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.petsListItemName);
            if (name != null && name.getText().toString().equals("Luna")) luna = rows.getChildAt(i);
        }
        ImageView lunasPhoto = luna.findViewById(R.id.petsListItemPhoto);
        waitUntil(() -> lunasPhoto.getDrawable() != null);
    }

    @Test
    public void anInterruptedCameraPermissionRequestKeepsTheForm() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        RegisterPetActivity activity = Robolectric.buildActivity(RegisterPetActivity.class).setup().get();
        // With the camera feature declared but no permission granted, the photo tap asks for the
        // camera permission.
        activity.findViewById(R.id.registerPetPhoto).performClick();
        // The system interrupts the request and answers with empty arrays.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        // An empty answer must leave the form open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptyNameAndTypeAreMarkedAndNothingIsSigned() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
        RegisterPetActivity activity = Robolectric.buildActivity(RegisterPetActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.registerPetTermsAndConditionsAcceptedCheckbox)).setChecked(true);
        ((Spinner) activity.findViewById(R.id.registerPetType)).setSelection(4);
        settle();
        assertTrue(activity.findViewById(R.id.registerPetTypeOther).isShown());
        activity.findViewById(R.id.registerPetFinishAndSubmit).performClick();
        settle();
        String required = activity.getString(R.string.error_field_required);
        // Both the empty name and the empty other-type field get the required-field error, a toast
        // shows the required-fields message, no signing dialog is added and the server still holds
        // only its one existing pet.
        assertEquals(required, ((EditText) activity.findViewById(R.id.registerPetName)).getError().toString());
        assertEquals(required, ((EditText) activity.findViewById(R.id.registerPetTypeOther)).getError().toString());
        assertEquals(activity.getString(R.string.register_pet_error_required_fields), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_sign_and_submit"));
        assertEquals(1, server.list("pets").size());
    }
}
