/*
 * Player states: none, idle, playing and paused.
 */
package app.ads3;

public enum PlaybackState {
   NONE,
   IDLE,
   PLAYING,
   PAUSED;
}
