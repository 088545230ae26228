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
    private Position plan;
    private Ref profile;
    private Coordinates owner;
    private Range primary;
    private Range secondary;
    private int code;
    private PaymentEnums.TransactionType id;

    /**
     * Messages always become a list, empty when none arrive. Nested parts are converted only when
     * their has-check passes, so an absent plan, profile, owner, primary or secondary stays null
     * rather than holding a default instance.
     */
    public static Account fromProto(PaymentEnums.AccountMessage proto) {
        Account account = new Account();
        account.code = proto.getCode();
        account.id = proto.getId();
        account.status = proto.getStatus();
        List list = new ArrayList<>();
        for (MessageConstants.UserMessageData item : (List<MessageConstants.UserMessageData>) proto.getMessagesList()) {
            list.add(UserMessage.fromProto(item));
        }
        account.messages = list;
        // Because of this, callers of getPlan, getPrimary and getSecondary must handle null.
        if (proto.hasPlan()) {
            account.plan = Position.fromProto(proto.getPlan());
        }
        if (proto.hasProfile()) {
            account.profile = Ref.fromProto(proto.getProfile());
        }
        if (proto.hasOwner()) {
            account.owner = Coordinates.fromProto(proto.getOwner());
        }
        if (proto.hasPrimary()) {
            account.primary = Range.fromProto(proto.getPrimary());
        }
        if (proto.hasSecondary()) {
            account.secondary = Range.fromProto(proto.getSecondary());
        }
        return account;
    }

    public Position getPlan() {
        return plan;
    }

    public Range getSecondary() {
        return secondary;
    }

    public Range getPrimary() {
        return primary;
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
