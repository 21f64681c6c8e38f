package clip;

/**
 * The window of the clip being cut from the playing video, in ms. The video view sets it when
 * the editor opens (the clip's length limit, how far back from the play position the cached
 * piece starts, and the start and end of the chosen part within that piece); the editor's range
 * slider starts from it.
 */
public final class ClipTimeRange {

    /** Longest clip: the whole video when it is 3 to 20 s long, else 20 s. */
    public static long maxDuration;
    /** How far before the play position the cached piece begins. */
    public static long preOffset;
    /** Start of the chosen part, relative to the cached piece. */
    public static long startTime;
    /** End of the chosen part, relative to the cached piece. */
    public static long endTime;

    private ClipTimeRange() {
    }
}
