package app.reflect

class PropertyAccessException : Exception {
    /**
     * The int in the second constructor is ignored.
     */
    constructor(msg: String, parent: Exception) : super(msg, parent)

    constructor(s: String, i: Int) : super(s)

    /** Mode 1 adds a message about an inaccessible property delegate; any other mode keeps only the cause. */
    constructor(cause: IllegalAccessException, mode: Int) : super(if (mode == 1) "Cannot obtain the delegate of a non-accessible property. Use \"isAccessible = true\" to make the property accessible" else cause.toString(), cause)
}
