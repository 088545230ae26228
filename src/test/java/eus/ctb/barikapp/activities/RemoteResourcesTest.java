/*
 * Checks the drawer's galleries and its external-app entry in ActivityMain against a local
 * ResourceServer and CardServer, both started once for the whole class. Before each test the files
 * under stubs/resourceserver/data are copied over target/resource-server-data, so a test may edit
 * or delete its copies without harming the sources. open() starts ActivityMain at a given drawer
 * entry, and waitFor() polls a condition while advancing the main looper until it holds or about
 * 200 rounds pass.
 */
package eus.ctb.barikapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.IdRes;
import app.common.StringRes;
import cardserver.CardServer;
import com.squareup.picasso.PicassoProvider;
import eus.ctb.barikapp.GalvedexApp;
import eus.ctb.barikapp.Screens;
import fragments.WebViewFragment;
import resourceserver.ResourceServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The drawer's remote resources: the galleries list what the resource server holds, clear the image cache when the
 * list's version changes and say when no list comes; the external resource opens the other app when it is
 * installed, and its web page when not.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteResourcesTest {

    /**
     * The directory the resource server serves; tests change only these copies, never the sources.
     */
    private static final Path DATA = Paths.get("target/resource-server-data");
    /**
     * Static and shared by every test of the class, then closed in stopServers.
     */
    private static CardServer cardServer;
    private static ResourceServer resources;
    private Application app;

    @BeforeClass
    public static void startServers() throws Exception {
        // Port 0 picks a free port; getAddress supplies the host and port used in the properties
        // and in the expected web page URL.
        resources = new ResourceServer(0, DATA.toFile()).start();
        System.setProperty("resourceServer.address", resources.getAddress());
        cardServer = new CardServer(0).start();
        System.setProperty("cardServer.address", "127.0.0.1:" + cardServer.getPort());
        System.setProperty("onlineProbe.address", "127.0.0.1:" + cardServer.getPort());
    }

    @AfterClass
    public static void stopServers() {
        cardServer.close();
        resources.close();
    }

    /** A fresh copy of the resource server's data; the app with its configuration, as after the splash. */
    @Before
    public void setUp() throws Exception {
        Path source = Paths.get("stubs/resourceserver/data");
        try (Stream<Path> files = Files.walk(source)) {
            // Files.walk yields each directory before its contents, so a directory is always
            // created before any file is copied into it.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = DATA.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(copy);
                } else {
                    // REPLACE_EXISTING overwrites the files an earlier test changed, and files an
                    // earlier test deleted are copied back.
                    Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        app = RuntimeEnvironment.getApplication();
        // Registers Picasso's content provider before any screen is built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Loads the configuration the way the splash would, so ActivityMain can be opened
        // directly.
        GalvedexApp.downloadConfig(false);
    }

    private ActivityMain open(int navItem) {
        // The key of the drawer entry extra comes from a string resource, and its value chooses
        // which entry the screen opens at.
        Intent intent = new Intent(app, ActivityMain.class).putExtra(app.getString(StringRes.extraNavItem), navItem);
        return Robolectric.buildActivity(ActivityMain.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 50 ms and then runs the main looper forward 50 ms, for up to 200
        // rounds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // Checks once more after the loop, so a timeout fails as an assertion.
        assertTrue(condition.getAsBoolean());
    }

    private RecyclerView openMaps() throws InterruptedException {
        RecyclerView list = open(IdRes.navMaps).findViewById(IdRes.resources_list);
        // The test treats a set adapter as the sign that the list has arrived.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void theMapsShowTheServersItemsAndANewVersionClearsTheCache() throws Exception {
        // The served maps list holds 2 items.
        assertEquals(2, openMaps().getAdapter().getItemCount());
        File cached = new File(app.getCacheDir(), "cached-image");
        // A marker file in the cache directory: it survives a reopen at the same version and is
        // gone once the version changes.
        assertTrue(cached.createNewFile());

        openMaps();
        assertTrue(cached.exists());

        Path list = DATA.resolve("maps_es_ES.json");
        String json = new String(Files.readAllBytes(list), StandardCharsets.UTF_8);
        // Bumps the copied list to version 2; the replace needs the exact text "version": 1 with a
        // single space.
        Files.write(list, json.replace("\"version\": 1", "\"version\": 2").getBytes(StandardCharsets.UTF_8));
        openMaps();
        assertFalse(cached.exists());
    }

    @Test
    public void aListTheServerLacksShowsTheGallerysMessage() throws Exception {
        // Only the copy is deleted, so the resource server has no passes list to return.
        Files.delete(DATA.resolve("passes_es_ES.json"));

        open(IdRes.navTravelPassInfo);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        // The empty-list text is read from the downloaded configuration rather than written into
        // the test.
        assertNotNull(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                GalvedexApp.uiConfig.getMessages().getTravelPass().getEmptyList().getText()));
    }

    @Test
    public void theInstalledAppIsOpened() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "org.example.transitplanner";
        // Registering a package of this name makes the app find the external app installed.
        shadowOf(app.getPackageManager()).installPackage(other);

        open(IdRes.navExternalApp);
        // Waits for a started intent that carries data, because the one expected opens a URI.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null
                && shadowOf(app).peekNextStartedActivity().getData() != null);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The installed app is opened with ACTION_VIEW on its own URI scheme.
        assertEquals("transitplanner://open", opened.getDataString());
    }

    @Test
    public void withoutTheAppItsWebPageShows() throws Exception {
        // With no package installed, the content frame gets a WebViewFragment, which loads
        // index.html from the resource server over http.
        ActivityMain activity = open(IdRes.navExternalApp);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(IdRes.contentFrame) instanceof WebViewFragment);

        Fragment page = activity.getSupportFragmentManager().findFragmentById(IdRes.contentFrame);
        WebView webView = page.getView().findViewById(IdRes.webView);
        assertEquals("http://" + resources.getAddress() + "/web/index.html", shadowOf(webView).getLastLoadedUrl());
    }
}
