package cards;

import app.card.ActionState;
import app.card.BalanceInfo;
import app.card.ButtonsState;
import app.card.DetailState;

import model.ShareState;
import model.StatusState;

import org.joda.time.LocalDate;

import protocol.PaymentEnums;

/**
 * A card as read through the card server: its identity, what may be bought or recharged on it,
 * and the states the card overview draws.
 */
public class BarikCardInfo {

    /** The card's identity as the reader sees it. */
    public static class Data {
        private String uid;
        private String cardNumber;

        public String getUid() {
            return uid;
        }

        public String getCardNumber() {
            return cardNumber;
        }
    }

    /** The card's id and title, as sent with a payment. */
    public static class Card {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class Details {
        private LocalDate date;
        private String dateText;

        public LocalDate getDate() {
            return date;
        }

        public String getDateText() {
            return dateText;
        }
    }

    /** Whether a travel pass may be bought or renewed, and the message shown when not. */
    public static class TravelPassRules {
        private boolean buy;
        private boolean renew;
        private String buyDeniedMessage;
        private String renewDeniedMessage;

        public boolean canBuy() {
            return buy;
        }

        public boolean canRenew() {
            return renew;
        }

        public String getBuyDeniedMessage() {
            return buyDeniedMessage;
        }

        public String getRenewDeniedMessage() {
            return renewDeniedMessage;
        }
    }

    /** Whether the purse may be recharged, and the message shown when not. */
    public static class PurseRules {
        private boolean recharge;
        private String rechargeDeniedMessage;

        public boolean canRecharge() {
            return recharge;
        }

        public String getRechargeDeniedMessage() {
            return rechargeDeniedMessage;
        }
    }

    private Data data;
    private Card card;
    private Details details;
    private TravelPassRules travelPassRules;
    private PurseRules purseRules;
    private ActionState actionState;
    private ShareState shareState;
    private ShareState pendingShareState;
    private BalanceInfo balanceInfo;
    private ButtonsState buttonsState;
    private DetailState detailState;
    /** The last trip, as the card info screen shows it. */
    private model.ActionState infoItem;
    /** Which of renew or new pass the travel passes screen highlights. */
    private StatusState userInfo = new StatusState();

    /**
     * The message holds no fields yet, so the card comes back empty.
     */
    public static BarikCardInfo fromProto(PaymentEnums.TravelCardInfoMessage proto) {
        return new BarikCardInfo();
    }

    public Data getData() {
        return data;
    }

    public Card getCard() {
        return card;
    }

    public Details getDetails() {
        return details;
    }

    public TravelPassRules getTravelPassRules() {
        return travelPassRules;
    }

    public PurseRules getPurseRules() {
        return purseRules;
    }

    public ActionState getActionState() {
        return actionState;
    }

    public ShareState getShareState() {
        return shareState;
    }

    public ShareState getPendingShareState() {
        return pendingShareState;
    }

    public BalanceInfo getBalanceInfo() {
        return balanceInfo;
    }

    public ButtonsState getButtonsState() {
        return buttonsState;
    }

    public DetailState getDetailState() {
        return detailState;
    }

    public model.ActionState getInfoItem() {
        return infoItem;
    }

    public StatusState getUserInfo() {
        return userInfo;
    }
}
