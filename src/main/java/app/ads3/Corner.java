/*
 * The four screen corners, each with an index from 0 to 3 equal to its ordinal.
 */
package app.ads3;

public enum Corner {
   TOP_LEFT(0),
   TOP_RIGHT(1),
   BOTTOM_LEFT(2),
   BOTTOM_RIGHT(3);

   public final int index;

   private Corner(int index) {
      this.index = index;
   }
}
