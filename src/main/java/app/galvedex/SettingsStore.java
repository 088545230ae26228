package app.galvedex;

import dialogs.DialogListener;
import model.MovementGroup;
import model.PassTariff;
import state.InfoState;

import org.joda.time.LocalDate;

import protocol.PaymentEnums;
import schema.BarikProto;
import settings.CardConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * What the screens show of the card that was read: its purse, movements and number, the travel
 * passes on sale and those it can take, and the zones of its current pass. It is built from a
 * card read together with the downloaded configuration, and dropped (set to null) whenever the
 * app goes back to reading a card.
 */
public class SettingsStore {

    /** Every travel pass on sale. */
    public static class TariffInfo {
        private final List<PassTariff> tariffs;

        public TariffInfo(List<PassTariff> tariffs) {
            this.tariffs = tariffs;
        }

        public List<PassTariff> getTariffs() {
            return tariffs;
        }
    }

    /** The travel passes the card can take. */
    public static class PassSettings {
        private final List<PassTariff> items;

        public PassSettings(List<PassTariff> items) {
            this.items = items;
        }

        public List<PassTariff> getItems() {
            return items;
        }
    }

    /** First and last zone (1-based) of the card's current pass. */
    public static class ZoneSelection {
        private final int startZone;
        private final int endZone;

        public ZoneSelection(int startZone, int endZone) {
            this.startZone = startZone;
            this.endZone = endZone;
        }

        public int getStartZone() {
            return startZone;
        }

        public int getEndZone() {
            return endZone;
        }
    }

    private final TariffInfo tariffInfo;
    private final PassSettings passSettings;
    private final ZoneSelection zoneSelection;
    private final model.ActionState formatter;
    private final state.ActionState cardInfo;
    private final List<MovementGroup> movements;
    private final InfoState purse;
    private final InfoState purseSummary;
    private final DialogListener dialogListener;

    public SettingsStore(TariffInfo tariffInfo, PassSettings passSettings, ZoneSelection zoneSelection,
                         model.ActionState formatter, state.ActionState cardInfo, List<MovementGroup> movements,
                         InfoState purse, InfoState purseSummary, DialogListener dialogListener) {
        this.tariffInfo = tariffInfo;
        this.passSettings = passSettings;
        this.zoneSelection = zoneSelection;
        this.formatter = formatter;
        this.cardInfo = cardInfo;
        this.movements = movements;
        this.purse = purse;
        this.purseSummary = purseSummary;
        this.dialogListener = dialogListener;
    }

    /**
     * The settings of a card read: the tariffs of the configuration (each able to start on the
     * days the server gives), those the card can take, and the card's own parts.
     */
    public static SettingsStore fromProto(PaymentEnums.TravelCardInfoMessage proto, CardConfig config) {
        List<LocalDate> dates = new ArrayList<>();
        for (String date : proto.getStartDatesList()) {
            dates.add(LocalDate.parse(date));
        }
        List<PassTariff> tariffs = new ArrayList<>();
        List<PassTariff> items = new ArrayList<>();
        for (BarikProto.PassTariffMessage message : config.getTariffs()) {
            PassTariff tariff = PassTariff.fromProto(message, dates);
            tariffs.add(tariff);
            if (proto.getTariffIdsList().contains(tariff.getId())) {
                items.add(tariff);
            }
        }
        List<MovementGroup> movements = new ArrayList<>();
        for (PaymentEnums.MovementDayMessage day : proto.getMovementsList()) {
            movements.add(MovementGroup.fromProto(day));
        }
        InfoState purse = InfoState.fromProto(proto.getBalance());
        // A pass bought after this read is bought on the day of the read: the summary shows that day.
        model.ActionState formatter = model.ActionState.fromProto(PaymentEnums.CardTripMessage.newBuilder()
                .setDisplayText(proto.getDateText()).setStartDate(proto.getDate()).build());
        return new SettingsStore(new TariffInfo(tariffs), new PassSettings(items),
                new ZoneSelection(proto.getStartZone(), proto.getEndZone()), formatter,
                state.ActionState.fromProto(proto), movements, purse, purse, null);
    }

    public TariffInfo getTariffInfo() {
        return tariffInfo;
    }

    public PassSettings getPassSettings() {
        return passSettings;
    }

    public ZoneSelection getZoneSelection() {
        return zoneSelection;
    }

    /** The day of the purchase (the day of the read), as the pass summary shows it. */
    public model.ActionState getFormatter() {
        return formatter;
    }

    /** The card number and text. */
    public state.ActionState getCardInfo() {
        return cardInfo;
    }

    public List<MovementGroup> getMovements() {
        return movements;
    }

    /** The purse balance, in cents, before a recharge. */
    public InfoState getPurse() {
        return purse;
    }

    /** The purse after the recharge. */
    public InfoState getPurseSummary() {
        return purseSummary;
    }

    public DialogListener getDialogListener() {
        return dialogListener;
    }
}
