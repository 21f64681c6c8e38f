package widget;

/**
 * Names the special-background banner widget in logs: VodBannerThemeView tags its log lines with
 * this class's simple name. It has no members of its own.
 */
public final class MultiSpecialBgWidget {
    private MultiSpecialBgWidget() {
    }
}
