/*
 * Runs NotifService under Robolectric and hands it one intent with title, description and
 * big-description extras. It then reads what the shadow notification manager recorded. The test
 * checks the notification's title and expanded text, checks that the programme channel exists, and
 * checks that firing the notification's content intent starts SplashActivity.
 */
package net.bravalin.tv.guide.netherlands.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import net.bravalin.tv.guide.netherlands.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotifServiceTest {
    @Test
    public void postsProgrammeNotificationThatOpensSplash() throws Exception {
        // setupService builds the service and runs its creation lifecycle, so onHandleIntent can
        // then be called directly on this thread.
        NotifService service = Robolectric.setupService(NotifService.class);
        service.onHandleIntent(new Intent().putExtra("title", "Journaal")
                .putExtra("description", "NPO 1").putExtra("bigdescription", "Het nieuws"));

        NotificationManager manager = service.getSystemService(NotificationManager.class);
        // The notification must be posted under id 999, otherwise this lookup returns null.
        Notification notification = shadowOf(manager).getNotification(999);
        assertEquals("Journaal", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Het nieuws", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertNotNull(manager.getNotificationChannel("programme_notification"));

        // Sending the content intent launches an activity, and the shadow reports that activity as
        // the next one started.
        notification.contentIntent.send();
        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    }
}
