/*
 * Publishes int arrays together with named int positions into them, so that a result laid out in
 * the same order as one of these arrays can be read by name instead of by a bare slot number.
 * Every array is written in ascending numeric order with no value repeated inside it, and each
 * position constant equals the zero-based slot it names. Inserting or removing a value therefore
 * shifts every later slot, and the constants after it must be renumbered with it. Position
 * constants are compile-time constants copied into callers, so a change here reaches a caller only
 * once it is recompiled.
 */
package app.resources;

/**
 * Attribute arrays for styled views. Each array is followed by the indexes of its
 * entries; indexes that are not used elsewhere have no field.
 */
public final class StyleableIndexes
{

    /**
     * Eight values, three small ones first because of the ascending order, then five large ones;
     * all slots 0 to 7 are named. The value 2130968938 also appears in Group Twenty-One at slot 9,
     * Group Thirty-Two at slot 1 and Group Thirty-Seven at slot 6, which is why a position
     * constant must only be used with the array it is named after.
     */
    public static final int styleableAttrsGroupOne[] = {
            16842964, 16843919, 16844096, 2130968938, 2130968960, 2130969213, 2130969214, 2130969576
    };
    /**
     * Worked example: this is 0, so styleableAttrsGroupOne[styleableAttrsGroupOneIndex0] reads
     * 16842964, and Index3 further down reads 2130968938.
     */
    public static final int styleableAttrsGroupOneIndex0 = 0;
    public static final int styleableAttrsGroupOneIndex1 = 1;
    public static final int styleableAttrsGroupOneIndex2 = 2;
    public static final int styleableAttrsGroupOneIndex3 = 3;
    public static final int styleableAttrsGroupOneIndex4 = 4;
    public static final int styleableAttrsGroupOneIndex5 = 5;
    public static final int styleableAttrsGroupOneIndex6 = 6;
    public static final int styleableAttrsGroupOneIndex7 = 7;

    /**
     * Two adjacent values, 2130969209 and 2130969210, both named.
     */
    public static final int styleableAttrsGroupTwo[] = {
            2130969209, 2130969210
    };
    public static final int styleableAttrsGroupTwoIndex0 = 0;
    public static final int styleableAttrsGroupTwoIndex1 = 1;

    /**
     * Seven values with every slot named; Index6 is the array length minus one (7 − 1), the
     * highest slot any reader of this array may use.
     */
    public static final int styleableAttrsGroupThree[] = {
            2130968666, 2130968677, 2130968679, 2130969085, 2130969291, 2130969364, 2130969731
    };
    public static final int styleableAttrsGroupThreeIndex0 = 0;
    public static final int styleableAttrsGroupThreeIndex1 = 1;
    public static final int styleableAttrsGroupThreeIndex2 = 2;
    public static final int styleableAttrsGroupThreeIndex3 = 3;
    public static final int styleableAttrsGroupThreeIndex4 = 4;
    public static final int styleableAttrsGroupThreeIndex5 = 5;
    public static final int styleableAttrsGroupThreeIndex6 = 6;

    /**
     * Nine values, but the named positions start at 1: slot 0, holding 16843065, has no constant.
     * Index1 therefore selects 2130969075 and Index8 selects the last value, 2130969707.
     */
    public static final int styleableAttrsGroupFour[] = {
            16843065, 2130969075, 2130969101, 2130969321, 2130969474, 2130969476, 2130969702, 2130969705,
            2130969707
    };
    public static final int styleableAttrsGroupFourIndex1 = 1;
    public static final int styleableAttrsGroupFourIndex2 = 2;
    public static final int styleableAttrsGroupFourIndex3 = 3;
    public static final int styleableAttrsGroupFourIndex4 = 4;
    public static final int styleableAttrsGroupFourIndex5 = 5;
    public static final int styleableAttrsGroupFourIndex6 = 6;
    public static final int styleableAttrsGroupFourIndex7 = 7;
    public static final int styleableAttrsGroupFourIndex8 = 8;

    /**
     * A single value; Index0 is the only slot that exists, and any larger index would run past the
     * end.
     */
    public static final int styleableAttrsGroupFive[] = {
            2130969113
    };
    public static final int styleableAttrsGroupFiveIndex0 = 0;

    /**
     * Eighteen values in slots 0 to 17, yet the named positions stop at 16 (2130969461); slot 17,
     * holding 2130969464, has no constant. The value 2130969464 also sits unnamed in Groups Eight,
     * Twenty-One, Twenty-Five, Thirty-Six and Forty-Two, while Group Twenty-Eight does name it.
     */
    public static final int styleableAttrsGroupSix[] = {
            16843039, 16843840, 2130968675, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690,
            2130968692, 2130968693, 2130968694, 2130969065, 2130969375, 2130969377, 2130969378, 2130969381,
            2130969461, 2130969464
    };
    public static final int styleableAttrsGroupSixIndex0 = 0;
    public static final int styleableAttrsGroupSixIndex1 = 1;
    public static final int styleableAttrsGroupSixIndex2 = 2;
    public static final int styleableAttrsGroupSixIndex3 = 3;
    public static final int styleableAttrsGroupSixIndex4 = 4;
    public static final int styleableAttrsGroupSixIndex5 = 5;
    public static final int styleableAttrsGroupSixIndex6 = 6;
    public static final int styleableAttrsGroupSixIndex7 = 7;
    public static final int styleableAttrsGroupSixIndex8 = 8;
    public static final int styleableAttrsGroupSixIndex9 = 9;
    public static final int styleableAttrsGroupSixIndex10 = 10;
    public static final int styleableAttrsGroupSixIndex11 = 11;
    public static final int styleableAttrsGroupSixIndex12 = 12;
    public static final int styleableAttrsGroupSixIndex13 = 13;
    public static final int styleableAttrsGroupSixIndex14 = 14;
    public static final int styleableAttrsGroupSixIndex15 = 15;
    /**
     * Last named slot of this group; counting Index0 to Index16 gives 17 constants against an
     * array length of 18.
     */
    public static final int styleableAttrsGroupSixIndex16 = 16;

    /**
     * Thirteen values with a single named position, Index3, which selects 2130968739. The first
     * three values still decide where that entry lands: removing any of them would move 2130968739
     * off slot 3.
     */
    public static final int styleableAttrsGroupSeven[] = {
            16843071, 16843072, 2130968738, 2130968739, 2130968740, 2130968744, 2130968745, 2130968748,
            2130968854, 2130968855, 2130968857, 2130968858, 2130968860
    };
    public static final int styleableAttrsGroupSevenIndex3 = 3;

    /**
     * Forty-two values, the longest array here after Group Forty-Two. Named positions run from 0
     * to 37 and then from 39 to 41, skipping slot 38 (2130969464). Slot 37 holds 2130969461 and
     * slot 41 holds 2130969655, the final value.
     */
    public static final int styleableAttrsGroupEight[] = {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968754, 2130968755,
            2130968758, 2130968759, 2130968761, 2130968762, 2130968763, 2130968765, 2130968766, 2130968767,
            2130968768, 2130968769, 2130968770, 2130968771, 2130968776, 2130968777, 2130968778, 2130968780,
            2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968950,
            2130969076, 2130969088, 2130969092, 2130969445, 2130969461, 2130969464, 2130969478, 2130969651,
            2130969655
    };
    /**
     * Slot 0 holds 16842804, which is also slot 0 of Groups Thirty and Forty-Three.
     */
    public static final int styleableAttrsGroupEightIndex0 = 0;
    public static final int styleableAttrsGroupEightIndex1 = 1;
    public static final int styleableAttrsGroupEightIndex2 = 2;
    public static final int styleableAttrsGroupEightIndex3 = 3;
    public static final int styleableAttrsGroupEightIndex4 = 4;
    public static final int styleableAttrsGroupEightIndex5 = 5;
    public static final int styleableAttrsGroupEightIndex6 = 6;
    public static final int styleableAttrsGroupEightIndex7 = 7;
    public static final int styleableAttrsGroupEightIndex8 = 8;
    public static final int styleableAttrsGroupEightIndex9 = 9;
    public static final int styleableAttrsGroupEightIndex10 = 10;
    public static final int styleableAttrsGroupEightIndex11 = 11;
    public static final int styleableAttrsGroupEightIndex12 = 12;
    public static final int styleableAttrsGroupEightIndex13 = 13;
    public static final int styleableAttrsGroupEightIndex14 = 14;
    public static final int styleableAttrsGroupEightIndex15 = 15;
    public static final int styleableAttrsGroupEightIndex16 = 16;
    public static final int styleableAttrsGroupEightIndex17 = 17;
    public static final int styleableAttrsGroupEightIndex18 = 18;
    public static final int styleableAttrsGroupEightIndex19 = 19;
    public static final int styleableAttrsGroupEightIndex20 = 20;
    public static final int styleableAttrsGroupEightIndex21 = 21;
    public static final int styleableAttrsGroupEightIndex22 = 22;
    public static final int styleableAttrsGroupEightIndex23 = 23;
    public static final int styleableAttrsGroupEightIndex24 = 24;
    public static final int styleableAttrsGroupEightIndex25 = 25;
    public static final int styleableAttrsGroupEightIndex26 = 26;
    public static final int styleableAttrsGroupEightIndex27 = 27;
    public static final int styleableAttrsGroupEightIndex28 = 28;
    public static final int styleableAttrsGroupEightIndex29 = 29;
    public static final int styleableAttrsGroupEightIndex30 = 30;
    public static final int styleableAttrsGroupEightIndex31 = 31;
    public static final int styleableAttrsGroupEightIndex32 = 32;
    public static final int styleableAttrsGroupEightIndex33 = 33;
    public static final int styleableAttrsGroupEightIndex34 = 34;
    public static final int styleableAttrsGroupEightIndex35 = 35;
    public static final int styleableAttrsGroupEightIndex36 = 36;
    public static final int styleableAttrsGroupEightIndex37 = 37;
    /**
     * The jump from 37 to 39 marks the unnamed slot 38; counting the constants here gives 41,
     * while the array length is 42.
     */
    public static final int styleableAttrsGroupEightIndex39 = 39;
    public static final int styleableAttrsGroupEightIndex40 = 40;
    public static final int styleableAttrsGroupEightIndex41 = 41;

    /**
     * Seven values, all named. It shares 2130969459 and 2130969485 with Group Twenty-Two, but
     * there they sit at slots 1 and 2 rather than 4 and 6.
     */
    public static final int styleableAttrsGroupNine[] = {
            2130968753, 2130968772, 2130968773, 2130968774, 2130969459, 2130969484, 2130969485
    };
    public static final int styleableAttrsGroupNineIndex0 = 0;
    public static final int styleableAttrsGroupNineIndex1 = 1;
    public static final int styleableAttrsGroupNineIndex2 = 2;
    public static final int styleableAttrsGroupNineIndex3 = 3;
    public static final int styleableAttrsGroupNineIndex4 = 4;
    public static final int styleableAttrsGroupNineIndex5 = 5;
    public static final int styleableAttrsGroupNineIndex6 = 6;

    /**
     * Three values, all named. The values rise but are not contiguous (2130969102, then
     * 2130969104), so a slot cannot be worked out by subtracting the first value.
     */
    public static final int styleableAttrsGroupTen[] = {
            2130969102, 2130969104, 2130969105
    };
    public static final int styleableAttrsGroupTenIndex0 = 0;
    public static final int styleableAttrsGroupTenIndex1 = 1;
    public static final int styleableAttrsGroupTenIndex2 = 2;

    /**
     * Two values, 2130968785 and 2130968788, both named.
     */
    public static final int styleableAttrsGroupEleven[] = {
            2130968785, 2130968788
    };
    public static final int styleableAttrsGroupElevenIndex0 = 0;
    public static final int styleableAttrsGroupElevenIndex1 = 1;

    /**
     * Three values, all named; slot 1 holds 2130969283, which is also the only entry of Group
     * Thirty-Three at slot 0.
     */
    public static final int styleableAttrsGroupTwelve[] = {
            2130968786, 2130969283, 2130969460
    };
    public static final int styleableAttrsGroupTwelveIndex0 = 0;
    public static final int styleableAttrsGroupTwelveIndex1 = 1;
    public static final int styleableAttrsGroupTwelveIndex2 = 2;

    /**
     * Twenty values with every slot from 0 to 19 named, so the final constant equals the length
     * minus one (20 − 1 = 19).
     */
    public static final int styleableAttrsGroupThirteen[] = {
            2130968800, 2130968801, 2130968861, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966,
            2130968967, 2130968968, 2130968971, 2130969052, 2130969294, 2130969450, 2130969452, 2130969577,
            2130969677, 2130969679, 2130969680, 2130969690
    };
    public static final int styleableAttrsGroupThirteenIndex0 = 0;
    public static final int styleableAttrsGroupThirteenIndex1 = 1;
    public static final int styleableAttrsGroupThirteenIndex2 = 2;
    public static final int styleableAttrsGroupThirteenIndex3 = 3;
    public static final int styleableAttrsGroupThirteenIndex4 = 4;
    public static final int styleableAttrsGroupThirteenIndex5 = 5;
    public static final int styleableAttrsGroupThirteenIndex6 = 6;
    public static final int styleableAttrsGroupThirteenIndex7 = 7;
    public static final int styleableAttrsGroupThirteenIndex8 = 8;
    public static final int styleableAttrsGroupThirteenIndex9 = 9;
    public static final int styleableAttrsGroupThirteenIndex10 = 10;
    public static final int styleableAttrsGroupThirteenIndex11 = 11;
    public static final int styleableAttrsGroupThirteenIndex12 = 12;
    public static final int styleableAttrsGroupThirteenIndex13 = 13;
    public static final int styleableAttrsGroupThirteenIndex14 = 14;
    public static final int styleableAttrsGroupThirteenIndex15 = 15;
    public static final int styleableAttrsGroupThirteenIndex16 = 16;
    public static final int styleableAttrsGroupThirteenIndex17 = 17;
    public static final int styleableAttrsGroupThirteenIndex18 = 18;
    public static final int styleableAttrsGroupThirteenIndex19 = 19;

    /**
     * Two values, both named; neither appears in any other array here.
     */
    public static final int styleableAttrsGroupFourteen[] = {
            2130969153, 2130969154
    };
    public static final int styleableAttrsGroupFourteenIndex0 = 0;
    public static final int styleableAttrsGroupFourteenIndex1 = 1;

    /**
     * Two values, both named. Group Sixteen below holds only this array's slot 0 value,
     * 2130968684.
     */
    public static final int styleableAttrsGroupFifteen[] = {
            2130968684, 2130968685
    };
    public static final int styleableAttrsGroupFifteenIndex0 = 0;
    public static final int styleableAttrsGroupFifteenIndex1 = 1;

    /**
     * Because 2130968684 is at slot 0 both here and in Group Fifteen, the two Index0 constants
     * agree. Fifteen's Index1, however, has no counterpart here and would run past this single
     * entry.
     */
    public static final int styleableAttrsGroupSixteen[] = {
            2130968684
    };
    public static final int styleableAttrsGroupSixteenIndex0 = 0;

    /**
     * Two values, 2130969127 and 2130969217, both named.
     */
    public static final int styleableAttrsGroupSeventeen[] = {
            2130969127, 2130969217
    };
    public static final int styleableAttrsGroupSeventeenIndex0 = 0;
    public static final int styleableAttrsGroupSeventeenIndex1 = 1;

    /**
     * Two small values followed by one large one, as ascending order requires; all three slots are
     * named.
     */
    public static final int styleableAttrsGroupEighteen[] = {
            16843017, 16843264, 2130969053
    };
    public static final int styleableAttrsGroupEighteenIndex0 = 0;
    public static final int styleableAttrsGroupEighteenIndex1 = 1;
    public static final int styleableAttrsGroupEighteenIndex2 = 2;

    /**
     * Two values, both named; they fall between the values of Group Ten but are not shared with
     * it.
     */
    public static final int styleableAttrsGroupNineteen[] = {
            2130969099, 2130969103
    };
    public static final int styleableAttrsGroupNineteenIndex0 = 0;
    public static final int styleableAttrsGroupNineteenIndex1 = 1;

    /**
     * A single value, 16843296, reached only through Index0.
     */
    public static final int styleableAttrsGroupTwenty[] = {
            16843296
    };
    public static final int styleableAttrsGroupTwentyIndex0 = 0;

    /**
     * Twenty-one values; the named positions cover 0 to 16 and then 19 and 20, leaving slots 17
     * and 18 (2130969461 and 2130969464) unnamed. Group Twenty-Eight names the same pair as slots
     * 0 and 1, so applying its constants to this array would read 16842964 and 16843191 instead.
     */
    public static final int styleableAttrsGroupTwentyOne[] = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968675, 2130968676, 2130968870,
            2130968938, 2130969087, 2130969089, 2130969090, 2130969091, 2130969093, 2130969094, 2130969445,
            2130969461, 2130969464, 2130969578, 2130969579
    };
    public static final int styleableAttrsGroupTwentyOneIndex0 = 0;
    public static final int styleableAttrsGroupTwentyOneIndex1 = 1;
    public static final int styleableAttrsGroupTwentyOneIndex2 = 2;
    public static final int styleableAttrsGroupTwentyOneIndex3 = 3;
    public static final int styleableAttrsGroupTwentyOneIndex4 = 4;
    public static final int styleableAttrsGroupTwentyOneIndex5 = 5;
    public static final int styleableAttrsGroupTwentyOneIndex6 = 6;
    public static final int styleableAttrsGroupTwentyOneIndex7 = 7;
    public static final int styleableAttrsGroupTwentyOneIndex8 = 8;
    public static final int styleableAttrsGroupTwentyOneIndex9 = 9;
    public static final int styleableAttrsGroupTwentyOneIndex10 = 10;
    public static final int styleableAttrsGroupTwentyOneIndex11 = 11;
    public static final int styleableAttrsGroupTwentyOneIndex12 = 12;
    public static final int styleableAttrsGroupTwentyOneIndex13 = 13;
    public static final int styleableAttrsGroupTwentyOneIndex14 = 14;
    public static final int styleableAttrsGroupTwentyOneIndex15 = 15;
    public static final int styleableAttrsGroupTwentyOneIndex16 = 16;
    /**
     * Comes straight after Index16 because 17 and 18 are skipped; this group has 19 named
     * positions for an array of 21.
     */
    public static final int styleableAttrsGroupTwentyOneIndex19 = 19;
    public static final int styleableAttrsGroupTwentyOneIndex20 = 20;

    /**
     * Three values, all named; 2130969459 and 2130969485 reappear in Group Nine at other slots.
     */
    public static final int styleableAttrsGroupTwentyTwo[] = {
            2130968752, 2130969459, 2130969485
    };
    public static final int styleableAttrsGroupTwentyTwoIndex0 = 0;
    public static final int styleableAttrsGroupTwentyTwoIndex1 = 1;
    public static final int styleableAttrsGroupTwentyTwoIndex2 = 2;

    /**
     * Ten values. Slot 0 (16843277) and slot 5 (2130969363) have no constant, so the named
     * positions are 1 to 4 and 6 to 9, eight in all.
     */
    public static final int styleableAttrsGroupTwentyThree[] = {
            16843277, 2130968897, 2130968898, 2130968899, 2130968900, 2130969363, 2130969435, 2130969756,
            2130969757, 2130969758
    };
    public static final int styleableAttrsGroupTwentyThreeIndex1 = 1;
    public static final int styleableAttrsGroupTwentyThreeIndex2 = 2;
    public static final int styleableAttrsGroupTwentyThreeIndex3 = 3;
    public static final int styleableAttrsGroupTwentyThreeIndex4 = 4;
    public static final int styleableAttrsGroupTwentyThreeIndex6 = 6;
    public static final int styleableAttrsGroupTwentyThreeIndex7 = 7;
    public static final int styleableAttrsGroupTwentyThreeIndex8 = 8;
    public static final int styleableAttrsGroupTwentyThreeIndex9 = 9;

    /**
     * Ten values, all named. Slots 0 to 3 hold four consecutive values, 16843191 to 16843194,
     * which also fill slots 1 to 4 of Group Twenty-One, so the same value sits one slot lower
     * here.
     */
    public static final int styleableAttrsGroupTwentyFour[] = {
            16843191, 16843192, 16843193, 16843194, 2130969111, 2130969120, 2130969121, 2130969128,
            2130969129, 2130969133
    };
    public static final int styleableAttrsGroupTwentyFourIndex0 = 0;
    public static final int styleableAttrsGroupTwentyFourIndex1 = 1;
    public static final int styleableAttrsGroupTwentyFourIndex2 = 2;
    public static final int styleableAttrsGroupTwentyFourIndex3 = 3;
    public static final int styleableAttrsGroupTwentyFourIndex4 = 4;
    public static final int styleableAttrsGroupTwentyFourIndex5 = 5;
    public static final int styleableAttrsGroupTwentyFourIndex6 = 6;
    public static final int styleableAttrsGroupTwentyFourIndex7 = 7;
    public static final int styleableAttrsGroupTwentyFourIndex8 = 8;
    public static final int styleableAttrsGroupTwentyFourIndex9 = 9;

    /**
     * Twelve values; the named positions are 0 to 6 and 10 to 11, leaving slots 7, 8 and 9
     * (2130969461, 2130969464, 2130969572) unnamed. The last two slots hold 2130969578 and
     * 2130969579, which are also the final two values of Groups Twenty-One and Thirty-Six.
     */
    public static final int styleableAttrsGroupTwentyFive[] = {
            16843237, 2130968741, 2130968754, 2130968756, 2130968757, 2130968758, 2130969445, 2130969461,
            2130969464, 2130969572, 2130969578, 2130969579
    };
    public static final int styleableAttrsGroupTwentyFiveIndex0 = 0;
    public static final int styleableAttrsGroupTwentyFiveIndex1 = 1;
    public static final int styleableAttrsGroupTwentyFiveIndex2 = 2;
    public static final int styleableAttrsGroupTwentyFiveIndex3 = 3;
    public static final int styleableAttrsGroupTwentyFiveIndex4 = 4;
    public static final int styleableAttrsGroupTwentyFiveIndex5 = 5;
    public static final int styleableAttrsGroupTwentyFiveIndex6 = 6;
    public static final int styleableAttrsGroupTwentyFiveIndex10 = 10;
    public static final int styleableAttrsGroupTwentyFiveIndex11 = 11;

    /**
     * Holds the same two values in the same order as Group Twenty-Seven, so either group's
     * positions pick matching entries in both. They are still two separate array objects, so
     * changing an element of one does not change the other.
     */
    public static final int styleableAttrsGroupTwentySix[] = {
            2130968725, 2130969728
    };
    public static final int styleableAttrsGroupTwentySixIndex0 = 0;
    public static final int styleableAttrsGroupTwentySixIndex1 = 1;

    public static final int styleableAttrsGroupTwentySeven[] = {
            2130968725, 2130969728
    };
    public static final int styleableAttrsGroupTwentySevenIndex0 = 0;
    public static final int styleableAttrsGroupTwentySevenIndex1 = 1;

    /**
     * Only 2130969461 and 2130969464, both named here, although several longer arrays hold this
     * pair without naming its slots.
     */
    public static final int styleableAttrsGroupTwentyEight[] = {
            2130969461, 2130969464
    };
    public static final int styleableAttrsGroupTwentyEightIndex0 = 0;
    public static final int styleableAttrsGroupTwentyEightIndex1 = 1;

    /**
     * Differs from Group Thirty only in slot 0 (16843958 here, 16842804 there). Slots 1 and 2 hold
     * 16844159 and 2130969216 in both, so Index1 and Index2 read the same value from either array.
     */
    public static final int styleableAttrsGroupTwentyNine[] = {
            16843958, 16844159, 2130969216
    };
    public static final int styleableAttrsGroupTwentyNineIndex0 = 0;
    public static final int styleableAttrsGroupTwentyNineIndex1 = 1;
    public static final int styleableAttrsGroupTwentyNineIndex2 = 2;

    public static final int styleableAttrsGroupThirty[] = {
            16842804, 16844159, 2130969216
    };
    public static final int styleableAttrsGroupThirtyIndex0 = 0;
    public static final int styleableAttrsGroupThirtyIndex1 = 1;
    public static final int styleableAttrsGroupThirtyIndex2 = 2;

    /**
     * Three values, all named; none is shared with another array here.
     */
    public static final int styleableAttrsGroupThirtyOne[] = {
            2130969357, 2130969583, 2130969678
    };
    public static final int styleableAttrsGroupThirtyOneIndex0 = 0;
    public static final int styleableAttrsGroupThirtyOneIndex1 = 1;
    public static final int styleableAttrsGroupThirtyOneIndex2 = 2;

    /**
     * Eleven values, all named. Slot 8 holds 2130969133, which is the last value of Group
     * Twenty-Four at slot 9, and slot 0 holds 2130968675, found at slot 2 of Group Six.
     */
    public static final int styleableAttrsGroupThirtyTwo[] = {
            2130968675, 2130968938, 2130969110, 2130969115, 2130969116, 2130969119, 2130969131, 2130969132,
            2130969133, 2130969140, 2130969314
    };
    public static final int styleableAttrsGroupThirtyTwoIndex0 = 0;
    public static final int styleableAttrsGroupThirtyTwoIndex1 = 1;
    public static final int styleableAttrsGroupThirtyTwoIndex2 = 2;
    public static final int styleableAttrsGroupThirtyTwoIndex3 = 3;
    public static final int styleableAttrsGroupThirtyTwoIndex4 = 4;
    public static final int styleableAttrsGroupThirtyTwoIndex5 = 5;
    public static final int styleableAttrsGroupThirtyTwoIndex6 = 6;
    public static final int styleableAttrsGroupThirtyTwoIndex7 = 7;
    public static final int styleableAttrsGroupThirtyTwoIndex8 = 8;
    public static final int styleableAttrsGroupThirtyTwoIndex9 = 9;
    public static final int styleableAttrsGroupThirtyTwoIndex10 = 10;

    /**
     * A single value that also sits at slot 1 of Group Twelve; here Index0 reaches it.
     */
    public static final int styleableAttrsGroupThirtyThree[] = {
            2130969283
    };
    public static final int styleableAttrsGroupThirtyThreeIndex0 = 0;

    /**
     * A single value, 2130968691, reached only through Index0.
     */
    public static final int styleableAttrsGroupThirtyFour[] = {
            2130968691
    };
    public static final int styleableAttrsGroupThirtyFourIndex0 = 0;

    /**
     * Ten values that rise by one from 2130968865 to 2130968869, then skip 2130968870 and continue
     * from 2130968871 to 2130968875. Slot 5 therefore holds 2130968871, one more than 2130968865 +
     * 5 would give.
     */
    public static final int styleableAttrsGroupThirtyFive[] = {
            2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968871, 2130968872, 2130968873,
            2130968874, 2130968875
    };
    public static final int styleableAttrsGroupThirtyFiveIndex0 = 0;
    public static final int styleableAttrsGroupThirtyFiveIndex1 = 1;
    public static final int styleableAttrsGroupThirtyFiveIndex2 = 2;
    public static final int styleableAttrsGroupThirtyFiveIndex3 = 3;
    public static final int styleableAttrsGroupThirtyFiveIndex4 = 4;
    public static final int styleableAttrsGroupThirtyFiveIndex5 = 5;
    public static final int styleableAttrsGroupThirtyFiveIndex6 = 6;
    public static final int styleableAttrsGroupThirtyFiveIndex7 = 7;
    public static final int styleableAttrsGroupThirtyFiveIndex8 = 8;
    public static final int styleableAttrsGroupThirtyFiveIndex9 = 9;

    /**
     * Eleven values. Slots 7 and 8 (2130969461, 2130969464) have no constant, so the named
     * positions jump from 6 to 9. The values 2130968854, 2130968855, 2130968857, 2130968858 and
     * 2130968860 also appear in Group Seven, at slots 8 to 12.
     */
    public static final int styleableAttrsGroupThirtySix[] = {
            2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130969461,
            2130969464, 2130969578, 2130969579
    };
    public static final int styleableAttrsGroupThirtySixIndex0 = 0;
    public static final int styleableAttrsGroupThirtySixIndex1 = 1;
    public static final int styleableAttrsGroupThirtySixIndex2 = 2;
    public static final int styleableAttrsGroupThirtySixIndex3 = 3;
    public static final int styleableAttrsGroupThirtySixIndex4 = 4;
    public static final int styleableAttrsGroupThirtySixIndex5 = 5;
    public static final int styleableAttrsGroupThirtySixIndex6 = 6;
    public static final int styleableAttrsGroupThirtySixIndex9 = 9;
    public static final int styleableAttrsGroupThirtySixIndex10 = 10;

    /**
     * Eight values, all named; one small value leads, followed by seven large ones.
     */
    public static final int styleableAttrsGroupThirtySeven[] = {
            16843039, 2130968610, 2130968625, 2130968672, 2130968675, 2130968676, 2130968938, 2130969289
    };
    public static final int styleableAttrsGroupThirtySevenIndex0 = 0;
    public static final int styleableAttrsGroupThirtySevenIndex1 = 1;
    public static final int styleableAttrsGroupThirtySevenIndex2 = 2;
    public static final int styleableAttrsGroupThirtySevenIndex3 = 3;
    public static final int styleableAttrsGroupThirtySevenIndex4 = 4;
    public static final int styleableAttrsGroupThirtySevenIndex5 = 5;
    public static final int styleableAttrsGroupThirtySevenIndex6 = 6;
    public static final int styleableAttrsGroupThirtySevenIndex7 = 7;

    /**
     * A single value, 2130969728, which is also slot 1 of Groups Twenty-Six and Twenty-Seven.
     */
    public static final int styleableAttrsGroupThirtyEight[] = {
            2130969728
    };
    public static final int styleableAttrsGroupThirtyEightIndex0 = 0;

    /**
     * Twenty-six values, all named. For slots 0 to 22 the value equals 2130969595 plus the slot.
     * Because 2130969618 is not in the array, every value from slot 23 on is one higher: slot 23
     * holds 2130969619 and slot 25 holds 2130969621.
     */
    public static final int styleableAttrsGroupThirtyNine[] = {
            2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602,
            2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610,
            2130969611, 2130969612, 2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969619,
            2130969620, 2130969621
    };
    public static final int styleableAttrsGroupThirtyNineIndex0 = 0;
    public static final int styleableAttrsGroupThirtyNineIndex1 = 1;
    public static final int styleableAttrsGroupThirtyNineIndex2 = 2;
    public static final int styleableAttrsGroupThirtyNineIndex3 = 3;
    public static final int styleableAttrsGroupThirtyNineIndex4 = 4;
    public static final int styleableAttrsGroupThirtyNineIndex5 = 5;
    public static final int styleableAttrsGroupThirtyNineIndex6 = 6;
    public static final int styleableAttrsGroupThirtyNineIndex7 = 7;
    public static final int styleableAttrsGroupThirtyNineIndex8 = 8;
    public static final int styleableAttrsGroupThirtyNineIndex9 = 9;
    public static final int styleableAttrsGroupThirtyNineIndex10 = 10;
    public static final int styleableAttrsGroupThirtyNineIndex11 = 11;
    public static final int styleableAttrsGroupThirtyNineIndex12 = 12;
    public static final int styleableAttrsGroupThirtyNineIndex13 = 13;
    public static final int styleableAttrsGroupThirtyNineIndex14 = 14;
    public static final int styleableAttrsGroupThirtyNineIndex15 = 15;
    public static final int styleableAttrsGroupThirtyNineIndex16 = 16;
    public static final int styleableAttrsGroupThirtyNineIndex17 = 17;
    public static final int styleableAttrsGroupThirtyNineIndex18 = 18;
    public static final int styleableAttrsGroupThirtyNineIndex19 = 19;
    public static final int styleableAttrsGroupThirtyNineIndex20 = 20;
    public static final int styleableAttrsGroupThirtyNineIndex21 = 21;
    public static final int styleableAttrsGroupThirtyNineIndex22 = 22;
    public static final int styleableAttrsGroupThirtyNineIndex23 = 23;
    public static final int styleableAttrsGroupThirtyNineIndex24 = 24;
    public static final int styleableAttrsGroupThirtyNineIndex25 = 25;

    /**
     * Sixteen values. The named positions are 0 to 10, 12 and 14, leaving slots 11 (16844165), 13
     * (2130969050) and 15 (2130969654) unnamed. The leading run skips 16842905, so slot 4 holds
     * 16842906.
     */
    public static final int styleableAttrsGroupForty[] = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969040, 2130969050, 2130969626, 2130969654
    };
    public static final int styleableAttrsGroupFortyIndex0 = 0;
    public static final int styleableAttrsGroupFortyIndex1 = 1;
    public static final int styleableAttrsGroupFortyIndex2 = 2;
    public static final int styleableAttrsGroupFortyIndex3 = 3;
    public static final int styleableAttrsGroupFortyIndex4 = 4;
    public static final int styleableAttrsGroupFortyIndex5 = 5;
    public static final int styleableAttrsGroupFortyIndex6 = 6;
    public static final int styleableAttrsGroupFortyIndex7 = 7;
    public static final int styleableAttrsGroupFortyIndex8 = 8;
    public static final int styleableAttrsGroupFortyIndex9 = 9;
    public static final int styleableAttrsGroupFortyIndex10 = 10;
    public static final int styleableAttrsGroupFortyIndex12 = 12;
    public static final int styleableAttrsGroupFortyIndex14 = 14;

    /**
     * A single value, 2130969652, reached only through Index0.
     */
    public static final int styleableAttrsGroupFortyOne[] = {
            2130969652
    };
    public static final int styleableAttrsGroupFortyOneIndex0 = 0;

    /**
     * Sixty-five values, the longest array here. The named positions run from 0 to 54 and from 57
     * to 64, leaving slots 55 and 56 (2130969461 and 2130969464) unnamed, so 63 constants cover 65
     * slots.
     */
    public static final int styleableAttrsGroupFortyTwo[] = {
            16842766, 16842906, 16843039, 16843071, 16843088, 2130968701, 2130968702, 2130968703, 2130968704,
            2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968876,
            2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968942, 2130968943, 2130968944,
            2130968945, 2130968946, 2130968947, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956,
            2130968957, 2130968958, 2130968961, 2130969071, 2130969072, 2130969073, 2130969074, 2130969079,
            2130969080, 2130969081, 2130969082, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389,
            2130969416, 2130969417, 2130969418, 2130969424, 2130969425, 2130969426, 2130969461, 2130969464,
            2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969587, 2130969588, 2130969589
    };
    public static final int styleableAttrsGroupFortyTwoIndex0 = 0;
    public static final int styleableAttrsGroupFortyTwoIndex1 = 1;
    public static final int styleableAttrsGroupFortyTwoIndex2 = 2;
    public static final int styleableAttrsGroupFortyTwoIndex3 = 3;
    public static final int styleableAttrsGroupFortyTwoIndex4 = 4;
    public static final int styleableAttrsGroupFortyTwoIndex5 = 5;
    public static final int styleableAttrsGroupFortyTwoIndex6 = 6;
    public static final int styleableAttrsGroupFortyTwoIndex7 = 7;
    public static final int styleableAttrsGroupFortyTwoIndex8 = 8;
    public static final int styleableAttrsGroupFortyTwoIndex9 = 9;
    public static final int styleableAttrsGroupFortyTwoIndex10 = 10;
    public static final int styleableAttrsGroupFortyTwoIndex11 = 11;
    public static final int styleableAttrsGroupFortyTwoIndex12 = 12;
    public static final int styleableAttrsGroupFortyTwoIndex13 = 13;
    public static final int styleableAttrsGroupFortyTwoIndex14 = 14;
    public static final int styleableAttrsGroupFortyTwoIndex15 = 15;
    public static final int styleableAttrsGroupFortyTwoIndex16 = 16;
    public static final int styleableAttrsGroupFortyTwoIndex17 = 17;
    public static final int styleableAttrsGroupFortyTwoIndex18 = 18;
    public static final int styleableAttrsGroupFortyTwoIndex19 = 19;
    public static final int styleableAttrsGroupFortyTwoIndex20 = 20;
    public static final int styleableAttrsGroupFortyTwoIndex21 = 21;
    public static final int styleableAttrsGroupFortyTwoIndex22 = 22;
    public static final int styleableAttrsGroupFortyTwoIndex23 = 23;
    public static final int styleableAttrsGroupFortyTwoIndex24 = 24;
    public static final int styleableAttrsGroupFortyTwoIndex25 = 25;
    public static final int styleableAttrsGroupFortyTwoIndex26 = 26;
    public static final int styleableAttrsGroupFortyTwoIndex27 = 27;
    public static final int styleableAttrsGroupFortyTwoIndex28 = 28;
    public static final int styleableAttrsGroupFortyTwoIndex29 = 29;
    public static final int styleableAttrsGroupFortyTwoIndex30 = 30;
    public static final int styleableAttrsGroupFortyTwoIndex31 = 31;
    public static final int styleableAttrsGroupFortyTwoIndex32 = 32;
    public static final int styleableAttrsGroupFortyTwoIndex33 = 33;
    public static final int styleableAttrsGroupFortyTwoIndex34 = 34;
    public static final int styleableAttrsGroupFortyTwoIndex35 = 35;
    public static final int styleableAttrsGroupFortyTwoIndex36 = 36;
    public static final int styleableAttrsGroupFortyTwoIndex37 = 37;
    public static final int styleableAttrsGroupFortyTwoIndex38 = 38;
    public static final int styleableAttrsGroupFortyTwoIndex39 = 39;
    public static final int styleableAttrsGroupFortyTwoIndex40 = 40;
    public static final int styleableAttrsGroupFortyTwoIndex41 = 41;
    public static final int styleableAttrsGroupFortyTwoIndex42 = 42;
    public static final int styleableAttrsGroupFortyTwoIndex43 = 43;
    public static final int styleableAttrsGroupFortyTwoIndex44 = 44;
    public static final int styleableAttrsGroupFortyTwoIndex45 = 45;
    public static final int styleableAttrsGroupFortyTwoIndex46 = 46;
    public static final int styleableAttrsGroupFortyTwoIndex47 = 47;
    public static final int styleableAttrsGroupFortyTwoIndex48 = 48;
    public static final int styleableAttrsGroupFortyTwoIndex49 = 49;
    public static final int styleableAttrsGroupFortyTwoIndex50 = 50;
    public static final int styleableAttrsGroupFortyTwoIndex51 = 51;
    public static final int styleableAttrsGroupFortyTwoIndex52 = 52;
    public static final int styleableAttrsGroupFortyTwoIndex53 = 53;
    public static final int styleableAttrsGroupFortyTwoIndex54 = 54;
    /**
     * Resumes after the two unnamed slots; slot 57 holds 2130969564, and Index64 selects the last
     * value, 2130969589.
     */
    public static final int styleableAttrsGroupFortyTwoIndex57 = 57;
    public static final int styleableAttrsGroupFortyTwoIndex58 = 58;
    public static final int styleableAttrsGroupFortyTwoIndex59 = 59;
    public static final int styleableAttrsGroupFortyTwoIndex60 = 60;
    public static final int styleableAttrsGroupFortyTwoIndex61 = 61;
    public static final int styleableAttrsGroupFortyTwoIndex62 = 62;
    public static final int styleableAttrsGroupFortyTwoIndex63 = 63;
    public static final int styleableAttrsGroupFortyTwoIndex64 = 64;

    /**
     * Three values, all named: 16842804 first, then 2130968948 and 2130968949.
     */
    public static final int styleableAttrsGroupFortyThree[] = {
            16842804, 2130968948, 2130968949
    };
    public static final int styleableAttrsGroupFortyThreeIndex0 = 0;
    public static final int styleableAttrsGroupFortyThreeIndex1 = 1;
    public static final int styleableAttrsGroupFortyThreeIndex2 = 2;

    /**
     * An empty public constructor; every other member is static, so an instance holds no state of
     * its own.
     */
    public StyleableIndexes()
    {
    }
}
