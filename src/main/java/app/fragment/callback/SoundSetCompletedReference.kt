package app.fragment.callback

class SoundSetCompletedReference(
    private val receiver: Any?,
    val variant: Int
) : () -> Unit {
    /**
     * Nothing needs to happen once the sound is set, so this is intentionally empty.
     */
    override fun invoke() {
        // onCompletedSetSound of AirHornItemFragment has an empty body
    }
}
