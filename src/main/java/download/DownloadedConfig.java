package download;

import es.valsatra.clients.ctb.scr.common.data.ui.TransportMap;
import es.valsatra.clients.ctb.scr.common.data.ui.UiAssets;
import es.valsatra.clients.ctb.scr.common.data.ui.UiConfig;
import settings.CardState;

/**
 * The configuration parts a download leaves in place (GalvedexNfc.downloadConfig).
 */
public class DownloadedConfig {

    private CardState galvedexConfig;
    private UiConfig uiConfig;
    private UiAssets uiAssets;
    private TransportMap transportMap;

    public CardState getGalvedexConfig() {
        return galvedexConfig;
    }

    public void setGalvedexConfig(CardState galvedexConfig) {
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
