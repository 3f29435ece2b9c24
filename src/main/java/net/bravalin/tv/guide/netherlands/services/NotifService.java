/*
 * Shows a programme reminder for each intent it receives: a toast of the "title" extra, plus a
 * notification built from the "title", "description" and "bigdescription" extras. Tapping the
 * notification opens SplashActivity and dismisses it.
 */
package net.bravalin.tv.guide.netherlands.services;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import net.bravalin.tv.guide.netherlands.R;
import net.bravalin.tv.guide.netherlands.SplashActivity;

public class NotifService extends IntentService {
    public NotifService() {
        super("Notification Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // onHandleIntent runs on the IntentService worker thread, so the toast is posted to the
        // main looper, where Toast must be shown.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplicationContext(), intent.getStringExtra("title"), Toast.LENGTH_SHORT).show());


        // large icon is the launcher icon
        Bitmap picture = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        // build the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,"programme_notification");

        builder
                .setLargeIcon(picture)
                .setSmallIcon(R.drawable.ic_onair_gt)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("description"))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(intent.getStringExtra("bigdescription")));
        Intent notificationIntent = new Intent(this, SplashActivity.class);
        // Masking keeps only the low 28 bits of the clock, so the int request code is never
        // negative; for example 0x1234567890 becomes 0x4567890.
        PendingIntent contentIntent = PendingIntent.getActivity(this, (int)(System.currentTimeMillis() & 0xfffffffL),
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);

        NotificationManager notificationManager = (NotificationManager) this.getSystemService( Context.NOTIFICATION_SERVICE );
        // Creating a channel whose id already exists does nothing, so repeating this per intent is
        // harmless, and it runs before notify so the builder's channel id exists.
        notificationManager.createNotificationChannel(new NotificationChannel("programme_notification", "Programmes", NotificationManager.IMPORTANCE_DEFAULT));
        // The fixed id 999 makes each reminder replace the previous one instead of stacking.
        notificationManager.notify(999, builder.build());
    }
}
