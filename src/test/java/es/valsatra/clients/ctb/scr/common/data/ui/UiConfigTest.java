/*
 * Builds a UiConfigProto with movements, purse, card-reading, dialog and language settings, then
 * sends it through its byte form. It maps the result with UiConfig.fromProto and checks both the
 * domain values and what toProto gives back.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import proto.MessageConstants;
import schema.UiProto;

import org.junit.Test;

/** The UI configuration the card server sends survives bytes, its proto and the mappers. */
public class UiConfigTest {

    @Test
    public void aConfigurationRoundTripsWithItsValues() throws Exception {
        // Among the dialogs only the rate-app one is set; the cancel dialog stays unset so that
        // the mapping of a missing message can be checked below.
        UiProto.UiConfigProto sent = UiProto.UiConfigProto.newBuilder()
                .setVersion(7)
                .setMovementsProperties(MessageConstants.MovementsUiProperties.newBuilder()
                        .setTitle("Movements").setDividerColor(0xff123456).setSecondaryColor(0xff654321)
                        .setExpandedGroups(2))
                .setBuyPurse5Properties(MessageConstants.BuyPurse5Ui.newBuilder()
                        .setCurrentBalanceColor(0xff111111).setCurrentBalanceLabelColor(0xff222222))
                .setCardReadingConfig(MessageConstants.CardReading.newBuilder()
                        .setNoConnectionText("No connection").setAnimationTimeout(5000))
                .setDialogs(MessageConstants.Dialogs.newBuilder().setRateAppDialog(
                        MessageConstants.UserMessageData.newBuilder().setPopup(
                                MessageConstants.PopupMessage.newBuilder().setTitle("Rate")
                                        .setButtonLabel("Now").setSecondaryLabel("Later").setPriority(3))))
                .addLanguages(MessageConstants.LanguageOptionProto.newBuilder().setCode("eu_ES").setName("Euskara"))
                .addLanguages(MessageConstants.LanguageOptionProto.newBuilder().setCode("es_ES").setName("Castellano"))
                .build();

        // Parsing the serialized bytes, rather than using the built object, makes the check cover
        // the wire form.
        UiConfig config = UiConfig.fromProto(UiProto.UiConfigProto.parseFrom(sent.toByteArray()));

        assertEquals(7, config.getVersion());
        assertEquals(0xff123456, config.getMovementsProperties().getDividerColor());
        assertEquals(2, config.getMovementsProperties().getExpandedGroups());
        assertEquals(0xff111111, config.getBuyPurse5Properties().getCurrentBalanceColor());
        assertEquals(0xff222222, config.getBuyPurse5Properties().getCurrentBalanceLabelColor());
        assertEquals(5000, config.getCardReadingConfig().getAnimationTimeout());
        // The popup sits two levels down: Dialogs, then the rate-app UserMessageData, then its
        // PopupMessage.
        PopupMessage rate = config.getDialogs().getRateAppDialog().getPopup();
        assertEquals("Now", rate.getButtonLabel());
        assertEquals(3, rate.getPriority());
        // An unset sub-message maps to null, not to an empty default instance.
        assertNull(config.getDialogs().getCancelDialog());
        // Language order is kept: es_ES, the second one added, is at index 1.
        assertEquals("es_ES", config.getLanguages().get(1).getCode());
        UiProto.UiConfigProto back = config.toProto();
        assertEquals(sent.getMovementsProperties().getDividerColor(), back.getMovementsProperties().getDividerColor());
        // Protobuf message equality also compares which fields are present, so these checks fail
        // if toProto adds anything, such as an empty cancel dialog for the null one.
        assertEquals(sent.getDialogs(), back.getDialogs());
        assertEquals(sent.getLanguagesList(), back.getLanguagesList());
    }
}
