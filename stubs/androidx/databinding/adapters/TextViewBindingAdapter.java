// Stand-in for the AndroidX data-binding runtime, which the package registry does not serve.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

/** Binding adapters for {@link TextView}. */
public class TextViewBindingAdapter {

    private TextViewBindingAdapter() {
    }

    /**
     * Sets the text unless the view already shows the same characters. Skipping an unchanged text
     * keeps the cursor and selection of an editable view. A null text counts as empty. A styled
     * (Spanned) text is compared with equals, so a change of style alone is still applied.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        if (sameText(text, current)) {
            return;
        }
        view.setText(text);
    }

    private static boolean sameText(CharSequence text, CharSequence current) {
        if (text == current) {
            return true;
        }
        if (text == null || current == null) {
            CharSequence other = text == null ? current : text;
            return other.length() == 0;
        }
        if (text instanceof Spanned) {
            return text.equals(current);
        }
        int length = text.length();
        if (length != current.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (text.charAt(i) != current.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
