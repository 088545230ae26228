package model;

import org.joda.time.LocalDate;

import schema.BarikProto;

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

    public static PassTariff fromProto(BarikProto.PassTariffMessage proto, List<LocalDate> dates) {
        PassTariff tariff = new PassTariff();
        tariff.id = proto.getId();
        tariff.name = proto.getName();
        tariff.subtitle = proto.getSubtitle();
        tariff.text = proto.getText();
        tariff.detail = proto.getDetail();
        tariff.label = proto.getLabel();
        tariff.value = proto.getValue();
        tariff.passengersText = proto.getPassengersText();
        tariff.dateText = proto.getDateText();
        tariff.color = proto.getColor();
        tariff.days = proto.getDays();
        tariff.dates = dates;
        tariff.prices = new int[proto.getPricesCount()][];
        for (int start = 0; start < tariff.prices.length; start++) {
            List<Integer> cents = proto.getPrices(start).getCentsList();
            tariff.prices[start] = new int[cents.size()];
            for (int end = 0; end < cents.size(); end++) {
                tariff.prices[start][end] = cents.get(end);
            }
        }
        return tariff;
    }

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
