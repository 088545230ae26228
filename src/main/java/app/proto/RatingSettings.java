package app.proto;

import protocol.PaymentEnums;

/**
 * The thresholds that decide when the app asks the user to rate it (read by RatingPrompt). A new
 * instance holds the message defaults: every threshold 0 and every flag false.
 */
public class RatingSettings {

    private PaymentEnums.RatingThresholds thresholds = PaymentEnums.RatingThresholds.getDefaultInstance();

    public static RatingSettings fromProto(PaymentEnums.RatingSettingsMessage proto) {
        RatingSettings settings = new RatingSettings();
        settings.thresholds = proto.getThresholds();
        return settings;
    }

    public RatingSettings() {
    }

    public PaymentEnums.RatingThresholds getThresholds() {
        return thresholds;
    }

    public PaymentEnums.RatingSettingsMessage toProto() {
        return PaymentEnums.RatingSettingsMessage.newBuilder().setThresholds(thresholds).build();
    }
}
