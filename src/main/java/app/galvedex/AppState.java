/*
 * Holds the app's current configuration objects: server configuration, rating thresholds, card
 * settings, UI configuration, UI assets and transport map. Each field starts as a new default
 * instance, so a getter returns null only after its setter has been passed null. Getters return
 * the live objects, so changes made through them are seen by every holder of this AppState.
 * Nothing is synchronized, so use from several threads needs outside locking.
 */
package app.galvedex;

import settings.CardConfig;
import proto.Configuration;
import app.proto.RatingSettings;
import es.valsatra.clients.ctb.scr.common.data.ui.TransportMap;
import es.valsatra.clients.ctb.scr.common.data.ui.UiAssets;
import es.valsatra.clients.ctb.scr.common.data.ui.UiConfig;

public class AppState {
    private Configuration config = new Configuration();
    private RatingSettings ratingThresholds = new RatingSettings();
    private CardConfig cardState = new CardConfig();
    private UiConfig uiConfig = new UiConfig();
    private UiAssets uiAssets = new UiAssets();
    private TransportMap transportMap = new TransportMap();

    public Configuration getConfig() {
        return config;
    }

    /**
     * Only the reference is replaced; objects fetched earlier through getConfig still point at the
     * old instance.
     */
    public void setConfig(Configuration config) {
        this.config = config;
    }

    public CardConfig getCardState() {
        return cardState;
    }

    public RatingSettings getRatingThresholds() {
        return ratingThresholds;
    }

    public TransportMap getTransportMap() {
        return transportMap;
    }

    public UiAssets getUiAssets() {
        return uiAssets;
    }

    public UiConfig getUiConfig() {
        return uiConfig;
    }

    public void setCardState(CardConfig cardState) {
        this.cardState = cardState;
    }

    public void setRatingThresholds(RatingSettings ratingThresholds) {
        this.ratingThresholds = ratingThresholds;
    }

    public void setTransportMap(TransportMap transportMap) {
        this.transportMap = transportMap;
    }

    public void setUiAssets(UiAssets uiAssets) {
        this.uiAssets = uiAssets;
    }

    public void setUiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
    }
}
