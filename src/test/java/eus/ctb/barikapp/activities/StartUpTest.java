/*
 * Runs ActivitySplash under Robolectric and checks which screen it starts: ActivityMain once the
 * configuration is downloaded, or ActivityHttpMessage with an error page when the server is absent
 * or refuses the version. The port is chosen once by starting and closing a probe server. Each
 * test that needs a server starts its own on that port, so the system properties set for the class
 * stay valid. start() builds the splash and polls the application's started activities for the
 * first one.
 */
package eus.ctb.barikapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import cardserver.CardServer;
import eus.ctb.barikapp.GalvedexApp;
import keystore.KeyStoreProvider;
import protocol.CardServerProto.ClientInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.cert.CertificateFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The launcher downloads the configuration from the card server and opens the main screen, or says why not. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * Fixed for the whole class; every server a test starts must bind this same port.
     */
    private static int port;
    private CardServer server;

    @BeforeClass
    public static void pointTheAppAtThisMachine() throws Exception {
        // try-with-resources closes the probe as soon as its port is read, leaving that port free
        // for the tests.
        try (CardServer probe = new CardServer(0).start()) {
            port = probe.getPort();
        }
        System.setProperty("cardServer.address", "127.0.0.1:" + port);
        System.setProperty("onlineProbe.address", "127.0.0.1:" + port);
        // The ping check also goes to this machine.
        System.setProperty("ping.host", "127.0.0.1");
    }

    @After
    public void stopServer() {
        // Null in tests that start no server.
        if (server != null) {
            server.close();
        }
    }

    /** Starts the launcher and returns the activity it opens next. */
    private static Intent start() throws InterruptedException {
        Robolectric.buildActivity(ActivitySplash.class).setup();
        // Up to 600 rounds of 50 ms, about 30 seconds, with the main looper idled each round.
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Whatever activity starts first is returned, and the caller checks which one it is.
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("The launcher opened no screen");
    }

    @Test
    public void startUpReachesTheMainScreenAndASecondStartKeepsTheConfiguration() throws Exception {
        server = new CardServer(port).start();

        Intent next = start();

        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        // Limits are in cents, so 9000 is a 90 € maximum balance.
        assertEquals(9000, GalvedexApp.galvedexConfig.getPurseLimits().getMaxBalance());
        String title = GalvedexApp.uiConfig.getCardReadingConfig().getTitleText();

        // The same versions with other texts: a second start keeps what it has.
        File changed = new File("target/changed-server-data");
        // Copies the four server files with the card-reading title replaced by "Changed" and
        // everything else left as it was, so the versions are unchanged.
        changed.mkdirs();
        for (String name : new String[]{"server.txtpb", "ui.es_ES.txtpb", "ui.eu_ES.txtpb", "cards.txtpb"}) {
            String text = new String(Files.readAllBytes(Paths.get("stubs/cardserver", name)), StandardCharsets.UTF_8);
            Files.write(new File(changed, name).toPath(), text.replace(title, "Changed").getBytes(StandardCharsets.UTF_8));
        }
        server.close();
        server = new CardServer(port, 0, changed).start();
        // Running onCreate again stands in for a second start, with the configuration from the
        // first download already held.
        RuntimeEnvironment.getApplication().onCreate();

        assertEquals(ActivityMain.class.getName(), start().getComponent().getClassName());
        // The first title is still in place, so unchanged versions keep the stored configuration
        // even though the texts differ.
        assertEquals(title, GalvedexApp.uiConfig.getCardReadingConfig().getTitleText());
    }

    @Test
    public void theAttestationResultsReachTheCardService() throws Exception {
        server = new CardServer(port).start();
        // The keystore provider and a Play services package are put in place before start(), for
        // the attestations the app runs.
        KeyStoreProvider.install();
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        playServices.applicationInfo = new ApplicationInfo();
        playServices.applicationInfo.packageName = playServices.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
        GalvedexApp.galvedexService.setApiKey("api-key");

        assertEquals(ActivityMain.class.getName(), start().getComponent().getClassName());

        // The attestations are not awaited: their results go with the requests made once they are in.
        ClientInfo client = server.lastClient();
        // Polls up to 100 times at 100 ms. Each round downloads the configuration again, so a new
        // request carries any attestation results that have arrived, and then reads the server's
        // latest client info.
        for (int i = 0; i < 100 && (client.getSafetyNetToken().isEmpty() || client.getSecureHardware().isEmpty()); i++) {
            Thread.sleep(100);
            GalvedexApp.downloadConfig(false);
            client = server.lastClient();
        }
        assertEquals("N", client.getSecureHardware());
        // A token of three dot-separated parts, the JWS shape that SafetyNet returns.
        assertEquals(3, client.getSafetyNetToken().split("\\.").length);
        // Parsing as X.509 throws if the bytes are not a certificate, and that fails the test.
        CertificateFactory.getInstance("X.509").generateCertificate(client.getAttestationCertificate().newInput());
    }

    @Test
    public void withoutTheServerTheNoConnectionPageShows() throws Exception {
        // No server is started, and the probe's port is closed, so the configuration download
        // cannot connect.
        Intent next = start();

        assertEquals(ActivityHttpMessage.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("noServerConnection.html"));
    }

    @Test
    public void theMainScreenWithoutAConfigurationShowsTheErrorPage() {
        // Static fields, cleared so that ActivityMain finds no configuration and no card.
        GalvedexApp.uiConfig = null;
        GalvedexApp.currentCard = null;

        Robolectric.buildActivity(ActivityMain.class).setup();

        // The error page is started during setup, so no polling is needed.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url").endsWith("unexpectedError.html"));
    }

    @Test
    public void aRefusedVersionShowsTheVersionPage() throws Exception {
        // A server given Integer.MAX_VALUE as its second argument leads the app to the version
        // page.
        server = new CardServer(port, Integer.MAX_VALUE, new File("stubs/cardserver")).start();

        Intent next = start();

        assertTrue(next.getStringExtra("url").endsWith("versionNotCompatible.html"));
    }
}
