package mail

import android.content.Context
import android.content.Intent

/** Feedback by e-mail where a mailto: SENDTO is not used (API 32 and lower): a send intent to [email], through the chooser. */
object EmailHelper {
    fun sendEmail(context: Context, email: String) {
        // EXTRA_EMAIL takes an array of addresses, hence the one-element array. message/rfc822
        // narrows the chooser to mail apps.
        val intent = Intent(Intent.ACTION_SEND).setType("message/rfc822").putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        context.startActivity(Intent.createChooser(intent, null))
    }
}
