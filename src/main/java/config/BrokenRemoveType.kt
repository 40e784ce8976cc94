package config

/**
 * How the running broken screen is turned off, chosen by remote config "config_remove_broken_type"
 * ([typeName]; unknown or absent gives DEFAULT): DEFAULT from the notification alone, BUTTON with the
 * switch row on the details screen, SWITCH with the turn-off screen (RemoveBrokenScreen). The order
 * matters: the notification's turn-off action branches on the ordinal.
 */
enum class BrokenRemoveType(val typeName: String) {
    DEFAULT("default"),
    BUTTON("switch_button"),
    SWITCH("switch_screen");

    companion object {
        /**
         * Callable from Java as BrokenRemoveType.from. A null or unmatched name equals no
         * typeName, so it gives DEFAULT.
         */
        @JvmStatic
        fun from(typeName: String?): BrokenRemoveType = entries.firstOrNull { it.typeName == typeName } ?: DEFAULT
    }
}
