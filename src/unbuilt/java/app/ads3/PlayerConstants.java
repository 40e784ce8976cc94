/*
 * Sets the shared player name to exoplayer when the class loads.
 */
package app.ads3;

public abstract class PlayerConstants {
    public static final String playerName;

    static {
        PlayerType type = PlayerType.EXO_PLAYER;
        playerName = "exoplayer";
    }

}
