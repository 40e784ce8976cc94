package ads

/**
 * One ad entry; nativeConfig may be null when none is given.
 */
data class AdItem(
    val unit: String,
    val enable: Boolean,
    val nativeConfig: NativeConfig?
) {
    // The names the loaders and the native view read these fields by.
    val enabled: Boolean get() = enable
    val unitKey: String get() = unit
    val unitId: String get() = unit
    val config: NativeConfig? get() = nativeConfig
}
