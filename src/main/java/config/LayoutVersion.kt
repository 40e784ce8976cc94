package config


/**
 * The screen design picked by the remote value `config_layout_version`; an absent or unknown value
 * means [V1].
 */
enum class LayoutVersion(val version: String) {
    V1("v1"),
    V2("v2"),
    V3("v3");

    companion object {
        /**
         * Exact, case-sensitive match on version. Null, an empty string and any unknown text all
         * give V1.
         */
        fun from(version: String?): LayoutVersion = entries.firstOrNull { it.version == version } ?: V1
    }
}

/** The layout version the remote config selects now. */
fun currentLayoutVersion(): LayoutVersion = LayoutVersion.from(ConfigFlags().getString("config_layout_version"))
