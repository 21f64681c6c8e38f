package check;

/**
 * The outcome of a check chain: onGranted once every check passed, onDenied with the permission
 * (or reason) that stopped it. Denial is ignored unless overridden.
 */
public abstract class PermissionCallback {

    public abstract void onGranted();

    public void onDenied(String permission) {
    }
}
