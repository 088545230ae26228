package cards;

import app.card.ActionState;
import app.card.BalanceInfo;
import app.card.ButtonsState;
import app.card.DetailState;
import app.galvedex.SettingsStore;
import eus.ctb.barikapp.GalvedexApp;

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

    /** What the screens show of this card besides the overview. */
    private SettingsStore settings;

    /**
     * The card as the server read it. Parts the server left out (no pass, no pending pass, no
     * last trip) stay null; the settings take the tariffs from the configuration.
     */
    public static BarikCardInfo fromProto(PaymentEnums.TravelCardInfoMessage proto) {
        BarikCardInfo info = new BarikCardInfo();
        info.data = new Data();
        info.data.uid = proto.getUid();
        info.data.cardNumber = proto.getCardNumber();
        info.card = new Card();
        info.card.id = proto.getCardId();
        info.card.title = proto.getCardTitle();
        info.details = new Details();
        info.details.date = proto.getDate().isEmpty() ? null : LocalDate.parse(proto.getDate());
        info.details.dateText = proto.getDateText();
        info.travelPassRules = new TravelPassRules();
        info.travelPassRules.buy = proto.getCanBuy();
        info.travelPassRules.renew = proto.getCanRenew();
        info.travelPassRules.buyDeniedMessage = proto.getBuyDeniedMessage();
        info.travelPassRules.renewDeniedMessage = proto.getRenewDeniedMessage();
        info.purseRules = new PurseRules();
        info.purseRules.recharge = proto.getCanRecharge();
        info.purseRules.rechargeDeniedMessage = proto.getRechargeDeniedMessage();
        info.actionState = ActionState.fromProto(proto.getAction());
        info.shareState = proto.hasPass() ? ShareState.fromProto(proto.getPass()) : null;
        info.pendingShareState = proto.hasPendingPass() ? ShareState.fromProto(proto.getPendingPass()) : null;
        info.balanceInfo = BalanceInfo.fromProto(proto.getBalance());
        info.buttonsState = ButtonsState.fromProto(proto);
        info.detailState = DetailState.fromProto(proto.getDetail());
        info.infoItem = proto.hasLastTrip() ? model.ActionState.fromProto(proto.getLastTrip()) : null;
        info.userInfo = StatusState.fromProto(proto);
        info.settings = SettingsStore.fromProto(proto, GalvedexApp.galvedexConfig);
        return info;
    }

    /** Set as GalvedexApp.settingsStore together with this card. */
    public SettingsStore getSettings() {
        return settings;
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
