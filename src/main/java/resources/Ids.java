/*
 * Holds fifteen integer resource ids as static int fields, with no behavior of their own.
 */
package resources;

public abstract class Ids {

    /**
     * None of these fields is final, so any code can assign new values, and readers see whatever
     * value was set last.
     */
    public static int resIdA = 2131755091;
    public static int resIdB = 2131755092;
    public static int resIdC = 2131755093;
    public static int resIdD = 2131755094;
    public static int resIdE = 2131755095;
    public static int resIdF = 2131755096;
    public static int resIdG = 2131755097;
    public static int resIdH = 2131755098;
    public static int resIdI = 2131755100;
    public static int resIdJ = 2131755101;
    public static int resIdK = 2131755102;
    public static int resIdL = 2131755103;
    public static int resIdM = 2131755104;
    public static int resIdN = 2131755105;
    public static int resIdO = 2131755106;

}
