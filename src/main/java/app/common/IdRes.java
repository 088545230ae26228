package app.common;

/**
 * Literal ints, not links to generated fields, so nothing keeps them in step if the resources are
 * rebuilt. Each field is public static and non-final. That means these are not compile-time
 * constants: they can't appear as switch case labels or annotation values, and any class can
 * overwrite them at runtime. The declaration order has no meaning. Lookups go by field name only.
 */
public abstract class IdRes {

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

}
