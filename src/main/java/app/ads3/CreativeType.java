/*
 * Creative kinds whose toString returns a lowercase string instead of the constant name, e.g.
 * JAVASCRIPT prints as javascript.
 */
package app.ads3;

public enum CreativeType {
   NATIVE("native"),
   JAVASCRIPT("javascript"),
   NONE("none");

   public final String value;

   private CreativeType(String value) {
      this.value = value;
   }

   @Override
   public final String toString() {
      return this.value;
   }
}
