/*
 * Observable card state. Each setter stores its value and then notifies with a fixed property id,
 * so bindings registered on the object can refresh only what changed. The ids must match what an
 * observer checks: CardProgressBinding handles 27, 32 and 59 and ignores 25 and 33. Setters notify
 * even when the new value equals the old one.
 */
package app.ui.binding;

import androidx.databinding.BaseObservable;

public class CardState extends BaseObservable {

    public enum Orientation { PORTRAIT, LANDSCAPE }

    private Orientation orientation;

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        notifyPropertyChanged(25);
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(27);
    }

    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(32);
    }

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(33);
    }

    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(59);
    }

}
