package app.navigation;

import android.content.Context;

import app.route.adapter.MainHomeHandler;

/**
 * Takes the user from a full-screen page back to the home page, as the router's home route does.
 */
public class PageNavigator {

    public static void open(Context context) {
        new MainHomeHandler().call(context, null, null);
    }
}
