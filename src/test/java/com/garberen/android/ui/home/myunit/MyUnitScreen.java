package com.garberen.android.ui.home.myunit;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garberen.android.Application;
import com.garberen.android.TestHost;
import com.garberen.bakerblock.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens My Unit for a signed-in resident and finds its cards and rows, as a user would by their titles. */
final class MyUnitScreen {
    final ActivityController<HomeActivity> controller;
    final HomeActivity activity;

    MyUnitScreen(String email, String password) throws Exception {
        TestHost.signIn(email, password);
        controller = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(Application.getInstance())).setup();
        activity = controller.get();
    }

    String shown() {
        return texts(activity.getWindow().getDecorView());
    }

    /** Lets the clock run a moment (layout passes, a snackbar sliding in), then whether the text is shown. */
    boolean showsSoon(String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shown().contains(text);
    }

    /** The shown card whose title is the text. */
    View card(String title) {
        for (int layout : new int[]{R.id.activeCardsLayout, R.id.inactiveCardsLayout}) {
            ViewGroup cards = activity.findViewById(layout);
            for (int i = 0; i < cards.getChildCount(); i++) {
                TextView shownTitle = cards.getChildAt(i).findViewById(R.id.myUnitCardTitle);
                if (shownTitle != null && shownTitle.getText().toString().equals(title)) return cards.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + title + " in\n" + shown());
    }

    /** The row of the card whose title is the text. */
    View row(String cardTitle, String rowTitle) {
        ViewGroup rows = card(cardTitle).findViewById(R.id.myUnitCardRowLayout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView shownTitle = rows.getChildAt(i).findViewById(R.id.myUnitCardRowTitle);
            if (shownTitle.getText().toString().equals(rowTitle)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + rowTitle + " in\n" + shown());
    }

    /** Pulls to refresh, as the swipe gesture does, and waits until the fetch has ended. */
    void pullToRefresh() throws Exception {
        SwipeRefreshLayout layout = activity.findViewById(R.id.homeSwipeRefreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        waitUntil(() -> !layout.isRefreshing());
    }
}
