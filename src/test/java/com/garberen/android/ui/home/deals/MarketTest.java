/*
 * Exercises the deals market screen against the stub server, always signed in as the same user.
 * Loading fills a featured pager and a grid, and a category chip narrows the grid. A deal row
 * opens a detail screen whose Redeem button either opens the deal's link or shows an instructions
 * page in a dialog. A stopped server produces a connection-error message. open() must run before
 * grid() or dealRow(), because it sets the activity and deals fields.
 */
package com.garberen.android.ui.home.deals;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garberen.android.Application;
import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.bakerblock.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

public class MarketTest extends ServerTest {
    private MarketActivity market;
    /**
     * Set by open(); null until then.
     */
    private RecyclerView deals;

    @Before
    public void start() throws Exception {
        TestHost.signIn("ada@example.com", "secret-ada");
    }

    private void open() throws Exception {
        market = Robolectric.buildActivity(MarketActivity.class, MarketActivity.Companion.createIntent(Application.getInstance())).setup().get();
        deals = market.findViewById(R.id.dealsRecycler);
        // Luigi's showing in the grid marks the first load as done.
        waitUntil(() -> grid().contains("Luigi's"));
    }

    /** Lays the grid out as a phone screen would and returns its texts. */
    private String grid() {
        // Robolectric does no layout on its own, and a RecyclerView binds rows only during layout;
        // the fixed 1080x4000 size is tall enough for rows further down to be bound as well.
        deals.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        deals.layout(0, 0, 1080, 4000);
        return texts(deals);
    }

    /**
     * Matches a bound row by its dealCompany text; children without that view are skipped. The
     * error lists the grid text, which helps when a company is missing.
     */
    private View dealRow(String company) {
        grid();
        for (int i = 0; i < deals.getChildCount(); i++) {
            TextView shown = deals.getChildAt(i).findViewById(R.id.dealCompany);
            if (shown != null && shown.getText().toString().equals(company)) return deals.getChildAt(i);
        }
        throw new AssertionError("no deal of " + company + " in\n" + grid());
    }

    @Test
    public void theDealsFillTheFeaturedPagerAndTheGridAndAChipFilters() throws Exception {
        open();
        String shown = grid();
        assertTrue(shown.contains("Corner Cafe") && shown.contains("Iron Gym"));
        // Old Shop must not be listed even though Corner Cafe and Iron Gym are.
        assertFalse(shown.contains("Old Shop"));
        assertEquals(3, ((ViewPager) market.findViewById(R.id.dealsHeaderFeaturedPager)).getAdapter().getCount());
        // findViewById returns the first match in the hierarchy, which is the company shown on the
        // pager's first page.
        assertEquals("Corner Cafe", ((TextView) market.findViewById(R.id.rowFeaturedDealCompany)).getText().toString());

        ViewGroup chips = market.findViewById(R.id.categoriesLayout);
        assertEquals(3, chips.getChildCount());
        for (int i = 0; i < chips.getChildCount(); i++) {
            // Clicks the chip whose name is Fitness; the other two chips are left alone.
            if (((TextView) chips.getChildAt(i).findViewById(R.id.categoryName)).getText().toString().equals("Fitness")) chips.getChildAt(i).performClick();
        }
        // Filtering is awaited: Luigi's disappears while Iron Gym stays.
        waitUntil(() -> !grid().contains("Luigi's"));
        assertTrue(grid().contains("Iron Gym"));
    }

    private DealActivity openDeal(String company) throws Exception {
        dealRow(company).performClick();
        Intent detail = shadowOf(market).getNextStartedActivity();
        // The row click must target DealActivity; the test then builds that activity from the same
        // intent, as the system would.
        assertEquals(DealActivity.class.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(DealActivity.class, detail).setup().get();
    }

    @Test
    public void aDealOpensItsDetailAndRedeemsByItsLinkOrTheInstructionsPage() throws Exception {
        open();
        DealActivity web = openDeal("Corner Cafe");
        assertTrue(texts(web.getWindow().getDecorView()).contains("Show the app at the counter."));
        web.findViewById(R.id.dealRedeemButton).performClick();
        // A deal with a link redeems by starting an activity whose data is that URL, and the
        // server also records a redeem_deal interaction.
        assertEquals("https://cornercafe.example/residents", shadowOf(web).getNextStartedActivity().getDataString());
        waitUntil(() -> TestHost.interaction(server, "redeem_deal") != null);

        DealActivity instructions = openDeal("Iron Gym");
        instructions.findViewById(R.id.dealRedeemButton).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView page = dialog.getCustomView().findViewById(R.id.dealRedemptionWebView);
        // A deal without a link loads the server's redeem page for its id (42 here) into the
        // dialog's WebView, using the current endpoint as the base.
        assertEquals(Application.getInstance().getEndpoint() + "api/deals/42/redeem_webview.html", shadowOf(page).getLastLoadedUrl());
        // The page request carries the session token under the stub server's token header.
        assertEquals(Application.getInstance().getToken(), shadowOf(page).getLastAdditionalHttpHeaders().get(StubServer.TOKEN_HEADER));
        // Done hides the dialog; the next Redeem shows the same one again.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // The same dialog instance is shown again, and its window is visible rather than hidden.
        instructions.findViewById(R.id.dealRedeemButton).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.getWindow().getDecorView().getVisibility());
    }

    @Test
    public void aFailedLoadShowsASnackbar() throws Exception {
        server.stop();
        // Built inline rather than with open(), whose wait for Luigi's would never succeed with
        // the server down.
        market = Robolectric.buildActivity(MarketActivity.class, MarketActivity.Companion.createIntent(Application.getInstance())).setup().get();
        waitUntil(() -> texts(market.getWindow().getDecorView()).contains("There was a problem connecting to the server."));
    }
}
