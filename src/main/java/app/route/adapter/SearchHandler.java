/*
 * Route handler that opens the search page with a keyword from the route extras, trying a second
 * extra name when the first is empty.
 */
package app.route.adapter;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.veldato.maiduidui.activity.SearchActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import router.navigation.NavigationRequest;
import routing.RouteHandler;

/**
 * 打开搜索页
 */
public class SearchHandler extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest loadItem) {
        BaseBundle b = loadItem.getPostcard().getExtras();
        String key = b.getString("keyword");
        if (TextUtils.isEmpty(key)) {
            // 兼容另一种参数名
            key = b.getString("SC_KEY_KEYWORD");
        }

        // The keyword is null when neither extra is present, and the fixed values 0 and 2 are
        // always passed.
        SearchActivity.startSearchByKeywordAndTypeOnAnimType(context, key, 0, 2);
        return true;
    }
}
