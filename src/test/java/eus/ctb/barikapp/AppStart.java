package eus.ctb.barikapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import app.galvedex.CardIsoDepShadow;
import cardserver.CardServer;
import nfccard.DesfireCard;
import keystore.KeyStoreProvider;
import resourceserver.ResourceServer;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The start command (scripts/start.sh): the card-server and resource-server replacements on this machine, then the
 * app under Robolectric, its host here. The app is created from its manifest and its launcher activity started; each screen it reaches is saved as a PNG in target/screens and its
 * visible texts are printed. The system property "steps" holds steps separated by ";": tap:TEXT_OR_ID_NAME,
 * type:TEXT, menu:ID_NAME (or the title of an item of a shown pop-up menu), drawer (opens the navigation drawer),
 * back, restart (the app again from its launcher, its files kept), wait:MS, files:DIR (copies the files of DIR
 * into the app's files folder, such as purchases saved before), card:UID (presents the card stand-in with that
 * UID in hex; the cards in stubs/cardserver/cards.txtpb are issued), remove (the presented card leaves the phone),
 * tag:UID (a tag that is no ISO-DEP card).
 * The phone's NFC is on. A tap on an item of a list (or of a spinner's dialog) clicks that item. An intent that
 * opens another app is printed. For push messages: push:JSON (a message whose entries, a JSON object, are the
 * intent extras: strings, or objects sent as their JSON text), token:TEXT (a new push token) and
 * notification:TITLE (taps the posted notification with that title). push and token deliver to the app's service
 * for com.google.firebase.MESSAGING_EVENT as the push service would, then print the notifications posted.
 * Also tap:ID_NAME:N (the Nth child of that list), install:PACKAGE (the package counts as installed) and
 * stopResources (stops the resource server).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static CardServer server;
    private static ResourceServer resources;
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    private final File screens = new File("target/screens");
    /** The cards presented so far, by UID, so that what the app writes stays on them. */
    private final Map<String, DesfireCard> cards = new HashMap<>();
    private Application app;
    private int shown;

    /** Starts the resource and card servers before the app is created, and points the app's settings at them. */
    @BeforeClass
    public static void startServer() throws Exception {
        resources = new ResourceServer(0).start();
        System.setProperty("resourceServer.address", resources.getAddress());
        server = new CardServer(0).start();
        String address = "127.0.0.1:" + server.getPort();
        System.setProperty("cardServer.address", address);
        System.setProperty("onlineProbe.address", address);
        System.setProperty("ping.host", "127.0.0.1");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
        resources.close();
    }

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CardIsoDepShadow.turnNfcOn(app);
        // The device's key store and Play services, which the host lacks: the start-up attestations run.
        KeyStoreProvider.install();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        playServices.applicationInfo = new ApplicationInfo();
        playServices.applicationInfo.packageName = playServices.packageName;
        shadowOf(app.getPackageManager()).installPackage(playServices);
        screens.mkdirs();
        // As Android does at start, the content providers of the manifest are created first.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider);
        }
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle(2000);
        show("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (!step.isEmpty()) {
                run(step);
                settle(2000);
                show(step);
            }
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!activities.isEmpty()) {
            activities.peek().pause().stop();
        }
        activities.push(Robolectric.buildActivity(type, intent).setup());
    }

    /**
     * Runs the main looper for a while, its clock keeping pace with the real one (so delayed tasks run), opening the
     * activities the app starts and closing those it finishes.
     */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            long now = System.currentTimeMillis();
            ShadowLooper.idleMainLooper(now - last, TimeUnit.MILLISECONDS);
            last = now;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
            } else if (next != null) {
                System.out.println("== opens another app: " + next + " " + next.getExtras());
            } else if (!activities.isEmpty() && activities.peek().get().isFinishing()) {
                activities.pop().pause().stop().destroy();
                if (!activities.isEmpty()) {
                    activities.peek().restart().resume();
                }
            } else {
                Thread.sleep(50);
            }
        }
    }

    private void run(String step) throws Exception {
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        Activity activity = activities.peek().get();
        if (step.startsWith("tap:")) {
            boolean item = arg.matches(".*:\\d+");
            View view = find(root(), item ? arg.substring(0, arg.lastIndexOf(':')) : arg);
            if (view == null) {
                throw new IllegalArgumentException("No view shows " + arg);
            }
            if (item) {
                view = ((ViewGroup) view).getChildAt(Integer.parseInt(arg.substring(arg.lastIndexOf(':') + 1)));
            }
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else {
                view.performClick();
            }
        } else if (step.startsWith("type:")) {
            EditText field = (EditText) find(root(), EditText.class);
            field.setText(arg);
        } else if (step.startsWith("menu:") && popupItem(arg) != null) {
            shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(popupItem(arg));
        } else if (step.startsWith("menu:")) {
            shadowOf(activity).clickMenuItem(id(arg));
        } else if (step.startsWith("files:")) {
            for (File file : new File(arg).listFiles()) {
                Files.copy(file.toPath(), new File(app.getFilesDir(), file.getName()).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            }
        } else if (step.equals("drawer")) {
            ((DrawerLayout) find(root(), DrawerLayout.class)).openDrawer(GravityCompat.START, false);
        } else if (step.equals("back")) {
            Dialog dialog = dialog();
            if (dialog != null) {
                dialog.cancel();
            } else {
                activity.onBackPressed();
            }
        } else if (step.startsWith("card:")) {
            CardIsoDepShadow.present(activity, CardIsoDepShadow.tag(cards.computeIfAbsent(arg, uid -> new DesfireCard(hex(uid)))));
        } else if (step.equals("remove")) {
            CardIsoDepShadow.remove();
        } else if (step.startsWith("tag:")) {
            CardIsoDepShadow.present(activity, CardIsoDepShadow.otherTag(hex(arg)));
        } else if (step.equals("restart")) {
            // As after the app's process ends: its screens go, its files (preferences among them) stay.
            activities.pop().pause().stop().destroy();
            while (!activities.isEmpty()) {
                activities.pop().destroy();
            }
            shadowOf(app).clearNextStartedActivities();
            app.onCreate();
            open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        } else if (step.startsWith("push:")) {
            Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
            Map<String, JsonElement> entries =
                    new Gson().fromJson(arg, new TypeToken<Map<String, JsonElement>>() {}.getType());
            for (Map.Entry<String, JsonElement> entry : entries.entrySet()) {
                JsonElement value = entry.getValue();
                message.putExtra(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            deliver(message);
        } else if (step.startsWith("token:")) {
            deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", arg));
        } else if (step.startsWith("notification:")) {
            for (Notification notification : notifications()) {
                if (arg.contentEquals(notification.extras.getCharSequence(Notification.EXTRA_TITLE))) {
                    try {
                        notification.contentIntent.send();
                    } catch (android.app.PendingIntent.CanceledException e) {
                        throw new IllegalStateException(e);
                    }
                    return;
                }
            }
            throw new IllegalArgumentException("No notification titled " + arg);
        } else if (step.startsWith("install:")) {
            PackageInfo info = new PackageInfo();
            info.packageName = arg;
            shadowOf(app.getPackageManager()).installPackage(info);
        } else if (step.equals("stopResources")) {
            resources.close();
        } else if (step.startsWith("wait:")) {
            settleQuietly(Long.parseLong(arg));
        } else {
            throw new IllegalArgumentException("Unknown step " + step);
        }
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** Starts the app's push service with the intent, as the push service does, and prints the notifications posted. */
    private void deliver(Intent intent) {
        Intent filter = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveService(filter, 0).serviceInfo.name;
        try {
            Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent.setClassName(app, name))
                    .create().startCommand(0, 1).destroy();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (Notification notification : notifications()) {
            System.out.println("== notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void settleQuietly(long millis) {
        try {
            settle(millis);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The item of the shown pop-up menu with that id name or title. */
    private MenuItem popupItem(String label) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup == null || !shadowOf(popup).isShowing()) {
            return null;
        }
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getItemId() == id(label) && item.getItemId() != 0 || label.contentEquals(item.getTitle())) {
                return item;
            }
        }
        return null;
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView()
                : activities.peek().get().getWindow().getDecorView();
    }

    /** The first shown view whose text is the label, or whose id has that name. */
    private View find(View view, String label) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())
                || view.getId() > 0 && view.getId() == id(label)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found.isClickable() || !(view.isClickable()) || view instanceof AdapterView ? found : view;
                }
            }
        }
        return null;
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show(String step) throws Exception {
        View root = root();
        String name = String.format("%02d-%s", ++shown, activities.peek().get().getClass().getSimpleName());
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + step + " -> " + name + (dialog() != null ? " (dialog)" : "") + ": "
                + String.join(" | ", texts));
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
