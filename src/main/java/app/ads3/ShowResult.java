/*
 * Possible outcomes of a show attempt: failure, ready to show, or success.
 */
package app.ads3;

public enum ShowResult {
   FAILURE,
   READY_TO_SHOW,
   SUCCESS;
}
