/*
 * Maps the first five ActionType ordinals to case numbers 1 to 5; any further ordinals keep 0.
 */
package app.ads3;

public abstract class ActionSwitchMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[ActionType.values().length];
      mapping[0] = 1;
      mapping[1] = 2;
      mapping[2] = 3;
      mapping[3] = 4;
      mapping[4] = 5;
      $EnumSwitchMapping$0 = mapping;
   }
}
