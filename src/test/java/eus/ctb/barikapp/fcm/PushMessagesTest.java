/*
 * Feeds intents straight into GalvedexFcmListenerService and FcmRegistrationIntentService under
 * Robolectric, as Firebase Messaging would. It then checks the notifications posted, the token
 * kept in the default shared preferences and the topic subscriptions logged. deliver() builds,
 * creates and starts a new service for each intent, and notifications() reads back everything the
 * shadow NotificationManager holds.
 */
package eus.ctb.barikapp.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.activities.ActivityHttpMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Push messages become notifications that open their page; the token is kept; the topics are subscribed. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    /**
     * The application context that every helper and check uses.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Delivers the intent to the listener service as the push service does. */
    private void deliver(Intent intent) {
        // A fresh service instance for each delivery, started once with flags 0 and start id 1.
        Robolectric.buildService(GalvedexFcmListenerService.class, intent).create().startCommand(0, 1);
    }

    private void push(String message) {
        // The app's own payload travels as a JSON string in the message extra.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("message", message));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void eachMessageShowsANotificationWhichOpensItsOwnPage() {
        // The JSON carries the notification's title and text, the page content in appMessage, the
        // button text and display options such as priority and lights.
        push("{\"tag\":\"topup\",\"id\":7,\"title\":\"Recarga\",\"text\":\"Sin terminar\",\"appMessage\":\"Pasa <tu> tarjeta\","
                + "\"buttonText\":\"Leer\",\"priority\":1,\"lights\":{\"color\":-16711936,\"on\":500,\"off\":1000}}");

        // Channel 1001 must have high importance once the app's message has been posted.
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("1001").getImportance());
        // A message carried in gcm.n.* extras rather than in the app's JSON, which also ends up as
        // a notification.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", "Aviso").putExtra("gcm.n.body", "Nuevo horario"));

        assertEquals(2, notifications().size());
        // The app's own message sits at index 1 of the shadow's list.
        Notification notification = notifications().get(1);
        assertEquals("Recarga", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sin terminar", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent page = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActivityHttpMessage.class.getName(), page.getComponent().getClassName());
        // appMessage is wrapped in a paragraph with its < and > escaped.
        assertTrue(page.getStringExtra("html").contains("<p>Pasa &lt;tu&gt; tarjeta</p>"));
        assertEquals("Leer", page.getStringExtra("button_text"));
        // The JSON has no action field, so read_card is supplied by the app.
        assertEquals("read_card", page.getStringExtra("button_action"));
    }

    @Test
    public void aMessageThatCannotBeReadPostsNothing() {
        push("not json");
        // Valid JSON without the page fields also posts nothing, just like text that is not JSON.
        push("{\"title\":\"No page\"}");
        assertEquals(0, notifications().size());
    }

    @Test
    public void aNewTokenIsKept() {
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"));
        // The token is stored under firebaseRegistrationId in the default shared preferences.
        assertEquals("token-1", PreferenceManager.getDefaultSharedPreferences(app).getString("firebaseRegistrationId", null));
    }

    @Test
    public void theRegistrationSubscribesTheTopicsThenTellsItIsDone() throws Exception {
        List<Intent> done = new ArrayList<>();
        // Completion is announced through a local broadcast, which this receiver collects.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done.add(intent);
            }
        }, new IntentFilter("GalvedexNfcFirebaseRegistrationComplete"));

        GalvedexApp.startServiceIfEnabled(app);
        // startServiceIfEnabled only starts the registration service, so the test runs it with the
        // intent the app gave it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(FcmRegistrationIntentService.class, started).create().startCommand(0, 1);
        // Up to 100 rounds of 20 ms, idling the looper so the local broadcast gets delivered.
        for (int i = 0; i < 100 && done.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // Exactly one completion broadcast is expected.
        assertEquals(1, done.size());
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseMessaging")) {
            logs.add(item.msg);
        }
        // Both topics are logged under the FirebaseMessaging tag, global before oppend.
        assertEquals(List.of("Subscribed to topic global", "Subscribed to topic oppend"), logs);
    }
}
