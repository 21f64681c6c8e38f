package ad.ui;

/**
 * Marks a screen that takes part in the app's permission-result hand-on (FragmentMine,
 * FragmentModule2). It declares nothing: the results arrive through
 * app.callback.PermissionResultListener, which MainHomeActivity calls.
 */
public interface MddPermissionResultCallback {
}
