/*
 * Configures a remote resources list for travel pass information. It supplies the list URL with
 * the current language filled in, the base resource URL, a version key, the empty-list message and
 * portrait cards.
 */
package app.presenter;

import android.os.Bundle;
import android.text.Html;

import eus.ctb.barikapp.GalvedexApp;

import app.ui.binding.CardState;

public class TravelPassInfoFragment extends RemoteResourcesFragment {
    @Override
    protected String getListUrl() {
        // Any exception, including a null URL from the service, leaves the result null. A {0}
        // placeholder is replaced by the current language code; for example, list_{0} becomes
        // list_eu_ES.
        String abonoProp = null;
        try {
            abonoProp = GalvedexApp.galvedexService.getTravelPassListUrl();
            if (abonoProp.contains("{0}")) {
                abonoProp = abonoProp.replace("{0}", GalvedexApp.getLanguage());
            }
        } catch (Exception e) {
        }
        return abonoProp;
    }

    @Override
    protected String getBaseUrl() {
        return GalvedexApp.galvedexService.getResourcesUrl();
    }

    @Override
    protected String getVersionKey() {
        return "travel_pass_info_list_version";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title is set before the superclass onCreate runs, and is skipped when no activity is
        // attached yet.
        if (getActivity() != null) {
            getActivity().setTitle(
                    Html.fromHtml("<font color='#ffffff'>"
                            + GalvedexApp.uiConfig.getTravelPassTexts()
                            .getTitle() + "</font>")
            );
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getMessageText() {
        return GalvedexApp.uiConfig.getMessages().getTravelPass()
                .getEmptyList().getText();
    }

    @Override
    protected CardState.Orientation getOrientation() {
        return CardState.Orientation.PORTRAIT;
    }
}
