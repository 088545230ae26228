/*
 * Holds four configuration parts: the card configuration, the UI configuration, the UI assets and
 * the transport map. Each part is set and read through a plain setter and getter. Nothing is
 * checked or copied, so a part stays null until it is set, and its getter returns the same
 * reference it was given.
 */
package download;

import es.valsatra.clients.ctb.scr.common.data.ui.TransportMap;
import es.valsatra.clients.ctb.scr.common.data.ui.UiAssets;
import es.valsatra.clients.ctb.scr.common.data.ui.UiConfig;
import settings.CardConfig;

/**
 * The configuration parts a download leaves in place (GalvedexNfc.downloadConfig).
 */
public class DownloadedConfig {

    private CardConfig galvedexConfig;
    private UiConfig uiConfig;
    private UiAssets uiAssets;
    private TransportMap transportMap;

    public CardConfig getGalvedexConfig() {
        return galvedexConfig;
    }

    public void setGalvedexConfig(CardConfig galvedexConfig) {
        this.galvedexConfig = galvedexConfig;
    }

    public UiConfig getUiConfig() {
        return uiConfig;
    }

    public void setUiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    public UiAssets getUiAssets() {
        return uiAssets;
    }

    public void setUiAssets(UiAssets uiAssets) {
        this.uiAssets = uiAssets;
    }

    public TransportMap getTransportMap() {
        return transportMap;
    }

    public void setTransportMap(TransportMap transportMap) {
        this.transportMap = transportMap;
    }
}
