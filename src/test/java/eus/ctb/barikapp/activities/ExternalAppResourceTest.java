package eus.ctb.barikapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.common.IdRes;
import app.common.StringRes;
import cardserver.CardServer;
import eus.ctb.barikapp.GalvedexApp;
import fragments.WebViewFragment;
import resourceserver.ResourceServer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The drawer's external resource opens the other app when it is installed, and its web page when not. */
@RunWith(RobolectricTestRunner.class)
public class ExternalAppResourceTest {

    private static final String OTHER_APP = "org.example.transitplanner";
    private static CardServer cardServer;
    private static ResourceServer resources;
    private Application app;

    @BeforeClass
    public static void startServers() throws Exception {
        resources = new ResourceServer(0).start();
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

    /** The app with its configuration, as after the splash. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        GalvedexApp.downloadConfig(false);
    }

    private ActivityMain openExternalResource() {
        Intent intent = new Intent(app, ActivityMain.class)
                .putExtra(app.getString(StringRes.extraNavItem), IdRes.navExternalApp);
        return Robolectric.buildActivity(ActivityMain.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theInstalledAppIsOpened() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = OTHER_APP;
        shadowOf(app.getPackageManager()).installPackage(other);

        openExternalResource();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null
                && shadowOf(app).peekNextStartedActivity().getData() != null);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("transitplanner://open", opened.getDataString());
    }

    @Test
    public void withoutTheAppItsWebPageShows() throws Exception {
        ActivityMain activity = openExternalResource();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(IdRes.contentFrame) instanceof WebViewFragment);

        Fragment page = activity.getSupportFragmentManager().findFragmentById(IdRes.contentFrame);
        WebView webView = page.getView().findViewById(IdRes.webView);
        assertEquals("http://" + resources.getAddress() + "/web/index.html", shadowOf(webView).getLastLoadedUrl());
    }
}
