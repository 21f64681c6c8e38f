package editing;

/**
 * State shared by the clip editor's pieces: the length, in ms, of the video being cut. The
 * editor view sets it when the cached clip is loaded; the range slider maps pixels to time by it.
 */
public final class EditorUtil {

    public static long duration;

    private EditorUtil() {
    }
}
