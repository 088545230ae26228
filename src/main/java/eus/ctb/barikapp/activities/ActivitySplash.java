/*
 * Runs the startup sequence shown on the splash screen. onCreate creates the session and finishes
 * a duplicate instance. It then sets the layout, starts UpdateCheckTask and records the start
 * time. Once the update check is done and backAllowed is set, ConfigDownloadTask runs and reports
 * back to onConfigDownloaded. On error, a local HTML message page is shown and startup stops. On
 * success, the splash is held for the rest of MINIMUM_TIME, the rating-prompt user is set,
 * SafetyNet and key attestation start on background threads, and ActivityMain opens while the
 * splash finishes.
 */
package eus.ctb.barikapp.activities;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.security.KeyChain;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import eus.ctb.barikapp.GalvedexApp;

import app.common.NetworkUtils;
import app.common.IdRes;
import app.common.LayoutRes;
import app.common.StringRes;

import errors.CardErrorCode;

import v4.Logger;

import tasks.UpdateCheckTask;
import tasks.ConfigDownloadTask;

import safetynet.AttestationApi.AttestationResponse;
import safetynet.SafetyNetClient;

import session.SessionManager;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import app.ui.BaseCardActivity;

import org.joda.time.DateTime;

import playservices.PlayServicesChecker;

/**
 * First activity that is initialized after the app has been opened. It downloads the
 * configuration and then redirects to the main activity.
 */

public class ActivitySplash extends BaseCardActivity implements ConfigDownloadTask.ConfigDownloadListener {

    // Minimum time to show the splash screen expressed in milliseconds.
    private static final int MINIMUM_TIME = 1000;

    /**
     * The startup time of the application expressed in milliseconds
     */
    private long startTime;

    /**
     * Called by the ConfigDownloadTask started in downloadConfig, with this activity as listener.
     */
    @Override
    public void onConfigDownloaded(CardErrorCode result) {
        if (result != CardErrorCode.Ok) {
            Logger.logError(String.format(
                    "Error %s downloading configuration", result));

            Intent intent = new Intent(this, ActivityHttpMessage.class);

            // Each error code maps to its own localized asset page; any other code gets the
            // generic unexpected-error page.
            if (result == CardErrorCode.ErrorVersionMovilNoValida) {
                ActivityHttpMessage.show(this,
                        ActivityHttpMessage.localizedAssetUrl("versionNotCompatible.html"));
            } else if (result == CardErrorCode.ServidorNoConexion) {
                ActivityHttpMessage.show(this,
                        ActivityHttpMessage.localizedAssetUrl("noServerConnection.html"));

                // Comprobar estado de la red y actualizar servicios
                if (NetworkUtils.isNetworkAvailable()) {
                    // Services are refreshed only when the network is reported available, so an
                    // offline device just sees the message page.
                    NetworkUtils.refreshServices(true);
                }
            } else {
                ActivityHttpMessage.show(this,
                        ActivityHttpMessage.localizedAssetUrl("unexpectedError.html"));
            }

            // On any download error the splash never continues to the main screen.
            return;
        }

        // For example, if startTime was 10000 and now is 10300, the remaining wait is 1000 - 300 =
        // 700 ms. After 1500 ms it would be -500, clamped to 0 below.
        long currentTime = DateTime.now().getMillis();

        // Remaining time to reach the minimum splash screen time
        long splashScreenTime = MINIMUM_TIME - (currentTime - startTime);

        if (splashScreenTime < 0) {
            splashScreenTime = 0;
        }

        // A download can report Ok and still leave a config unset; this check catches that before
        // anything dereferences them.
        if (GalvedexApp.uiConfig == null || GalvedexApp.galvedexConfig == null) {
            Logger.logError(String.format(
                    "Some configs are null. uiConfigIsNull=%s, galvedexConfigIsNull=%s",
                    GalvedexApp.uiConfig, GalvedexApp.galvedexConfig));

            ActivityHttpMessage.show(this,
                    ActivityHttpMessage.localizedAssetUrl("unexpectedError.html"));

            return;
        }

        GalvedexApp.lastUpdate = DateTime.now();

        try {
            // Blocks the calling thread for the remaining time; an interrupt is only logged and
            // startup continues.
            Thread.sleep(splashScreenTime);
        } catch (InterruptedException e) {
            Logger.logError("Sleep Exception");
        }

        NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(this);

        // A missing or disabled NFC adapter only logs a warning; startup does not stop.
        if (mNfcAdapter == null || !mNfcAdapter.isEnabled()) {
            Logger.logWarning(String.format("Nfc not enabled at startup"));
        }

        // The rating prompt gets the user only when both the user and its id are present; otherwise it
        // is cleared.
        if (GalvedexApp.galvedexService.getUser() != null &&
                GalvedexApp.galvedexService.getUser().getId() != null) {
            GalvedexApp.ratingPrompt.setUser(GalvedexApp.galvedexService.getUser());
        } else {
            GalvedexApp.ratingPrompt.clearUser();
        }

        // Integrity check
        startSafetyNetAttestation();

        // Security check with key attestation
        startKeyAttestation();

        // Both attestations run on their own threads and are not awaited. Their results reach
        // galvedexService whenever they finish, possibly after the main screen is open.
        goToMainScreen();
    }

    //<editor-fold desc="Private methods">

    /**
     * Launches ActivityMain.
     */
    private void goToMainScreen() {
        // The settings store is cleared before opening the main screen, the same as the exit path
        // of the recharge flow.
        Intent intent = new Intent(this, ActivityMain.class);

        GalvedexApp.settingsStore = null;
        intent.putExtra(getString(StringRes.extra_selected_section), IdRes.nav_default_item);
        startActivity(intent);

        // finish removes the splash, so back from ActivityMain does not return here.
        finish();
    }

    /**
     * Download configs of the app and process the result
     */
    private void downloadConfig() {
        // The result arrives asynchronously in onConfigDownloaded.
        new ConfigDownloadTask(this, false).execute();
    }

    private void startKeyAttestation() {
        // Each call starts a new thread that nothing waits for; exceptions are caught and logged
        // inside generateAttestationKey.
        new Thread(() -> generateAttestationKey()).start();
    }

    private void generateAttestationKey() {
        // The same alias is used on every run, and the certificate chain is read back by this
        // alias below.
        String keyAlias = "keyAttestationTest";
        try {
            KeyPairGenerator keyPairGenerator;
            // API 23+ uses an EC key for signing and verifying. Older versions fall back to the
            // RSA KeyPairGeneratorSpec builder, which needs a Context plus subject, serial and
            // validity dates.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
                keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(
                        keyAlias,
                        KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                        .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                        .build());
            } else {
                keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                keyPairGenerator.initialize(
                        new KeyPairGeneratorSpec.Builder(this)
                                .setAlias(keyAlias)
                                .setSubject(new X500Principal("CN=" + "testKey"))
                                .setSerialNumber(BigInteger.valueOf(1337))
                                .setStartDate(new Date())
                                .setEndDate(new Date())
                                .setKeySize(512)
                                .build());
            }


            KeyPair keys = keyPairGenerator.generateKeyPair();
            // Stays "N" unless one of the checks below finds hardware backing.
            String secure = "N"; // Security field (S/N)

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                KeyFactory factory = KeyFactory.getInstance(keys.getPrivate().getAlgorithm(), "AndroidKeyStore");
                KeyInfo keyInfo;

                // getKeySpec with KeyInfo.class returns the key's metadata, including whether it
                // lives in secure hardware.
                keyInfo = factory.getKeySpec(keys.getPrivate(), KeyInfo.class);
                secure = keyInfo.isInsideSecureHardware() ? "S" : "N";
            } else {
                // Before API 23 there is no per-key KeyInfo, so this asks whether RSA keys are
                // hardware-bound on the device in general.
                if (KeyChain.isBoundKeyAlgorithm(KeyProperties.KEY_ALGORITHM_RSA)) {
                    secure = "S";
                }
            }


            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // An AndroidKeyStore instance must be loaded (with null) before entries can be read.
            keyStore.load(null);
            java.security.cert.Certificate[] chain = keyStore.getCertificateChain(keyAlias);

            java.security.cert.Certificate cert = null;

            // Only the leaf certificate at index 0 is sent. A missing or empty chain leaves the
            // certificate unset, but the secure flag is still stored.
            if (chain != null && chain.length > 0 && (cert = chain[0]) != null) {
                GalvedexApp.galvedexService.setAttestationCertificate(cert.getEncoded());
            }

            GalvedexApp.galvedexService.setSecureHardware(secure);
        } catch (Exception e) {
            // Any failure before this point leaves both the certificate and the secure flag unset.
            Logger.logException(e);
        }
    }

    private static void storeSafetyNetToken(final AttestationResponse token) {
        final String jwsResult = token.getJwsResult();
        // A response without a JWS result stores nothing.
        if (jwsResult != null) {
            GalvedexApp.galvedexService.setSafetyNetToken(jwsResult);
        }
    }

    private static void logSafetyNetError(final Exception e) {
        Logger.logError(String.format("Error on SafetyNetAttestation. Error: %s", e.getMessage()));
    }

    /**
     * Runs on the thread from startSafetyNetAttestation. A null user makes getUser().getApiKey()
     * throw, which the catch below logs.
     */
    private void requestSafetyNetAttestation() {
        try {
            final int resultCode =
                    PlayServicesChecker
                            .getInstance()
                            .checkAvailability(this);
            // 0 means Google Play services are available
            if (resultCode == 0) {
                // A fresh random nonce is generated for each attestation request.
                byte[] nonce = new byte[24];
                SecureRandom secureRandom = new SecureRandom();
                secureRandom.nextBytes(nonce);
                String apiKey = GalvedexApp.galvedexService.getUser().getApiKey();
                // Without an API key no attestation is requested.
                if (apiKey != null) {
                    SafetyNetClient
                            .getClient(this)
                            .attest(nonce, apiKey)
                            .addOnSuccessListener(response -> storeSafetyNetToken((AttestationResponse) response))
                            .addOnFailureListener(error -> logSafetyNetError(error));
                }
            }

        } catch (Exception e) {
            Logger.logException(e, e.getMessage());
        }
    }

    private void startSafetyNetAttestation() {
        new Thread(() -> requestSafetyNetAttestation()).start();
    }

    //</editor-fold>

    //<editor-fold desc="Overriden methods">

    @Override
    public void onUpdateCheckDone(CardErrorCode result) {
        // backAllowed is an inherited flag read after the superclass has handled the result. When
        // it is false the config is never downloaded and the splash stays.
        super.onUpdateCheckDone(result);

        if (backAllowed) {
            downloadConfig();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session is replaced before the duplicate check, so this happens even on an instance
        // that finishes immediately.
        GalvedexApp.session = new SessionManager(this);

        // Check if the activity was created again while the task already exists
        if (!isTaskRoot() && !GalvedexApp.galvedexService.isMultiInstanceAllowed()) {
            final Intent intent = getIntent();
            // Returning skips the layout, the update check and startTime for the duplicate
            // instance.
            finish();
            return;
        }

        try{
            // A layout failure is only logged; the update check still starts.
            setContentView(LayoutRes.activity_splash);
        } catch (Exception e) {
            Logger.logException(e);
        }

        new UpdateCheckTask(this).execute();

        // The minimum splash time is measured from here, after the update check has been launched.
        startTime = DateTime.now().getMillis();
    }

    //</editor-fold>
}
