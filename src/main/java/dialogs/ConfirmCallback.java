package dialogs;

/**
 * What a user message does when its button asks to go back to the previous screen.
 */
public interface ConfirmCallback {

    void goBack();
}
