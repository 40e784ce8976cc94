/*
 * Maps each Corner ordinal to a case number from 1 to 4 for switching on Corner.
 */
package app.ads3;

public abstract class CornerSwitchMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      // Sized by values() and indexed by ordinal rather than the index field, so TOP_LEFT at
      // ordinal 0 maps to 1.
      int[] mapping = new int[Corner.values().length];
      mapping[Corner.TOP_LEFT.ordinal()] = 1;
      mapping[Corner.TOP_RIGHT.ordinal()] = 2;
      mapping[Corner.BOTTOM_LEFT.ordinal()] = 3;
      mapping[Corner.BOTTOM_RIGHT.ordinal()] = 4;
      $EnumSwitchMapping$0 = mapping;
   }
}
