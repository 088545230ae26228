/*
 * Holds a single integer resource id in a mutable static field.
 */
package resources;

public abstract class Dimens {

    public static int resourceId = 2131165305;

}
