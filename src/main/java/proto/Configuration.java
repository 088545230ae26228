package proto;

import protocol.PaymentEnums.ScrConfigProto;

/**
 * The card-reader settings the card server delivers (saved as the ScrConfig file). A new instance
 * holds the message defaults: version 0, every number 0 and every text empty.
 */
public class Configuration {

    private ScrConfigProto proto = ScrConfigProto.getDefaultInstance();

    public static Configuration fromProto(ScrConfigProto proto) {
        Configuration configuration = new Configuration();
        configuration.proto = proto;
        return configuration;
    }

    public ScrConfigProto toProto() {
        return proto;
    }

    public int getVersion() {
        return proto.getVersion();
    }

    public void setVersion(int version) {
        proto = proto.toBuilder().setVersion(version).build();
    }

    /** Milliseconds; 0 leaves the platform's presence check. */
    public int getPresenceCheckDelay() {
        return proto.getPresenceCheckDelay();
    }

    /** Seconds between configuration downloads. */
    public int getDownloadInterval() {
        return proto.getDownloadInterval();
    }

    /** Milliseconds between payment status polls. */
    public int getPollInterval() {
        return proto.getPollInterval();
    }

    public String getCardNumber() {
        return proto.getCardNumber();
    }

    public String getCardName() {
        return proto.getCardName();
    }

    public String getCardVersion() {
        return proto.getCardVersion();
    }

    /** Milliseconds in the background after which a screen restarts the app; 0 or less never. */
    public long getRestartTimeout() {
        return proto.getRestartTimeout();
    }

    public int getDispatchMode() {
        return proto.getDispatchMode();
    }

    public boolean isMultiInstanceAllowed() {
        return proto.getMultiInstanceAllowed();
    }

    public String getBaseUrl() {
        return proto.getBaseUrl();
    }

    public String getResourcesUrl() {
        return proto.getResourcesUrl();
    }

    public String getMapsListUrl() {
        return proto.getMapsListUrl();
    }

    public String getTravelPassListUrl() {
        return proto.getTravelPassListUrl();
    }

    public String getGooglePayConfig() {
        return proto.getGooglePayConfig();
    }
}
