/*
 * Starts video playback for vodUuid, with the episode number, play time, episode-panel flag and
 * full-screen value read from the postcard.
 */
package app.route3;

import android.content.Context;
import android.os.Bundle;

import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;

import router.navigation.NavigationRequest;
import routing.RouteHandler;

/**
 * 视频播放 Adapter。
 */
public class VideoPlayCallAdapter extends RouteHandler {

    @Override
    public boolean call(Context context, RouteInfo routeInfo, NavigationRequest request) {
        Bundle extras = request.getPostcard().getExtras();

        String spUuid = extras.getString("vodUuid");
        // Absent int keys read as 0 and openEpisodes reads as false; the enterFullScreen read
        // states its default of 0 explicitly.
        int redirectNum = extras.getInt("redirectVodPlayNum");
        int redirectTime = extras.getInt("redirectVodPlayTime");
        boolean openEpisodes = extras.getBoolean("openEpisodes");
        int enterFullScreen = extras.getInt("enterFullScreen", 0);

        // The false and null arguments are fixed; no extra feeds them.
        BaseVideoPlayActivity.startIntent(context, spUuid, redirectNum, redirectTime, openEpisodes, false, null, enterFullScreen);
        return true;
    }
}
