/*
 * Receives Firebase Cloud Messaging data messages and turns each payload into an FcmNotification
 * stamped with the local receive time, then stores it through UniversalHandler. Only when that
 * store call returns true does it post a system notification and raise the unread counter kept in
 * the "ROTARY_LOGIN_DETAILS" preferences. sendNotification builds that notification with a back
 * stack leading to FCMNotificationActivity. The static id counter supplies both the PendingIntent
 * request code and the notification ID, so posts within one process run get separate slots. New
 * registration tokens are only logged.
 */
package com.dalvelia.rotarydistrict.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.dalvelia.rotarydistrict.R;
import com.dalvelia.rotarydistrict.activities.FCMNotificationActivity;
import com.dalvelia.rotarydistrict.beans.FcmNotification;
import com.dalvelia.rotarydistrict.common.AnalyticsUtil;
import com.dalvelia.rotarydistrict.dbutil.UniversalHandler;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public class RotaryFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = RotaryFirebaseMessagingService.class.getSimpleName();
    /**
     * Next notification ID and request code. Because it is static, every instance in the process
     * shares it, and it starts again at 0 in a new process, after which a reused ID replaces a
     * notification still showing under it.
     */
    public static int id = 0;

    @Override
    public void onNewToken(String newToken) {
        super.onNewToken(newToken);

        // The token is only logged; nothing in this method stores it or sends it on.
        Log.i(TAG, "onNewToken::newToken::" + newToken);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.i(TAG, "remoteMessage::" + remoteMessage);
        Log.i(TAG, "remoteMessage::getCollapseKey::" + remoteMessage.getCollapseKey());
        Log.i(TAG, "remoteMessage::getMessageId::" + remoteMessage.getMessageId());
        Log.i(TAG, "remoteMessage::getMessageType::" + remoteMessage.getMessageType());
        Log.i(TAG, "remoteMessage::getTo::" + remoteMessage.getTo());
        Log.i(TAG, "remoteMessage::getFrom::" + remoteMessage.getFrom());
        Log.i(TAG, "remoteMessage::getData::" + remoteMessage.getData());


        // Only the data map is read, and any absent key leaves the matching field null.
        Map<String, String> data = remoteMessage.getData();
        FcmNotification notification = new FcmNotification();
        String title = data.get("title");
        notification.setTitle(title);
        String newId = data.get("newId");
        notification.setNewId(newId);
        String type = data.get("type");
        notification.setType(type);
        String dateStr = data.get("date");
        notification.setDate(dateStr);
        // Records the time of receipt, not of sending. "HH" is 24-hour while "aaa" still adds the
        // marker, so 14:05 formats as "14:05 PM" and 09:30 as "09:30 AM", with the marker text
        // following the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm aaa", Locale.getDefault());
        String currentDateAndTime = sdf.format(Calendar.getInstance().getTime());
        notification.setTime(currentDateAndTime);
        String notificationTitle = data.get("notificationTitle");
        notification.setNotificationTitle(notificationTitle);
        Log.i(TAG, "notification received timeStamp::" + currentDateAndTime);
        Log.i(TAG, "FcmNotification::" + notification.toString());
        AnalyticsUtil.setServiceName(getApplication(), "Android_Notification_Received");
        // The alert and the counter run only when the store call returns true; any message for
        // which it returns false is neither shown nor counted.
        if (UniversalHandler.addNotification(this, notification)) {
            sendNotification(notification.getNotificationTitle(), notification.getTitle());
            SharedPreferences pref = getSharedPreferences("ROTARY_LOGIN_DETAILS", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            int notificationCount = 0;
            // The counter starts from 0 when the key is absent, so a first message stores 1 and a
            // stored 4 becomes 5; apply writes asynchronously.
            if (pref.contains("NOTIFICATION_COUNT")) {
                notificationCount = pref.getInt("NOTIFICATION_COUNT", 0);
            }
            notificationCount++;
            editor.putInt("NOTIFICATION_COUNT", notificationCount);
            editor.apply();
            Log.i(TAG, "value inserted");
        }


    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param title       notification title.
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String title, String messageBody) {
        Log.i(TAG, "sendNotification(title,message)::" + messageBody);
        // The body text travels as the "data" extra to FCMNotificationActivity when the user taps
        // the notification.
        Intent intent = new Intent(this, FCMNotificationActivity.class);
        intent.putExtra("data", messageBody);
        // addParentStack pulls in the parent activities declared for FCMNotificationActivity, so
        // Back from it leads into the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(FCMNotificationActivity.class);
        stackBuilder.addNextIntent(intent);

        // The request code is this notification's own ID, so each notification keeps its own
        // PendingIntent and extra; the system requires the mutability flag from Android 12 on.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The builder only names this channel; from API 26 on, the system shows the notification
        // only if a channel with this ID has been registered.
        String channelId = "rotary_3131_01";
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);
        // Above M means API 24 and up, which get the wheel as a tinted small icon with no large
        // icon.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

            notificationBuilder
                    .setSmallIcon(R.drawable.wheel)
                    .setColor(ContextCompat.getColor(this, R.color.colorNtf));

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //  api 21 to 23
            notificationBuilder
                    .setSmallIcon(R.drawable.ic_rotary_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.wheel))
                    .setColor(getResources().getColor(R.color.colorNtfL));

        } else {
            //  api<=20
            notificationBuilder
                    .setSmallIcon(R.drawable.wheel);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The post-increment posts under the same value used as the request code above and
            // then advances it: with id 3, both the request code and the notification ID are 3,
            // and id becomes 4.
            notificationManager.notify(id++ /* ID of notification */, notificationBuilder.build());
        } else {
            // Reached only when no manager is returned, by which point the message has already
            // been stored and counted.
            Toast.makeText(this, "Failed to get Notification Manager", Toast.LENGTH_SHORT).show();
        }

    }
}
