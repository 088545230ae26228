/*
 * Two style attribute ids kept as plain ints that are not final.
 */
package app.common;

public abstract class StyleAttrIds {


    public static int ATTR_7F010022 = 2130772002;
    public static int ATTR_7F010023 = 2130772003;

}
