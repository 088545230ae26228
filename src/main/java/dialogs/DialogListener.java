package dialogs;

/**
 * The listener handed to a progress dialog. The dialog only keeps it; nothing is called on it.
 */
public interface DialogListener {
}
