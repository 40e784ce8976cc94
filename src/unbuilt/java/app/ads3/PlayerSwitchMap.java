/*
 * Maps PlayerType ordinal 1 to case 1 and ordinal 0 to case 2, the reverse of declaration order.
 */
package app.ads3;

public abstract class PlayerSwitchMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[PlayerType.values().length];
      mapping[1] = 1;
      mapping[0] = 2;
      $EnumSwitchMapping$0 = mapping;
   }
}
