/*
 * Holds fixed tables of integer attribute ids as public static int arrays, some of them followed
 * by int fields that each give a position inside the array just above them. A reader takes an
 * array and, for a position, uses the matching field: styleableW[styleableW_3] yields 2130903130.
 * The arrays and fields are set up once, during class initialization, and every reader gets the
 * same objects. The class is abstract and has no methods, so it is never instantiated directly and
 * all use is plain static field access. A position field only fits its own array, because the same
 * id often sits at different positions in different arrays.
 */
package app.resource.ids;

/**
 * Attribute id arrays, each followed by the positions of its attributes within that array.
 */
public abstract class ResourceIds {
    /**
     * Holds 29 ids in ascending order, and no position fields follow it. The ids 2130903110 and
     * 2130903117 sit at positions 0 and 1 here and in styleableE. But 2130903487 is at position 13
     * here and at 3 in styleableE, so a position worked out for one array cannot be reused for the
     * other.
     */
    public static int[] styleableA = {2130903110, 2130903117, 2130903118, 2130903296, 2130903297, 2130903298, 2130903299,
            2130903300, 2130903301, 2130903339, 2130903365, 2130903366, 2130903392, 2130903487, 2130903494, 2130903500,
            2130903501, 2130903504, 2130903524, 2130903544, 2130903667, 2130903775, 2130903827, 2130903844, 2130903845,
            2130903946, 2130903950, 2130904061, 2130904073};

    /**
     * Single-entry array: 16842931 is its only id, at position 0. The same id also opens
     * styleableF1 and styleableUpperY1. No field names the position here, so position 0 is the
     * only valid index and any other index throws ArrayIndexOutOfBoundsException.
     */
    public static int[] styleableB = {16842931};

    /**
     * One id, 16843071, at position 0. It also opens styleableUpperP, where 16843072 follows at
     * position 1. Each single-entry array is a separate object, so writing to an element of one
     * leaves the others unchanged.
     */
    public static int[] styleableC = {16843071};

    /**
     * Length is zero, so any index into it throws ArrayIndexOutOfBoundsException and a loop over
     * it runs no times. It still is a real, non-null array, so reading .length gives 0 rather than
     * failing.
     */
    public static int[] styleableD = new int[0];

    /**
     * Six ids, ascending, which overlap styleableA: 2130903950 is position 5 here but position 26
     * there, and 2130904073 is position 5's successor here and the last of the 29 entries there.
     */
    public static int[] styleableE = {2130903110, 2130903117, 2130903256, 2130903487, 2130903950, 2130904073};

    public static int[] styleableF = {2130903417, 2130903530};

    /**
     * Eight ids, one small value first at position 0 and then seven larger ones, all ascending; no
     * position fields are declared for it.
     */
    public static int[] styleableG = {16842994, 2130903167, 2130903168, 2130903655, 2130903656, 2130903771, 2130903904,
            2130903906};

    /**
     * Same six ids, in the same order, as styleableUpperP4, but the two are separate array
     * objects. A write to one is not seen through the other, and the positions of both agree only
     * as long as both keep this content.
     */
    public static int[] styleableH = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * Two ids; 16843161 is at position 1 here, while it is at position 0 in styleableJ and is the
     * only entry of styleableUpperQ4.
     */
    public static int[] styleableI = {16842960, 16843161};

    /**
     * Four ids, starting with the 16843161 that also ends styleableI, followed by three
     * consecutive ids 16843849 to 16843851.
     */
    public static int[] styleableJ = {16843161, 16843849, 16843850, 16843851};

    public static int[] styleableK = {16842964, 16843919, 16844096, 2130903392, 2130903418, 2130903645, 2130903646,
            2130903940};

    public static int[] styleableL = {2130903934, 2130903935, 2130903937, 2130903938};

    public static int[] styleableM = {2130903642, 2130903643};

    public static int[] styleableN = {16843033, 2130903925, 2130904059, 2130904060};

    public static int[] styleableO = {16843074, 2130904055, 2130904056, 2130904057};

    public static int[] styleableP = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

    /**
     * Holds 21 ids, with 16842804 at position 0 and 20 larger ids after it. 2130903464 is at
     * position 15 here but at position 12 in styleableUpperW4, and 2130903997 is at 19 here
     * against 14 there.
     */
    public static int[] styleableQ = {16842804, 2130903104, 2130903105, 2130903106, 2130903107, 2130903108, 2130903374,
            2130903375, 2130903376, 2130903377, 2130903379, 2130903380, 2130903381, 2130903382, 2130903442, 2130903464,
            2130903473, 2130903568, 2130903648, 2130903997, 2130904031};

    /**
     * A long ascending table with two small ids at positions 0 and 1 and larger ids from position
     * 2 on. It has no position fields, so any index into it has to be counted from this list, and
     * inserting an id shifts every later position.
     */
    public static int[] styleableR = {16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046,
            2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056,
            2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065,
            2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074,
            2130903078, 2130903080, 2130903081, 2130903082, 2130903083, 2130903103, 2130903143, 2130903160, 2130903161,
            2130903162, 2130903163, 2130903164, 2130903170, 2130903171, 2130903205, 2130903214, 2130903264, 2130903265,
            2130903266, 2130903267, 2130903268, 2130903269, 2130903270, 2130903277, 2130903278, 2130903285, 2130903311,
            2130903356, 2130903361, 2130903362, 2130903367, 2130903369, 2130903384, 2130903385, 2130903388, 2130903389,
            2130903391, 2130903500, 2130903518, 2130903651, 2130903652, 2130903653, 2130903654, 2130903657, 2130903658,
            2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903803, 2130903804,
            2130903805, 2130903826, 2130903828, 2130903852, 2130903854, 2130903855, 2130903856, 2130903879, 2130903882,
            2130903884, 2130903885, 2130903917, 2130903918, 2130903962, 2130904008, 2130904010, 2130904011, 2130904012,
            2130904014, 2130904015, 2130904016, 2130904017, 2130904025, 2130904026, 2130904075, 2130904076, 2130904078,
            2130904079, 2130904120, 2130904135, 2130904136, 2130904137, 2130904138, 2130904139, 2130904140, 2130904141,
            2130904142, 2130904143, 2130904144};

    public static int[] styleableS = {2130903111, 2130903121, 2130903123, 2130903502, 2130903720, 2130903782, 2130904119};

    public static int[] styleableT = {16843065, 2130903492, 2130903525, 2130903732, 2130903896, 2130903898, 2130904086,
            2130904089, 2130904091};

    public static int[] styleableU = {2130903119, 2130903392, 2130903430, 2130903431, 2130903432, 2130903433, 2130903434,
            2130903495, 2130903796, 2130903798, 2130903799};

    public static int[] styleableV = {2130903539};

    /**
     * Holds 18 ids in ascending order: positions 0 and 1 hold the two small values, and the larger
     * ones run from position 2 to 17. The fields below name positions 0 to 16, and position 17,
     * holding 2130903892, has no field.
     */
    public static int[] styleableW = {16843039, 16843840, 2130903119, 2130903130, 2130903131, 2130903132, 2130903133,
            2130903134, 2130903136, 2130903137, 2130903138, 2130903482, 2130903796, 2130903798, 2130903799, 2130903802,
            2130903889, 2130903892};
    /**
     * No initializer, so Java gives this static int its default of 0, and it reads exactly as a
     * field written with "= 0" would. Every _0 field in this class is declared the same way. These
     * fields are not final, so they are not constant expressions: they cannot be case labels, and
     * each use reads the field at run time. An assignment to any of them changes the position for
     * every reader.
     */
    public static int styleableW_0;
    /**
     * Position 1 of styleableW is 16843840, the second and last of its two small ids; position 2,
     * below, is the first of the larger ids.
     */
    public static int styleableW_1 = 1;
    public static int styleableW_2 = 2;
    public static int styleableW_3 = 3;
    public static int styleableW_4 = 4;
    public static int styleableW_5 = 5;
    public static int styleableW_6 = 6;
    public static int styleableW_7 = 7;
    public static int styleableW_8 = 8;
    public static int styleableW_9 = 9;
    public static int styleableW_10 = 10;
    public static int styleableW_11 = 11;
    public static int styleableW_12 = 12;
    public static int styleableW_13 = 13;
    public static int styleableW_14 = 14;
    public static int styleableW_15 = 15;
    /**
     * The highest position field for styleableW: styleableW[styleableW_16] is 2130903889. The
     * array has 18 entries, so its last index is 17.
     */
    public static int styleableW_16 = 16;

    /**
     * Single id 2130903087 at position 0, with no position field.
     */
    public static int[] styleableUpperO = {2130903087};

    /**
     * Thirteen ids; the two small ones at positions 0 and 1 (16843071, 16843072) are followed by
     * eleven larger ones in ascending order.
     */
    public static int[] styleableUpperP = {16843071, 16843072, 2130903185, 2130903186, 2130903187, 2130903189,
            2130903190, 2130903191, 2130903302, 2130903303, 2130903305, 2130903306, 2130903308};

    /**
     * Holds 42 ids, ascending. Positions 0 to 6 hold the smaller values, with 16843237 last at 6,
     * and the larger values start at position 7 with 2130903208. The same 2130903208 sits at
     * position 2 in styleableUpperX2, so these fields do not carry over.
     */
    public static int[] styleableUpperQ = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130903208, 2130903209, 2130903212, 2130903213, 2130903215, 2130903216, 2130903217, 2130903219, 2130903220,
            2130903221, 2130903222, 2130903223, 2130903224, 2130903225, 2130903230, 2130903231, 2130903232, 2130903234,
            2130903249, 2130903250, 2130903251, 2130903252, 2130903253, 2130903254, 2130903255, 2130903406, 2130903493,
            2130903505, 2130903510, 2130903867, 2130903889, 2130903892, 2130903900, 2130904027, 2130904036};
    /**
     * The fields below run from 0 to 41 to match the 42 positions of styleableUpperQ, each holding
     * its own position number, with 0 coming from the default.
     */
    public static int styleableUpperQ_0;
    public static int styleableUpperQ_1 = 1;
    public static int styleableUpperQ_2 = 2;
    public static int styleableUpperQ_3 = 3;
    public static int styleableUpperQ_4 = 4;
    public static int styleableUpperQ_5 = 5;
    public static int styleableUpperQ_6 = 6;
    public static int styleableUpperQ_7 = 7;
    public static int styleableUpperQ_8 = 8;
    public static int styleableUpperQ_9 = 9;
    public static int styleableUpperQ_10 = 10;
    public static int styleableUpperQ_11 = 11;
    public static int styleableUpperQ_12 = 12;
    public static int styleableUpperQ_13 = 13;
    public static int styleableUpperQ_14 = 14;
    public static int styleableUpperQ_15 = 15;
    public static int styleableUpperQ_16 = 16;
    public static int styleableUpperQ_17 = 17;
    public static int styleableUpperQ_18 = 18;
    public static int styleableUpperQ_19 = 19;
    public static int styleableUpperQ_20 = 20;
    public static int styleableUpperQ_21 = 21;
    public static int styleableUpperQ_22 = 22;
    public static int styleableUpperQ_23 = 23;
    public static int styleableUpperQ_24 = 24;
    public static int styleableUpperQ_25 = 25;
    public static int styleableUpperQ_26 = 26;
    public static int styleableUpperQ_27 = 27;
    public static int styleableUpperQ_28 = 28;
    public static int styleableUpperQ_29 = 29;
    public static int styleableUpperQ_30 = 30;
    public static int styleableUpperQ_31 = 31;
    public static int styleableUpperQ_32 = 32;
    public static int styleableUpperQ_33 = 33;
    public static int styleableUpperQ_34 = 34;
    public static int styleableUpperQ_35 = 35;
    public static int styleableUpperQ_36 = 36;
    /**
     * styleableUpperQ[styleableUpperQ_37] is 2130903889. Position 38, holding 2130903892, has no
     * field, so the next field is _39.
     */
    public static int styleableUpperQ_37 = 37;
    /**
     * styleableUpperQ[styleableUpperQ_39] is 2130903900. The last field, _41, reads 2130904036,
     * the final entry.
     */
    public static int styleableUpperQ_39 = 39;
    public static int styleableUpperQ_40 = 40;
    public static int styleableUpperQ_41 = 41;

    /**
     * Seven ids, each position named by a field below. Three of them also appear in styleableZ2 at
     * other positions: 2130903886 is position 4 here and 1 there, 2130903909 is 6 here and 2
     * there. So styleableUpperG0_4 and styleableZ2_1 point at the same id in different arrays.
     */
    public static int[] styleableUpperG0 = {2130903207, 2130903226, 2130903227, 2130903228, 2130903886, 2130903907,
            2130903909};
    /**
     * Fields 0 to 6 cover all seven positions of styleableUpperG0, so every entry has a name;
     * styleableUpperG0[styleableUpperG0_6] is 2130903909.
     */
    public static int styleableUpperG0_0;
    public static int styleableUpperG0_1 = 1;
    public static int styleableUpperG0_2 = 2;
    public static int styleableUpperG0_3 = 3;
    public static int styleableUpperG0_4 = 4;
    public static int styleableUpperG0_5 = 5;
    public static int styleableUpperG0_6 = 6;

    public static int[] styleableUpperO0 = {2130903526, 2130903528, 2130903529};

    /**
     * Two ids, 2130903245 at position 0 and 2130903248 at position 1, both named by the fields
     * that follow.
     */
    public static int[] styleableUpperP0 = {2130903245, 2130903248};
    public static int styleableUpperP0_0;
    public static int styleableUpperP0_1 = 1;

    /**
     * Three ids, all named. 2130903712 sits at position 1 here, so styleableUpperS0_1 is 1, while
     * the same id is the only entry of styleableG4 and is read there with styleableG4_0, which is
     * 0.
     */
    public static int[] styleableUpperS0 = {2130903246, 2130903712, 2130903887};
    public static int styleableUpperS0_0;
    public static int styleableUpperS0_1 = 1;
    public static int styleableUpperS0_2 = 2;

    /**
     * Twenty ids with no position fields; 2130904061 is position 16 here but position 27 in
     * styleableA.
     */
    public static int[] styleableUpperW0 = {2130903260, 2130903261, 2130903309, 2130903420, 2130903421, 2130903422,
            2130903423, 2130903424, 2130903425, 2130903426, 2130903429, 2130903475, 2130903723, 2130903874, 2130903876,
            2130903941, 2130904061, 2130904063, 2130904064, 2130904074};

    public static int[] styleableUpperX0 = {2130903580, 2130903581};

    public static int[] styleableUpperY0 = {16843173, 16843551, 16844359, 2130903088, 2130903564};

    public static int[] styleableUpperZ0 = {16843015, 2130903165, 2130903172, 2130903173};

    /**
     * A long table opening with a run of small ids and then larger ones. It shares a long run from
     * 2130903582 to 2130903644 with styleableB1, styleableD1 and styleableUpperW1. The runs differ
     * in single entries, so the same id does not keep the same position across them.
     */
    public static int[] styleableA1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
            16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903092,
            2130903093, 2130903125, 2130903126, 2130903127, 2130903203, 2130903291, 2130903292, 2130903373, 2130903444,
            2130903445, 2130903446, 2130903447, 2130903448, 2130903449, 2130903450, 2130903451, 2130903452, 2130903453,
            2130903454, 2130903455, 2130903456, 2130903458, 2130903459, 2130903460, 2130903461, 2130903462, 2130903582,
            2130903583, 2130903584, 2130903585, 2130903586, 2130903587, 2130903588, 2130903589, 2130903590, 2130903591,
            2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600,
            2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609,
            2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618,
            2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627,
            2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637,
            2130903640, 2130903644, 2130903765, 2130903766, 2130903811, 2130903819, 2130903824, 2130903846, 2130903847,
            2130903848, 2130904094, 2130904096, 2130904098, 2130904125};

    /**
     * Shares most ids with styleableA1 but holds extra small ids such as 16842965 to 16842969 near
     * the front. Those push every shared larger id to a later position than in styleableA1.
     */
    public static int[] styleableB1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996,
            16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
            16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903125, 2130903126, 2130903127,
            2130903203, 2130903238, 2130903239, 2130903240, 2130903241, 2130903242, 2130903288, 2130903291, 2130903292,
            2130903444, 2130903445, 2130903446, 2130903447, 2130903448, 2130903449, 2130903450, 2130903451, 2130903452,
            2130903453, 2130903454, 2130903455, 2130903456, 2130903458, 2130903459, 2130903460, 2130903461, 2130903462,
            2130903574, 2130903582, 2130903583, 2130903584, 2130903585, 2130903586, 2130903587, 2130903588, 2130903589,
            2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598,
            2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607,
            2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616,
            2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625,
            2130903626, 2130903627, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635,
            2130903636, 2130903637, 2130903640, 2130903641, 2130903644};

    public static int[] styleableC1 = {2130903294, 2130903823};

    /**
     * Close to styleableA1, but it skips 2130903600 and 2130903623, which styleableA1 holds. Each
     * skip moves every later entry down by one position compared with a list that includes them.
     */
    public static int[] styleableD1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
            16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
            16843840, 2130903092, 2130903093, 2130903125, 2130903126, 2130903127, 2130903203, 2130903287, 2130903291,
            2130903292, 2130903355, 2130903373, 2130903444, 2130903445, 2130903446, 2130903447, 2130903448, 2130903449,
            2130903450, 2130903451, 2130903452, 2130903453, 2130903454, 2130903455, 2130903456, 2130903458, 2130903459,
            2130903460, 2130903461, 2130903462, 2130903582, 2130903583, 2130903584, 2130903585, 2130903586, 2130903587,
            2130903588, 2130903589, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596,
            2130903597, 2130903598, 2130903599, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606,
            2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615,
            2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903624, 2130903625,
            2130903626, 2130903627, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635,
            2130903636, 2130903637, 2130903640, 2130903644, 2130903765, 2130903766, 2130903811, 2130903819, 2130903824,
            2130903848, 2130904096, 2130904098};

    public static int[] styleableE1 = {2130903563, 2130903939};

    public static int[] styleableF1 = {16842931, 2130903577, 2130903578, 2130903579, 2130903628, 2130903638, 2130903639};

    public static int[] styleableG1 = {2130903101, 2130903333, 2130903334, 2130903335, 2130903336, 2130903337, 2130903338,
            2130903340, 2130903341, 2130903342, 2130903729};

    public static int[] styleableH1 = {2130903099, 2130903100, 2130903124, 2130903263, 2130903378, 2130903481, 2130903916,
            2130904043};

    public static int[] styleableI1 = {2130903259, 2130903392, 2130903427, 2130903493, 2130903900, 2130903905};

    /**
     * Two ids, both named. 2130903128 is position 0 here and is also the only entry of
     * styleableUpperC1. So styleableJ1_0 and styleableUpperC1_0 are both 0 and read the same id
     * from two different arrays.
     */
    public static int[] styleableJ1 = {2130903128, 2130903129};
    public static int styleableJ1_0;
    public static int styleableJ1_1 = 1;

    /**
     * Holds 17 ids: 16842766 at position 0, then 16 larger ones in ascending order. The fields
     * below name positions 0 to 12, 15 and 16. Positions 13 and 14 hold 2130903889 and 2130903892
     * and have no field.
     */
    public static int[] styleableM1 = {16842766, 2130903119, 2130903120, 2130903142, 2130903392, 2130903406, 2130903435,
            2130903436, 2130903493, 2130903503, 2130903722, 2130903843, 2130903867, 2130903889, 2130903892, 2130903900,
            2130904114};
    public static int styleableM1_0;
    public static int styleableM1_1 = 1;
    public static int styleableM1_2 = 2;
    public static int styleableM1_3 = 3;
    public static int styleableM1_4 = 4;
    public static int styleableM1_5 = 5;
    public static int styleableM1_6 = 6;
    public static int styleableM1_7 = 7;
    public static int styleableM1_8 = 8;
    public static int styleableM1_9 = 9;
    public static int styleableM1_10 = 10;
    public static int styleableM1_11 = 11;
    public static int styleableM1_12 = 12;
    /**
     * styleableM1[styleableM1_15] is 2130903900 and styleableM1[styleableM1_16] is 2130904114, the
     * last entry.
     */
    public static int styleableM1_15 = 15;
    public static int styleableM1_16 = 16;

    public static int[] styleableUpperC1 = {2130903128};
    public static int styleableUpperC1_0;

    /**
     * Two ids, 2130903553 and 2130903649, named by positions 0 and 1.
     */
    public static int[] styleableUpperE1 = {2130903553, 2130903649};
    public static int styleableUpperE1_0;
    public static int styleableUpperE1_1 = 1;

    public static int[] styleableUpperH1 = {2130903465, 2130903466, 2130903467, 2130903468, 2130903469, 2130903470,
            2130903471};

    public static int[] styleableUpperI1 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903463, 2130903472,
            2130903473, 2130903474, 2130904103};

    /**
     * Three ids, all named. styleableUpperJ1[styleableUpperJ1_2] is 2130903476, the only larger id
     * after the two small ones.
     */
    public static int[] styleableUpperJ1 = {16843017, 16843264, 2130903476};
    public static int styleableUpperJ1_0;
    public static int styleableUpperJ1_1 = 1;
    public static int styleableUpperJ1_2 = 2;

    public static int[] styleableUpperN1 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};

    public static int[] styleableUpperO1 = {16843173, 16844052};

    public static int[] styleableUpperP1 = {2130903090, 2130903139, 2130903159, 2130903310, 2130903330, 2130903519,
            2130903520, 2130903521, 2130903522, 2130903794, 2130903869, 2130903870, 2130903871, 2130904127};

    public static int[] styleableUpperQ1 = {2130903796, 2130903798, 2130903799, 2130903802};

    /**
     * Holds 19 ids with no position fields. It keeps 16843552, 16843553 and 2130904094, which
     * styleableUpperS1 lacks, so the shared ids sit further along here: 2130903332 is position 12
     * here and position 10 in styleableUpperS1.
     */
    public static int[] styleableUpperR1 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130903332, 2130903480, 2130903765, 2130903767,
            2130904094, 2130904096, 2130904098};

    /**
     * Holds 21 ids and shares its first 16 entries, in the same positions, with styleableUpperU1.
     * It ends with 2130904129 to 2130904133 at positions 16 to 20, where that array ends with
     * 2130904128 to 2130904132.
     */
    public static int[] styleableUpperS1 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130903332, 2130903480, 2130903765, 2130903767, 2130904096, 2130904098,
            2130904129, 2130904130, 2130904131, 2130904132, 2130904133};

    public static int[] styleableUpperT1 = {2130903332, 2130903373, 2130903480, 2130903561, 2130903767, 2130903811,
            2130903813, 2130903814, 2130903815, 2130903816, 2130903910, 2130904096};

    /**
     * Same length as styleableUpperS1 and equal through position 15. From position 16 on it is
     * shifted by one id: 2130904129 is position 17 here against 16 there, so positions at 16 and
     * above are not interchangeable between the two.
     */
    public static int[] styleableUpperU1 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130903332, 2130903480, 2130903765, 2130903767, 2130904096, 2130904098,
            2130904128, 2130904129, 2130904130, 2130904131, 2130904132};

    public static int[] styleableUpperV1 = {2130903480, 2130903767, 2130903768, 2130903769, 2130903784, 2130903786,
            2130903787, 2130904100, 2130904101, 2130904102, 2130904122, 2130904123, 2130904124};

    public static int[] styleableUpperW1 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843701, 16843702, 2130903125, 2130903126, 2130903127, 2130903203, 2130903291, 2130903292, 2130903582,
            2130903583, 2130903584, 2130903585, 2130903586, 2130903587, 2130903588, 2130903589, 2130903590, 2130903591,
            2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600,
            2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609,
            2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903617, 2130903618, 2130903619,
            2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903629,
            2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903640,
            2130903644, 2130903721, 2130903725, 2130903731, 2130903735};

    public static int[] styleableUpperX1 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903366, 2130903368,
            2130903726, 2130903899};

    public static int[] styleableUpperY1 = {16842931, 16842996, 16842997, 16843137};

    public static int[] styleableUpperZ1 = {2130903523, 2130903527};

    public static int[] styleableA2 = {16843436, 16843437};

    public static int[] styleableB2 = {2130903112, 2130903113, 2130903114, 2130903115};

    public static int[] styleableC2 = {2130903689, 2130903690, 2130903691, 2130903692, 2130903693};

    /**
     * One id, 16843296, at the position named by styleableD2_0. The same id is at position 2 in
     * styleableP4.
     */
    public static int[] styleableD2 = {16843296};
    public static int styleableD2_0;

    /**
     * Holds 21 ids, six small ones at positions 0 to 5 and then 15 larger ones. Its fields name
     * positions 0 to 16, 19 and 20. Positions 17 and 18 hold 2130903889 and 2130903892 and have no
     * field.
     */
    public static int[] styleableF2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903119, 2130903120,
            2130903318, 2130903392, 2130903504, 2130903506, 2130903507, 2130903508, 2130903511, 2130903512, 2130903867,
            2130903889, 2130903892, 2130903942, 2130903943};
    public static int styleableF2_0;
    public static int styleableF2_1 = 1;
    public static int styleableF2_2 = 2;
    public static int styleableF2_3 = 3;
    public static int styleableF2_4 = 4;
    public static int styleableF2_5 = 5;
    public static int styleableF2_6 = 6;
    public static int styleableF2_7 = 7;
    public static int styleableF2_8 = 8;
    public static int styleableF2_9 = 9;
    public static int styleableF2_10 = 10;
    public static int styleableF2_11 = 11;
    public static int styleableF2_12 = 12;
    public static int styleableF2_13 = 13;
    public static int styleableF2_14 = 14;
    public static int styleableF2_15 = 15;
    public static int styleableF2_16 = 16;
    /**
     * styleableF2[styleableF2_19] is 2130903942 and styleableF2[styleableF2_20] is 2130903943, the
     * final entry of the 21.
     */
    public static int styleableF2_19 = 19;
    public static int styleableF2_20 = 20;

    /**
     * Three ids, all named. 2130903886 and 2130903909 sit at positions 1 and 2 here but at 4 and 6
     * in styleableUpperG0.
     */
    public static int[] styleableZ2 = {2130903206, 2130903886, 2130903909};
    public static int styleableZ2_0;
    public static int styleableZ2_1 = 1;
    public static int styleableZ2_2 = 2;

    /**
     * Holds 10 ids. The fields below name positions 1 to 4 and 6 to 9, so position 0 (16843277)
     * and position 5 (2130903781) have none. styleableUpperD2[styleableUpperD2_6] is 2130903853.
     */
    public static int[] styleableUpperD2 = {16843277, 2130903344, 2130903345, 2130903346, 2130903347, 2130903781,
            2130903853, 2130904146, 2130904147, 2130904148};
    public static int styleableUpperD2_1 = 1;
    public static int styleableUpperD2_2 = 2;
    public static int styleableUpperD2_3 = 3;
    public static int styleableUpperD2_4 = 4;
    public static int styleableUpperD2_6 = 6;
    public static int styleableUpperD2_7 = 7;
    public static int styleableUpperD2_8 = 8;
    public static int styleableUpperD2_9 = 9;

    /**
     * Ten ids, all named. Its first four, 16843191 to 16843194, are positions 1 to 4 in
     * styleableF2. So styleableUpperM2_0 and styleableF2_1 read the same id, and
     * styleableUpperM2_4 gives 2130903537.
     */
    public static int[] styleableUpperM2 = {16843191, 16843192, 16843193, 16843194, 2130903537, 2130903546, 2130903547,
            2130903554, 2130903555, 2130903559};
    public static int styleableUpperM2_0;
    public static int styleableUpperM2_1 = 1;
    public static int styleableUpperM2_2 = 2;
    public static int styleableUpperM2_3 = 3;
    public static int styleableUpperM2_4 = 4;
    public static int styleableUpperM2_5 = 5;
    public static int styleableUpperM2_6 = 6;
    public static int styleableUpperM2_7 = 7;
    public static int styleableUpperM2_8 = 8;
    public static int styleableUpperM2_9 = 9;

    public static int[] styleableUpperX2 = {16843237, 2130903188, 2130903208, 2130903210, 2130903211, 2130903212,
            2130903867, 2130903889, 2130903892, 2130903936, 2130903942, 2130903943};

    /**
     * Two ids, 2130903172 at position 0 and 2130904115 at position 1. styleableB3 below has the
     * same contents but is a separate array with its own fields.
     */
    public static int[] styleableUpperY2 = {2130903172, 2130904115};
    public static int styleableUpperY2_0;
    public static int styleableUpperY2_1 = 1;

    /**
     * Same ids and order as styleableUpperY2, so styleableB3_1 and styleableUpperY2_1 are both 1
     * and each reads 2130904115 from its own array.
     */
    public static int[] styleableB3 = {2130903172, 2130904115};
    public static int styleableB3_0;
    public static int styleableB3_1 = 1;

    /**
     * Exactly the pair 2130903889 and 2130903892, at positions 0 and 1. The same adjacent pair
     * sits at positions 16 and 17 in styleableW, 37 and 38 in styleableUpperQ, 13 and 14 in
     * styleableM1, 17 and 18 in styleableF2, 21 and 22 in styleableUpperF3, and 55 and 56 in
     * styleableM5.
     */
    public static int[] styleableE3 = {2130903889, 2130903892};
    public static int styleableE3_0;
    public static int styleableE3_1 = 1;

    /**
     * Three ids, all named. It differs from styleableL3 only at position 0, 16843958 here against
     * 16842804 there. Positions 1 and 2 hold the same ids in both, so H3_1 and L3_1 are both 1 and
     * read 16844159.
     */
    public static int[] styleableH3 = {16843958, 16844159, 2130903648};
    public static int styleableH3_0;
    public static int styleableH3_1 = 1;
    public static int styleableH3_2 = 2;

    /**
     * Three ids, all named; its position 0 id, 16842804, is also position 0 of styleableP,
     * styleableQ, styleableUpperQ, styleableUpperD6 and styleableY6.
     */
    public static int[] styleableL3 = {16842804, 16844159, 2130903648};
    public static int styleableL3_0;
    public static int styleableL3_1 = 1;
    public static int styleableL3_2 = 2;

    public static int[] styleableP3 = {2130903247, 2130903562};

    /**
     * Three ids, all named: styleableQ3[styleableQ3_2] is 2130904062.
     */
    public static int[] styleableQ3 = {2130903774, 2130903947, 2130904062};
    public static int styleableQ3_0;
    public static int styleableQ3_1 = 1;
    public static int styleableQ3_2 = 2;

    public static int[] styleableU3 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    public static int[] styleableV3 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077, 2130903089,
            2130903295, 2130903511, 2130903512, 2130903783, 2130903897, 2130904081};

    public static int[] styleableW3 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903842,
            2130903944};

    public static int[] styleableX3 = {2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741};

    public static int[] styleableY3 = {2130903092, 2130903093, 2130903373, 2130903764, 2130903766, 2130903811,
            2130903846, 2130903847, 2130903848, 2130904096};

    public static int[] styleableZ3 = {2130903785, 2130903788};

    public static int[] styleableUpperA3 = {2130903097, 2130903331, 2130903574, 2130903742, 2130903765, 2130903901};

    public static int[] styleableUpperB3 = {2130903348, 2130903575};

    public static int[] styleableUpperC3 = {2130903994, 2130903995, 2130903996};

    public static int[] styleableUpperD3 = {2130903119, 2130903392, 2130903536, 2130903541, 2130903542, 2130903545,
            2130903557, 2130903558, 2130903559, 2130903567, 2130903727};

    public static int[] styleableUpperE3 = {2130903486, 2130903728};

    /**
     * Holds 23 ids: three small ones at positions 0 to 2, then 20 larger ones. The fields below
     * name positions 0 to 20. Positions 21 and 22, holding 2130903889 and 2130903892, have none.
     */
    public static int[] styleableUpperF3 = {16842964, 16842973, 16843039, 2130903392, 2130903486, 2130903536, 2130903538,
            2130903540, 2130903541, 2130903542, 2130903543, 2130903546, 2130903547, 2130903548, 2130903549, 2130903550,
            2130903551, 2130903552, 2130903556, 2130903559, 2130903727, 2130903889, 2130903892};
    public static int styleableUpperF3_0;
    public static int styleableUpperF3_1 = 1;
    public static int styleableUpperF3_2 = 2;
    public static int styleableUpperF3_3 = 3;
    public static int styleableUpperF3_4 = 4;
    public static int styleableUpperF3_5 = 5;
    public static int styleableUpperF3_6 = 6;
    public static int styleableUpperF3_7 = 7;
    public static int styleableUpperF3_8 = 8;
    public static int styleableUpperF3_9 = 9;
    public static int styleableUpperF3_10 = 10;
    public static int styleableUpperF3_11 = 11;
    public static int styleableUpperF3_12 = 12;
    public static int styleableUpperF3_13 = 13;
    public static int styleableUpperF3_14 = 14;
    public static int styleableUpperF3_15 = 15;
    public static int styleableUpperF3_16 = 16;
    public static int styleableUpperF3_17 = 17;
    public static int styleableUpperF3_18 = 18;
    public static int styleableUpperF3_19 = 19;
    /**
     * styleableUpperF3[styleableUpperF3_20] is 2130903727, the last named entry before the final
     * two.
     */
    public static int styleableUpperF3_20 = 20;

    public static int[] styleableB4 = {2130903244, 2130903993};

    public static int[] styleableC4 = {2130903102, 2130903370, 2130903371, 2130903372, 2130903647, 2130903717, 2130903724,
            2130903770, 2130903779, 2130903790, 2130903868, 2130903920, 2130903921, 2130903922, 2130903923, 2130903924,
            2130904082, 2130904083, 2130904084};

    public static int[] styleableD4 = {16843126, 16843465, 2130903793};

    public static int[] styleableE4 = {2130903933};

    public static int[] styleableF4 = {16842972, 16843551, 2130903616, 2130903765, 2130904125};

    /**
     * One id, 2130903712, at the position styleableG4_0 names, which is 0.
     */
    public static int[] styleableG4 = {2130903712};
    public static int styleableG4_0;

    public static int[] styleableI4 = {2130903733, 2130904118};

    public static int[] styleableJ4 = {2130903795, 2130903801};

    public static int[] styleableK4 = {16842948, 16842987, 16842993, 2130903437, 2130903438, 2130903439, 2130903440,
            2130903441, 2130903576, 2130903866, 2130903915, 2130903926};

    /**
     * One id, 2130903532, at position 0 named by styleableL4_0; styleableN4 below follows the same
     * single-entry pattern with 2130903135.
     */
    public static int[] styleableL4 = {2130903532};
    public static int styleableL4_0;

    public static int[] styleableN4 = {2130903135};
    public static int styleableN4_0;

    public static int[] styleableP4 = {16842970, 16843039, 16843296, 16843364, 2130903249, 2130903286, 2130903349,
            2130903483, 2130903513, 2130903573, 2130903849, 2130903850, 2130903877, 2130903878, 2130903945, 2130903954,
            2130904126};

    /**
     * Ten ids, all named. The list skips 2130903318, so a position cannot be found by id
     * arithmetic alone. Positions 0 to 4 equal id minus 2130903313, but from position 5 on it is
     * id minus 2130903314: styleableQ4[styleableQ4_5] is 2130903319.
     */
    public static int[] styleableQ4 = {2130903313, 2130903314, 2130903315, 2130903316, 2130903317, 2130903319, 2130903320,
            2130903321, 2130903322, 2130903323};
    public static int styleableQ4_0;
    public static int styleableQ4_1 = 1;
    public static int styleableQ4_2 = 2;
    public static int styleableQ4_3 = 3;
    public static int styleableQ4_4 = 4;
    public static int styleableQ4_5 = 5;
    public static int styleableQ4_6 = 6;
    public static int styleableQ4_7 = 7;
    public static int styleableQ4_8 = 8;
    public static int styleableQ4_9 = 9;

    public static int[] styleableUpperB4 = {2130903302, 2130903303, 2130903304, 2130903305, 2130903306, 2130903307,
            2130903308, 2130903889, 2130903892, 2130903942, 2130903943};

    public static int[] styleableUpperC4 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130903484, 2130903485,
            2130903565, 2130903566, 2130904044, 2130904045, 2130904046, 2130904047, 2130904048, 2130904052, 2130904053,
            2130904054, 2130904058, 2130904086, 2130904087, 2130904088, 2130904090};

    public static int[] styleableUpperD4 = {2130903912, 2130903913, 2130903914};

    /**
     * Eight ids, all named: 16843039 at position 0, then seven larger ones.
     * styleableUpperE4[styleableUpperE4_7] is 2130903718.
     */
    public static int[] styleableUpperE4 = {16843039, 2130903076, 2130903094, 2130903116, 2130903119, 2130903120,
            2130903392, 2130903718};
    public static int styleableUpperE4_0;
    public static int styleableUpperE4_1 = 1;
    public static int styleableUpperE4_2 = 2;
    public static int styleableUpperE4_3 = 3;
    public static int styleableUpperE4_4 = 4;
    public static int styleableUpperE4_5 = 5;
    public static int styleableUpperE4_6 = 6;
    public static int styleableUpperE4_7 = 7;

    public static int[] styleableUpperN4 = {16842930, 16843126, 16843131, 16843362, 2130903827};

    public static int[] styleableUpperO4 = {16842960, 2130903293};

    /**
     * The same six ids, in the same order, as styleableH; it is a second array object, so an
     * element write to one is not seen through the other.
     */
    public static int[] styleableUpperP4 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    public static int[] styleableUpperQ4 = {16843161};

    public static int[] styleableUpperR4 = {2130903350};

    public static int[] styleableUpperS4 = {16843044, 16843045, 16843074, 2130903903, 2130903919, 2130903958, 2130903959,
            2130903963, 2130904049, 2130904050, 2130904051, 2130904085, 2130904092, 2130904093};

    public static int[] styleableUpperT4 = {2130904115};

    public static int[] styleableUpperU4 = {16842754, 16842994, 16843087};

    public static int[] styleableUpperV4 = {2130903966, 2130903967, 2130903968, 2130903969, 2130903970, 2130903971,
            2130903972, 2130903973, 2130903974, 2130903975, 2130903976, 2130903977, 2130903978, 2130903979, 2130903980,
            2130903981, 2130903982, 2130903983, 2130903984, 2130903985, 2130903986, 2130903987, 2130903988, 2130903990,
            2130903991, 2130903992};

    /**
     * Holds 16 ids: twelve small ones at positions 0 to 11, then four larger ones. Its fields name
     * positions 0 to 10, 12 and 14, and positions 11, 13 and 15 have none.
     * styleableUpperW4[styleableUpperW4_12] is 2130903464, the id at position 15 of styleableQ.
     */
    public static int[] styleableUpperW4 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130903464, 2130903473, 2130903997, 2130904031};
    public static int styleableUpperW4_0;
    public static int styleableUpperW4_1 = 1;
    public static int styleableUpperW4_2 = 2;
    public static int styleableUpperW4_3 = 3;
    public static int styleableUpperW4_4 = 4;
    public static int styleableUpperW4_5 = 5;
    public static int styleableUpperW4_6 = 6;
    public static int styleableUpperW4_7 = 7;
    public static int styleableUpperW4_8 = 8;
    public static int styleableUpperW4_9 = 9;
    public static int styleableUpperW4_10 = 10;
    public static int styleableUpperW4_12 = 12;
    /**
     * styleableUpperW4[styleableUpperW4_14] is 2130903997, which is position 19 in styleableQ.
     */
    public static int styleableUpperW4_14 = 14;

    public static int[] styleableK5 = {2130904029};
    public static int styleableK5_0;

    /**
     * Holds 65 ids in ascending order: five small ones at positions 0 to 4, then 60 larger ones.
     * Its fields name positions 0 to 54 and 57 to 64. Positions 55 and 56 hold 2130903889 and
     * 2130903892 and have no field.
     */
    public static int[] styleableM5 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130903148, 2130903149,
            2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158,
            2130903324, 2130903325, 2130903326, 2130903327, 2130903328, 2130903329, 2130903398, 2130903399, 2130903400,
            2130903401, 2130903402, 2130903403, 2130903410, 2130903411, 2130903412, 2130903413, 2130903414, 2130903415,
            2130903416, 2130903419, 2130903488, 2130903489, 2130903490, 2130903491, 2130903496, 2130903497, 2130903498,
            2130903499, 2130903806, 2130903807, 2130903808, 2130903809, 2130903810, 2130903820, 2130903821, 2130903822,
            2130903839, 2130903840, 2130903841, 2130903889, 2130903892, 2130903928, 2130903929, 2130903930, 2130903931,
            2130903932, 2130903951, 2130903952, 2130903953};
    public static int styleableM5_0;
    public static int styleableM5_1 = 1;
    public static int styleableM5_2 = 2;
    public static int styleableM5_3 = 3;
    public static int styleableM5_4 = 4;
    public static int styleableM5_5 = 5;
    public static int styleableM5_6 = 6;
    public static int styleableM5_7 = 7;
    public static int styleableM5_8 = 8;
    public static int styleableM5_9 = 9;
    public static int styleableM5_10 = 10;
    public static int styleableM5_11 = 11;
    public static int styleableM5_12 = 12;
    public static int styleableM5_13 = 13;
    public static int styleableM5_14 = 14;
    public static int styleableM5_15 = 15;
    public static int styleableM5_16 = 16;
    public static int styleableM5_17 = 17;
    public static int styleableM5_18 = 18;
    public static int styleableM5_19 = 19;
    public static int styleableM5_20 = 20;
    public static int styleableM5_21 = 21;
    public static int styleableM5_22 = 22;
    public static int styleableM5_23 = 23;
    public static int styleableM5_24 = 24;
    public static int styleableM5_25 = 25;
    public static int styleableM5_26 = 26;
    public static int styleableM5_27 = 27;
    public static int styleableM5_28 = 28;
    public static int styleableM5_29 = 29;
    public static int styleableM5_30 = 30;
    public static int styleableM5_31 = 31;
    public static int styleableM5_32 = 32;
    public static int styleableM5_33 = 33;
    public static int styleableM5_34 = 34;
    public static int styleableM5_35 = 35;
    public static int styleableM5_36 = 36;
    public static int styleableM5_37 = 37;
    public static int styleableM5_38 = 38;
    public static int styleableM5_39 = 39;
    public static int styleableM5_40 = 40;
    public static int styleableM5_41 = 41;
    public static int styleableM5_42 = 42;
    public static int styleableM5_43 = 43;
    public static int styleableM5_44 = 44;
    public static int styleableM5_45 = 45;
    public static int styleableM5_46 = 46;
    public static int styleableM5_47 = 47;
    public static int styleableM5_48 = 48;
    public static int styleableM5_49 = 49;
    public static int styleableM5_50 = 50;
    public static int styleableM5_51 = 51;
    public static int styleableM5_52 = 52;
    public static int styleableM5_53 = 53;
    public static int styleableM5_54 = 54;
    /**
     * styleableM5[styleableM5_57] is 2130903928. Fields resume here after the unnamed positions 55
     * and 56, and the last one, _64, reads 2130903953.
     */
    public static int styleableM5_57 = 57;
    public static int styleableM5_58 = 58;
    public static int styleableM5_59 = 59;
    public static int styleableM5_60 = 60;
    public static int styleableM5_61 = 61;
    public static int styleableM5_62 = 62;
    public static int styleableM5_63 = 63;
    public static int styleableM5_64 = 64;

    /**
     * Three ids, all named: 16842804 at position 0, then 2130903404 and 2130903405.
     */
    public static int[] styleableY6 = {16842804, 2130903404, 2130903405};
    public static int styleableY6_0;
    public static int styleableY6_1 = 1;
    public static int styleableY6_2 = 2;

    /**
     * Holds 30 ids with no position fields. 2130903296 to 2130903301 sit at positions 5 to 10 here
     * but at 3 to 8 in styleableA.
     */
    public static int[] styleableUpperC6 = {16842927, 16843072, 2130903166, 2130903257, 2130903258, 2130903296,
            2130903297, 2130903298, 2130903299, 2130903300, 2130903301, 2130903667, 2130903668, 2130903719, 2130903727,
            2130903772, 2130903773, 2130903827, 2130903946, 2130903948, 2130903949, 2130904061, 2130904065, 2130904066,
            2130904067, 2130904068, 2130904069, 2130904070, 2130904071, 2130904072};

    public static int[] styleableUpperD6 = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903119};

    public static int[] styleableUpperE6 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130904094};

    /**
     * Eleven ids; 16842960 at position 0 here is also position 0 of styleableI, styleableUpperO4
     * and styleableUpperK6, and position 1 of styleableA1.
     */
    public static int[] styleableUpperF6 = {16842960, 2130903109, 2130903289, 2130903290, 2130903387, 2130903575,
            2130903762, 2130903811, 2130903927, 2130904095, 2130904097};

    public static int[] styleableUpperG6 = {2130903293, 2130903862, 2130903863, 2130903864, 2130903865};

    public static int[] styleableUpperH6 = {16842752, 16842970, 2130903797, 2130903800, 2130904041};

    public static int[] styleableUpperI6 = {16842964, 2130903119, 2130903120};

    public static int[] styleableUpperJ6 = {16842948};

    /**
     * Three small ids, 16842960, 16842994 and 16842995, ascending, with no position fields; the
     * last array in the class.
     */
    public static int[] styleableUpperK6 = {16842960, 16842994, 16842995};
}
