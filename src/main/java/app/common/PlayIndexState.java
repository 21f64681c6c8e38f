/*
 * Holds one global play index, which starts at 0.
 */
package app.common;

public class PlayIndexState {

    public static int playIndex = 0;

    public static long distanceFromIndex(int index) {
        // Gives a signed distance; for example, index 5 with playIndex 2 gives 3.
        return index - playIndex;
    }

    public static int getPlayIndex() {
        return playIndex;
    }

    public static void setPlayIndex(int index) {
        playIndex = index;
    }
}
