// Stand-in for a settable future of WorkManager's greedy scheduler (androidx.work:work-runtime, renamed): only the members this app calls.
package future

import java.util.concurrent.CompletableFuture

/** Completes with whether the run it watches was executed. */
class ResultFuture : CompletableFuture<Boolean>()
