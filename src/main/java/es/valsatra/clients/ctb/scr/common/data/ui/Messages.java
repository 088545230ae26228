/*
 * Holds the optional user-facing messages of the configuration and converts them to and from the
 * generated MessageConstants.Messages protobuf type. fromProto reads each sub-message only when
 * the proto reports it present. toProto writes back only the fields that are not null, so presence
 * survives a round trip: a message absent on the wire stays null here and stays absent when
 * rebuilt. Each UserMessage, Popups, NfcMessages and ListMessages value is converted by that
 * type's own fromProto and toProto. Any getter may return null.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

/**
 * The class has no setters, so a field gets its value only when fromProto fills a fresh object; an
 * object from the implicit constructor has every field null.
 */
public class Messages {

    /**
     * Each field stays null unless fromProto finds the matching sub-message present, so null here
     * means the message was not sent, not that it was sent empty.
     */
    private UserMessage balance;
    private UserMessage lastTrip;
    private UserMessage lastRecharge;
    private UserMessage cardNumber;
    private UserMessage cardStatus;
    private UserMessage pending;
    private UserMessage expiry;
    private UserMessage activation;
    private UserMessage deactivation;
    private UserMessage notice;
    private UserMessage warning;
    private UserMessage error;
    private UserMessage info;
    private UserMessage alert;
    private UserMessage reminder;
    private UserMessage prompt;
    private UserMessage confirmation;
    private UserMessage success;
    private UserMessage failure;
    private UserMessage header;
    private UserMessage footer;
    private UserMessage caption;
    private UserMessage tooltip;
    private UserMessage hint;
    private UserMessage label;
    private UserMessage exitRechargeWarning;
    private Popups popups;
    private NfcMessages nfcMessages;
    private UserMessage slowAnimationMessage;
    private UserMessage readErrorMessage;
    private UserMessage nfcErrorMessage;
    private UserMessage readingMessage;
    private UserMessage tapCardMessage;
    /**
     * maps and travelPass share the ListMessages type but are converted and stored independently
     * of each other.
     */
    private ListMessages maps;
    private ListMessages travelPass;

    /**
     * Builds a new Messages on each call and only reads m. For example, a proto that carries only
     * balance and popups gives a result where getBalance and getPopups return objects and every
     * other getter returns null.
     */
    public static Messages fromProto(MessageConstants.Messages m) {
        Messages result = new Messages();
        // The hasX checks matter because a generated getter for an unset message field returns the
        // type's default instance, not null; converting it would turn an absent message into an
        // empty one, and toProto would then write it back as present.
        if (m.hasBalance())
            result.balance = UserMessage.fromProto(m.getBalance());
        if (m.hasLastTrip())
            result.lastTrip = UserMessage.fromProto(m.getLastTrip());
        if (m.hasLastRecharge())
            result.lastRecharge = UserMessage.fromProto(m.getLastRecharge());
        if (m.hasCardNumber())
            result.cardNumber = UserMessage.fromProto(m.getCardNumber());
        if (m.hasCardStatus())
            result.cardStatus = UserMessage.fromProto(m.getCardStatus());
        if (m.hasPending())
            result.pending = UserMessage.fromProto(m.getPending());
        if (m.hasExpiry())
            result.expiry = UserMessage.fromProto(m.getExpiry());
        if (m.hasActivation())
            result.activation = UserMessage.fromProto(m.getActivation());
        if (m.hasDeactivation())
            result.deactivation = UserMessage.fromProto(m.getDeactivation());
        if (m.hasNotice())
            result.notice = UserMessage.fromProto(m.getNotice());
        if (m.hasWarning())
            result.warning = UserMessage.fromProto(m.getWarning());
        if (m.hasError())
            result.error = UserMessage.fromProto(m.getError());
        if (m.hasInfo())
            result.info = UserMessage.fromProto(m.getInfo());
        if (m.hasAlert())
            result.alert = UserMessage.fromProto(m.getAlert());
        if (m.hasReminder())
            result.reminder = UserMessage.fromProto(m.getReminder());
        if (m.hasPrompt())
            result.prompt = UserMessage.fromProto(m.getPrompt());
        if (m.hasConfirmation())
            result.confirmation = UserMessage.fromProto(m.getConfirmation());
        if (m.hasSuccess())
            result.success = UserMessage.fromProto(m.getSuccess());
        if (m.hasFailure())
            result.failure = UserMessage.fromProto(m.getFailure());
        if (m.hasHeader())
            result.header = UserMessage.fromProto(m.getHeader());
        if (m.hasFooter())
            result.footer = UserMessage.fromProto(m.getFooter());
        if (m.hasCaption())
            result.caption = UserMessage.fromProto(m.getCaption());
        if (m.hasTooltip())
            result.tooltip = UserMessage.fromProto(m.getTooltip());
        if (m.hasHint())
            result.hint = UserMessage.fromProto(m.getHint());
        if (m.hasLabel())
            result.label = UserMessage.fromProto(m.getLabel());
        if (m.hasExitRechargeWarning())
            result.exitRechargeWarning = UserMessage.fromProto(m.getExitRechargeWarning());
        // Popups and NfcMessages are nested groups; how their inner messages are read is decided
        // by their own fromProto.
        if (m.hasPopups())
            result.popups = Popups.fromProto(m.getPopups());
        if (m.hasNfcMessages())
            result.nfcMessages = NfcMessages.fromProto(m.getNfcMessages());
        if (m.hasSlowAnimationMessage())
            result.slowAnimationMessage = UserMessage.fromProto(m.getSlowAnimationMessage());
        if (m.hasReadErrorMessage())
            result.readErrorMessage = UserMessage.fromProto(m.getReadErrorMessage());
        if (m.hasNfcErrorMessage())
            result.nfcErrorMessage = UserMessage.fromProto(m.getNfcErrorMessage());
        if (m.hasReadingMessage())
            result.readingMessage = UserMessage.fromProto(m.getReadingMessage());
        if (m.hasTapCardMessage())
            result.tapCardMessage = UserMessage.fromProto(m.getTapCardMessage());
        if (m.hasMaps())
            result.maps = ListMessages.fromProto(m.getMaps());
        if (m.hasTravelPass())
            result.travelPass = ListMessages.fromProto(m.getTravelPass());

        // Fields whose sub-message was missing are left null, which is why callers of the getters
        // below must handle null.
        return result;
    }

    /**
     * Getters return the stored reference, not a copy, and return null when the source proto
     * lacked that message.
     */
    public UserMessage getNotice() {
        return notice;
    }

    public UserMessage getPending() {
        return pending;
    }

    public UserMessage getActivation() {
        return activation;
    }

    public UserMessage getDeactivation() {
        return deactivation;
    }

    public UserMessage getAlert() {
        return alert;
    }

    public UserMessage getCardNumber() {
        return cardNumber;
    }

    public UserMessage getInfo() {
        return info;
    }

    public UserMessage getWarning() {
        return warning;
    }

    public UserMessage getConfirmation() {
        return confirmation;
    }

    public UserMessage getExpiry() {
        return expiry;
    }

    public UserMessage getHint() {
        return hint;
    }

    public UserMessage getTooltip() {
        return tooltip;
    }

    public UserMessage getCaption() {
        return caption;
    }

    public UserMessage getFailure() {
        return failure;
    }

    public UserMessage getHeader() {
        return header;
    }

    public UserMessage getFooter() {
        return footer;
    }

    public UserMessage getLabel() {
        return label;
    }

    public UserMessage getError() {
        return error;
    }

    public UserMessage getBalance() {
        return balance;
    }

    public UserMessage getLastTrip() {
        return lastTrip;
    }

    public UserMessage getReminder() {
        return reminder;
    }

    public UserMessage getPrompt() {
        return prompt;
    }

    public UserMessage getExitRechargeWarning() {
        return exitRechargeWarning;
    }

    public Popups getPopups() {
        return popups;
    }

    public NfcMessages getNfcMessages() {
        return nfcMessages;
    }

    public UserMessage getSlowAnimationMessage() {
        return slowAnimationMessage;
    }

    public UserMessage getReadErrorMessage() {
        return readErrorMessage;
    }

    public UserMessage getNfcErrorMessage() {
        return nfcErrorMessage;
    }

    public UserMessage getReadingMessage() {
        return readingMessage;
    }

    public UserMessage getTapCardMessage() {
        return tapCardMessage;
    }

    public ListMessages getMaps() {
        return maps;
    }

    public ListMessages getTravelPass() {
        return travelPass;
    }

    /**
     * Sets fields in the same order in which fromProto reads them. Only non-null fields are set,
     * so a field absent from the source proto stays unset, and hasX on the result matches the
     * original. Each nested toProto runs again on every call, so each call builds a new proto.
     */
    public MessageConstants.Messages toProto() {
        MessageConstants.Messages.Builder builder = MessageConstants.Messages.newBuilder();
        // Each check is needed because a generated setter throws NullPointerException when given
        // null.
        if (balance != null)
            builder.setBalance(balance.toProto());
        if (lastTrip != null)
            builder.setLastTrip(lastTrip.toProto());
        if (lastRecharge != null)
            builder.setLastRecharge(lastRecharge.toProto());
        if (cardNumber != null)
            builder.setCardNumber(cardNumber.toProto());
        if (cardStatus != null)
            builder.setCardStatus(cardStatus.toProto());
        if (pending != null)
            builder.setPending(pending.toProto());
        if (expiry != null)
            builder.setExpiry(expiry.toProto());
        if (activation != null)
            builder.setActivation(activation.toProto());
        if (deactivation != null)
            builder.setDeactivation(deactivation.toProto());
        if (notice != null)
            builder.setNotice(notice.toProto());
        if (warning != null)
            builder.setWarning(warning.toProto());
        if (error != null)
            builder.setError(error.toProto());
        if (info != null)
            builder.setInfo(info.toProto());
        if (alert != null)
            builder.setAlert(alert.toProto());
        if (reminder != null)
            builder.setReminder(reminder.toProto());
        if (prompt != null)
            builder.setPrompt(prompt.toProto());
        if (confirmation != null)
            builder.setConfirmation(confirmation.toProto());
        if (success != null)
            builder.setSuccess(success.toProto());
        if (failure != null)
            builder.setFailure(failure.toProto());
        if (header != null)
            builder.setHeader(header.toProto());
        if (footer != null)
            builder.setFooter(footer.toProto());
        if (caption != null)
            builder.setCaption(caption.toProto());
        if (tooltip != null)
            builder.setTooltip(tooltip.toProto());
        if (hint != null)
            builder.setHint(hint.toProto());
        if (label != null)
            builder.setLabel(label.toProto());
        if (exitRechargeWarning != null)
            builder.setExitRechargeWarning(exitRechargeWarning.toProto());
        // popups and nfcMessages are encoded through their own toProto, which decides how their
        // inner messages are written.
        if (popups != null)
            builder.setPopups(popups.toProto());
        if (nfcMessages != null)
            builder.setNfcMessages(nfcMessages.toProto());
        if (slowAnimationMessage != null)
            builder.setSlowAnimationMessage(slowAnimationMessage.toProto());
        if (readErrorMessage != null)
            builder.setReadErrorMessage(readErrorMessage.toProto());
        if (nfcErrorMessage != null)
            builder.setNfcErrorMessage(nfcErrorMessage.toProto());
        if (readingMessage != null)
            builder.setReadingMessage(readingMessage.toProto());
        if (tapCardMessage != null)
            builder.setTapCardMessage(tapCardMessage.toProto());
        if (maps != null)
            builder.setMaps(maps.toProto());
        if (travelPass != null)
            builder.setTravelPass(travelPass.toProto());
        // build() returns an immutable message, so the proto does not change if this object is
        // changed afterwards.
        return builder.build();
    }
}
