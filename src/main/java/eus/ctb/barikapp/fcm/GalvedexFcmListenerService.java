/*
 * Receives FCM messages and shows each one as a system notification; tapping it opens
 * ActivityHttpMessage with an HTML page. handleIntent turns raw intent extras into a RemoteMessage
 * and passes it to onMessageReceived, which hands it to showMessageNotification. That method
 * builds an FcmGalvedexMessage from either the notification payload or the JSON in the "message"
 * data entry. It wraps the HTML-escaped appMessage in an asset template, or in an inline page if
 * the asset cannot be read, and posts the notification under the message's tag and id. onNewToken
 * stores each new FCM token in the default shared preferences under "firebaseRegistrationId".
 */
package eus.ctb.barikapp.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.media.RingtoneManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import es.valsatra.clients.ctb.scr.common.fcm.FcmGalvedexMessage;

import eus.ctb.barikapp.activities.ActivityHttpMessage;

import app.common.DrawableRes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Objects;

import v4.Logger;

public class GalvedexFcmListenerService extends FirebaseMessagingService {

    /**
     * Read the content of an Asset
     * @param manager the manager
     * @param path the path to the asset
     * @return content of asset
     * @throws IOException if file can't be read
     */
    public static String readAsset(AssetManager manager, String path) throws IOException {
        InputStream input = null;
        BufferedReader reader = null;
        String str = null;
        try {
            if (path == null){
                Logger.log("path is null while trying to read an asset");
            }
            // An IOException thrown here goes to the caller after the finally block;
            // showMessageNotification then builds its inline page instead.
            input = manager.open(path);
            reader = new BufferedReader(new InputStreamReader(input));
            // Joins lines with single newlines and drops the trailing one, so "a\nb\n" becomes
            // "a\nb". An empty asset gives null, because the first readLine returns null, and the
            // caller checks for that.
            String line = reader.readLine();
            str = line;
            while (line != null) {
                line = reader.readLine();
                if (line != null) {
                    str = str + "\n" + line;
                }
            }
        }
        finally { // Ensure close
            // Closing errors are ignored, so they cannot replace the text already read or an
            // exception already in flight.
            if (input != null) {
                try {
                    input.close();
                }
                catch (IOException e) { }
            }
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException e) { }
            }
        }
        return str;
    }


    /**
     * Fills an FcmGalvedexMessage from one of two payload shapes. A message that cannot be parsed, is
     * null or has no appMessage is logged and dropped. Nothing is thrown to the caller.
     */
    private void showMessageNotification(RemoteMessage remoteMessage) {
        String message;
        FcmGalvedexMessage galvedexMessage;

        RemoteMessage.Notification remoteNotification = remoteMessage.getNotification();
        Gson gson = new Gson();
        // A message that carries a notification payload is mapped field by field; any other
        // message is parsed as JSON.
        if (remoteNotification != null) {
            // Message built from the notification payload
            galvedexMessage = new FcmGalvedexMessage();
            galvedexMessage.tag = remoteNotification.getTag();
            galvedexMessage.title = remoteNotification.getTitle();
            // The title fills both the collapsed and the expanded title, and the body fills the
            // text, the expanded text and the summary, as well as appMessage.
            galvedexMessage.bigTitle = remoteNotification.getTitle();
            galvedexMessage.appMessage = remoteNotification.getBody();
            galvedexMessage.text = remoteNotification.getBody();
            galvedexMessage.bigText = remoteNotification.getBody();
            galvedexMessage.bigSummary = remoteNotification.getBody();
            // autoCancel false keeps the notification shown after it is tapped.
            galvedexMessage.autoCancel = false;
            // Overwritten only when present, otherwise priority keeps the value a new
            // FcmGalvedexMessage starts with.
            if (remoteNotification.getNotificationPriority() != null)
                galvedexMessage.priority = remoteNotification.getNotificationPriority();
            // The click action is reused as the label of the page's button.
            galvedexMessage.buttonText = remoteNotification.getClickAction();

        } else {
            // Message sent as JSON in the data payload
            try {
                // With no "message" entry this passes null to Gson, which returns null; the check
                // below then drops the message.
                message = remoteMessage.getData().get("message");
                galvedexMessage = gson.fromJson(message, FcmGalvedexMessage.class);
            } catch (Exception ex) {
                Logger.error("Error parsing json on GCM message", ex);
                return;
            }
        }

        if (galvedexMessage == null) {
            Logger.error(String.format("Received invalid FCM message: %s", remoteMessage));
            return;
        }
        if (galvedexMessage.appMessage == null) {
            Logger.error(String.format("Received invalid FCM message (AppMessage=null): %s", remoteMessage));
            return;
        }


        String html;
        // Escaping keeps message text from becoming markup in the page, so "<b>" arrives as
        // "&lt;b&gt;".
        String appMessageHtml = TextUtils.htmlEncode(galvedexMessage.appMessage);
        try {
            String html_template = readAsset(this.getAssets(), "html/unfinishedTopUp.html");
            if (html_template == null) {
                Logger.error("readAsset returned null for path %s. Skipping message.", "html/unfinishedTopUp.html");
                return;
            }
            // String.replace swaps every occurrence of the run of '#' characters in the template
            // for the escaped text.
            html = html_template.replace("##############################", appMessageHtml);
        } catch (IOException ex) {
            // Inline page used when the template cannot be read: the escaped text is centered in a
            // 200px-high block in large gray type.
            html = "<!DOCTYPE html><html><style>div {\n" +
                    "  height: 200px;\n" +
                    "  line-height: 200px;\n" +
                    "  text-align: center;\n" +
                    "}\n" +
                    "span {\n" +
                    "  display: inline-block;\n" +
                    "  vertical-align: middle;\n" +
                    "  line-height: normal;\n" +
                    "}</style><body><div>" +
                    "<p style=\"text-align: center; margin-left: -20px; margin-right:-20px\"><span style=\"font-size:40px;\">" +
                    "<span style=\"color: rgb(128, 128, 128);\"><span style=\"font-family: arial,helvetica,sans-serif;\">" +
                    appMessageHtml + "</span></span></span></p>" +
                    "</div></body></html>";
        }


        Intent intent = new Intent(this, ActivityHttpMessage.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing ActivityHttpMessage to the front and hands
        // it the new intent, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("html",html);
        intent.putExtra("button_text", galvedexMessage.buttonText);
        intent.putExtra("button_action", "read_card");

        // The request code follows the notification's key (tag and id), so each notification keeps
        // its own PendingIntent and opens its own page; FLAG_UPDATE_CURRENT hands a message that
        // replaces a notification the page of the new message.
        int requestCode = Objects.hash(galvedexMessage.tag, galvedexMessage.id);
        int flag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE is added only from API 23 on, the level at which the constant exists.
            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent, flag);


        // Notification channel creation
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The same ID is given to the builder and to the channel created below, so the
        // notification is posted to that channel.
        String NOTIFICATION_CHANNEL_ID = "1001";

        Notification notification;
        // From API 26 priority drives both the notification priority and the channel importance.
        // The mapping is -2 to MIN, -1 to LOW, 1 to HIGH and 2 to MAX; any other value, such as 0
        // or 5, gives DEFAULT.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                            .setSmallIcon(DrawableRes.notificationIcon)
                            .setContentTitle(galvedexMessage.title)
                            .setContentText(galvedexMessage.text)
                            .setAutoCancel(galvedexMessage.autoCancel)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setContentIntent(pendingIntent)
                            .setPriority(galvedexMessage.priority == -2 ? Notification.PRIORITY_MIN:
                                    galvedexMessage.priority == -1 ? Notification.PRIORITY_LOW:
                                        galvedexMessage.priority == 1 ? Notification.PRIORITY_HIGH:
                                                galvedexMessage.priority == 2 ? Notification.PRIORITY_MAX:
                                                        Notification.PRIORITY_DEFAULT)
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(galvedexMessage.bigText)
                                    .setBigContentTitle(galvedexMessage.bigTitle)
                                    .setSummaryText(galvedexMessage.bigSummary));
            // Lights are set only when the message supplies them, as a color followed by on and
            // off durations.
            if (galvedexMessage.lights != null)
                notificationBuilder.setLights(galvedexMessage.lights.getColor(), galvedexMessage.lights.getOn(), galvedexMessage.lights.getOff());
            notification = notificationBuilder.build();
            int importance = galvedexMessage.priority == -2 ?
                    NotificationManager.IMPORTANCE_MIN:
                    galvedexMessage.priority == -1 ?
                            NotificationManager.IMPORTANCE_LOW:
                            galvedexMessage.priority == 1 ?
                                    NotificationManager.IMPORTANCE_HIGH:
                                    galvedexMessage.priority == 2 ?
                                            NotificationManager.IMPORTANCE_MAX:
                                            NotificationManager.IMPORTANCE_DEFAULT;
            // The channel is created on every message, after the notification is built but before
            // notify, so it exists when the notification is posted.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL", importance);
            notificationChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(notificationChannel);

        } else {
            // Before API 26 there are no channels, so priority is set only on the notification.
            // setDefaults(DEFAULT_ALL) turns on every default: sound, vibration and lights.
            Notification.Builder notificationBuilder =
                    new Notification.Builder(this)
                            .setSmallIcon(DrawableRes.notificationIcon)
                            .setContentTitle(galvedexMessage.title)
                            .setContentText(galvedexMessage.text)
                            .setAutoCancel(galvedexMessage.autoCancel)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                            .setContentIntent(pendingIntent)
                            .setPriority(galvedexMessage.priority == -2 ? Notification.PRIORITY_MIN:
                                    galvedexMessage.priority == -1 ? Notification.PRIORITY_LOW:
                                            galvedexMessage.priority == 1 ? Notification.PRIORITY_HIGH:
                                                    galvedexMessage.priority == 2 ? Notification.PRIORITY_MAX:
                                                            Notification.PRIORITY_DEFAULT)
                            .setStyle(new Notification.BigTextStyle()
                                    .bigText(galvedexMessage.bigText)
                                    .setBigContentTitle(galvedexMessage.bigTitle)
                                    .setSummaryText(galvedexMessage.bigSummary));
            if (galvedexMessage.lights != null)
                notificationBuilder.setLights(galvedexMessage.lights.getColor(), galvedexMessage.lights.getOn(), galvedexMessage.lights.getOff());
            notification = notificationBuilder.build();
        }


        // The tag and id form the notification's key, so a later message with the same pair
        // replaces this notification rather than adding a new one.
        mNotificationManager.notify(galvedexMessage.tag, galvedexMessage.id, notification);

    }

    /**
     * Copies every intent extra into a data entry and handles the result as a received message. An
     * intent without extras, the new-token intent, or any failure while copying, goes to the
     * superclass instead.
     */
    @Override
    public void handleIntent(final Intent intent) {
        try {
            if (intent.getExtras() != null && !"com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
                final RemoteMessage.Builder builder =
                        new RemoteMessage.Builder("MessagingService");

                for (String key : intent.getExtras().keySet()) {
                    // Each extra's value is stored with toString; an extra whose value is null
                    // throws here, and the catch below sends the intent to the superclass.
                    builder.addData(key, intent.getExtras().get(key).toString());
                }

                // The message is built from data entries only, so showMessageNotification takes
                // the JSON path and reads the extra named "message".
                final RemoteMessage message = builder.build();

                onMessageReceived(message);
            } else {
                super.handleIntent(intent);
            }
        } catch (Exception e) {
            super.handleIntent(intent);
        }
    }

    @Override
    public void onMessageReceived (RemoteMessage remoteMessage) {
        remoteMessage.getFrom();
        Map<String, String> data = remoteMessage.getData();
        showMessageNotification(remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // apply writes asynchronously; a newer token overwrites the previous one under the same
        // key.
        editor.putString("firebaseRegistrationId", token);
        editor.apply();
    }

}
