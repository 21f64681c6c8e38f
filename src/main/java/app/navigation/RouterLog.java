/*
 * Holds the log tag used when an interceptor stops a route.
 */
package app.navigation;

public class RouterLog {

    public static final String TAG = "Router";
}
