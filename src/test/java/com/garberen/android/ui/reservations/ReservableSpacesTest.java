/*
 * Tests the screen that lists reservable spaces and rentable items. It also holds two public
 * static helpers that the other reservation tests reuse: one lays out a window and one finds the
 * list row that shows a given text. The test signs in, waits until the rentables have loaded,
 * checks the row texts, and then taps rows to see which booking screen each row starts, if it
 * starts one.
 */
package com.garberen.android.ui.reservations;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.android.ViewIdResources;
import com.garberen.android.model.ReservableSpace;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ReservableSpacesTest extends ServerTest {
    @Before
    public void start() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
    }

    /** Lays the window out tall enough for every row. */
    public static void layOut(View root) {
        // Both sizes are EXACTLY, 1080 wide and 8000 tall. A RecyclerView creates rows only for
        // the space it has, so the large height lets every row be created and found.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
    }

    /** The recycler row holding the text. */
    public static View rowWithText(View view, String text) {
        // The search is depth-first, and the first TextView whose whole text equals the given one
        // wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View row = view;
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Returns null when no TextView below this view has that text.
        return null;
    }

    @Test
    public void spacesAndRentablesAreListedAndASpaceOpensItsBooking() throws Exception {
        ReservableSpacesActivity activity = Robolectric.buildActivity(ReservableSpacesActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> {
            // The layout is redone on each check, because rows loaded since the last check appear
            // only after a new layout.
            layOut(root);
            return texts(root).contains("Vacuum Cleaner");
        });
        String shown = texts(root);
        // On failure, the assertion message holds all the texts shown.
        assertTrue(shown, shown.contains("Party Room"));
        assertTrue(shown.contains("3 hours"));
        assertTrue(shown.contains("2 of 3 available for rental."));
        // The Roof Deck row shows its contact-staff text.
        assertEquals(View.VISIBLE, rowWithText(root, "Roof Deck").findViewById(ViewIdResources.rowReservableSpaceContactStaffText).getVisibility());

        rowWithText(root, "Party Room").performClick();
        Intent hourly = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReservationActivity.class.getName(), hourly.getComponent().getClassName());
        // The chosen space is passed as a Serializable extra, and it is space 21.
        assertEquals("21", ((ReservableSpace) hourly.getSerializableExtra("extra_reservable_space")).getId());

        rowWithText(root, "Guest Suite").performClick();
        Intent overnight = shadowOf(activity).getNextStartedActivity();
        assertEquals(OvernightReservationActivity.class.getName(), overnight.getComponent().getClassName());

        rowWithText(root, "Roof Deck").performClick();
        // Tapping Roof Deck starts no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
