package ui;

/**
 * Helper slot of a popup view. Its only user keeps a field of this type and calls no member on it.
 */
public class PopupHelper {
}
