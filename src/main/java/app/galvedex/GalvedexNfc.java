/*
 * Connects an Android activity's NFC lifecycle to a card-transaction session. Discovered tags
 * become NfcTag objects, and CardEventListener instances hear about detections, closures and
 * rejected tags. Queries and payments go to NfcSessionClient while the card's monitor is held.
 * Configuration sections are downloaded through the session client, merged by version into its
 * appState, and saved as serialized protobuf bytes in private files that the constructor reloads.
 * The host must call onCreate first, then onResume, onPause and onNewIntent from the matching
 * activity callbacks, because these switch reader mode or foreground dispatch on and off; payments
 * return at once and a background poll reports the final status.
 */
package app.galvedex;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.protobuf.Message;

import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.GalvedexNfcException;
import es.valsatra.clients.ctb.scr.barikscrlib.exceptions.ScrException;
import es.valsatra.clients.ctb.scr.common.data.ui.TransportMap;
import es.valsatra.clients.ctb.scr.common.data.ui.UiAssets;
import es.valsatra.clients.ctb.scr.common.data.ui.UiConfig;
import es.valsatra.clients.ctb.scr.common.data.ui.UserMessage;

import cards.BarikCardInfo;
import model.PaymentInfo;
import crypto.CryptoUtils;
import download.DownloadedConfig;
import errors.CardErrorCode;
import v4.Logger;
import nfc.NfcStatus;
import nfc.NfcStatus.DispatchMode;
import nfc.NfcStatusListener;
import wallet.SavedCard;
import app.proto.Account;
import proto.Configuration;
import app.proto.Counter;
import app.proto.Position;
import app.proto.Range;
import app.proto.RechargeOrder;
import app.proto.Session;
import app.proto.TravelPassOrder;
import schema.BarikProto.BarikConfigProto;
import app.payment.PaymentProto.PaymentInfo.PaymentStatus;
import protocol.PaymentEnums;
import protocol.PaymentEnums.PaymentMethodType;
import protocol.PaymentEnums.ScrConfigProto;
import schema.UiProto.TransportMapProto;
import schema.UiProto.UiAssetsProto;
import schema.UiProto.UiConfigProto;
import settings.CardConfig;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;

/**
 * Registered with the session client as its environment listener and passed to each NfcTag as its
 * close listener, so it receives chip and card-model status changes as well as tag closures.
 */
public class GalvedexNfc implements NfcStatusListener, TagCloseListener {

    /**
     * Base64 text decoded three times in the constructor: for both arguments of the AES layer and
     * for the CryptoUtils key that encrypts card ids in payments.
     */
    private final String serverKey = "oY+6EOlZkmWX8nX375+tMA==";
    /**
     * Used only by enableForegroundDispatch; because there is a single inner array, a tag must
     * offer both NfcA and IsoDep to match, following Android's tech-list rules.
     */
    private String[][] techLists;
    private NfcAdapter nfcAdapter;
    private IntentFilter[] techFilters;
    private NfcSessionClient sessionClient;
    private Context appContext;
    /**
     * Holds CardEventListener instances; copy-on-write, so handleTag and onTagClosed iterate over
     * a snapshot even if listeners are added or removed meanwhile.
     */
    private List listeners = new CopyOnWriteArrayList();
    /**
     * Current card; replaced only when a tag passes the isDesfire check, and used as the lock for
     * every exchange with the card.
     */
    private NfcTag card;
    private ServerConnection serverConnection;
    private DataCipher cipher;
    private PendingIntent pendingIntent;
    private List messageListeners = new CopyOnWriteArrayList();
    /**
     * Cleared at the start of each payment and set once the server accepts it; pollTask stops
     * looping when it reads false.
     */
    private boolean waitingForResult;
    private ResultListener pendingCallback;
    private boolean visible;
    private DateTime lastDownload;
    /**
     * Active dispatch mode read by disableDispatch; enableReaderMode overwrites it with ReaderMode
     * even when the device setting chose the presence-check variant.
     */
    private DispatchMode discoveryMode;
    private boolean readerModeEnabled;
    /**
     * Tag from the intent that launched the activity, kept by onCreate and consumed once by
     * onResume.
     */
    private Tag lastTag;
    private Activity currentActivity;
    /**
     * Static, so the paused flag is shared by all instances and can be read through isPaused
     * without one.
     */
    private static boolean paused;
    /**
     * Range from the last accepted payment; pollTask reads its start and end, together with
     * pendingReference, on every status query.
     */
    private Range pendingResult;
    private String pendingReference;

    /**
     * The cipher must be built before initServerConnection, which hands it to the new connection;
     * in the opposite order the connection would receive a null cipher. If any of the five saved
     * configuration files fails to load, all of them are replaced by an empty AppState instead of
     * failing construction.
     */
    public GalvedexNfc(Context context)
    {
        techFilters = new IntentFilter[] { new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)};
        techLists = new String[][] { new String[] { NfcA.class.getName(), IsoDep.class.getName() } };
        DataProcessorAdapter padding = new DataProcessorAdapter();

        CipherChain chain = new CipherChain();
        chain.addLayer(padding);
        // Padding layer goes first, then AES; the same decoded bytes are passed as both AES
        // constructor arguments.
        chain.addLayer(new AesCipher(Base64.decode(serverKey, Base64.DEFAULT), Base64.decode(serverKey, Base64.DEFAULT)));
        this.cipher = chain;
        // The CryptoUtils singleton keeps this key; payRecharge and payTitle use it to encrypt the
        // card id placed in the session token.
        CryptoUtils.getInstance().setKey(Base64.decode(serverKey, Base64.DEFAULT));

        initServerConnection(context);

        LocalConfig localConfig = loadLocalConfig(context);
        appContext = context;
        AppState galvedexContext = null;
        try {
             galvedexContext = loadConfigs(context);
        } catch (Exception e) {
            //Si falla la carga de la configuración guardada, se inicializa vacía
            galvedexContext = new AppState();
        }

        sessionClient = new NfcSessionClient(serverConnection, localConfig, galvedexContext);
        // Registering this instance lets onStatusChanged copy the chip type and card model
        // reported by the session client into deviceInfo.
        sessionClient.addEnvironmentListener(this);
        AppLog.log(PaymentEnums.LogLevel.LOG_LEVEL_TRACE, "New instance of GalvedexNfc", null);
    }

    /**
     * Runs on the thread started by handleTag and reads the chip type only while deviceInfo still
     * reports Unknown. An IOException is logged and leaves the type Unknown, so the next detected
     * tag tries again.
     */
    private void detectChipType() {
        if(sessionClient.deviceInfo.getChipType() == ChipType.Unknown) {
            //Descubrir el tipo de chip
            try {
                if(card != null) {
                    ChipType chipType = readChipType();
                    sessionClient.deviceInfo.setChipType(chipType);
                    sessionClient.deviceInfo.setActivity(this.currentActivity);
                    AppLog.log(PaymentEnums.LogLevel.LOG_LEVEL_TRACE, String.format("El dispositivo tiene chip NFC de %s", sessionClient.deviceInfo.getChipType()), null);
                }
            } catch (IOException e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Stores the installed versionCode under the key that isConfigOutdated reads; called only
     * after a download has been merged and saved.
     */
    private void saveAppVersion() throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        int appVersion = packageInfo.versionCode;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        sharedPreferences.edit().putInt("app_version_code_on_last_config_download", appVersion).apply();
    }

    public static boolean isPaused(){
        return paused;
    }

    /**
     * Consulta el chip del móvil usado por la aplicación
     */
    private ChipType readChipType() throws IOException {
        // Locks the card so this read cannot interleave with query, payment or balance exchanges,
        // which lock the same object.
        synchronized (card) {
            return card.readChipType();
        }
    }

    /**
     * Each section goes to its own file through saveProtoFile, and a failure in one is logged
     * while the rest are still written; the file names must match those read in loadConfigs.
     */
    private void saveConfigs(AppState galvedexContext) {
        saveProtoFile("ScrConfig", ScrConfigProto.class, galvedexContext.getConfig());
        saveProtoFile("GalvedexConfig", BarikConfigProto.class, galvedexContext.getCardState());
        saveProtoFile("UiConfig", UiConfigProto.class, galvedexContext.getUiConfig());
        saveProtoFile("UiAssets", UiAssetsProto.class, galvedexContext.getUiAssets());
        saveProtoFile("TransportMap", TransportMapProto.class, galvedexContext.getTransportMap());
    }

    /**
     * Foreground dispatch is turned off only while visible, since the platform call needs the
     * activity in the foreground; every other mode, null included, falls through to
     * disableReaderMode, which does nothing unless reader mode is on.
     */
    private void disableDispatch(Activity activity) {
        if (discoveryMode != null) {
            switch (discoveryMode) {
                case ForegroundDispatch:
                    if (visible) {
                        nfcAdapter.disableForegroundDispatch(activity);
                        AppLog.log(PaymentEnums.LogLevel.LOG_LEVEL_TRACE, String.format(
                                "ForegroundDispatch deshabilitado para el activity %s (%d)"
                                , activity.getClass().getSimpleName(), activity.hashCode()),
                                null);
                    } else {
                        Logger.logWarning(String.format("Failed to disable foregroundDispatch because currentActivity isn't visible: %s", currentActivity == null ? "null" : currentActivity.getClass().getName()));
                    }
                    return;
                default:
                    break;
            }
        }

        disableReaderMode(activity);
    }

    /**
     * Habilita el ReaderMode en la activity indicada
     * @param activity Activity en la que se habilita la lectura de tarjetas
     */
    private void enableReaderMode(Activity activity, Integer presenceCheckDelay)
    {
        // Keeps a repeated onResume from registering a second reader callback while one is active.
        if (readerModeEnabled) {
            return;
        }

        if (nfcAdapter == null) {
            return;
        }

        discoveryMode = DispatchMode.ReaderMode;
        Bundle options = null;

        // With no delay, options stays null and the platform's default presence-check interval
        // applies.
        if (presenceCheckDelay != null) {
            options = new Bundle();
            options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, presenceCheckDelay);
        }

        // FLAG_READER_NFC_A limits polling to NFC-A tags; tags found this way reach handleTag with
        // withLongWait false.
        nfcAdapter.enableReaderMode(activity, new NfcAdapter.ReaderCallback() {
            @Override
            public void onTagDiscovered(Tag tag) {
                handleTag(tag, false);
                AppLog.log(PaymentEnums.LogLevel.LOG_LEVEL_TRACE, String.format(
                        "Tag (%s) obtenido mediante ReaderMode"
                        , tag == null ? null : tag.hashCode()),
                        null);
            }
        }, NfcAdapter.FLAG_READER_NFC_A, options);
        AppLog.log(PaymentEnums.LogLevel.LOG_LEVEL_TRACE, String.format(
                "Reader mode habilitado para el activity %s (%d). PresenceCheck establecido en %d ms"
                , activity.getClass().getSimpleName(),
                activity.hashCode(),
                presenceCheckDelay), null);
        readerModeEnabled = true;
    }

    /**
     * An existing connection is finalized before a new one replaces it; encryption is set before
     * reset so the reset connection uses the cipher.
     */
    private void initServerConnection(Context context) {
        if (serverConnection != null) {
            serverConnection.finalize();
        }

        serverConnection = new ZmqServerConnection();

        //Inicializa la conexión con el cifrado configurado
        serverConnection.setEncryption(cipher);
        serverConnection.reset();
    }

    /**
     * Procesa un tag detectado. Si es una tarjeta válida se notifica a los CardEventListener
     * */
    private void handleTag(Tag tag, boolean withLongWait) {
        boolean useZmqSendPoll = false;

        // The previous card is closed before anything else; any exception from closing is ignored
        // so the new tag is still examined.
        try {
            if(card != null) {
                card.close();
            }
        } catch (Exception e3) {

        }

        try {
            // Send-poll is used only below Android P and not in ReaderModeWithPresenceCheckDelay;
            // for example SDK 27 with release "8.1.0" in plain reader mode gives true, while SDK
            // 28 gives false.
            useZmqSendPoll = Build.VERSION.SDK_INT < Build.VERSION_CODES.P && !Build.VERSION.RELEASE.equals("P");
            if(sessionClient.deviceInfo.getDiscoveryMode() == DispatchMode.ReaderModeWithPresenceCheckDelay) {
                useZmqSendPoll = false;
            }
            IsoDep isoDep = IsoDep.get(tag);
            // A tag without IsoDep is reported as TarjetaNoGalvedex and leaves card unchanged.
            if (isoDep == null) {
                AppLog.log(PaymentEnums.LogLevel.LOG_LEVEL_DEBUG, String.format(
                        "El tag detectado no es IsoDep. TechList: %s"
                        , TextUtils.join(",", tag.getTechList())),
                        null);

                //Tag desconocido, no IsoDep
                for (CardEventListener listener : (List<CardEventListener>)listeners) {
                    listener.onStateChanged(CardErrorCode.TarjetaNoGalvedex);
                }
                return;
            }
            // This instance is passed as close listener, so onTagClosed fires when the NfcTag
            // closes; the current configuration supplies its settings.
            NfcTag nfcTag = new NfcTag(isoDep, sessionClient.appState.getConfig(), withLongWait, this, useZmqSendPoll);
            // Only a tag passing this check replaces card; otherwise card keeps the earlier tag
            // that was closed above.
            if (nfcTag.isDesfire()) {
                card = nfcTag;
                // Chip detection runs on its own thread and may overlap the listener notifications
                // below; it serializes with later exchanges through the card lock.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        detectChipType();
                    }
                });

                thread.start();
                for (CardEventListener cardListener : (List<CardEventListener>)listeners) {
                    cardListener.onCardDetected(card.getUid(), card.getModelCode());
                }
            }
            else
            {
                AppLog.log(PaymentEnums.LogLevel.LOG_LEVEL_DEBUG, String.format("La tarjeta detectada no es una tarjeta Desfire"), null);

                //Tag desconocido, no Desfire
                for (CardEventListener cardListener : (List<CardEventListener>)listeners) {
                    cardListener.onStateChanged(CardErrorCode.TarjetaNoGalvedex);
                }
            }

        } catch (Exception ex) {
            Logger.logException(ex);
            AppLog.log(PaymentEnums.LogLevel.LOG_LEVEL_ERROR, "Error de conexión con la tarjeta", ex );
        }
    }

    /**
     * Guarda el contenido en un fichero privado de la aplicación
     */
    private void writeFile(String filename, byte[] contents)
    {
        FileOutputStream outputStream = null;

        try {
            outputStream = appContext.openFileOutput(filename, Context.MODE_PRIVATE);
            // The bytes are written as a serialized byte[] object, not raw, and readFile expects
            // exactly this framing; a write failure is only logged, so callers cannot see it.
            ObjectOutputStream oos = new ObjectOutputStream(outputStream);
            oos.writeObject(contents);
            oos.close();
        }catch (Exception ex) {
            Logger.logError(ex, String.format("Error saving config file %s", filename));
        }
        finally {
            try {
                // Closes the file stream even when ObjectOutputStream construction or writing
                // threw before oos.close ran.
                if(outputStream != null) {
                    outputStream.close();
                }
            }
            catch (Exception ex) {
                Logger.logError(ex, String.format("Error closing stream while saving config file %s", filename));
            }
        }
    }

    /**
     * Calls the object's public no-argument toProto by reflection and stores the serialized
     * message. Returns false after logging when the object is null, lacks toProto, or the call or
     * serialization throws.
     */
    private boolean saveProtoFile(String filename, Class legacy, Object obj) {
        try {
            Method method = obj.getClass().getMethod("toProto");
            Message proto = (Message)method.invoke(obj);
            byte[] bytes = proto.toByteArray();
            writeFile(filename, bytes);
        } catch (Exception e) {
            Logger.logError(e, String.format("Error saving proto config file %s", filename));
            return false;
        }

        return true;
    }

    /**
     * Lee el contenido de un fichero privado de la aplicación
     */
    private byte[] readFile(Context context, String filename) throws IOException, ClassNotFoundException {
        FileInputStream inputStream = null;
        try {
            inputStream = context.openFileInput(filename);
            ObjectInputStream ois = new ObjectInputStream(inputStream);
            // Reverses writeFile's framing; a missing file, a different format or an object that
            // is not a byte[] throws to the caller.
            return (byte[])ois.readObject();
        }finally {
            if (inputStream!=null) {
                inputStream.close();
            }
        }
    }

    /**
     * All five files must read and parse; the first failure propagates, so the constructor
     * discards any sections already loaded.
     */
    private AppState loadConfigs(Context context) throws IOException, ClassNotFoundException {
        AppState galvedexContext = new AppState();
        byte[] file = readFile(context, "ScrConfig");
        galvedexContext.setConfig(Configuration.fromProto(ScrConfigProto.parseFrom(file)));
        file = readFile(context, "GalvedexConfig");
        galvedexContext.setCardState(CardConfig.fromProto(BarikConfigProto.parseFrom(file)));
        file = readFile(context, "UiConfig");
        galvedexContext.setUiConfig(UiConfig.fromProto(UiConfigProto.parseFrom(file)));
        file = readFile(context, "UiAssets");
        galvedexContext.setUiAssets(UiAssets.fromProto(UiAssetsProto.parseFrom(file)));
        file = readFile(context, "TransportMap");
        galvedexContext.setTransportMap(TransportMap.fromProto(TransportMapProto.parseFrom(file)));

        return galvedexContext;
    }

    /**
     * Local versions of 0 are sent to the next download, and any downloaded section with a nonzero
     * version then replaces the local one in downloadConfig.
     */
    private void resetConfigVersions()
    {
        sessionClient.appState.getConfig().setVersion(0);
        sessionClient.appState.getCardState().setVersion(0);
        sessionClient.appState.getUiConfig().setVersion(0);
        sessionClient.appState.getUiAssets().setVersion(0);
        sessionClient.appState.getTransportMap().setVersion(0);
    }

    /**
     * Mirror of enableReaderMode; the flag check makes repeated calls no-ops.
     */
    private void disableReaderMode(Activity activity) {
        if (!readerModeEnabled) {
            return;
        }

        if (nfcAdapter == null) {
            return;
        }

        nfcAdapter.disableReaderMode(activity);
        AppLog.log(PaymentEnums.LogLevel.LOG_LEVEL_TRACE, String.format(
                "Reader mode deshabilitado para el activity %s (%d)"
                , activity.getClass().getSimpleName(),
                activity.hashCode()),
                null);
        readerModeEnabled = false;
    }

    /**
     * A missing file gives a new LocalConfig; a load error is logged and also replaced by a new
     * LocalConfig, so construction goes on.
     */
    private LocalConfig loadLocalConfig(Context context)
    {
        LocalConfig localConfig = null;

        try {
            if(LocalConfig.exists(context)) {
                localConfig = LocalConfig.load(context);
            } else {
                localConfig = new LocalConfig();
            }

        } catch (Exception e) {
            Logger.logError(e, String.format("Error loading local config file %s", "LocalValsatraConfig"));
            localConfig = new LocalConfig();
        }

        return localConfig;
    }

    /**
     * Habilita la detección de tarjetas según el modo configurado
     * @param activity Activity en la que se habilita la lectura de tarjetas
     */
    private void enableDispatch(Activity activity)
    {
        // Presence-check delay is allowed by default from Android P, or a release named "P",
        // onward; for example SDK 26 gives false and SDK 29 gives true.
        boolean usePresenceCheckDelay = !(Build.VERSION.SDK_INT < Build.VERSION_CODES.P && !Build.VERSION.RELEASE.equals("P"));
        boolean useReaderMode = true;

        // A device-specific mode overrides the default. The presence-check variant forces the
        // delay on, foreground dispatch turns off both reader mode and the delay, and any other
        // value keeps reader mode.
        if (sessionClient.deviceInfo.getDiscoveryMode() != null) {
            switch (sessionClient.deviceInfo.getDiscoveryMode())
            {
                case ReaderMode:
                    discoveryMode = DispatchMode.ReaderMode;
                    break;
                case ReaderModeWithPresenceCheckDelay:
                    discoveryMode = DispatchMode.ReaderModeWithPresenceCheckDelay;
                    usePresenceCheckDelay = true;
                    break;
                case ForegroundDispatch:
                    discoveryMode = DispatchMode.ForegroundDispatch;
                    usePresenceCheckDelay = false;
                    useReaderMode = false;
                    break;
                default:
                    discoveryMode = DispatchMode.Auto;
            }
        }

        Integer presenceDelay = null;
        // The configured delay is used only when positive; for example 0 leaves presenceDelay
        // null, while 250 with usePresenceCheckDelay true passes 250 ms.
        if(sessionClient.appState.getConfig().getPresenceCheckDelay() > 0 && usePresenceCheckDelay) {
            presenceDelay = sessionClient.appState.getConfig().getPresenceCheckDelay();
        }

        if(useReaderMode) {
            enableReaderMode(activity, presenceDelay);
        } else {
            if (this.visible) {
                // From Android S the PendingIntent must be mutable so the system can add the tag
                // extras; the single-top intent reopens the same activity, so the tag arrives
                // through onNewIntent.
                int PENDING_FLAGS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
                this.pendingIntent = PendingIntent
                        .getActivity(activity, 0, new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PENDING_FLAGS);
                this.nfcAdapter.enableForegroundDispatch(activity, this.pendingIntent, this.techFilters, this.techLists);
                AppLog.log(PaymentEnums.LogLevel.LOG_LEVEL_TRACE, String.format(
                        "ForegroundDispatch habilitado para el activity %s (%d)"
                        , activity.getClass().getSimpleName(),
                        activity.hashCode()),
                        null);
            } else {
                Logger.logWarning(String.format("Failed to enable foregroundDispatch because currentActivity isn't visible: %s", currentActivity == null ? "null" : currentActivity.getClass().getName()));
            }
        }
    }

    /**
     * A missing key reads as -1, so the first run after install counts as outdated, and so does
     * any update; for example installed 42 against stored 41 gives true.
     */
    private boolean isConfigOutdated() throws PackageManager.NameNotFoundException {
        // Obtener la versión actual de la aplicación
        PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        int appVersion = packageInfo.versionCode;

        // Obtener la versión de la app desde el momento de la última descarga de configuración desde SharedPreferences
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        int configAppVersion = sharedPreferences.getInt("app_version_code_on_last_config_download", -1);

        return appVersion != configAppVersion;
    }

    /**
     * Only finalizes the server connection; NFC dispatch is left to onPause.
     */
    public void close() {
        serverConnection.finalize();
        AppLog.log(PaymentEnums.LogLevel.LOG_LEVEL_TRACE, "GalvedexNfc has been closed", null);
    }

    public String getCardNumber() {
        return sessionClient.appState.getConfig().getCardNumber();
    }

    public String getCardName() {
        return sessionClient.appState.getConfig().getCardName();
    }

    /**
     * @return Configuración actual
     */
    public Configuration getConfig() {
        return sessionClient.appState.getConfig();
    }

    /**
     * Descarga la configuración, actualiza la que haya cambiado de versión y la guarda
     */
    public DownloadedConfig downloadConfig(boolean restart) throws ScrException {
        final CardErrorCode defaultError = CardErrorCode.ErrorNoPrevisto;
        try {
            // A restart zeroes only the UI configuration version, forcing that section to be
            // replaced.
            if(restart) {
                sessionClient.appState.getUiConfig().setVersion(0);
            }

            // After an app update, all five versions drop to 0 before downloading.
            if(isConfigOutdated()) {
                resetConfigVersions();
            }

            AppLog.log(PaymentEnums.LogLevel.LOG_LEVEL_TRACE, String.format(
                    "DescargaConfiguracion"
                    ),
                    null);
            // The download receives the current state, including any versions just zeroed.
            AppState galvedexContext = sessionClient.download(sessionClient.appState);

            //Se sustituye cada configuración cuya versión descargada sea distinta
            if (galvedexContext.getConfig() != null) {
                if(sessionClient.appState.getConfig().getVersion() != galvedexContext.getConfig().getVersion()) {
                    sessionClient.appState.setConfig(galvedexContext.getConfig());
                }
            }

            if (galvedexContext.getCardState() != null) {
                if(sessionClient.appState.getCardState().getVersion() != galvedexContext.getCardState().getVersion()) {
                    sessionClient.appState.setCardState(galvedexContext.getCardState());
                }
            }

            if (galvedexContext.getUiConfig() != null ) {
                if(sessionClient.appState.getUiConfig().getVersion() != galvedexContext.getUiConfig().getVersion()) {
                    sessionClient.appState.setUiConfig(galvedexContext.getUiConfig());
                }
            }

            if (galvedexContext.getUiAssets() != null) {
                if(sessionClient.appState.getUiAssets().getVersion() != galvedexContext.getUiAssets().getVersion()) {
                    sessionClient.appState.setUiAssets(galvedexContext.getUiAssets());
                }
            }

            if (galvedexContext.getTransportMap() != null) {
                if(sessionClient.appState.getTransportMap().getVersion() != galvedexContext.getTransportMap().getVersion()) {
                    sessionClient.appState.setTransportMap(galvedexContext.getTransportMap());
                }
            }

            // The returned object carries the four merged sections other than the main
            // Configuration.
            DownloadedConfig cardInfo = new DownloadedConfig();
            cardInfo.setGalvedexConfig(sessionClient.appState.getCardState());
            cardInfo.setUiConfig(sessionClient.appState.getUiConfig());
            cardInfo.setUiAssets(sessionClient.appState.getUiAssets());
            cardInfo.setTransportMap(sessionClient.appState.getTransportMap());
            // lastDownload lives only in memory, so a new instance reports a download as due at
            // once.
            lastDownload = DateTime.now();

            saveConfigs(sessionClient.appState);
            // Reached only when the download succeeded; an earlier exception leaves the stored
            // versionCode unchanged, so after an update the versions are reset again on the next
            // call.
            saveAppVersion();

            return cardInfo;
        }catch(ScrException ex) {
            throw ex;
        } catch (Exception ex) {
            Logger.logException(ex);
            throw new ScrException(defaultError, ex);
        }
    }

    public String getCardVersion() {
        return sessionClient.appState.getConfig().getCardVersion();
    }

    public boolean isCardPresent() {
        try {
            if(card == null) {
                return false;
            }
            // Any exception from isConnected counts as no card present.
            return card.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Indica si ha pasado el intervalo configurado desde la última descarga de configuración
     */
    public boolean isDownloadDue() {
        if(lastDownload == null) {
            return  true;
        }
        DateTime now = DateTime.now();
        // Elapsed milliseconds are truncated to whole seconds before the comparison; for example
        // 89,999 ms gives 89 s, which is not due for an interval of 90.
        return new Duration(lastDownload, now).getMillis()/1000 >= sessionClient.appState.getConfig().getDownloadInterval();
    }

    /**
     * Must run before onResume, because it obtains the adapter without which onResume and onPause
     * return early; it throws when the device has no adapter or NFC is off.
     */
    public void onCreate(Activity activity) throws GalvedexNfcException {
        AppLog.log(PaymentEnums.LogLevel.LOG_LEVEL_TRACE, String.format(
                "OnCreate"
                ),
                null);
        this.currentActivity = activity;
        sessionClient.attachActivity(activity);
        if(nfcAdapter == null) {
            nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
            AppLog.log(PaymentEnums.LogLevel.LOG_LEVEL_TRACE, String.format(
                    "NfcAdapter obtenido"
                    ),
                    null);
        }

        if(nfcAdapter == null) {
            throw new GalvedexNfcException("No se ha podido obtener el NfcAdapter");
        }

        if(!nfcAdapter.isEnabled()) {
            throw new GalvedexNfcException("NfcAdapter no está activado");
        }

        FirebaseCrashlytics.getInstance().setCustomKey("Nfc Adapter", true);

        //Si la activity se ha abierto por un tag NFC, se guarda para leerlo en onResume
        if(activity.getIntent() != null && activity.getIntent().getAction() != null && activity.getIntent().getAction().equals(NfcAdapter.ACTION_TECH_DISCOVERED)) {
            lastTag = activity.getIntent().getParcelableExtra(NfcAdapter.EXTRA_TAG);
        }

        // Same mutability rule as in enableDispatch, which replaces this intent when it enables
        // foreground dispatch.
        int PENDING_FLAGS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        pendingIntent = PendingIntent
                .getActivity(activity, 0, new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PENDING_FLAGS);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        // Foreground-dispatch tags are handled with withLongWait true, and failures are logged;
        // setIntent runs for every intent so the activity's getIntent returns the newest one.
        if(intent != null && intent.getAction() != null && intent.getAction().equals(NfcAdapter.ACTION_TECH_DISCOVERED)) {
            try {
                AppLog.log(PaymentEnums.LogLevel.LOG_LEVEL_TRACE, String.format(
                        "OnNewIntent"
                        ),
                        null);
                Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                handleTag(tag, true);
                AppLog.log(PaymentEnums.LogLevel.LOG_LEVEL_TRACE, String.format(
                        "Tag (%s) obtenido mediante onNewIntent notificado en el activity %s (%d)"
                        , tag == null ? null : tag.hashCode(), activity.getClass().getSimpleName(), activity.hashCode()),
                        null);
            }catch (Exception e){
                Logger.logException(e);
            }
        }
        activity.setIntent(intent);
    }

    public void onPause(Activity activity) {
        AppLog.log(PaymentEnums.LogLevel.LOG_LEVEL_TRACE, String.format(
                "OnPause"
                ),
                null);
        // paused is set even when there is no adapter; disableDispatch must run before visible is
        // cleared, because it skips foreground dispatch when not visible.
        paused = true;
        if(nfcAdapter == null) {
            return;
        }
        disableDispatch(activity);
        visible = false;
    }

    public void onResume(Activity activity) {
        AppLog.log(PaymentEnums.LogLevel.LOG_LEVEL_TRACE, String.format(
                "OnResume"
                ),
                null);
        paused = false;

        if(nfcAdapter == null) {
            return;
        }

        this.currentActivity = activity;
        // visible must be true before enableDispatch, which enables foreground dispatch only when
        // visible.
        visible = true;
        sessionClient.attachActivity(currentActivity);

        enableDispatch(currentActivity);

        //Si el intent indica que se ha obtenido un tag en el onCreate, lo leemos
        if(lastTag != null) {
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("Started ByCard", true);
                handleTag(lastTag, true);
                AppLog.log(PaymentEnums.LogLevel.LOG_LEVEL_TRACE, String.format(
                        "Tag (%s) obtenido en el onCreate del activity %s (%d)"
                        , lastTag == null ? null : lastTag.hashCode(), activity.getClass().getSimpleName(), activity.hashCode()),
                        null);
            }
            finally {
                // Cleared in finally, so a launch tag is handled once even if handleTag throws.
                lastTag = null;
            }
        }
    }

    /**
     * Requires a detected card and sends a CONSULTA session with the card UID as token and an
     * empty counter while holding the card lock. Server messages reach message listeners before
     * the result code is checked, so they are delivered even when an error is then thrown.
     */
    public BarikCardInfo query(String reference) throws ScrException {
        final CardErrorCode defaultError = CardErrorCode.ErrorNoPrevisto;
        try {
            if (card == null) {
                throw new ScrException(CardErrorCode.ErrorNfc, "Galvedex tag is null");
            }

            Counter counter = new Counter();
            Session session = new Session();
            session.setId(PaymentEnums.TransactionType.CONSULTA);
            session.setToken(card.getUid());
            session.setClock(counter);
            Account info = null;

            synchronized (card) {
                info = sessionClient.executeAction(session, card, reference);
            }

            if (info.getMessages() != null && info.getMessages().size() > 0) {
                for (UserMessageListener messageListener : (List<UserMessageListener>) messageListeners) {
                    messageListener.onUserMessages((UserMessage[]) info.getMessages().toArray(new UserMessage[0]));
                }
            }

            Position cardPosition = info.getCardInfo();
            CardErrorCode error = CardErrorCode.fromCode(info.getCode());

            if (error != CardErrorCode.Ok) {
                throw new ScrException(error);
            }

            return cardPosition.getValue();
        }catch(ScrException ex) {
            throw ex;
        } catch (Exception ex) {
            Logger.logException(ex);
            throw new ScrException(defaultError, ex);
        }
    }

    /**
     * Reuses the same connection object, finalizing and then resetting it, whereas
     * initServerConnection creates a new one.
     */
    public void restart() {
        serverConnection.finalize();
        serverConnection.reset();
    }

    public void removeCardListener(CardEventListener listener) {
        listeners.remove(listener);
    }

    public void removeMessageListener(UserMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addNfcStatusListener(NfcStatusListener listener)
    {
        sessionClient.addEnvironmentListener(listener);
    }

    public void addMessageDisplayListener(MessageDisplayListener listener)
    {
        sessionClient.addUserMessageListener(listener);
    }

    @Override
    public void onTagClosed(NfcTag tag) {
        for (CardEventListener listener : (List<CardEventListener>)listeners) {
            listener.onCardClosed(tag.getUid(), tag.getModelCode());
        }
    }

    public void setClientId(String key) {
        sessionClient.setClientId(key);
    }

    public void setApiKey(String key) {
        sessionClient.setApiKey(key);
    }

    @Override
    public void onStatusChanged(NfcStatus info) {
        // Chip codes unknown to ChipType are ignored, and a null card model keeps the stored one;
        // each accepted change also records the current activity.
        if(ChipType.isKnownCode(info.getChipCode())) {
            sessionClient.deviceInfo.setChipType(ChipType.fromCode(info.getChipCode()));
            sessionClient.deviceInfo.setActivity(this.currentActivity);
        }

        if(info.getCardModel() != null) {
            sessionClient.deviceInfo.setCardModel(info.getCardModel());
            sessionClient.deviceInfo.setActivity(this.currentActivity);
        }
    }

    public void setCredentials(String credentials) {
        // Expects "host:port"; for example "h:7000" sets host "h" and port "7000", segments after
        // the second are ignored, and null leaves the connection unchanged.
        if(credentials == null) {
            return;
        }
        String[] configuration = credentials.split(":");
        serverConnection.setHost(configuration[0]);
        serverConnection.setPort(configuration[1]);
    }

    /**
     * Sends a PAGO_RECARGA session with the encrypted card id and title. On Ok it stores the
     * returned Range and callback, starts pollTask, and returns the Range without waiting; a
     * non-Ok code throws and no poll starts.
     */
    public Range payRecharge(BarikCardInfo cardInfo, int amount, PaymentOption creditCard, ResultListener callback, String reference) throws ScrException {
        final CardErrorCode defaultError = CardErrorCode.ErrorNoPrevisto;
        try {
            // Cleared first, so a poll still running for an earlier payment stops if it checks
            // before this payment is accepted.
            waitingForResult = false;
            SavedCard paymentMethod = new SavedCard();
            paymentMethod.setType(PaymentMethodType.forNumber(creditCard.getTypeCode()));
            RechargeOrder order = new RechargeOrder();
            order.setAmount(amount);
            order.setPaymentMethod(paymentMethod);
            order.setReference(creditCard.getReference());

            Session session = new Session();
            session.setId(PaymentEnums.TransactionType.PAGO_RECARGA);
            session.setToken(CryptoUtils.getInstance().encrypt(cardInfo.getCard().getId()));
            session.setTitle(cardInfo.getCard().getTitle());
            session.setRechargeOrder(order);

            Account info = null;
            synchronized (card) {
                info = sessionClient.executeAction(session, card, null);
            }
            CardErrorCode error = CardErrorCode.fromCode(info.getCode());
            if (error != CardErrorCode.Ok) {
                throw new ScrException(error);
            }

            pendingResult = info.getRechargePayment();
            pendingCallback = callback;
            // These fields are set before the thread starts, so the poll sees this payment's
            // range, reference and callback.
            waitingForResult = true;
            pendingReference = reference;

            Thread thread = new Thread(pollTask);
            thread.start();
            return pendingResult;
        }catch(ScrException ex) {
            throw ex;
        } catch (Exception ex) {
            Logger.logException(ex);
            throw new ScrException(defaultError, ex);
        }
    }

    /**
     * Shared by both payment methods and reads the pending fields on every pass, so a new
     * payment's values also replace the old ones for a poll already running. Each pass queries the
     * status, sleeps the poll interval in milliseconds, then stops if waitingForResult is false or
     * the status is no longer NOT_NOTIFIED. For example two NOT_NOTIFIED replies then another
     * status give three queries and three sleeps before the callback.
     */
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            PaymentInfo status = null;
            try {
                while (true) {
                    status = sessionClient.getCardStatus(pendingResult.getStart(), pendingResult.getEnd(), pendingReference);
                    Thread.sleep(sessionClient.appState.getConfig().getPollInterval());
                    if(!waitingForResult || status.getStatus() != PaymentStatus.NOT_NOTIFIED) {
                        break;
                    }
                }
            } catch (ScrException e) {
                Logger.logException(e);
            } catch (InterruptedException e) {
                Logger.logException(e);
            } catch (Exception e) {
                Logger.logException(e);
            }
            if(pendingCallback != null) {
                pendingCallback.onResult(status);
            }
        }
    };

    /**
     * Same flow as payRecharge, but with PAGO_TITULO and a TravelPassOrder built from tariff,
     * zones, amount in cents and date range; the result comes from getPassPayment.
     */
    public Range payTitle(BarikCardInfo cardInfo, int tariffCode, int startZone, int endZone, int amountCents, LocalDate start, LocalDate end, PaymentOption creditCard, ResultListener callback, String reference) throws ScrException {
        final CardErrorCode defaultError = CardErrorCode.ErrorNoPrevisto;
        try {
            waitingForResult = false;
            SavedCard paymentMethod = new SavedCard();
            paymentMethod.setType(PaymentMethodType.forNumber(creditCard.getTypeCode()));
            TravelPassOrder order = new TravelPassOrder();
            order.setTariffCode(tariffCode);
            order.setStartZone(startZone);
            order.setEndZone(endZone);
            order.setAmount(amountCents);
            order.setStartDate(start);
            order.setEndDate(end);
            order.setPaymentMethod(paymentMethod);
            order.setReference(creditCard.getReference());

            Session session = new Session();
            session.setId(PaymentEnums.TransactionType.PAGO_TITULO);
            session.setToken(CryptoUtils.getInstance().encrypt(cardInfo.getCard().getId()));
            session.setTitle(cardInfo.getCard().getTitle());
            session.setTravelPassOrder(order);

            Account info = null;
            synchronized (card) {
                info = sessionClient.executeAction(session, card, null);
            }
            CardErrorCode error = CardErrorCode.fromCode(info.getCode());
            if (error != CardErrorCode.Ok) {
                throw new ScrException(error);
            }

            pendingResult = info.getPassPayment();
            pendingCallback = callback;
            waitingForResult = true;
            pendingReference = reference;
            Thread thread = new Thread(pollTask);
            thread.start();
            return pendingResult;
        }catch(ScrException ex) {
            throw ex;
        } catch (Exception ex) {
            Logger.logException(ex);
            throw new ScrException(defaultError, ex);
        }
    }

    public void probeKeyStores() throws ScrException {
        sessionClient.probeKeyStores();
    }

    /**
     * Like query, but with counter total 11, no reference, and messages sent to listeners only
     * after the result code is Ok.
     */
    public BarikCardInfo getBalance() throws ScrException {
        final CardErrorCode defaultError = CardErrorCode.ErrorNoPrevisto;
        try {
            Counter counter = new Counter();
            counter.setTotal(11);
            Session session = new Session();
            session.setId(PaymentEnums.TransactionType.CONSULTA);
            session.setToken(card.getUid());
            session.setClock(counter);
            Account info = null;
            synchronized (card) {
                info = sessionClient.executeAction(session, card, null);
            }
            CardErrorCode error = CardErrorCode.fromCode(info.getCode());
            if (error != CardErrorCode.Ok) {
                throw new ScrException(error);
            }

            if (info.getMessages() != null && info.getMessages().size() > 0) {
                for (UserMessageListener messageListener : (List<UserMessageListener>) messageListeners) {
                    messageListener.onUserMessages((UserMessage[]) info.getMessages().toArray(new UserMessage[0]));
                }
            }

            Position cardPosition = info.getCardInfo();
            return cardPosition.getValue();
        }catch(ScrException ex) {
            throw ex;
        } catch (Exception ex) {
            Logger.logException(ex);
            throw new ScrException(defaultError, ex);
        }
    }

    public void addCardListener(CardEventListener listener) {
        addCardListener(listener, true);
    }

    /**
     * With checkForDuplicates false, the same listener may be added twice and then receives each
     * event twice; the one-argument overload always checks.
     */
    public void addCardListener(CardEventListener listener, boolean checkForDuplicates) {
        if(!checkForDuplicates || !listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    public void addMessageListener(UserMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeNfcStatusListener(NfcStatusListener listener)
    {
        sessionClient.removeEnvironmentListener(listener);
    }

    public void removeMessageDisplayListener(MessageDisplayListener listener)
    {
        sessionClient.removeUserMessageListener(listener);
    }

    /**
     * Credential, key and device-attestation setters below only forward to the session client and
     * keep no state here.
     */
    public void setClientKey(byte[] bytes) {
        sessionClient.setClientKey(bytes);
    }

    public User getUser() {
        return sessionClient.getUser();
    }

    public boolean isMultiInstanceAllowed() {
        return sessionClient.appState.getConfig().isMultiInstanceAllowed();
    }

    public void setAttestationCertificate(byte[] certificate) {
        sessionClient.setAttestationCertificate(certificate);
    }

    public void setSafetyNetToken(String token) {
        sessionClient.setSafetyNetToken(token);
    }

    public void setSecureHardware(String secureHardware) {
        sessionClient.setSecureHardware(secureHardware);
    }

    /**
     * @return The card configuration, with the payment methods the server offers
     */
    public CardConfig getPaymentSettings() {
        // Returns the live card state object held in appState, which a later downloadConfig may
        // replace.
        return sessionClient.appState.getCardState();
    }

    public String getMapsListUrl() {
        return sessionClient.appState.getConfig().getMapsListUrl();
    }

    public String getTravelPassListUrl() {
        return sessionClient.appState.getConfig().getTravelPassListUrl();
    }

    public String getResourcesUrl() {
        return sessionClient.appState.getConfig().getResourcesUrl();
    }

    public String getBaseUrl() {
        return sessionClient.appState.getConfig().getBaseUrl();
    }
}
