/*
 * Holds the seven user messages of the card screen and converts them to and from the protocol
 * message. fromProto fills a field only when the proto reports that message as present, so an
 * unset message stays null. toProto sets a builder field only for a non-null message, so a round
 * trip keeps an absent message absent instead of writing a default one. Each message is converted
 * through UserMessage's own fromProto and toProto.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import proto.MessageConstants;

/**
 * The messages of the card read and write screen. The two status messages carry their text and
 * colour in the just-text part. An absent message is null.
 */
public class CardTexts {
    /**
     * Each of these fields is null when the proto did not carry that message, and the getters
     * return it as is, so callers must check for null.
     */
    private UserMessage nonGalvedexCardMessage;
    private UserMessage cardChangedMessage;
    private UserMessage differentCardMessage;
    private UserMessage errorMessage;
    private UserMessage nfcErrorMessage;
    private UserMessage waitingCardStatus;
    private UserMessage cardDetectedStatus;

    public UserMessage getNonGalvedexCardMessage() {
        return nonGalvedexCardMessage;
    }

    /**
     * The popup text is a java.text.MessageFormat pattern.
     */
    public UserMessage getCardChangedMessage() {
        return cardChangedMessage;
    }

    public UserMessage getDifferentCardMessage() {
        return differentCardMessage;
    }

    public UserMessage getErrorMessage() {
        return errorMessage;
    }

    public UserMessage getNfcErrorMessage() {
        return nfcErrorMessage;
    }

    public UserMessage getWaitingCardStatus() {
        return waitingCardStatus;
    }

    public UserMessage getCardDetectedStatus() {
        return cardDetectedStatus;
    }

    public static CardTexts fromProto(MessageConstants.CardTexts proto) {
        CardTexts result = new CardTexts();
        // The has checks matter because reading an unset sub-message field from a generated proto
        // yields its default instance, which would turn an absent message into an empty one.
        if (proto.hasNonGalvedexCardMessage())
            result.nonGalvedexCardMessage = UserMessage.fromProto(proto.getNonGalvedexCardMessage());
        if (proto.hasCardChangedMessage())
            result.cardChangedMessage = UserMessage.fromProto(proto.getCardChangedMessage());
        if (proto.hasDifferentCardMessage())
            result.differentCardMessage = UserMessage.fromProto(proto.getDifferentCardMessage());
        if (proto.hasErrorMessage())
            result.errorMessage = UserMessage.fromProto(proto.getErrorMessage());
        if (proto.hasNfcErrorMessage())
            result.nfcErrorMessage = UserMessage.fromProto(proto.getNfcErrorMessage());
        if (proto.hasWaitingCardStatus())
            result.waitingCardStatus = UserMessage.fromProto(proto.getWaitingCardStatus());
        if (proto.hasCardDetectedStatus())
            result.cardDetectedStatus = UserMessage.fromProto(proto.getCardDetectedStatus());
        // A proto with none of these fields set gives a CardTexts whose getters all return null.
        return result;
    }

    public MessageConstants.CardTexts toProto() {
        MessageConstants.CardTexts.Builder builder = MessageConstants.CardTexts.newBuilder();
        // Null fields are skipped and stay unset in the built proto, so its has checks report them
        // absent on the next fromProto.
        if (nonGalvedexCardMessage != null)
            builder.setNonGalvedexCardMessage(nonGalvedexCardMessage.toProto());
        if (cardChangedMessage != null)
            builder.setCardChangedMessage(cardChangedMessage.toProto());
        if (differentCardMessage != null)
            builder.setDifferentCardMessage(differentCardMessage.toProto());
        if (errorMessage != null)
            builder.setErrorMessage(errorMessage.toProto());
        if (nfcErrorMessage != null)
            builder.setNfcErrorMessage(nfcErrorMessage.toProto());
        if (waitingCardStatus != null)
            builder.setWaitingCardStatus(waitingCardStatus.toProto());
        if (cardDetectedStatus != null)
            builder.setCardDetectedStatus(cardDetectedStatus.toProto());
        return builder.build();
    }
}
