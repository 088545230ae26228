/*
 * Layout resource ids in several groups, where one layout often appears under two or three names
 * that hold the same literal number. Updating one name alone leaves its aliases pointing at the
 * old layout.
 */
package app.common;

/**
 * Layout references kept as literal ints. They are non-final, so they are not compile-time
 * constants and can't be used as switch case labels. The upper-case dialog entries are the ones
 * DialogUtils inflates. Each must point to a layout whose generated binding class matches the type
 * it is cast to there.
 */
public abstract class LayoutRes {

    /**
     * The ab_* entries are consecutive except that 2131492945 is not used.
     */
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
    /**
     * These two stand apart from the numbering around them. They are named after their values, not
     * by role.
     */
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
    /**
     * This item_* run has lower numbers than the ab_* group above. Field order does not follow
     * resource number.
     */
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
     * DialogUtils inflates CONFIRM_DIALOG as ConfirmDialogBinding, CONFIRM_DIALOG_BASE as
     * ConfirmDialogBase, PROGRESS_DIALOG as ProgressDialogBase, OPTION_DIALOG as OptionDialogBase
     * and CARD_BASE as CardBaseBinding. Pointing one at another layout makes that cast fail at
     * runtime.
     */
    public static int CONFIRM_DIALOG = 2131492929;
    public static int CONFIRM_DIALOG_BASE = 2131492930;
    public static int PROGRESS_DIALOG = 2131492931;
    /**
     * Same number as DIALOG_OTHER_QUANTITY and dialogAmountInput below.
     */
    public static int LAYOUT_7F0C0044 = 2131492932;
    public static int OPTION_DIALOG = 2131492933;
    public static int CARD_BASE = 2131492934;

    /*
     * The layouts of DataBinderMapperImpl, under the names of its tables. The dialog_* ones are the
     * dialog layouts above.
     */
    public static int ACTIVITY_BUYCARD1 = 2131493120;
    public static int ACTIVITY_BUYCARD2 = 2131493121;
    public static int ACTIVITY_BUYCARD3 = 2131493122;
    public static int ACTIVITY_BUYCARD4 = 2131493123;
    public static int ACTIVITY_BUYCARD5 = 2131493124;
    public static int ACTIVITY_BUYCARD6 = 2131493125;
    public static int ACTIVITY_CARDINFO = 2131493126;
    public static int ACTIVITY_RECEIPT_DETAIL = 2131493127;
    public static int ACTIVITY_RECHARGE_PURSE1 = 2131493128;
    public static int ACTIVITY_RECHARGE_PURSE2 = 2131493129;
    public static int ACTIVITY_RECHARGE_PURSE3 = 2131493130;
    public static int ACTIVITY_RECHARGE_PURSE4 = 2131493131;
    public static int ACTIVITY_RECHARGE_PURSE5 = 2131493132;
    public static int ACTIVITY_TRANSACTIONS = 2131493133;
    public static int ACTIVITY_TRAVEL_PASSES = 2131493134;
    public static int ACTIVITY_WEBVIEW = 2131493135;
    /**
     * These six share numbers with the dialog entries above, pair by pair in order. Going by the
     * numbers, DIALOG_PROGRESS is OPTION_DIALOG, PROGRESS_DIALOG is DIALOG_GENERIC_COUNTDOWN, and
     * DIALOG_RATE_APP is CARD_BASE.
     */
    public static int DIALOG_GENERIC = 2131492929;
    public static int DIALOG_GENERIC_CONSTRAINT = 2131492930;
    public static int DIALOG_GENERIC_COUNTDOWN = 2131492931;
    public static int DIALOG_OTHER_QUANTITY = 2131492932;
    public static int DIALOG_PROGRESS = 2131492933;
    public static int DIALOG_RATE_APP = 2131492934;
    /**
     * The FRAGMENT_ entries continue the same consecutive run that starts at ACTIVITY_BUYCARD1.
     */
    public static int FRAGMENT_ABOUT = 2131493136;
    public static int FRAGMENT_DASHBOARD = 2131493137;
    public static int FRAGMENT_LANGUAGE = 2131493138;
    public static int FRAGMENT_MAPS = 2131493139;
    public static int FRAGMENT_PAYMENT = 2131493140;
    public static int FRAGMENT_RECEIPTS = 2131493141;
    public static int IMAGE_GALLERY = 2131493142;
    public static int IMAGE_GALLERY_DETAIL = 2131493143;
    public static int IMAGE_GALLERY_ITEM = 2131493144;
    public static int MOVEMENT_CHILD_ITEM = 2131493145;
    public static int MOVEMENT_GROUP_ITEM = 2131493146;
    public static int PAYMENT_OPTION_ITEM = 2131493147;
    public static int PROGRESS_TOP_BAR = 2131493148;
    public static int RECEIPT_CHILD_ITEM = 2131493149;
    public static int RECEIPT_GROUP_ITEM = 2131493150;
    public static int SPINNER_ITEM_DATE = 2131493151;
    public static int SPINNER_ITEM_LANGUAGE = 2131493152;
    public static int TEST_CARD = 2131493153;
    public static int TRAVEL_PASS_CARD_ITEM = 2131493154;

    /*
     * The same layouts under the names the screens, adapters and bindings inflate or include them
     * by: each holds the number of its mapper name.
     */
    public static int toolbarRecycler = 2131493120;
    public static int buyTravelPass2 = 2131493121;
    public static int buyTravelPass3 = 2131493122;
    public static int messagesToolbar = 2131493123;
    public static int activityBuyTravelPass5 = 2131493124;
    public static int activityBuyTravelPass6 = 2131493125;
    public static int activityReceiptDetail = 2131493127;
    public static int activityRechargePurse1 = 2131493128;
    public static int activityRechargePurse2 = 2131493129;
    public static int activity_recharge_purse3 = 2131493130;
    public static int activity_recharge_purse4 = 2131493131;
    public static int activity_recharge_purse5 = 2131493132;
    public static int activityMovements = 2131493133;
    public static int activityHttpMessage = 2131493135;
    /**
     * The only entry of this group in the dialog range. It equals DIALOG_OTHER_QUANTITY.
     */
    public static int dialogAmountInput = 2131492932;
    public static int fragment_card_options = 2131493137;
    public static int fragmentLanguage = 2131493138;
    public static int fragmentPaymentMethod = 2131493140;
    public static int fragmentReceipts = 2131493141;
    public static int fragment_remote_resources = 2131493142;
    public static int progress_image = 2131493144;
    public static int movements_base = 2131493145;
    public static int movements_group = 2131493146;
    public static int ticket_item2 = 2131493147;
    public static int progress_top_bar = 2131493148;
    public static int receipt_list_item = 2131493149;
    public static int receipt_image = 2131493150;
    public static int generic_text_item = 2131493151;
    public static int stop_item = 2131493152;
    public static int buy_travel_pass = 2131493154;

    // Layouts that are set or inflated without a binding.
    public static int activityMain = 2131493155;
    public static int activityMap = 2131493156;
    public static int fragment_card_reading = 2131493157;
    public static int fragmentPaymentOptions = 2131493158;
    public static int item_banner = 2131493159;
    /**
     * The banner row of the travel-pass result screen: the same layout as item_banner.
     */
    public static int assetItem = 2131493159;

}
