package model;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * A travel pass on sale: its texts and colour for the lists and summaries, how many days it runs,
 * the dates it can start on, and its price for each range of zones.
 */
public class PassTariff {

    private int id;
    private String name;
    private String subtitle;
    private String text;
    private String detail;
    private String label;
    private String value;
    private String passengersText;
    private String dateText;
    private int color;
    private int days;
    private List<LocalDate> dates;
    /** Price in cents by first and last zone, both 1-based: prices[start - 1][end - 1]. */
    private int[][] prices;

    public int getId() {
        return id;
    }

    /**
     * The price in cents of a pass from startZone to endZone (zones count from 1). 0 means the
     * range is not sold.
     */
    public int getPrice(int startZone, int endZone) {
        return prices[startZone - 1][endZone - 1];
    }

    public int getDays() {
        return days;
    }

    public List<LocalDate> getDates() {
        return dates;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getText() {
        return text;
    }

    public String getDetail() {
        return detail;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getPassengersText() {
        return passengersText;
    }

    public String getDateText() {
        return dateText;
    }

    public int getColor() {
        return color;
    }
}
