/*
 * Opens search with a keyword taken from the postcard, passing the remaining arguments as fixed
 * values 0 and 2.
 */
package app.route3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.veldato.maiduidui.activity.SearchActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import router.navigation.NavigationRequest;
import routing.RouteHandler;

public class SearchCallAdapter extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest request) {
        Bundle extras = request.getPostcard().getExtras();
        String keyword = extras.getString("keyword");
        // The "keyword" key wins; "SC_KEY_KEYWORD" is read only when "keyword" is absent or empty,
        // and it may itself return null.
        if (TextUtils.isEmpty(keyword)) {
            keyword = extras.getString("SC_KEY_KEYWORD");
        }

        SearchActivity.startSearchByKeywordAndTypeOnAnimType(context, keyword, 0, 2);
        return true;
    }
}
