package palette;

/**
 * Receives the colour a PaletteExtractor found.
 */
public interface PaletteCallback {
    void onColorExtracted(int color);
}
