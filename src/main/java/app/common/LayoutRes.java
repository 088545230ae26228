package app.common;

/**
 * Layout references kept as literal ints. They are non-final, so they are not compile-time
 * constants and can't be used as switch case labels. The named entries at the end are the ones
 * DialogUtils inflates. Each must point to a layout whose generated binding class matches the type
 * it is cast to there.
 */
public abstract class LayoutRes {

    public static int ab_cerrar_cuenta = 2131492936;
    public static int ab_info_registration = 2131492937;
    public static int ab_info_tarifa = 2131492938;
    public static int ab_item_t = 2131492939;
    public static int ab_login = 2131492940;
    public static int ab_menu = 2131492941;
    public static int ab_notification = 2131492942;
    public static int ab_preload_image_layout = 2131492943;
    public static int ab_resumen_usuario = 2131492944;
    public static int ab_save_ecode = 2131492946;
    public static int ab_selector_idioma = 2131492947;
    public static int ab_service = 2131492948;
    public static int LAYOUT_7F0C0063 = 2131492963;
    public static int LAYOUT_7F0C0064 = 2131492964;
    public static int activity_card_recharge = 2131493010;
    public static int activity_nfc_test = 2131493027;
    public static int activity_nfc_view = 2131493028;
    public static int activity_scr_reader = 2131493029;
    public static int activity_splash = 2131493033;
    public static int ad_scr_has_forms = 2131493034;
    public static int basic_recovery_pass = 2131493037;
    public static int dialog_center_last = 2131493052;
    public static int item_periodical_pass_adapter = 2131492892;
    public static int item_periodical_receipt_adapter = 2131492893;
    public static int item_regular_pass_adapter = 2131492894;
    public static int item_regular_receipt_adapter = 2131492895;
    public static int item_remainder_so_card_adapt = 2131492896;
    public static int item_remainder_trailer_card_adapt = 2131492897;
    public static int item_rv__pass = 2131492898;
    public static int item_rv_corp_card = 2131492899;
    public static int item_rv_receiptpayment = 2131492900;
    public static int item_rv_receiptscard = 2131492901;
    public static int item_rv_scr_sale = 2131492902;
    public static int item_rv_trailer = 2131492903;
    public static int item_special_pass_adapter = 2131492904;
    public static int item_travel_pass_adapter = 2131492905;
    public static int item_travel_receipt_adapter = 2131492906;
    public static int LAYOUT_7F0C002B = 2131492907;
    public static int list_item_gl_line = 2131492908;
    public static int LAYOUT_7F0C002D = 2131492909;
    public static int LAYOUT_7F0C002E = 2131492910;
    public static int menu_view = 2131492911;
    /**
     * Inflated as ConfirmDialogBinding by createDialog.
     */
    public static int CONFIRM_DIALOG = 2131492929;
    /**
     * Inflated as ConfirmDialogBase by createMessageDialog.
     */
    public static int CONFIRM_DIALOG_BASE = 2131492930;
    /**
     * Inflated as ProgressDialogBase by createSelectableDialog.
     */
    public static int PROGRESS_DIALOG = 2131492931;
    public static int LAYOUT_7F0C0044 = 2131492932;
    /**
     * Inflated as OptionDialogBase by createCheckDialog.
     */
    public static int OPTION_DIALOG = 2131492933;
    /**
     * Inflated as CardBaseBinding by createConfirmDialog.
     */
    public static int CARD_BASE = 2131492934;

}
