package eus.ctb.barikapp;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import app.common.AppConfig;
import app.common.LocaleUtils;
import app.common.StringRes;
import app.galvedex.AppLog;
import app.galvedex.GalvedexNfc;
import app.galvedex.MessageDisplayListener;
import app.galvedex.RatingPrompt;
import app.galvedex.SettingsStore;
import app.galvedex.UserMessageListener;
import cards.BarikCardInfo;
import download.DownloadedConfig;
import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.ScrException;
import es.valsatra.clients.ctb.scr.common.data.ui.TransportMap;
import es.valsatra.clients.ctb.scr.common.data.ui.UiAssets;
import es.valsatra.clients.ctb.scr.common.data.ui.UiConfig;
import es.valsatra.clients.ctb.scr.common.data.ui.UserMessage;
import eus.ctb.barikapp.fcm.FcmRegistrationIntentService;
import model.PassTariff;
import proto.Configuration;
import session.SessionManager;
import settings.CardConfig;
import v4.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.joda.time.DateTime;

/**
 * The application: creates the card reader (GalvedexNfc, pointed at the card server of
 * AppConfig) and the rating counters (RatingPrompt), and holds the state the screens share. The
 * configuration fields (uiConfig, uiAssets, transportMap, galvedexConfig, serverConfig) are null until a
 * configuration download succeeds (downloadConfig); the card fields until a card is read.
 */
public class GalvedexApp extends Application implements UserMessageListener, MessageDisplayListener {

    /** The language the app speaks until the user picks one. */
    private static final String DEFAULT_LANGUAGE = "es_ES";

    private static GalvedexApp instance;

    /** The card reader and card-server client. */
    public static GalvedexNfc galvedexService;
    /** The success and failure counters that decide when to ask for a rating. */
    public static RatingPrompt ratingPrompt;
    public static SessionManager session;

    public static UiConfig uiConfig;
    public static UiAssets uiAssets;
    public static TransportMap transportMap;
    /** The card configuration: purse limits, tariffs, payment methods. */
    public static CardConfig galvedexConfig;
    /** The card-reader settings of the server (URLs, Google Pay, timeouts). */
    public static Configuration serverConfig;
    /** When the configuration was last downloaded. */
    public static DateTime lastUpdate;

    /** The last card read; null when the app is back to reading a card. */
    public static BarikCardInfo currentCard;
    /** What the screens show of the card read; null until a card is read. */
    public static SettingsStore settingsStore;
    /** The travel pass being bought or renewed. */
    public static PassTariff currentTariff;

    /** Messages that came with a card action, shown one after another by the card screens. */
    public static Queue<UserMessage> cardMessageQueue = new ConcurrentLinkedQueue<>();
    /** Messages that came with other server replies. */
    public static Queue<UserMessage> messageQueue = new ConcurrentLinkedQueue<>();

    private static Map<Integer, Drawable> transportImages;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        AppLog.deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            AppLog.appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e);
        }
        // The server is asked for its texts in the default locale's language.
        Locale.setDefault(LocaleUtils.parseLocale(getLanguage()));

        galvedexService = new GalvedexNfc(this);
        galvedexService.setCredentials(new AppConfig().getServerAddress());
        galvedexService.addMessageListener(this);
        galvedexService.addMessageDisplayListener(this);

        ratingPrompt = new RatingPrompt(this);
        ratingPrompt.loadThresholds(galvedexService.getPaymentSettings().getRatingSettings());
    }

    /**
     * Downloads the configuration (the UI configuration again in any case when restart is true),
     * and makes the kept and downloaded parts the ones the screens read.
     *
     * @throws ScrException with ServidorNoConexion when the card server cannot be reached,
     *                      ErrorVersionMovilNoValida when it refuses this version of the app
     */
    public static void downloadConfig(boolean restart) throws ScrException {
        DownloadedConfig config = galvedexService.downloadConfig(restart);
        uiConfig = config.getUiConfig();
        uiAssets = config.getUiAssets();
        transportMap = config.getTransportMap();
        galvedexConfig = config.getGalvedexConfig();
        serverConfig = galvedexService.getConfig();
        transportImages = null;
        ratingPrompt.loadThresholds(galvedexConfig.getRatingSettings());
    }

    @Override
    public void onUserMessages(UserMessage[] messages) {
        cardMessageQueue.addAll(Arrays.asList(messages));
    }

    @Override
    public void showUserMessages(UserMessage[] messages) {
        messageQueue.addAll(Arrays.asList(messages));
    }

    public static GalvedexApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * The saved language code, such as "es_ES" or "eu_ES" (the preference the language screen
     * writes), or es_ES before the user has picked one.
     */
    public static String getLanguage() {
        return PreferenceManager.getDefaultSharedPreferences(instance)
                .getString(instance.getString(StringRes.prefLanguage), DEFAULT_LANGUAGE);
    }

    /**
     * Starts the app again from its launcher screen in a new task, dropping the card that was
     * read.
     */
    public static void restart(Activity activity) {
        currentCard = null;
        settingsStore = null;
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Subscribes the app to its push topics (FcmRegistrationIntentService), so that the server
     * can tell of an operation left unfinished, when the user allows notifications.
     */
    public static void startServiceIfEnabled(Context context) {
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifications != null && notifications.areNotificationsEnabled()) {
            try {
                context.startService(new Intent(context, FcmRegistrationIntentService.class));
            } catch (RuntimeException e) {
                Logger.logException(e, "Unable to start the push registration");
            }
        }
    }

    /**
     * Deletes the app's cache files (the downloaded images of the remote resources among them).
     */
    public static void clearCache() {
        deleteContents(instance.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                Logger.logWarning(String.format("Unable to delete cache file %s", file));
            }
        }
    }

    /**
     * The transport logos of the UI assets by transport mode, or an empty map before a
     * configuration is loaded.
     */
    public static synchronized Map<Integer, Drawable> getTransportImages() {
        if (transportImages == null) {
            Map<Integer, Drawable> images = new HashMap<>();
            if (uiAssets != null && uiAssets.getImagesById() != null) {
                for (Object key : uiAssets.getImagesById().keySet()) {
                    byte[] bytes = (byte[]) uiAssets.getImagesById().get(key);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap != null) {
                        images.put((Integer) key, new BitmapDrawable(instance.getResources(), bitmap));
                    }
                }
            }
            transportImages = images;
        }
        return transportImages;
    }

    /**
     * Opens the system screen where the user picks this app as the autofill service (Android 8
     * and later).
     */
    public static void requestAutofill(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE)
                .setData(Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.logException(e, "No autofill settings screen");
        }
    }
}
