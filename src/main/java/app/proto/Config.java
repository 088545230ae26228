/*
 * Reads a ConfigMessage into a Config. Six integer dimensions are copied directly, and each nested
 * part is converted by its own fromProto only when the message reports that part present.
 */
package app.proto;

import theme.Theme;
import es.valsatra.clients.ctb.scr.common.data.ui.TransportMap;
import es.valsatra.clients.ctb.scr.common.data.ui.UiAssets;
import es.valsatra.clients.ctb.scr.common.data.ui.UiConfig;
import protocol.PaymentEnums;

public class Config {

    private int width;
    private int height;
    private int depth;
    private int rows;
    private int columns;
    private int margin;
    private UiAssets assets;
    private UiConfig ui;
    private Theme theme;
    private ConfigExtra extra;
    private Blob pricing;
    private TransportMap transport;

    public static Config fromProto(PaymentEnums.ConfigMessage proto) {
        Config config = new Config();
        // Integer fields have no presence check, so an unset one reads as 0, the same as an
        // explicit 0.
        config.width = proto.getWidth();
        config.height = proto.getHeight();
        config.depth = proto.getDepth();
        config.rows = proto.getRows();
        config.columns = proto.getColumns();
        config.margin = proto.getMargin();
        // Each has-check keeps an absent part null rather than a default instance, so callers of
        // getTheme, getExtra, getTransport, getAssets and getUi must handle null.
        if (proto.hasExtra()) {
            config.extra = ConfigExtra.fromProto(proto.getExtra());
        }
        if (proto.hasUi()) {
            config.ui = UiConfig.fromProto(proto.getUi());
        }
        if (proto.hasTheme()) {
            config.theme = Theme.fromProto(proto.getTheme());
        }
        if (proto.hasAssets()) {
            config.assets = UiAssets.fromProto(proto.getAssets());
        }
        if (proto.hasPricing()) {
            config.pricing = Blob.fromProto(proto.getPricing());
        }
        if (proto.hasTransport()) {
            config.transport = TransportMap.fromProto(proto.getTransport());
        }
        return config;
    }

    public Theme getTheme() {
        return theme;
    }

    public ConfigExtra getExtra() {
        return extra;
    }

    public TransportMap getTransport() {
        return transport;
    }

    public UiAssets getAssets() {
        return assets;
    }

    public UiConfig getUi() {
        return ui;
    }
}
