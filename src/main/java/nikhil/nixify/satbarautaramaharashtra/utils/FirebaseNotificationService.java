/*
 * Handles incoming Firebase Cloud Messaging messages. It reads an optional "link" from the data
 * payload, and only when a notification payload is present does it post a notification that opens
 * MainActivity. When a link was found, that notification passes it on as intent extras. On Android
 * O and later the channel is created before posting. Refreshed tokens are only logged.
 */
package nikhil.nixify.satbarautaramaharashtra.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import nikhil.nixify.satbarautaramaharashtra.MainActivity;
import nikhil.nixify.satbarautaramaharashtra.R;

public class FirebaseNotificationService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The text "null" marks "no link"; the later check uses contains("null"), so a real link
        // whose text includes that substring is also treated as absent.
        String link = "null";
        Log.d("FirebaseNotification", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("FirebaseNotification", "Message data payload: " + remoteMessage.getData());
            String dataLink = remoteMessage.getData().get("link");
            if (dataLink != null) {
                link = dataLink;
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {

            Log.d("FirebaseNotification", "Message Notification Body: " + remoteMessage.getNotification().getBody() + " " + link);

            String messageTitle = remoteMessage.getNotification().getTitle();
            String messageBody = remoteMessage.getNotification().getBody();
            Log.d("FirebaseNotification", "Create_Notification: " + messageTitle + " " + messageBody + " " + link);
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP removes any activities above an existing MainActivity in the task, so the
            // tap returns to that instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Both extras are added only when a link was found: "linkp" set to "y" as a marker,
            // and the link itself under "link".
            if (!(link.contains("null"))) {
                intent.putExtra("linkp", "y");
                intent.putExtra("link", link);
            }

            // The request code is fixed and FLAG_ONE_SHOT lets this intent be sent only once.
            // FLAG_UPDATE_CURRENT gives a pending intent not yet sent this message's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, R.string.default_notification_request_code, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);


            // The same channel id is used for the builder and for the channel created below; a
            // mismatch would leave the notification on a channel that does not exist on O and
            // later.
            String channelId = getString(R.string.default_notification_channel_id);


            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setSmallIcon(R.drawable.notification_icon);
            notificationBuilder.setContentTitle(messageTitle);
            notificationBuilder.setContentText(messageBody);
            // The big text style lets the expanded notification show the whole body, not just the
            // single collapsed line.
            NotificationCompat.BigTextStyle s = new NotificationCompat.BigTextStyle();
            s.bigText(messageBody);
            notificationBuilder.setStyle(s);
            // Auto-cancel removes the notification once the user taps it.
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

            // The sound and default lights set on the builder take effect below Android O; from O
            // on, the channel's own settings govern them.
            notificationBuilder.setSound(soundUri);
            notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS);


            notificationBuilder.setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel with an existing id does not change its importance, so
                // calling this for every message is allowed, and the channel name shown to the
                // user comes from this string.
                NotificationChannel channel = new NotificationChannel(channelId,
                        "Satbara Utara Maharashtra Notification",
                        NotificationManager.IMPORTANCE_DEFAULT);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }
            if (notificationManager != null) {
                // The fixed notification id means each new message replaces the previous
                // notification instead of stacking beside it.
                notificationManager.notify(R.string.default_notification_request_code, notificationBuilder.build());
            }
        }

    }


    @Override
    public void onNewToken(String s) {
        // The refreshed token is only written to the log and not sent anywhere.
        Log.d("FirebaseNotification", "Refreshed token: " + s);
    }
}
