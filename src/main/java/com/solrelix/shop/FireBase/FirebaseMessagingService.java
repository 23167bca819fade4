/*
 * Receives Firebase Cloud Messaging callbacks: it stores each refreshed registration token and
 * turns data messages into a system notification. onMessageReceived reads a "message" field from
 * the data payload and parses it as a nested JSON object for a title and text, which it passes to
 * sendNotification. sendNotification posts on channel "channel-01"; on Android O and later it
 * first removes every other channel and creates this one. Every notification uses ID 1, and
 * tapping it opens NotificationListActivity.
 */
package com.solrelix.shop.FireBase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.android.volley.VolleyLog;
import com.google.firebase.messaging.RemoteMessage;
import com.solrelix.shop.Activity.NotificationListActivity;
import com.solrelix.shop.Activity.ShopScreen;
import com.solrelix.shop.PrefMnger;
import com.solrelix.shop.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        Log.d(VolleyLog.TAG, "Refreshed token");

        // A null token is not stored; a non-null one is passed to PrefMnger.putFCMKey under the
        // key "fcm_key".
        if (token != null) {
            PrefMnger.putFCMKey(this,"fcm_key",token);
        }

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(VolleyLog.TAG, "From: " + remoteMessage.getFrom());


        if (remoteMessage.getNotification() != null) {
            Log.d(VolleyLog.TAG, "Message Notification Body: " + remoteMessage.getData());

        }


        // The value under "message" is itself a JSON string, so data {"message":
        // "{\"title\":\"Hi\",\"msg\":\"Shipped\"}"} gives the title "Hi" and the body "Shipped". A
        // missing key or malformed JSON throws JSONException, which is printed, and no
        // notification is shown.
        if (remoteMessage.getData().size() > 0) {
            Log.d(VolleyLog.TAG, "Message data payload: " + remoteMessage.getData());
            try {
                JSONObject object = new JSONObject(remoteMessage.getData());
                String message= object.getString("message");
              JSONObject object1 = new JSONObject(message);
               String title=  object1.getString("title");
               String body=  object1.getString("msg");

                sendNotification(this, body , title , "");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Posts notificationTitle and notificationText as a notification; offerImageUrl is not read
     * here. Any exception while building or posting is caught and printed, so it does not
     * propagate to onMessageReceived.
     */
    public void sendNotification(Context context, String notificationText, String notificationTitle, String offerImageUrl)
    {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Android vibration patterns alternate wait and vibrate durations in milliseconds,
        // starting with a 100 ms wait.
        long[] pattern = {100, 200, 300, 400, 500, 400, 300, 200, 400};

        try
        {
            Intent intent = new Intent(this, NotificationListActivity.class);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
            // notification and updates it, rather than creating a separate one each time.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);



            // Before Android O the sound set here applies; from O on, the channel's own sound,
            // lights and vibration settings are used instead.
            NotificationCompat.Builder mBuilder=new NotificationCompat.Builder(context, "channel-01").setSmallIcon(R.drawable.app_icon).setContentTitle(notificationTitle).setContentText(notificationText)
                    .setAutoCancel(true).setSound(notificationSound, AudioManager.STREAM_ALARM).setContentIntent(pendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {

                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();



                // Deletes every channel whose ID is not "channel-01", so that only this channel
                // remains once it is created below.
                if (mNotificationManager != null)
                {
                    List<NotificationChannel> channels = mNotificationManager.getNotificationChannels();
                    if (channels != null)
                        for (int i = 0; i < channels.size(); i++)
                        {
                            if (!channels.get(i).getId().equals("channel-01"))
                                mNotificationManager.deleteNotificationChannel(channels.get(i).getId());
                        }
                }

                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel Name", importance);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(pattern);



                notificationChannel.setSound(notificationSound, audioAttributes);
                // Creating a channel whose ID already exists does not add a duplicate, so this
                // step can run on every message.
                mNotificationManager.createNotificationChannel(notificationChannel);

            }
            // The fixed ID 1 means each new notification replaces the one still shown, rather than
            // stacking beside it.
            mNotificationManager.notify(1, mBuilder.build());


        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }



    /**
     * Posts msg under the fixed title "Order Status" and opens ShopScreen on tap. It uses the same
     * channel ID and notification ID 1 as sendNotification, and any exception is caught and
     * ignored.
     */
    private void showNotification(String msg) {
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        long[] pattern = {100, 200, 300, 400, 500, 400, 300, 200, 400};
        try {

            Intent intent = new Intent(this, ShopScreen.class);
            PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel-01")
                    .setSmallIcon(R.drawable.app_icon)
                    .setContentTitle("Order Status")
                    .setContentText(msg)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel Name", importance);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(pattern);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            notificationManager.notify(1, notificationBuilder.build());
        } catch (Exception ex) {
        }

    }
}
