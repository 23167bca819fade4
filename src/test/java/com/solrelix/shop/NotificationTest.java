/*
 * Robolectric tests for notifications. The list screen loads notifications.json from StandInServer
 * and renders each entry as HTML in a WebView row. A new messaging token is saved under "fcm_key".
 * A data message whose "message" value is JSON with title and msg posts one notification that
 * opens NotificationListActivity. The server rule is a ClassRule, so it starts once and all tests
 * share it.
 */
package com.solrelix.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.solrelix.shop.Activity.NotificationListActivity;
import com.solrelix.shop.FireBase.FirebaseMessagingService;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    @ClassRule
    public static StandInServer server = new StandInServer();

    Context app = RuntimeEnvironment.getApplication();

    /**
     * Reads the notifications posted so far through the shadow NotificationManager. Robolectric
     * gives each test a fresh application, so posts from earlier tests are not counted.
     */
    List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void listShowsEachNotificationAsHtml() throws Exception {
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.notificationRecycler);
        // Volley answers on its own threads, so waitFor keeps idling the main looper until both
        // rows are bound.
        StandInServer.waitFor(() -> recycler.getChildCount() == 2);
        assertEquals(2, recycler.getChildCount());
        // The row's WebView must keep JavaScript off, and its HTML wraps the details in font, bold
        // and paragraph tags.
        assertFalse(((WebView) recycler.getChildAt(1)).getSettings().getJavaScriptEnabled());
        String html = shadowOf((WebView) recycler.getChildAt(1)).getLastLoadDataWithBaseURL().data;
        assertEquals("<font face= \"trebuchet\" size=3 color=\"#000\"><b><p>Today's offer: tea's price is down.</p></b></font>", html);
    }

    @Test
    public void newTokenIsKept() {
        // The service is set up through Robolectric so it has a context for reaching default
        // shared preferences.
        Robolectric.setupService(FirebaseMessagingService.class).onNewToken("token-1");
        assertEquals("token-1", PreferenceManager.getDefaultSharedPreferences(app).getString("fcm_key", null));
    }

    @Test
    public void messagePostsANotificationThatOpensTheList() {
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage("shop",
                Collections.singletonMap("message", "{\"title\": \"Order 101\", \"msg\": \"Your order is dispatched\"}")));
        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("Order 101", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your order is dispatched", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(NotificationListActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void messagePostsANotificationBeforeAndroid8() {
        // Forcing SDK_INT to an API level before notification channels existed reruns the same
        // assertions on that platform path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        messagePostsANotificationThatOpensTheList();
    }

    @Test
    public void payloadWithoutMessagePostsNothing() {
        // A data map that lacks "message", even one carrying a "title", must post no notification.
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage("shop",
                Collections.singletonMap("title", "Sale")));
        assertTrue(posted().isEmpty());
    }
}
