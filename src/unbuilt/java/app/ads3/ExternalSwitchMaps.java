/*
 * Two lookup tables for switch statements: one maps selected AdErrorCode ordinals to case numbers
 * 1 to 16, the other maps the first two ErrorKind ordinals to 1 and 2. Each table is sized by the
 * enum's values(), so every ordinal is a valid index.
 */
package app.ads3;

import errors.AdErrorCode;
import errors.ErrorKind;

public abstract class ExternalSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Ordinals not listed, such as 0, 2 to 5 or 11, keep 0, which is none of the case numbers
        // 1 to 16.
        int[] mapping = new int[AdErrorCode.values().length];
        mapping[1] = 1;
        mapping[6] = 2;
        mapping[7] = 3;
        mapping[8] = 4;
        mapping[9] = 5;
        mapping[10] = 6;
        mapping[12] = 7;
        mapping[13] = 8;
        mapping[14] = 9;
        mapping[17] = 10;
        mapping[18] = 11;
        mapping[20] = 12;
        mapping[26] = 13;
        mapping[29] = 14;
        mapping[30] = 15;
        mapping[31] = 16;
        $EnumSwitchMapping$0 = mapping;
        // Any ErrorKind ordinal beyond 1 keeps 0.
        int[] kindMapping = new int[ErrorKind.values().length];
        kindMapping[0] = 1;
        kindMapping[1] = 2;
        $EnumSwitchMapping$1 = kindMapping;
    }
}
