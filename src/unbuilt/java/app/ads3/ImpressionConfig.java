/*
 * Immutable impression settings in which only the impression kind and the impression owner vary.
 * Render state always starts at BEGIN_TO_RENDER, the media owner is always NATIVE and nesting is
 * always off. The create factory rejects a JavaScript-defined kind before building an instance,
 * while the constructor itself checks nothing.
 */
package app.ads3;

public final class ImpressionConfig {
   public final ImpressionKind impressionType;
   public final RenderState loadState;
   public final CreativeType mediaOwner;
   public final CreativeType impressionOwner;
   public final boolean isNested;

   /**
    * Calling this directly skips the DEFINED_BY_JAVASCRIPT check that create performs.
    */
   public ImpressionConfig(ImpressionKind impressionType, CreativeType impressionOwner) {
      this.impressionType = impressionType;
      this.loadState = RenderState.BEGIN_TO_RENDER;
      this.mediaOwner = CreativeType.NATIVE;
      this.impressionOwner = impressionOwner;
      this.isNested = false;
   }

   public static ImpressionConfig create(ImpressionKind impressionType, CreativeType impressionOwner) {
      // mediaOwner is always NATIVE, so a JavaScript-defined type is never accepted here
      if(impressionType == ImpressionKind.DEFINED_BY_JAVASCRIPT) {
         throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
      } else {
         return new ImpressionConfig(impressionType, impressionOwner);
      }
   }
}
