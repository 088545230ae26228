package app.card;

/** The texts and colours of the detail part of the card overview. */
public class DetailState {

    private String titleText;
    private String infoText;
    private String countText;
    private String shareText;
    private int titleColor;
    private int infoColor;
    private int countColor;
    private int shareColor;

    public String getTitleText() {
        return titleText;
    }

    public String getInfoText() {
        return infoText;
    }

    public String getCountText() {
        return countText;
    }

    public String getShareText() {
        return shareText;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getInfoColor() {
        return infoColor;
    }

    public int getCountColor() {
        return countColor;
    }

    public int getShareColor() {
        return shareColor;
    }
}
