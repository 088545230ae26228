package model;

import protocol.PaymentEnums;

import org.joda.time.LocalDate;

/**
 * A travel pass on the card, as the card overview and the pass list show it: texts, colours, how
 * much of it is used, and whether it is active or shared.
 */
public class ShareState {

    private int id;
    private String header;
    private String name;
    private String description;
    private String value;
    private int nameColor;
    private int textColor;
    private int valueColor;
    private int color;
    private int progress;
    private LocalDate startDate;
    private LocalDate endDate;
    private boolean active;
    private boolean shared;

    /** Dates come as yyyy-MM-dd; an empty one stays null. */
    public static ShareState fromProto(PaymentEnums.CardPassMessage proto) {
        ShareState state = new ShareState();
        state.id = proto.getId();
        state.header = proto.getHeader();
        state.name = proto.getName();
        state.description = proto.getDescription();
        state.value = proto.getValue();
        state.nameColor = proto.getNameColor();
        state.textColor = proto.getTextColor();
        state.valueColor = proto.getValueColor();
        state.color = proto.getColor();
        state.progress = proto.getProgress();
        state.startDate = proto.getStartDate().isEmpty() ? null : LocalDate.parse(proto.getStartDate());
        state.endDate = proto.getEndDate().isEmpty() ? null : LocalDate.parse(proto.getEndDate());
        state.active = proto.getActive();
        state.shared = proto.getShared();
        return state;
    }

    public int getId() {
        return id;
    }

    public String getHeader() {
        return header;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }

    public int getNameColor() {
        return nameColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getValueColor() {
        return valueColor;
    }

    public int getColor() {
        return color;
    }

    /** The used part of the pass, in percent. */
    public int getProgress() {
        return progress;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isShared() {
        return shared;
    }
}
