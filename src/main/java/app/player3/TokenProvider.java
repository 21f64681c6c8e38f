/*
 * Supplies an access token string and whether a user is logged in.
 */
package app.player3;

public interface TokenProvider {

    String getAccessToken();

    boolean isLogin();
}
