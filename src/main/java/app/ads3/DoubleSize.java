/*
 * Immutable width and height pair of doubles with value equality, a matching hash and a readable
 * string form.
 */
package app.ads3;

public final class DoubleSize {
   public final double height;
   public final double width;

   /**
    * Arguments come width first, then height, the reverse of the field declaration order.
    */
   public DoubleSize(double width, double height) {
      this.width = width;
      this.height = height;
   }

   /**
    * Zero size, 0.0 by 0.0.
    */
   public DoubleSize() {
      this(0.0, 0.0);
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof DoubleSize)) {
         return false;
      } else {
         DoubleSize size = (DoubleSize)other;
         // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
         // which keeps equals consistent with Double.hashCode.
         if(Double.compare(this.width, size.width) != 0) {
            return false;
         } else {
            return Double.compare(this.height, size.height) == 0;
         }
      }
   }

   public int hashCode() {
      // Computed as hash(width) times 31 plus hash(height), so swapping width and height usually
      // changes the hash.
      return Double.hashCode(this.width) * 31 + Double.hashCode(this.height);
   }

   /**
    * For width 2.0 and height 3.5 this gives DoubleSize(width=2.0, height=3.5).
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("DoubleSize(width=");
      builder.append(this.width);
      builder.append(", height=");
      builder.append(this.height);
      builder.append(')');
      return builder.toString();
   }
}
