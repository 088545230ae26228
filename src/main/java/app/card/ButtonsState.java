package app.card;

/** Which of the two buttons of the card overview can be pressed. */
public class ButtonsState {

    private boolean primaryEnabled;
    private boolean secondaryEnabled;

    public boolean isPrimaryEnabled() {
        return primaryEnabled;
    }

    public boolean isSecondaryEnabled() {
        return secondaryEnabled;
    }
}
