// Stand-in for RxJava's empty action (Functions.EMPTY_ACTION of io.reactivex.rxjava3, decompiled as
// actions.CompletionAction.instance): only the members this app calls.
package actions

object CompletionAction {
    /** Does nothing. */
    @JvmField
    val instance: () -> Unit = {}
}
