package state;

/** The card number, and the text that shows it on the purse screens. */
public class ActionState {

    private String number;
    private String text;

    public String getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }
}
