package model;

import protocol.PaymentEnums;

import org.joda.time.LocalDate;

/**
 * A trip item of the card info screen, and the text the pass summary shows in its price row.
 */
public class ActionState {

    private String displayText;
    private int state;
    private String message;
    private String startName;
    private String endName;
    private LocalDate startDate;
    private LocalDate endDate;
    private String routeTime;
    private String stopTime;
    private String priceLabel;
    private boolean statusVisible;
    private boolean stopVisible;
    private boolean durationVisible;
    private TimeInfo timeInfo;

    /** Dates come as yyyy-MM-dd and the time as yyyy-MM-ddTHH:mm; an empty one stays null. */
    public static ActionState fromProto(PaymentEnums.CardTripMessage proto) {
        ActionState state = new ActionState();
        state.displayText = proto.getDisplayText();
        state.state = proto.getState();
        state.message = proto.getMessage();
        state.startName = proto.getStartName();
        state.endName = proto.getEndName();
        state.startDate = proto.getStartDate().isEmpty() ? null : LocalDate.parse(proto.getStartDate());
        state.endDate = proto.getEndDate().isEmpty() ? null : LocalDate.parse(proto.getEndDate());
        state.routeTime = proto.getRouteTime();
        state.stopTime = proto.getStopTime();
        state.priceLabel = proto.getPriceLabel();
        state.statusVisible = proto.getStatusVisible();
        state.stopVisible = proto.getStopVisible();
        state.durationVisible = proto.getDurationVisible();
        state.timeInfo = TimeInfo.fromProto(proto);
        return state;
    }

    public String getDisplayText() {
        return displayText;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getStartName() {
        return startName;
    }

    public String getEndName() {
        return endName;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public String getRouteTime() {
        return routeTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public boolean isStatusVisible() {
        return statusVisible;
    }

    public boolean isStopVisible() {
        return stopVisible;
    }

    public boolean isDurationVisible() {
        return durationVisible;
    }

    public TimeInfo getTimeInfo() {
        return timeInfo;
    }
}
