/*
 * View and menu item ids kept as plain static ints that are not final, so they cannot be used as
 * switch labels and must be compared with ==. Several names hold the same number, so comparing a
 * clicked view's or item's id against either name gives the same result. Because each alias is a
 * separate literal, changing one number does not change its aliases, and the two names then stop
 * matching.
 */
package app.common;

public abstract class IdRes {

    /**
     * Entries in this group are not in numeric order: later lines step back to lower numbers. Look
     * up an entry by its name, never by its position in the list.
     */
    public static int ID_7F090120 = 2131296544;
    public static int ID_7F09012B = 2131296555;
    public static int ID_7F09012C = 2131296556;
    public static int ID_7F09012E = 2131296558;
    public static int ID_7F090130 = 2131296560;
    public static int ID_7F090131 = 2131296561;
    public static int ID_7F09016D = 2131296621;
    public static int ID_7F09016E = 2131296622;
    public static int ID_7F09016F = 2131296623;
    public static int ID_7F090170 = 2131296624;
    public static int ID_7F090171 = 2131296625;
    public static int ID_7F090172 = 2131296626;
    public static int ID_7F090173 = 2131296627;
    public static int ID_7F090174 = 2131296628;
    public static int ID_7F090175 = 2131296629;
    public static int ID_7F09018A = 2131296650;
    public static int ID_7F09018B = 2131296651;
    public static int ID_7F09018C = 2131296652;
    public static int ID_7F090199 = 2131296665;
    public static int ID_7F09019A = 2131296666;
    public static int ID_7F09019C = 2131296668;
    public static int ID_7F0901A2 = 2131296674;
    public static int ID_7F0901A4 = 2131296676;
    public static int ID_7F0901F0 = 2131296752;
    public static int ID_7F0901FE = 2131296766;
    public static int ID_7F090218 = 2131296792;
    /**
     * From here on, entries from two number ranges alternate line by line. Each field stands
     * alone, so reordering the lines changes nothing.
     */
    public static int ID_7F090045 = 2131296325;
    public static int ID_7F090221 = 2131296801;
    public static int ID_7F090046 = 2131296326;
    public static int ID_7F090233 = 2131296819;
    public static int ID_7F090048 = 2131296328;
    public static int ID_7F090236 = 2131296822;
    public static int ID_7F090049 = 2131296329;
    public static int ID_7F090242 = 2131296834;
    public static int ID_7F09005A = 2131296346;
    public static int ID_7F090243 = 2131296835;
    public static int ID_7F09005B = 2131296347;
    public static int ID_7F090244 = 2131296836;
    public static int ID_7F09005C = 2131296348;
    public static int ID_7F090245 = 2131296837;
    public static int ID_7F09005F = 2131296351;
    public static int ID_7F09024B = 2131296843;
    public static int ID_7F090061 = 2131296353;
    public static int ID_7F090256 = 2131296854;
    public static int ID_7F090070 = 2131296368;
    public static int ID_7F090261 = 2131296865;
    public static int ID_7F09007A = 2131296378;
    public static int ID_7F090262 = 2131296866;
    public static int ID_7F09009B = 2131296411;
    public static int ID_7F090263 = 2131296867;
    public static int ID_7F09009E = 2131296414;
    public static int ID_7F090264 = 2131296868;
    public static int ID_7F0900AC = 2131296428;
    public static int ID_7F090265 = 2131296869;
    public static int ID_7F0900B9 = 2131296441;
    public static int ID_7F0900CC = 2131296460;
    public static int ID_7F0900D9 = 2131296473;
    public static int ID_7F0900DC = 2131296476;
    public static int ID_7F0900DE = 2131296478;
    public static int ID_7F0900EA = 2131296490;
    public static int ID_7F09010E = 2131296526;
    public static int ID_7F090110 = 2131296528;
    public static int ID_7F090111 = 2131296529;
    public static int ID_7F090112 = 2131296530;
    public static int ID_7F090113 = 2131296531;
    public static int ID_7F090117 = 2131296535;

    // View and menu item ids by name; each is pinned under the same name in public_layouts.xml.
    public static int aboutIcon = 2131297024;
    public static int aboutSubtitle = 2131297025;
    public static int aboutTitle = 2131297026;
    public static int aboutVersion = 2131297027;
    public static int actionButton = 2131297028;
    public static int actionCollapseAll = 2131297029;
    public static int actionExpandAll = 2131297030;
    public static int actionOptions = 2131297031;
    public static int actionReadCard = 2131297032;
    public static int amountContainer = 2131297033;
    public static int amountInput = 2131297034;
    public static int amountLabel = 2131297035;
    public static int amountText = 2131297036;
    public static int assetsLayout = 2131297037;
    public static int banner_container = 2131297038;
    public static int banner_image = 2131297039;
    public static int banner_text = 2131297040;
    public static int btnAccept = 2131297041;
    public static int cardContent = 2131297042;
    public static int cardIcon = 2131297043;
    public static int child_layout = 2131297044;
    public static int child_list = 2131297045;
    public static int contentFrame = 2131297046;
    public static int divider = 2131297047;
    public static int drawerLayout = 2131297048;
    public static int endDateText = 2131297049;
    public static int expandable_icon = 2131297050;
    public static int frame_layout = 2131297051;
    public static int group_indicator = 2131297052;
    public static int languageSpinner = 2131297053;
    public static int languageText = 2131297054;
    public static int linearContainer = 2131297055;
    public static int mapImage = 2131297056;
    public static int menuCollapse = 2131297057;
    public static int menuExpand = 2131297058;
    public static int menuShare = 2131297059;
    public static int movementsList = 2131297060;
    public static int navAbout = 2131297061;
    public static int navExternalApp = 2131297062;
    public static int navHome = 2131297063;
    public static int navLanguage = 2131297064;
    public static int navMaps = 2131297065;
    public static int navReceipts = 2131297066;
    public static int navSettings = 2131297067;
    public static int navTravelPassInfo = 2131297068;
    public static int navView = 2131297069;
    public static int paymentMethodList = 2131297070;
    public static int priceText = 2131297071;
    public static int reading_animation = 2131297072;
    public static int reading_card_image = 2131297073;
    public static int receiptList = 2131297074;
    public static int recyclerView = 2131297075;
    public static int resources_list = 2131297076;
    public static int rly_journey_layout = 2131297077;
    public static int rly_list_item_layout = 2131297078;
    public static int spinner = 2131297079;
    /**
     * statusText and status_text are separate ids one apart, unlike the aliased pairs. A view
     * found under one name is not found under the other.
     */
    public static int statusText = 2131297080;
    public static int status_text = 2131297081;
    /**
     * tapAnimation/tapImage and tap_card_animation/tap_card_image are two distinct pairs of ids,
     * not aliases of each other.
     */
    public static int tapAnimation = 2131297082;
    public static int tapImage = 2131297083;
    public static int tap_card_animation = 2131297084;
    public static int tap_card_image = 2131297085;
    /**
     * The numbering skips 2131297087 after toolbar, because the next entry reuses an existing
     * number instead of taking a new one.
     */
    public static int toolbar = 2131297086;
    // toolbar_menu_item and actionReadCard are one item, the read-card item.
    public static int toolbar_menu_item = 2131297032;
    public static int touch_image = 2131297088;
    public static int vw_item_divider = 2131297089;
    public static int webView = 2131297090;
    public static int writeAnimation = 2131297091;
    public static int writeImage = 2131297092;
    public static int zone1 = 2131297093;
    public static int zone2 = 2131297094;
    public static int zone3 = 2131297095;
    public static int zone4 = 2131297096;
    public static int zone5 = 2131297097;

    // Other names for some of the ids above.
    /** The banner image and text of item_banner, which the travel-pass result screen also shows. */
    public static int assetImage = 2131297039;
    public static int assetText = 2131297040;
    /** The fragment container of the main screen. */
    public static int fragment_container = 2131297046;
    /** The drawer item the main screen opens by default, and the one that shows card reading: home. */
    public static int nav_default_item = 2131297063;
    /**
     * Both hold navHome's number, so a check against card_reading_item also matches when the
     * default drawer item is selected. Giving either one a new number would separate these cases.
     */
    public static int card_reading_item = 2131297063;

}
