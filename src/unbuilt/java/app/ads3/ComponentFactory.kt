/*
 * Maps an integer id to a value that invoke returns, with one companion instance per id from 0 to
 * 17, each named after what it yields. Ids 0 to 12 are handled in invoke; any other id falls
 * through to selectCodec. Ids 0, 2, 3, 4, 5, 7 and 8 build a new object on every call, so callers
 * get separate instances.
 */
package app.ads3

import android.content.Intent
import android.os.Build
import java.util.TreeSet
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

// Each instance produces one kind of value, picked by its id.
class ComponentFactory(val id: Int) : Function0<Any?> {
   override fun invoke(): Any? {
      return when (id) {
         // The set orders its elements with CacheSpanComparator, wrapped in a ComparatorAdapter.
         0 -> TreeSet<Any?>(ComparatorAdapter(CacheSpanComparator, 0));
         1 -> {
             // These five calls use the same numbers that the constructor below receives, paired
             // with parameter names, so change both together; the return exits invoke directly.
             ga.k_2.a(500, 0, "bufferForPlaybackMs", "0");
             ga.k_2.a(500, 0, "bufferForPlaybackAfterRebufferMs", "0");
             ga.k_2.a(500, 500, "minBufferMs", "bufferForPlaybackMs");
             ga.k_2.a(500, 500, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
             ga.k_2.a(50000, 500, "maxBufferMs", "minBufferMs");
             return ga.k_2(vb.p_2(), 500, 50000, 500, 500);
         };
         in 2..3 -> AtomicReference(null as Any?);
         4 -> AtomicInteger();
         // The concatenation gives "android.intent.action.VIEW".
         5 -> Intent("android.intent.action." + "VIEW");
         6 -> AndroidInfo;
         7 -> Base64Decoder();
         8 -> AsyncLauncher();
         9 -> Build.VERSION.SDK_INT;
         // The cast throws ClassCastException if the locator is not a ServiceLocator.
         10 -> (SdkHolder.serviceLocator as ServiceLocator).eventBus;
         11 -> Any::class.java;
         12 -> null;
         else -> selectCodec();
      };
   }

   /**
    * Ids 13 to 16 each pick a fixed codec; every other id, including 17, negative ids and 0 to 12
    * when called directly, gets yl.e_2.b.
    */
   fun selectCodec(): vl.g_2 {
      return when (id) {
         13 -> yl.y_2.b;
         14 -> yl.t_2.b;
         15 -> yl.p_2.b;
         16 -> yl.w_2.b;
         else -> yl.e_2.b;
      };
   }

   companion object {
      val cacheSpans: ComponentFactory
      val loadControl: ComponentFactory
      val referenceHolderA: ComponentFactory
      val referenceHolderB: ComponentFactory
      val counter: ComponentFactory
      val viewIntent: ComponentFactory
      val valueSingleton: ComponentFactory
      val base64DecoderFactory: ComponentFactory
      val asyncLauncherFactory: ComponentFactory
      val sdkVersion: ComponentFactory
      val deviceProfile: ComponentFactory
      val objectClass: ComponentFactory
      val nullValue: ComponentFactory
      val firstCodec: ComponentFactory
      val secondCodec: ComponentFactory
      val thirdCodec: ComponentFactory
      val fourthCodec: ComponentFactory
      val defaultCodec: ComponentFactory

      init {
         cacheSpans = ComponentFactory(0);
         loadControl = ComponentFactory(1);
         referenceHolderA = ComponentFactory(2);
         referenceHolderB = ComponentFactory(3);
         counter = ComponentFactory(4);
         viewIntent = ComponentFactory(5);
         valueSingleton = ComponentFactory(6);
         base64DecoderFactory = ComponentFactory(7);
         asyncLauncherFactory = ComponentFactory(8);
         sdkVersion = ComponentFactory(9);
         deviceProfile = ComponentFactory(10);
         objectClass = ComponentFactory(11);
         nullValue = ComponentFactory(12);
         firstCodec = ComponentFactory(13);
         secondCodec = ComponentFactory(14);
         thirdCodec = ComponentFactory(15);
         fourthCodec = ComponentFactory(16);
         defaultCodec = ComponentFactory(17);
      }
   }
}
