package holder

/** The native and banner loaders that DispatchProvider type 1 hands to an ObjectHolder. */
class ProviderHolder(val source: Any, val config: Any)
