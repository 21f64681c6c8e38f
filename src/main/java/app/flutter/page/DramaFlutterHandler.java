/*
 * Handler that pushes drama list messages from native code to the Flutter page. init stores the
 * activity and onDestroy clears it. Between those calls, each send method posts to
 * "<pageName>/<eventName>"; sends outside that window are dropped without error.
 */
package app.flutter.page;

import com.veldato.flutter.MddBoostFlutterActivity;
import com.veldato.flutter.model.FlutterRequestModel;
import com.veldato.flutter.model.FlutterRequestParam;

import java.util.Map;

public abstract class DramaFlutterHandler implements SeldaLorHandler {
    public static final String loadMoreDramaEvent = "loadMoreDramaSubscribeMsg";
    public static final String refreshDramaEvent = "refreshDramaSubscribeMsg";
    public static final String finishPageEvent = "finishPage";

    public MddBoostFlutterActivity activity;

    /**
     * For a page named "drama", this sends to "drama/loadMoreDramaSubscribeMsg".
     */
    public void sendLoadMoreDramaSubscribeMsg(Map<String, Object> msg) {
        if (null != activity)
            activity.sendToFlutter(activity.getPageName() + "/" + loadMoreDramaEvent, msg);
    }

    public void sendRefreshDramaSubscribeMsg(Map<String, Object> msg) {
        if (null != activity)
            activity.sendToFlutter(activity.getPageName() + "/" + refreshDramaEvent, msg);
    }

    @Override
    public void init(MddBoostFlutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestroy(MddBoostFlutterActivity activity) {
        // Clears the reference whichever activity is passed in.
        this.activity = null;
    }

    @Override
    public FlutterRequestModel sign(FlutterRequestParam para) {
        return null;
    }

    public abstract void onShow();

    public abstract void onHide();

}
