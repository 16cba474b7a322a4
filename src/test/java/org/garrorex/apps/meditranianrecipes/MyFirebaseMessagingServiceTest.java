/*
 * A Robolectric test that feeds messages to the messaging service and inspects what it posts to
 * the notification manager. A message with no notification part posts nothing. Of two notifying
 * messages, only the later one remains, with a fixed title, the app icon and a tap action that
 * opens HomeScreen.
 */
package org.garrorex.apps.meditranianrecipes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void eachMessagePostsTheOneNotificationThatOpensHomeScreen() {
        // setupService creates the service and runs onCreate before it is used.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        // a data-only message carries no notification part and posts nothing
        service.onMessageReceived(new RemoteMessage("sender"));
        assertEquals(0, shadowOf(manager).size());
        service.onMessageReceived(new RemoteMessage("sender", "Offer", "New smoothies today"));
        service.onMessageReceived(new RemoteMessage("sender", "Offer", "Baklava is back"));

        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Two notifying messages leave a single posted notification, so the second post replaces
        // the first instead of adding one.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        // The title is fixed and does not come from the message title "Offer".
        assertEquals("Milk Shake", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Baklava is back", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.appicon, notification.getSmallIcon().getResId());
        // The content intent is a PendingIntent. Its shadow returns the wrapped Intent, which must
        // target HomeScreen.
        assertEquals(HomeScreen.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
