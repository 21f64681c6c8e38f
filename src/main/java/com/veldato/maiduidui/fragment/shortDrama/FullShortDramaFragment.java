/*
 * Full-screen short-drama page that reads its starting episode from the hosting activity's intent.
 * It forwards each lifecycle callback to the page and player UI cases after the base class handles
 * it. On destroy, the page case is released before the player; on pause, resume and stop, the
 * player case goes first.
 */
package com.veldato.maiduidui.fragment.shortDrama;

import android.app.Activity;
import android.content.Intent;

/**
 * 全屏短剧播放页
 */
public final class FullShortDramaFragment extends BaseShortDramaFragment {
    @Override
    public void onDestroy() {
        super.onDestroy();
        getPageUiCase().onDestroy();
        getPlayerUiCase().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPlayerUiCase().onPause();
        getPageUiCase().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPlayerUiCase().onResume();
        getPageUiCase().onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPlayerUiCase().onStop();
        getPageUiCase().onStop();
    }

    @Override
    public void readParam() {
        Activity activity = getActivity();
        Intent intent = null;
        if (activity != null) {
            intent = activity.getIntent();
        }
        // Without an activity or intent, the vod data keeps whatever the base class set; -1 marks
        // an absent play number or play time.
        if (intent == null) return;

        getVodData().setVideoId(intent.getStringExtra("vodUuid"));
        getVodData().setSelectedIndex(intent.getIntExtra("redirectVodPlayNum", -1));
        getVodData().setPendingIndex(intent.getIntExtra("redirectVodPlayTime", -1));
        getVodData().setDramaId(intent.getStringExtra("redirectNextEpisodeUuid"));
    }

    @Override
    public int getTopPaddingByState(boolean isPageFullState) {
        // There is no top padding in either page state, so content starts at the top edge.
        return 0;
    }

}
