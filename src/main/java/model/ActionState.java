package model;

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
