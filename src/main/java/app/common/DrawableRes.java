/*
 * Holds integer resource ids as static fields that other code reads by name; the class is abstract
 * and has no instance members, so it serves only as a holder.
 */
package app.common;

public abstract class DrawableRes {

    /**
     * The values here rise with each entry but skip numbers between them, so they are not
     * positions in a list.
     */
    public static int DIMEN_7F07005F = 2131165279;
    public static int DIMEN_7F070061 = 2131165281;
    public static int DIMEN_7F070076 = 2131165302;
    public static int DIMEN_7F070077 = 2131165303;
    public static int DIMEN_7F070078 = 2131165304;
    public static int DIMEN_7F070098 = 2131165336;
    public static int DIMEN_7F07009B = 2131165339;
    public static int DIMEN_7F0700B1 = 2131165361;
    public static int DIMEN_7F0700C0 = 2131165376;

    // Named entries; like the ones above, these are drawable ids.
    public static int BUTTON_ICON = 2131165440;
    /**
     * From BUTTON_ICON onward, each value is one above the one before it.
     */
    public static int creditCard = 2131165441;
    public static int bizum = 2131165442;
    public static int ic_expanded = 2131165443;
    public static int ic_collapsed = 2131165444;
    public static int ic_group_expanded = 2131165445;
    public static int ic_group_collapsed = 2131165446;
    public static int notificationIcon = 2131165447;
    public static int zoneSelected = 2131165448;
    public static int zoneUnselected = 2131165449;
    public static int defaultMap = 2131165450;
}
