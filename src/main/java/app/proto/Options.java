/*
 * Converts in both directions between an OptionsMessage and an Options value with eight integer
 * layout fields and three boolean flags. fromProto copies every field and toProto writes every
 * field back, so a round trip keeps the same values. There are no setters, so an instance not
 * built by fromProto holds zeros and false.
 */
package app.proto;

import protocol.PaymentEnums;

public class Options {

    private int width;
    private int height;
    private int depth;
    private int rows;
    private int columns;
    private int margin;
    private int padding;
    private int spacing;
    private boolean enabled;
    private boolean visible;
    private boolean locked;

    public static Options fromProto(PaymentEnums.OptionsMessage proto) {
        Options options = new Options();
        // No field has a presence check, so an unset integer arrives as 0 and an unset flag as
        // false, and neither can be told apart from an explicit value.
        options.width = proto.getWidth();
        options.height = proto.getHeight();
        options.depth = proto.getDepth();
        options.rows = proto.getRows();
        options.columns = proto.getColumns();
        options.margin = proto.getMargin();
        options.padding = proto.getPadding();
        options.spacing = proto.getSpacing();
        options.enabled = proto.getEnabled();
        options.visible = proto.getVisible();
        options.locked = proto.getLocked();
        return options;
    }

    public int getRows() {
        return rows;
    }

    public int getDepth() {
        return depth;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getWidth() {
        return width;
    }

    public int getPadding() {
        return padding;
    }

    public int getColumns() {
        return columns;
    }

    public int getHeight() {
        return height;
    }

    public int getMargin() {
        return margin;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public PaymentEnums.OptionsMessage toProto() {
        // Every field is primitive, so all eleven are written unconditionally; a field added here
        // must also be added to fromProto, or round trips lose it.
        PaymentEnums.OptionsMessage.Builder builder = PaymentEnums.OptionsMessage.newBuilder();
        builder.setWidth(this.width);
        builder.setHeight(this.height);
        builder.setDepth(this.depth);
        builder.setRows(this.rows);
        builder.setColumns(this.columns);
        builder.setMargin(this.margin);
        builder.setPadding(this.padding);
        builder.setSpacing(this.spacing);
        builder.setEnabled(this.enabled);
        builder.setVisible(this.visible);
        builder.setLocked(this.locked);
        return builder.build();
    }
}
