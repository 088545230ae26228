/*
 * Menu resource ids kept as plain ints that are not final. mainMenu and menu_main hold one number,
 * so both inflate the same menu. The named menus occupy a run of consecutive numbers.
 */
package app.common;

public abstract class MenuRes {

    public static int MISC_7F0D0001 = 2131558401;
    public static int MISC_7F0D0002 = 2131558402;
    public static int MISC_7F0D0003 = 2131558403;
    public static int MISC_7F0D0004 = 2131558404;
    public static int MISC_7F0D0005 = 2131558405;

    // Named menus. mainMenu and menu_main are one menu.
    public static int mainMenu = 2131558656;
    public static int menu_main = 2131558656;
    public static int readCardMenu = 2131558657;
    public static int movementsMenu = 2131558658;
    public static int receiptMenu = 2131558659;
    public static int receiptOptions = 2131558660;
    public static int buyMenu = 2131558661;
    public static int rechargeMenu = 2131558662;
}
