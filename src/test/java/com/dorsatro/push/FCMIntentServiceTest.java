/*
 * Signs in a test resident, then drives the push service directly and inspects the posted
 * notification through the shadow NotificationManager. The push helper checks the channel and text
 * and that the tap's intent stack starts at HomeActivity. Each test then checks the screen above
 * it.
 */
package com.dorsatro.push;

import static com.garberen.android.TestHost.texts;
import static com.garberen.android.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garberen.android.Application;
import com.garberen.android.ServerTest;
import com.garberen.android.TestHost;
import com.garberen.android.ui.home.myunit.HomeActivity;
import com.garberen.android.ui.leaserenewal.LeaseRenewalChooseTermActivity;
import com.garberen.android.ui.leaserenewaloffers.LeaseRenewalOfferActivity;
import com.garberen.android.ui.messages.MessageThreadActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class FCMIntentServiceTest extends ServerTest {
    private FCMIntentService service;
    private NotificationManager notifications;

    @Before
    public void start() throws Exception {
        // A signed-in user is needed because the message test reads its unread count.
        TestHost.signIn("ada@example.com", "secret-ada");
        service = Robolectric.setupService(FCMIntentService.class);
        notifications = (NotificationManager) Application.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Hands the push to the service and gives the screens its notification's tap opens, bottom first. */
    private Intent[] push(int id, String alert, String data) {
        // The alert becomes the notification text, and data carries the JSON that picks the
        // screen.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("alert", alert).addData("data", data).build());
        // Looks up the notification under the id the test expects; if none was posted, the next
        // line fails.
        Notification shown = shadowOf(notifications).getNotification(id);
        assertEquals(Application.MESSAGE_CHANNEL_ID, shown.getChannelId());
        assertEquals(alert, shadowOf(shown).getContentText().toString());
        // getSavedIntents gives the PendingIntent's stack, bottom first, so index 0 is the screen
        // under the target.
        Intent[] tap = shadowOf(shown.contentIntent).getSavedIntents();
        assertEquals(HomeActivity.class.getName(), tap[0].getComponent().getClassName());
        return tap;
    }

    @Test
    public void aMessagePushCountsUnreadAndItsTapOpensTheThreadOverHome() throws Exception {
        assertNotNull(notifications.getNotificationChannel(Application.MESSAGE_CHANNEL_ID));
        int unread = Application.getInstance().getCurrentUser().getUnreadMessageCount();
        // A message_type of MaintenanceRequest leads to the message thread screen.
        Intent[] tap = push(1, "Maintenance replied", "{\"message_id\":\"701\",\"message_type\":\"MaintenanceRequest\"}");
        assertEquals(unread + 1, Application.getInstance().getCurrentUser().getUnreadMessageCount());

        assertEquals(MessageThreadActivity.class.getName(), tap[1].getComponent().getClassName());
        // Builds the thread screen from the tap's own intent, then waits until the server's reply
        // text is shown.
        MessageThreadActivity thread = Robolectric.buildActivity(MessageThreadActivity.class, tap[1]).setup().get();
        waitUntil(() -> texts(thread.getWindow().getDecorView()).contains("We will send a plumber on Monday."));
    }

    @Test
    public void leaseRenewalPushesOpenTheRenewalAndTheOfferScreens() {
        // Two payload shapes: this one uses message_type, and the offer below uses push_type with
        // nested push_data.
        Intent[] reminder = push(1, "Your lease ends soon", "{\"message_id\":\"709\",\"message_type\":\"lease_renewal_reminder\"}");
        assertEquals(LeaseRenewalChooseTermActivity.class.getName(), reminder[1].getComponent().getClassName());

        // The second notification uses id 2. The offer id comes from push_data and reaches the
        // screen as an extra.
        Intent[] offer = push(2, "A renewal offer is ready", "{\"push_type\":\"new_lease_renewal_offer\",\"push_data\":{\"lease_renewal_offer_id\":\"91\"}}");
        assertEquals(LeaseRenewalOfferActivity.class.getName(), offer[1].getComponent().getClassName());
        assertEquals("91", offer[1].getStringExtra("EXTRA_LEASE_RENEWAL_OFFER_ID"));
    }

    @Test
    public void aNewTokenIsStoredAndTheDeviceIdIsKept() {
        service.onNewToken("token-1");
        assertEquals("token-1", CloudFivePush.INSTANCE.getToken());
        // The device id is created with the first token and must survive a token change.
        String deviceId = CloudFivePush.INSTANCE.getDeviceId();
        assertNotNull(deviceId);

        service.onNewToken("token-2");
        assertEquals("token-2", CloudFivePush.INSTANCE.getToken());
        assertEquals(deviceId, CloudFivePush.INSTANCE.getDeviceId());
        // A fresh DeviceStore reads the same id back, and the preference file holds it under
        // device_id.
        assertEquals(deviceId, new DeviceStore(Application.getInstance()).getOrCreateDeviceId());
        assertTrue(Application.getInstance().getSharedPreferences(Application.getInstance().getPackageName() + "-CloudFivePush", Context.MODE_PRIVATE).contains("device_id"));
    }
}
