/*
 * Configures a remote resources list for maps. It supplies the list URL with the current language
 * filled in, the base resource URL, a version key, the empty-list message and landscape cards.
 */
package app.presenter;

import android.os.Bundle;
import android.text.Html;

import eus.ctb.barikapp.GalvedexApp;

import app.ui.binding.CardState;

public class MapsListFragment extends RemoteResourcesFragment {
    @Override
    protected String getListUrl() {
        // Any exception, including a null URL from the service, leaves the result null. A {0}
        // placeholder is replaced by the current language code; for example, list_{0} becomes
        // list_eu_ES.
        String mapsProp = null;
        try {
            mapsProp = GalvedexApp.galvedexService.getMapsListUrl();
            if (mapsProp.contains("{0}")) {
                mapsProp = mapsProp.replace("{0}", GalvedexApp.getLanguage());
            }
        } catch (Exception e) {
        }
        return mapsProp;
    }

    @Override
    protected String getBaseUrl() {
        return GalvedexApp.galvedexService.getResourcesUrl();
    }

    @Override
    protected String getVersionKey() {
        return "mapas_list_version";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title is set before the superclass onCreate runs, and is skipped when no activity is
        // attached yet.
        if (getActivity() != null) {
            getActivity().setTitle(
                    Html.fromHtml("<font color='#ffffff'>"
                            + GalvedexApp.uiConfig.getMapInfo()
                            .getTitle() + "</font>")
                    );
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getMessageText() {
        return GalvedexApp.uiConfig.getMessages().getMaps()
                .getEmptyList().getText();
    }

    @Override
    protected CardState.Orientation getOrientation() {
        return CardState.Orientation.LANDSCAPE;
    }
}
