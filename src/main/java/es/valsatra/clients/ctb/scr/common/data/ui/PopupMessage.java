/*
 * Describes a popup: its icon type, title, message, primary and secondary button labels with their
 * actions, and priority, duration and dismissable values. It is converted to and from
 * MessageConstants.PopupMessage. fromProto copies every field. The setters let code change the
 * icon, title, message, primary button label and primary action before toProto builds a new proto.
 * Unlike the UI property classes it has no @ProtoClass annotation, and none of its fields has an
 * initialiser.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

public class PopupMessage {

    private MessageConstants.MessageIcon type;
    private String title;
    private String message;
    private String buttonLabel;
    private MessageConstants.MessageButtonAction primaryAction;
    private String secondaryLabel;
    private MessageConstants.MessageButtonAction secondaryAction;
    private int priority;
    private int duration;
    private boolean dismissable;

    public PopupMessage() {
    }

    /**
     * The proto's enum getters return a value and never null, so type and both actions are
     * non-null after fromProto; they are null only on a constructor-made object that was never
     * set.
     */
    public static PopupMessage fromProto(MessageConstants.PopupMessage m) {
        PopupMessage result = new PopupMessage();
        result.type = m.getType();
        result.title = m.getTitle();
        result.message = m.getMessage();
        result.buttonLabel = m.getButtonLabel();
        result.primaryAction = m.getPrimaryAction();
        result.secondaryLabel = m.getSecondaryLabel();
        result.secondaryAction = m.getSecondaryAction();
        result.priority = m.getPriority();
        result.duration = m.getDuration();
        result.dismissable = m.getDismissable();
        return result;
    }

    public int getPriority() {
        return priority;
    }

    public MessageConstants.MessageButtonAction getPrimaryAction() {
        return primaryAction;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public int getDuration() {
        return duration;
    }

    public MessageConstants.MessageButtonAction getSecondaryAction() {
        return secondaryAction;
    }

    public String getSecondaryLabel() {
        return secondaryLabel;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setType(MessageConstants.MessageIcon type) {
        this.type = type;
    }

    public void setPrimaryAction(MessageConstants.MessageButtonAction primaryAction) {
        this.primaryAction = primaryAction;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MessageConstants.PopupMessage toProto() {
        MessageConstants.PopupMessage.Builder builder = MessageConstants.PopupMessage.newBuilder();
        // The builder's enum and string setters reject null, so each is set only when present; one
        // left unset keeps the proto default.
        if (type != null)
            builder.setType(type);
        if (title != null)
            builder.setTitle(title);
        if (message != null)
            builder.setMessage(message);
        if (buttonLabel != null)
            builder.setButtonLabel(buttonLabel);
        if (primaryAction != null)
            builder.setPrimaryAction(primaryAction);
        if (secondaryLabel != null)
            builder.setSecondaryLabel(secondaryLabel);
        if (secondaryAction != null)
            builder.setSecondaryAction(secondaryAction);
        // priority, duration and dismissable are always written, 0 and false included.
        builder.setPriority(priority);
        builder.setDuration(duration);
        builder.setDismissable(dismissable);
        return builder.build();
    }
}
