package app.card;

/**
 * What the card overview offers to do next. Its status code and type pick which parts of the
 * overview show.
 */
public class ActionState {

    private int statusCode;
    private int type;
    private String label;

    public int getStatusCode() {
        return statusCode;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }
}
