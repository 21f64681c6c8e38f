package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.veldato.maiduidui.MainHomeActivity;

/**
 * Takes the user from a full-screen page back to the home page.
 */
public class PageNavigator {

    public static void open(Context context) {
        Intent intent = new Intent(context, MainHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
