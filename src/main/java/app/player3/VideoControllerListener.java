/*
 * Full callback surface between a video controller and its owner: mute, screen mode, back
 * handling, danmu sending and visibility, locking, replay, seeking, ads, speed, brightness, retry,
 * language, subtitle and quality choice, and playback lifecycle. It mixes void notices with
 * queries that return booleans, an int play mode or an adjusted time.
 */
package app.player3;

import android.view.View;

import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;

public interface VideoControllerListener {

    boolean isMuted();
    void onMuteChanged(boolean isMute);

    void onHalfScreen();
    boolean isFullScreen();

    void onBack();
    /**
     * Maps a position to another long value; both implementations in this package return the input
     * unchanged.
     */
    long adjustTime(long currentPosition);

    void onDanmuSend(DanmuModel danmuModel);
    void setDanmuVisible(boolean z);

    void setLocked(boolean z);


    void onReplay();
    int getPlayMode();


    void onTimeChanged(int current);
    void onFavoriteClick();
    void setSoundEnabled(boolean enableSound);
    boolean isPlayerReady();
    /**
     * DanmuListener and TokenProvider declare the same signature, so in a class that implements
     * several of them, one method answers for all.
     */
    boolean isLogin();

    void onPlayStateChanged(boolean failed, int childCode);
    void onStateChanged(int state);
    void onMenuClick();

    void onPrevClick();
    void onNextClick();
    void onRotateScreen();

    void setCloseSetting();
    void onReportClick();
    void onCastClick();
    boolean isPlaying2();
    void onCompletion();

    void onNetworkChanged();
    void onMessage(int code, String msg);
    boolean isPictureInPicture();

    /**
     * The two implementations here disagree: EmptyVideoControllerListener returns true and
     * VodPlayerController returns false, whatever the flag is.
     */
    boolean shouldInterceptBack(boolean overlay);
    boolean onInterceptTouch(View view);
    void onSeekStart(int position);
    void onSeekTo(int position);
    void onProgressChanged(int progress);

    void onAdSkip();
    void onBrightnessChanged(float brightness, boolean playFlag);
    void onVideoStart();

    void onSpeedChanged(int isSpeed);
    void onRefresh();
    void onLockClick();

    void onRetry(int isRetry);
    void onStart2();

    void onMoreClick();
    void onBufferChanged(int buff);

    void onLanguageSelected(VodLanguageModel videoLanguageSelectInfo);
    void onSubtitleSelected(String itemName, int action);
    void onPrepared();
    void onQualitySelected(int current);
    void onPause2();
    void onResume2();
}
