/*
 * Maps integer chip codes to ChipType values through a static table, filled from values() when the
 * enum class initializes. fromCode throws for an unknown code, and isKnownCode lets callers check
 * a code first.
 */
package app.galvedex;

import java.util.HashMap;
import java.util.Map;

public enum ChipType {
    Unknown(0,"Unkown"),
    Nxp(1,"Nxp"),
    Broadcom(2,"Broadcom"),
    Samsung(3,"Samsung");

    int code;
    String label;

    private static final Map byCode = new HashMap();

    static {
        for(ChipType type : ChipType.values()) {
            byCode.put(type.code, type);
        }
    }

    public static boolean isKnownCode(int code) {
        return byCode.get(code)!=null;
    }

    public static ChipType fromCode(int code) {
        // A code with no entry, for example 5, yields null here and leads to
        // IllegalArgumentException.
        ChipType type = (ChipType) byCode.get(code);
        if(type==null)
            throw new IllegalArgumentException(String.format("El valor de tipo de chip %d no es válido",code));
        return type;
    }

    ChipType(int c, String l) {
        code = c;
        label = l;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

}
