package eus.ctb.barikapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cardserver.CardServer;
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

/**
 * The start command (scripts/start.sh): the card-server and resource-server replacements on this machine, then the
 * app under Robolectric, its host here. The app is created from its manifest and its launcher activity started; each screen it reaches is saved as a PNG in target/screens and its
 * visible texts are printed. The system property "steps" holds steps separated by ";": tap:TEXT_OR_ID_NAME,
 * tap:ID_NAME:N (the Nth child of that list), type:TEXT, menu:ID_NAME, drawer (opens the navigation drawer), back,
 * wait:MS, install:PACKAGE (the package counts as installed), stopResources (stops the resource server). Views opened
 * in other apps are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static CardServer server;
    private static ResourceServer resources;
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    private final File screens = new File("target/screens");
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
    }

    @AfterClass
    public static void stopServer() {
        server.close();
        resources.close();
    }

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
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
            } else if (next != null && next.getData() != null) {
                System.out.println("== opened outside the app: " + next);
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

    private void run(String step) {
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
            view.performClick();
        } else if (step.startsWith("type:")) {
            EditText field = (EditText) find(root(), EditText.class);
            field.setText(arg);
        } else if (step.startsWith("menu:")) {
            shadowOf(activity).clickMenuItem(id(arg));
        } else if (step.equals("drawer")) {
            ((DrawerLayout) find(root(), DrawerLayout.class)).openDrawer(GravityCompat.START, false);
        } else if (step.equals("back")) {
            Dialog dialog = dialog();
            if (dialog != null) {
                dialog.cancel();
            } else {
                activity.onBackPressed();
            }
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

    private void settleQuietly(long millis) {
        try {
            settle(millis);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
                    return found.isClickable() || !(view.isClickable()) ? found : view;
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
