/*
 * String resource ids kept as plain ints that are not final and passed to
 * getResources().getString. Names that share a number return the same text, and because each is a
 * separate literal, changing one number splits it from its aliases.
 */
package app.common;

public abstract class StringRes {


    /**
     * NFC_TITLE, NFC_MESSAGE and NFC_BUTTON_LABEL build the NFC warning in checkNfcEnabled when no
     * UI config is loaded. The other entries in this group are named after their values.
     */
    public static int NFC_BUTTON_LABEL = 2131755069;
    public static int NFC_MESSAGE = 2131755071;
    public static int STRING_7F100040 = 2131755072;
    public static int NFC_TITLE = 2131755076;
    public static int STRING_7F100046 = 2131755078;
    public static int STRING_7F10004A = 2131755082;
    public static int STRING_7F10004B = 2131755083;
    public static int STRING_7F10004C = 2131755084;
    public static int STRING_7F100066 = 2131755110;
    public static int STRING_7F100069 = 2131755113;
    public static int STRING_7F10006D = 2131755117;
    public static int STRING_7F10006F = 2131755119;
    public static int STRING_7F100070 = 2131755120;
    public static int STRING_7F100071 = 2131755121;
    public static int STRING_7F100072 = 2131755122;
    public static int STRING_7F100073 = 2131755123;
    public static int STRING_7F100074 = 2131755124;
    public static int STRING_7F100075 = 2131755125;
    public static int STRING_7F100077 = 2131755127;
    public static int STRING_7F100089 = 2131755145;
    /**
     * These entries are not in numeric order. Look up each one by name, not by its position.
     */
    public static int STRING_7F1000D5 = 2131755221;
    public static int STRING_7F1000D6 = 2131755222;
    public static int STRING_7F1000D8 = 2131755224;
    public static int STRING_7F1000D9 = 2131755225;
    public static int STRING_7F1000DA = 2131755226;
    public static int STRING_7F1000E0 = 2131755232;
    public static int STRING_7F1000C2 = 2131755202;
    public static int STRING_7F1000C3 = 2131755203;
    public static int STRING_7F1000C4 = 2131755204;
    public static int STRING_7F1000C6 = 2131755206;
    public static int STRING_7F1000C7 = 2131755207;
    public static int STRING_7F1000D0 = 2131755216;

    /*
     * Named entries. Where several names stand for one string they hold the same number: the
     * currency suffix, the dialog title, the key of the intent extra that tells the main screen
     * which section to open, the animation preference key, and each payment error message.
     */
    public static int currency = 2131755264;
    public static int pass_label_suffix = 2131755264;
    public static int accept = 2131755265;
    public static int cancel = 2131755266;
    public static int dialogTitle = 2131755267;
    public static int dialog_title = 2131755267;
    public static int amountRequiredTitle = 2131755268;
    public static int amountRequiredMessage = 2131755269;
    public static int cardLabel = 2131755270;
    public static int drawerOpen = 2131755271;
    public static int drawerClose = 2131755272;
    public static int updateApp = 2131755273;
    public static int exitApp = 2131755274;
    public static int missingDates = 2131755275;
    public static int invalidZoneSelection = 2131755276;
    public static int languageChangeMessage = 2131755277;
    public static int settingsTitle = 2131755278;
    /**
     * Down to bankingError, each camelCase name is paired with an error_ name that holds the same
     * number. Either name fetches the same message.
     */
    public static int wrongCardInfo = 2131755279;
    public static int error_wrong_card_info = 2131755279;
    public static int cardNotExist = 2131755280;
    public static int error_card_not_exist = 2131755280;
    public static int wrongExpirationDate = 2131755281;
    public static int error_wrong_expiration_date = 2131755281;
    public static int wrongCvvInfo = 2131755282;
    public static int error_wrong_cvv = 2131755282;
    public static int bankingAuthError = 2131755283;
    public static int error_authentication_banking = 2131755283;
    public static int userCancelPayment = 2131755284;
    public static int error_user_cancelled = 2131755284;
    public static int transactionDenied = 2131755285;
    public static int error_transaction_denied = 2131755285;
    public static int gatewayError = 2131755286;
    public static int error_gateway = 2131755286;
    public static int bankingError = 2131755287;
    public static int error_banking = 2131755287;
    public static int extraNavItem = 2131755288;
    public static int extraSection = 2131755288;
    public static int extraSelectedItem = 2131755288;
    public static int extra_selected_item = 2131755288;
    public static int extra_selected_section = 2131755288;
    public static int prefLanguage = 2131755289;
    public static int prefDisableAnimations = 2131755290;
    public static int pref_disable_animations = 2131755290;
    /**
     * prefAutofill and prefAutofillSettings are separate strings, one number apart.
     */
    public static int prefAutofill = 2131755291;
    public static int prefAutofillSettings = 2131755292;
}
