/*
 * Contract for checking an external app's installation, support and authorization state.
 */
package app.aweme;

public interface AuthorizeChecker {
    boolean isAppInstalled();
    boolean isSupported();
    boolean isAuthorized();
    String getAuthorizedActivity();
    String getPackageName();
}
