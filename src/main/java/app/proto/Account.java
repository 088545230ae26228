package app.proto;

import es.valsatra.clients.ctb.scr.common.data.ui.UserMessage;
import proto.MessageConstants;
import protocol.PaymentEnums;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-only domain copy of an AccountMessage, built only by fromProto.
 */
public class Account {

    private int status;
    private List messages = new ArrayList<>();
    private Position cardInfo;
    private Ref profile;
    private Coordinates owner;
    private Range rechargePayment;
    private Range passPayment;
    private int code;
    private PaymentEnums.TransactionType id;

    /**
     * Messages always become a list, empty when none arrive. Nested parts are converted only when
     * their has-check passes, so an absent card info, profile, owner or payment stays null rather
     * than holding a default instance.
     */
    public static Account fromProto(PaymentEnums.AccountMessage proto) {
        Account account = new Account();
        account.code = proto.getCode();
        account.id = proto.getId();
        account.status = proto.getStatus();
        List list = new ArrayList<>();
        for (MessageConstants.UserMessageData item : proto.getMessagesList()) {
            list.add(UserMessage.fromProto(item));
        }
        account.messages = list;
        // Because of this, callers of getCardInfo and of the two payment getters must handle null.
        if (proto.hasCardInfo()) {
            account.cardInfo = Position.fromProto(proto.getCardInfo());
        }
        if (proto.hasProfile()) {
            account.profile = Ref.fromProto(proto.getProfile());
        }
        if (proto.hasOwner()) {
            account.owner = Coordinates.fromProto(proto.getOwner());
        }
        if (proto.hasRechargePayment()) {
            account.rechargePayment = Range.fromProto(proto.getRechargePayment());
        }
        if (proto.hasPassPayment()) {
            account.passPayment = Range.fromProto(proto.getPassPayment());
        }
        return account;
    }

    public Position getCardInfo() {
        return cardInfo;
    }

    public Range getPassPayment() {
        return passPayment;
    }

    public Range getRechargePayment() {
        return rechargePayment;
    }

    /**
     * The errors.CardErrorCode code of the action.
     */
    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public List getMessages() {
        return messages;
    }
}
