package helper

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory

/** Asks Play for the in-app review sheet and shows it over the activity. */
class InAppReviewHelper {
    fun rateInAppReview(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        // A failed request is skipped silently. Play decides whether the sheet actually appears,
        // and nothing reports whether it did.
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) manager.launchReviewFlow(activity, task.result)
        }
    }
}
