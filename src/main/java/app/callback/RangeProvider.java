package app.callback;

public interface RangeProvider {
    /**
     * Supplies the video view size as {width, height}, plus whether the view is in full style.
     */
    int[] getRange();

    boolean isFullStyle();
}
