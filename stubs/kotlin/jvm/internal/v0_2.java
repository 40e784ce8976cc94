// Stand-in for kotlin-stdlib's TypeReference (kotlin.jvm.internal, renamed by R8 to v0_2; a = asString):
// only the members this app calls. A Java file, since Kotlin code may not declare classes in kotlin.*.
package kotlin.jvm.internal;

import kotlin.reflect.KType;

/** A type written as a string the way Kotlin prints it. */
public abstract class v0_2 implements KType {
    /** The type as a string; [convertPrimitiveToWrapper] prints primitive arrays' element types as wrappers. */
    public abstract String a(boolean convertPrimitiveToWrapper);
}
