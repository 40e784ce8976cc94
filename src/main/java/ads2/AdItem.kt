package ads2

/**
 * One ad entry; nativeConfig may be null when none is given.
 */
data class AdItem(
    val unit: String,
    val enable: Boolean,
    val nativeConfig: NativeConfig?
)
