/*
 * Holds class header values in one of two shapes, told apart by variant. The first constructor
 * stores a typed kind, a metadata version and string arrays and sets variant to 1, while the
 * second stores the values as strings plus a bytecode holder and sets variant to 0. Fields are
 * typed Any? or Serializable? so both shapes fit, since strings and arrays are both Serializable.
 * toString shows kind and version only for variant 1.
 */
package app.metadata

import classfile.BytecodeHolder
import classkind.KotlinClassKind
import metaversion.MetadataVersion
import java.io.Serializable

class KotlinClassHeader {
    /** 1 when built from a kind and metadata version, 0 for the string-based form. */
    val variant: Int
    val kind: Any?
    val metadataVersion: Any?
    val data1: Serializable?
    val data2: Serializable?
    val extraData: Serializable?
    val extraString: String?
    val extraInt: Int
    val extraString2: String?
    val bytecode: Any?

    constructor(
        kind: KotlinClassKind,
        metadataVersion: MetadataVersion,
        data1: Array<out String>?,
        data2: Array<out String>?,
        extraData: Array<out String>?,
        extraString: String?,
        extraInt: Int,
        extraString2: String?,
        extraByteArray: ByteArray?,
    ) {
        this.variant = 1
        this.kind = kind
        this.metadataVersion = metadataVersion
        this.data1 = data1
        this.data2 = data2
        this.extraData = extraData
        this.extraString = extraString
        this.extraInt = extraInt
        this.extraString2 = extraString2
        this.bytecode = extraByteArray
    }

    /**
     * The cast to KotlinClassKind? fails when kind holds a String, so only variant 1 headers may
     * call this.
     */
    val multifileClassName: String?
        /** The [extraString] of a multifile class part, null for any other kind. */
        get() {
            // The comparison is by identity against the enum constant; a null kind passes the
            // nullable cast and yields null.
            if ((kind as KotlinClassKind?) === KotlinClassKind.MULTIFILE_CLASS_PART) {
                return extraString
            }
            return null
        }

    override fun toString(): String {
        return when (variant) {
            1 -> "$kind version=$metadataVersion"
            else -> super.toString()
        }
    }

    /**
     * Takes data1, data2 and extraData as single strings rather than arrays; they land in the same
     * Serializable fields as the array form.
     */
    constructor(
        extraString: String?,
        extraString2: String?,
        kind: String?,
        metadataVersion: String?,
        holder: BytecodeHolder?,
        data1: String?,
        data2: String?,
        extraData: String?,
        extraInt: Int
    ) {
        this.variant = 0
        this.extraString = extraString
        this.extraString2 = extraString2
        this.kind = kind
        this.metadataVersion = metadataVersion
        this.bytecode = holder
        this.data1 = data1
        this.data2 = data2
        this.extraData = extraData
        this.extraInt = extraInt
    }
}
