package es.valsatra.clients.ctb.scr.common.fcm;

/**
 * Gson model of a push message sent as JSON in the "message" entry of the data payload; the
 * listener service also fills one from a notification payload. Tag and id key the notification,
 * appMessage is the text of the page it opens, priority runs from -2 to 2.
 */
public class FcmGalvedexMessage {
    public String tag;
    public int id;
    public String title;
    public String bigTitle;
    public String appMessage;
    public String text;
    public String bigText;
    public String bigSummary;
    public String buttonText;
    public boolean autoCancel;
    public int priority;
    public Lights lights;

    /** The notification light: its ARGB colour and the milliseconds it stays on and off. */
    public static class Lights {
        private int color;
        private int on;
        private int off;

        public int getColor() {
            return color;
        }

        public int getOn() {
            return on;
        }

        public int getOff() {
            return off;
        }
    }
}
