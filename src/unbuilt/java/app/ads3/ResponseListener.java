/*
 * Receives messages and named events that carry an action string.
 */
package app.ads3;

public interface ResponseListener {

    void onMessage(AdMessage message);

    void onEvent(String name, String action);
}
