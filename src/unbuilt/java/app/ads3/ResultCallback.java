/*
 * Delivers the load step produced for a given load request.
 */
package app.ads3;

public interface ResultCallback {
   void onResult(LoadParams request, LoadAdStep result);
}
