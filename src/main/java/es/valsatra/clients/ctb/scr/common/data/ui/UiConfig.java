/*
 * Converts the whole UI configuration to and from its protobuf message, part by part. fromProto
 * starts from a default instance and, for each message-typed part the message has, swaps in that
 * part's own fromProto result. The version is copied unconditionally, and the languages are
 * appended from the repeated field. toProto walks the same parts in the same order and builds each
 * one back with that part's toProto.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import app.language.LanguageOption;

import proto.MessageConstants;
import schema.UiProto;

import java.util.ArrayList;
import java.util.List;

/**
 * The UI configuration: the texts, colours and messages of every screen, delivered by the card
 * server and cached in the UiConfig file. A new instance holds each part's no-arg defaults, the
 * message groups empty and no languages. fromProto replaces only the parts the message carries.
 */
public class UiConfig {

    /**
     * Copied from the message without a has check because it is a scalar, so a message that never
     * set it gives the field's default value here, and toProto writes it back as is.
     */
    private int version;
    /**
     * Every part below starts as a no-arg instance, so a getter on a new UiConfig, or on one built
     * from a message without that part, returns that default rather than null.
     */
    private BuyPurse1UiProperties rechargePurse1Properties = new BuyPurse1UiProperties();
    private BuyPurse2UiProperties rechargePurse2Properties = new BuyPurse2UiProperties();
    private BuyPurse3UiProperties buyPurse3Properties = new BuyPurse3UiProperties();
    private BuyPurse4UiProperties buyPurse4Properties = new BuyPurse4UiProperties();
    private BuyPurse5UiProperties buyPurse5Properties = new BuyPurse5UiProperties();
    private BuyTravelPass1UiProperties buyTravelPass1Properties = new BuyTravelPass1UiProperties();
    private BuyTravelPass2UiProperties pass2UiProperties = new BuyTravelPass2UiProperties();
    private BuyTravelPass3UiProperties pass3UiProperties = new BuyTravelPass3UiProperties();
    private BuyTravelPass4UiProperties buyTravelPass4Properties = new BuyTravelPass4UiProperties();
    private AboutUiProperties appInfo = new AboutUiProperties();
    private BuyTravelPass6UiProperties buyTravelPass6Properties = new BuyTravelPass6UiProperties();
    private MapsUiProperties mapInfo = new MapsUiProperties();
    private MovementsUiProperties movementsProperties = new MovementsUiProperties();
    private ReceiptsUiProperties receiptsProperties = new ReceiptsUiProperties();
    private OverviewUiProperties cardOptionsConfig = new OverviewUiProperties();
    private CardReadingUiProperties cardReadingConfig = new CardReadingUiProperties();
    private Dialogs dialogs = new Dialogs();
    private Messages messages = new Messages();
    private CardTexts cardTexts = new CardTexts();
    /**
     * The languages the user can choose, each a locale code such as "es_ES" and its name.
     */
    private List<LanguageOption> languages = new ArrayList<>();
    private LanguageUiProperties languageTexts = new LanguageUiProperties();
    private TravelPassesInfoUiProperties travelPassTexts = new TravelPassesInfoUiProperties();
    private InfoUiProperties cardInfoProperties = new InfoUiProperties();
    private TravelPassesUiProperties travelPassesProperties = new TravelPassesUiProperties();

    /**
     * The field initializers do all the work here, which is why fromProto, starting from this
     * constructor, only has to overwrite the parts it finds.
     */
    public UiConfig() {
    }

    /**
     * Example: a message carrying only dialogs and two languages gives a config whose dialogs come
     * from the message, whose language list holds those two entries, and whose every other part is
     * a fresh default.
     */
    public static UiConfig fromProto(UiProto.UiConfigProto proto) {
        // A fresh instance per call, so two results never share the language list or any default
        // part.
        UiConfig result = new UiConfig();
        result.version = proto.getVersion();
        // Each has check keeps the default part when the message lacks that field; calling the
        // getter alone would instead hand an empty message to the part's fromProto.
        if (proto.hasRechargePurse1Properties())
            result.rechargePurse1Properties = BuyPurse1UiProperties.fromProto(proto.getRechargePurse1Properties());
        if (proto.hasRechargePurse2Properties())
            result.rechargePurse2Properties = BuyPurse2UiProperties.fromProto(proto.getRechargePurse2Properties());
        if (proto.hasBuyPurse3Properties())
            result.buyPurse3Properties = BuyPurse3UiProperties.fromProto(proto.getBuyPurse3Properties());
        if (proto.hasBuyPurse4Properties())
            result.buyPurse4Properties = BuyPurse4UiProperties.fromProto(proto.getBuyPurse4Properties());
        if (proto.hasBuyPurse5Properties())
            result.buyPurse5Properties = BuyPurse5UiProperties.fromProto(proto.getBuyPurse5Properties());
        if (proto.hasBuyTravelPass1Properties())
            result.buyTravelPass1Properties = BuyTravelPass1UiProperties.fromProto(proto.getBuyTravelPass1Properties());
        if (proto.hasPass2UiProperties())
            result.pass2UiProperties = BuyTravelPass2UiProperties.fromProto(proto.getPass2UiProperties());
        if (proto.hasPass3UiProperties())
            result.pass3UiProperties = BuyTravelPass3UiProperties.fromProto(proto.getPass3UiProperties());
        if (proto.hasBuyTravelPass4Properties())
            result.buyTravelPass4Properties = BuyTravelPass4UiProperties.fromProto(proto.getBuyTravelPass4Properties());
        if (proto.hasAppInfo())
            result.appInfo = AboutUiProperties.fromProto(proto.getAppInfo());
        if (proto.hasBuyTravelPass6Properties())
            result.buyTravelPass6Properties = BuyTravelPass6UiProperties.fromProto(proto.getBuyTravelPass6Properties());
        if (proto.hasMapInfo())
            result.mapInfo = MapsUiProperties.fromProto(proto.getMapInfo());
        if (proto.hasMovementsProperties())
            result.movementsProperties = MovementsUiProperties.fromProto(proto.getMovementsProperties());
        if (proto.hasReceiptsProperties())
            result.receiptsProperties = ReceiptsUiProperties.fromProto(proto.getReceiptsProperties());
        if (proto.hasCardOptionsConfig())
            result.cardOptionsConfig = OverviewUiProperties.fromProto(proto.getCardOptionsConfig());
        if (proto.hasCardReadingConfig())
            result.cardReadingConfig = CardReadingUiProperties.fromProto(proto.getCardReadingConfig());
        // Dialogs.fromProto applies the same has checks one level down, so a non-null getDialogs()
        // result can still have any single dialog null.
        if (proto.hasDialogs())
            result.dialogs = Dialogs.fromProto(proto.getDialogs());
        if (proto.hasMessages())
            result.messages = Messages.fromProto(proto.getMessages());
        if (proto.hasCardTexts())
            result.cardTexts = CardTexts.fromProto(proto.getCardTexts());
        // The repeated field needs no has check: an empty one leaves the list empty. Entries are
        // appended in message order with duplicates kept, so two entries with code es_ES give two
        // options.
        for (MessageConstants.LanguageOptionProto item : proto.getLanguagesList())
            result.languages.add(new LanguageOption(item.getCode(), item.getName()));
        if (proto.hasLanguageTexts())
            result.languageTexts = LanguageUiProperties.fromProto(proto.getLanguageTexts());
        if (proto.hasTravelPassTexts())
            result.travelPassTexts = TravelPassesInfoUiProperties.fromProto(proto.getTravelPassTexts());
        if (proto.hasCardInfoProperties())
            result.cardInfoProperties = InfoUiProperties.fromProto(proto.getCardInfoProperties());
        if (proto.hasTravelPassesProperties())
            result.travelPassesProperties = TravelPassesUiProperties.fromProto(proto.getTravelPassesProperties());
        return result;
    }

    public int getVersion() {
        return version;
    }

    /**
     * The only setter in the class. toProto writes whatever value was last set here, with no range
     * check, so a negative version goes out as is.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Returns the stored part, not a copy, as every part getter here does; a caller that changes
     * it changes this config and what toProto writes next.
     */
    public BuyPurse1UiProperties getRechargePurse1Properties() {
        return rechargePurse1Properties;
    }

    public BuyPurse2UiProperties getRechargePurse2Properties() {
        return rechargePurse2Properties;
    }

    public BuyPurse3UiProperties getBuyPurse3Properties() {
        return buyPurse3Properties;
    }

    public BuyPurse4UiProperties getBuyPurse4Properties() {
        return buyPurse4Properties;
    }

    public BuyPurse5UiProperties getBuyPurse5Properties() {
        return buyPurse5Properties;
    }

    /**
     * The first screen of the travel pass purchase.
     */
    public BuyTravelPass1UiProperties getBuyTravelPass1Properties() {
        return buyTravelPass1Properties;
    }

    public BuyTravelPass2UiProperties getPass2UiProperties() {
        return pass2UiProperties;
    }

    public BuyTravelPass3UiProperties getPass3UiProperties() {
        return pass3UiProperties;
    }

    /**
     * The payment screen of the travel pass purchase.
     */
    public BuyTravelPass4UiProperties getBuyTravelPass4Properties() {
        return buyTravelPass4Properties;
    }

    /**
     * The app's name and version.
     */
    public AboutUiProperties getAppInfo() {
        return appInfo;
    }

    /**
     * The last screen of the travel pass purchase.
     */
    public BuyTravelPass6UiProperties getBuyTravelPass6Properties() {
        return buyTravelPass6Properties;
    }

    public MapsUiProperties getMapInfo() {
        return mapInfo;
    }

    public MovementsUiProperties getMovementsProperties() {
        return movementsProperties;
    }

    public ReceiptsUiProperties getReceiptsProperties() {
        return receiptsProperties;
    }

    /**
     * The card overview, shown when a card has been read.
     */
    public OverviewUiProperties getCardOptionsConfig() {
        return cardOptionsConfig;
    }

    public CardReadingUiProperties getCardReadingConfig() {
        return cardReadingConfig;
    }

    public Dialogs getDialogs() {
        return dialogs;
    }

    public Messages getMessages() {
        return messages;
    }

    public CardTexts getCardTexts() {
        return cardTexts;
    }

    /**
     * Returns the backing ArrayList itself, so adding or clearing through it changes this config,
     * and toProto writes the list as it then stands.
     */
    public List<LanguageOption> getLanguages() {
        return languages;
    }

    public LanguageUiProperties getLanguageTexts() {
        return languageTexts;
    }

    public TravelPassesInfoUiProperties getTravelPassTexts() {
        return travelPassTexts;
    }

    public InfoUiProperties getCardInfoProperties() {
        return cardInfoProperties;
    }

    public TravelPassesUiProperties getTravelPassesProperties() {
        return travelPassesProperties;
    }

    /**
     * Writes every part that is not null, and the languages in list order.
     */
    public UiProto.UiConfigProto toProto() {
        // A config built from a partial message holds defaults for the missing parts, so the
        // message built here carries those defaults too, and a round trip can add parts the
        // original lacked.
        UiProto.UiConfigProto.Builder builder = UiProto.UiConfigProto.newBuilder();
        // Written without a check, since an int cannot be null.
        builder.setVersion(version);
        // The null checks keep a null part away from the builder setters, which throw
        // NullPointerException on null.
        if (rechargePurse1Properties != null)
            builder.setRechargePurse1Properties(rechargePurse1Properties.toProto());
        if (rechargePurse2Properties != null)
            builder.setRechargePurse2Properties(rechargePurse2Properties.toProto());
        if (buyPurse3Properties != null)
            builder.setBuyPurse3Properties(buyPurse3Properties.toProto());
        if (buyPurse4Properties != null)
            builder.setBuyPurse4Properties(buyPurse4Properties.toProto());
        if (buyPurse5Properties != null)
            builder.setBuyPurse5Properties(buyPurse5Properties.toProto());
        if (buyTravelPass1Properties != null)
            builder.setBuyTravelPass1Properties(buyTravelPass1Properties.toProto());
        if (pass2UiProperties != null)
            builder.setPass2UiProperties(pass2UiProperties.toProto());
        if (pass3UiProperties != null)
            builder.setPass3UiProperties(pass3UiProperties.toProto());
        if (buyTravelPass4Properties != null)
            builder.setBuyTravelPass4Properties(buyTravelPass4Properties.toProto());
        if (appInfo != null)
            builder.setAppInfo(appInfo.toProto());
        if (buyTravelPass6Properties != null)
            builder.setBuyTravelPass6Properties(buyTravelPass6Properties.toProto());
        if (mapInfo != null)
            builder.setMapInfo(mapInfo.toProto());
        if (movementsProperties != null)
            builder.setMovementsProperties(movementsProperties.toProto());
        if (receiptsProperties != null)
            builder.setReceiptsProperties(receiptsProperties.toProto());
        if (cardOptionsConfig != null)
            builder.setCardOptionsConfig(cardOptionsConfig.toProto());
        if (cardReadingConfig != null)
            builder.setCardReadingConfig(cardReadingConfig.toProto());
        if (dialogs != null)
            builder.setDialogs(dialogs.toProto());
        if (messages != null)
            builder.setMessages(messages.toProto());
        if (cardTexts != null)
            builder.setCardTexts(cardTexts.toProto());
        if (languages != null) {
            for (LanguageOption item : languages) {
                // A new builder per option, so fields set for one language never carry over to the
                // next.
                MessageConstants.LanguageOptionProto.Builder language = MessageConstants.LanguageOptionProto.newBuilder();
                // Code and name are checked separately, so a null in either is left unset in the
                // message instead of reaching a setter that rejects null.
                if (item.getCode() != null)
                    language.setCode(item.getCode());
                if (item.getName() != null)
                    language.setName(item.getName());
                // addLanguages builds the given builder at this point, so later changes to
                // language would not reach the message.
                builder.addLanguages(language);
            }
        }
        if (languageTexts != null)
            builder.setLanguageTexts(languageTexts.toProto());
        if (travelPassTexts != null)
            builder.setTravelPassTexts(travelPassTexts.toProto());
        if (cardInfoProperties != null)
            builder.setCardInfoProperties(cardInfoProperties.toProto());
        if (travelPassesProperties != null)
            builder.setTravelPassesProperties(travelPassesProperties.toProto());
        return builder.build();
    }
}
