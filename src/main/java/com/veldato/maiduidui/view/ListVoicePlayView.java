/*
 * Binds one voice clip's URL to a small player row (play/pause button, seek bar, duration text,
 * close icon) and drives the one shared AudioPlayer instance from it. Taps and seek-bar drags
 * compare this view's playUrl with the player's current source: they start, pause, resume or seek
 * only when the two match, and otherwise switch the player to this clip. While the matching clip
 * is active, a Handler re-posts itself every second to copy position, duration and play state into
 * the widgets. Window visibility starts and stops that polling. The bind methods only prepare the
 * playLog finish callback that is handed to the player when a new clip starts.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;

import app.util5.ClickThrottle;
import app.util5.DateUtils2;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.Logger2;

import app.common.toast.ToastUtils;

import app.common.AudioPlayer;
import app.common.DebugLog2;

public class ListVoicePlayView extends FrameLayout implements View.OnClickListener {
    public final String logTag = "ListVoicePlayView";
    public View allMain;
    public ImageView startPlay;
    public SeekBar seekBar;
    public TextView timeText;
    public View voiceMain;
    public ImageView closeImage;
    public VoicePlayCallBack voicePlayCallBack;
    public Context context;
    /**
     * Sent unchanged to LogCallBack.onIndexSelected on every throttled-in tap; -1 means setIndex
     * was never called.
     */
    public int index = -1;
    public LogCallBack logCallBack;
    /**
     * Prefix for this view's log lines, so several rows in one list can be told apart.
     */
    public String tagInfo = "default";
    /**
     * Built by createPlayLog and given to the player as its finish callback only when a tap
     * switches to this view's clip; null until a bind method succeeds.
     */
    public AudioPlayer.PlaybackFinishedCallback playLog;
    /**
     * The only message code the handler acts on. removeMessages with this code cancels the polling
     * loop.
     */
    public static final int PLAY_INDEX_MESSAGE = 18;
    public String playUrl;
    /**
     * When set, it replaces the duration text computed from the player on each poll; playAudio
     * clears it.
     */
    public String voiceTime;

    // Polls the player every second to refresh progress and play state.
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message re-posts one poll a second later, so the loop runs until
            // handleVisibility or cancelRefresh removes the message. Removing before sending keeps
            // at most one pending poll, even if several were queued.
            if (msg.what == PLAY_INDEX_MESSAGE) {
                Logger2.log(logTag, tagInfo + " view GET_PLAY_INDEX----");
                getPlayIndex();
            }
            handler.removeMessages(PLAY_INDEX_MESSAGE);
            handler.sendEmptyMessageDelayed(PLAY_INDEX_MESSAGE, 1000);
        }
    };

    /**
     * Syncs the widgets with the shared player. Player state 0, an empty player source, an empty
     * playUrl or a source that is another clip all fall back to resetPlayer. Only a matching clip
     * updates the bar and icon.
     */
    private void getPlayIndex() {
        String nowUrl = AudioPlayer.getInstance().getSource();
        if (AudioPlayer.getInstance().getState() == 0) {
            resetPlayer();
        } else if (TextUtils.isEmpty(nowUrl)) {
            resetPlayer();
        } else if (TextUtils.isEmpty(playUrl)) {
            resetPlayer();
        } else {
            if (playUrl.equals(nowUrl)) {
                int position = AudioPlayer.getInstance().refreshPosition();
                int duration = AudioPlayer.getInstance().getDuration();
                Logger2.log(logTag, tagInfo + " 检测播放状态:" + position + " " + duration);

                AudioPlayer.getInstance().isPlaying();

                int playerState = AudioPlayer.getInstance().getState();

                // State 4 pins progress to the duration, so the bar shows full. For example,
                // duration 30000 gives max 30000 and progress 30000. Any other state uses the live
                // position, so position 12000 gives a bar at 40%.
                if (AudioPlayer.getInstance().getState() == 4) {
                    seekBar.setMax(duration);
                    seekBar.setProgress(duration);
                } else {
                    seekBar.setMax(duration);
                    seekBar.setProgress(position);
                }
                if (TextUtils.isEmpty(voiceTime)) {
                    timeText.setText(DateUtils2.formatMinuteSecond(duration));
                } else {
                    timeText.setText(voiceTime);
                }
                // Only states 1 and 2 show the pause icon; every other state shows the play icon.
                if (playerState == 1 || playerState == 2) {
                    startPlay.setImageResource(R.drawable.ic_voice_pause);
                } else {
                    startPlay.setImageResource(R.drawable.ic_voice_play);
                }
            } else {
                resetPlayer();
            }
        }
    }

    /**
     * Puts the bar to 0 and shows the play icon. Used whenever this view's clip is not the one
     * loaded in the player. It leaves the time text and the player itself untouched.
     */
    public final void resetPlayer() {
        Logger2.log(logTag, "停止播放状态");
        seekBar.setProgress(0);
        startPlay.setImageResource(R.drawable.ic_voice_play);
    }

    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            DebugLog2.printToConsole(logTag, "SeekBar onProgressChanged:" + progress + "  " + fromUser);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            DebugLog2.printToConsole(logTag, "SeekBar onStartTrackingTouch:" + seekBar.getProgress());
        }

        // A drag acts on the player only if this view's clip is its current source. Otherwise the
        // bar just resets.
        @Override
        @SensorsDataInstrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            DebugLog2.printToConsole(logTag, "SeekBar onStopTrackingTouch :" + seekBar.getProgress());
            if (TextUtils.isEmpty(playUrl)) {
                resetPlayer();
            } else if (!playUrl.equals(AudioPlayer.getInstance().getSource())) {
                resetPlayer();
            } else if (AudioPlayer.getInstance().getState() == 2) {
                AudioPlayer.getInstance().seekTo(seekBar.getProgress());
            } else if (AudioPlayer.getInstance().getState() == 3) {
                AudioPlayer.getInstance().start();
                AudioPlayer.getInstance().seekTo(seekBar.getProgress());
            } else if (AudioPlayer.getInstance().getState() == 4) {
                AudioPlayer.getInstance().start();
                AudioPlayer.getInstance().seekTo(seekBar.getProgress());
            } else {
                resetPlayer();
            }
            // Reports the drag to Sensors Analytics as a click on the seek bar. This runs on every
            // branch above.
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
        }
    };

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        handleVisibility(visibility);
    }

    /**
     * On becoming visible with the matching clip loaded, it refreshes at once and then schedules
     * the polling loop. Any other visible case just resets. INVISIBLE or GONE cancels the loop so
     * hidden rows stop polling.
     */
    public void handleVisibility(int visibility) {

        Logger2.log(logTag, tagInfo + " view  onWindowVisibilityChanged:" + visibility);
        if (visibility == VISIBLE) {

            if (TextUtils.isEmpty(playUrl)) {

                resetPlayer();
            } else if (TextUtils.isEmpty(AudioPlayer.getInstance().getSource())) {

                resetPlayer();
            } else {
                if (playUrl.equals(AudioPlayer.getInstance().getSource())) {
                    getPlayIndex();
                    // This is posted without removing earlier messages. A duplicate collapses on
                    // the next tick, because handleMessage removes all pending polls before
                    // re-posting one.
                    handler.sendEmptyMessageDelayed(PLAY_INDEX_MESSAGE, 1000);
                    Logger2.log(logTag, tagInfo + " view 可见了 查询");
                } else {

                    resetPlayer();
                    Logger2.log(logTag, tagInfo + " view 可见了 none");
                }
            }

        } else if (visibility == INVISIBLE || visibility == GONE) {
            Logger2.log(logTag, tagInfo + " view 不可见了----");
            handler.removeMessages(PLAY_INDEX_MESSAGE);
        }
    }

    public ListVoicePlayView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ListVoicePlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ListVoicePlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, so all widget fields are non-null after construction. The
     * listeners are attached here once, and the view itself handles clicks on both the play button
     * and the close icon.
     */
    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_list_voice_play, this);
        voiceMain = findViewById(R.id.voiceMain);
        startPlay = (ImageView) findViewById(R.id.startPlay);
        seekBar = findViewById(R.id.player_seek_bar);
        timeText = findViewById(R.id.textTime);
        allMain = findViewById(R.id.allMain);
        closeImage = findViewById(R.id.imgClose);

        seekBar.setOnSeekBarChangeListener(seekBarListener);
        startPlay.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    /**
     * Only builds playLog, with sourceLogType as the stat's constructor argument, "play_audio" as
     * the event name and pageId as its extra. It does not set playUrl, so setPlayUrl or playAudio
     * is still needed before a tap can play. A null model leaves playLog unchanged.
     */
    public void bindPostAudio(String sourceLogType, String pageId, PostModel postModel) {
        if (postModel == null) {
            Logger2.log(logTag, "初始化音频打点失败:" + sourceLogType);
            return;
        }
        createPlayLog(
                sourceLogType,
                "play_audio",
                pageId,
                postModel.getUuid(),
                postModel.getMddLogContentType(),
                1,
                postModel.getAudioUrl(),
                postModel.getLogSourceDataUuid(),
                postModel.getMainSourceLogType());
    }

    /**
     * Same mapping as bindPostAudio, but the uuid argument comes from the comment model. A null
     * model returns without logging.
     */
    public void bindCommentAudio(String sourceLogType, String pageId, String uuid, CommentModel commentModel) {
        if (commentModel == null) {
            return;
        }
        createPlayLog(
                sourceLogType,
                "play_audio",
                pageId,
                commentModel.getUuid(),
                commentModel.getMddLogContentType(),
                1,
                commentModel.getAudioUrl(),
                commentModel.getLogSourceDataUuid(),
                commentModel.getMainSourceLogType());
    }

    /**
     * Like bindPostAudio, but the event name comes from the caller instead of the fixed
     * "play_audio".
     */
    public void bindPostAudioSwapped(String sourceLogType, String pageId, String eventName, PostModel postModel) {
        if (postModel == null) {
            Logger2.log(logTag, "初始化音频打点失败:" + sourceLogType);
            return;
        }
        createPlayLog(
                sourceLogType,
                eventName,
                pageId,
                postModel.getUuid(),
                postModel.getMddLogContentType(),
                1,
                postModel.getAudioUrl(),
                postModel.getLogSourceDataUuid(),
                postModel.getMainSourceLogType());
    }

    //设置是否显示关闭按钮
    public void setCloseVisible(boolean isVisible) {
        if (isVisible) {
            closeImage.setVisibility(VISIBLE);
        } else {
            closeImage.setVisibility(GONE);
        }
    }

    /**
     * Casting to FrameLayout.LayoutParams requires voiceMain to be a direct child of a FrameLayout
     * in the inflated layout. Removing the side margins and wrapping the height lets the rounded,
     * stroked background hug the content.
     */
    public void applyAutoStyle() {
        allMain.setBackgroundColor(context.getResources().getColor(R.color.auto_color));
        FrameLayout.LayoutParams voiceMainParam = (FrameLayout.LayoutParams) voiceMain.getLayoutParams();
        voiceMainParam.leftMargin = 0;
        voiceMainParam.rightMargin = 0;
        voiceMainParam.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        voiceMain.setLayoutParams(voiceMainParam);

        int backgroundColor = Color.parseColor("#363636");
        int frameColor = Color.parseColor("#363636");
        float strokeWidth = 0.5f;

        // Fill and stroke use the same color, so the 0.5 stroke does not show as a separate
        // border; 30 is the corner value passed to the drawable helper.
        DrawableUtils.applyBackground(
                voiceMain,
                DrawableUtils.strokedRoundedColored(
                        context,
                        backgroundColor,
                        frameColor,
                        strokeWidth,
                        30));
    }

    /**
     * Shrinks the row: 50dp total height, inset margins around voiceMain, and a 28dp play button
     * with no padding. Only the margins named here are changed, so a bottom margin set earlier
     * stays as it was.
     */
    public void applyCompactLayout() {
        voiceMain.setBackgroundColor(getResources().getColor(R.color.def_page_bg));
        allMain.setBackgroundColor(getResources().getColor(R.color.def_page_bg));
        FrameLayout.LayoutParams voiceMainParam = (FrameLayout.LayoutParams) voiceMain.getLayoutParams();
        voiceMainParam.leftMargin = DisplayUtils.dpToPx(getContext(), 14);
        voiceMainParam.rightMargin = DisplayUtils.dpToPx(getContext(), 10);
        voiceMainParam.topMargin = DisplayUtils.dpToPx(getContext(), 5);
        voiceMain.setLayoutParams(voiceMainParam);
        ViewGroup.LayoutParams allMainParam = allMain.getLayoutParams();
        allMainParam.height = DisplayUtils.dpToPx(context, 50);
        allMain.setLayoutParams(allMainParam);
        ViewGroup.LayoutParams startPlayParam = startPlay.getLayoutParams();
        startPlay.setPadding(0, 0, 0, 0);
        startPlayParam.width = DisplayUtils.dpToPx(context, 28);
        startPlayParam.height = DisplayUtils.dpToPx(context, 28);
        startPlay.setLayoutParams(startPlayParam);
    }

    /**
     * Replaces voiceMain's params with new MATCH_PARENT ones, which drops any margins set by the
     * other apply methods. The cast below requires startPlay's parent to be a RelativeLayout; any
     * other parent throws ClassCastException.
     */
    public void applyFullLayout() {
        allMain.setBackgroundColor(getResources().getColor(R.color.def_page_bg));

        voiceMain.setBackgroundColor(getResources().getColor(R.color.def_page_bg));

        FrameLayout.LayoutParams voiceMainParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        voiceMain.setLayoutParams(voiceMainParam);
        ViewGroup.LayoutParams allMainParam = allMain.getLayoutParams();
        allMainParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
        allMain.setLayoutParams(allMainParam);

        // With 0, the padding call clears any padding on the button, as applyCompactLayout does.
        int matgin = DisplayUtils.dpToPx(context, 0);

        RelativeLayout.LayoutParams startPlayParam = (RelativeLayout.LayoutParams) startPlay.getLayoutParams();

        startPlayParam.width = DisplayUtils.dpToPx(context, 28);
        startPlayParam.height = DisplayUtils.dpToPx(context, 28);
        startPlayParam.leftMargin = DisplayUtils.dpToPx(context, 10);
        startPlay.setPadding(matgin, matgin, matgin, matgin);

        startPlay.setLayoutParams(startPlayParam);
    }

    /**
     * The close icon gets 5 more than the row's right margin, so it sits inside the inset row. For
     * example, right = 10 gives voiceMain 10dp and closeImage 15dp. This variant hides the time
     * text.
     */
    public void applyCompactMargins(int left, int right) {
        allMain.setBackgroundColor(Color.WHITE);

        FrameLayout.LayoutParams voiceMainParam = (FrameLayout.LayoutParams) voiceMain.getLayoutParams();
        voiceMainParam.leftMargin = DisplayUtils.dpToPx(getContext(), left);
        voiceMainParam.rightMargin = DisplayUtils.dpToPx(getContext(), right);
        voiceMain.setLayoutParams(voiceMainParam);

        FrameLayout.LayoutParams imgCloseParam = (FrameLayout.LayoutParams) closeImage.getLayoutParams();
        imgCloseParam.rightMargin = DisplayUtils.dpToPx(getContext(), right + 5);
        closeImage.setLayoutParams(imgCloseParam);

        timeText.setVisibility(GONE);
    }

    /**
     * Same margin rules as applyCompactMargins, with a resource background, and it shows the time
     * text again.
     */
    public void applyMarginsWithTime(int left, int right) {
        allMain.setBackgroundColor(getResources().getColor(R.color.def_p1_n5));
        FrameLayout.LayoutParams voiceMainParam = (FrameLayout.LayoutParams) voiceMain.getLayoutParams();
        voiceMainParam.leftMargin = DisplayUtils.dpToPx(getContext(), left);
        voiceMainParam.rightMargin = DisplayUtils.dpToPx(getContext(), right);
        voiceMain.setLayoutParams(voiceMainParam);

        FrameLayout.LayoutParams imgCloseParam = (FrameLayout.LayoutParams) closeImage.getLayoutParams();
        imgCloseParam.rightMargin = DisplayUtils.dpToPx(getContext(), right + 5);
        closeImage.setLayoutParams(imgCloseParam);

        timeText.setVisibility(VISIBLE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The close icon is handled before the throttle, so it always reaches onClose even during
        // rapid taps.
        if (v == closeImage) {
            if (voicePlayCallBack != null) {
                voicePlayCallBack.onClose();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Taps within 500 of the last allowed one are dropped after being tracked. The throttle
        // sits before the index callback and playback code, so neither runs for them.
        if (!ClickThrottle.isClickAllowed(500)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // The index is reported before the URL check, so a tap on a row with no URL is still
        // reported.
        if (logCallBack != null) {
            logCallBack.onIndexSelected(index);
        }

        if (TextUtils.isEmpty(playUrl)) {
            ToastUtils.showShortMessage(getContext(), "网络错误，稍后重试（错误:003）");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (v == startPlay) {
            // The pause icon is set before the player is asked, so the button reacts at once. The
            // next poll or a reset corrects it if playback does not start.
            startPlay.setImageResource(R.drawable.ic_voice_pause);
            // A different source means this tap switches clips. It starts this URL, starts
            // polling, and installs this view's playLog as the finish callback, calling
            // notifyFinish before that.
            if (!playUrl.equals(AudioPlayer.getInstance().getSource())) {
                //切换语音
                AudioPlayer.getInstance().play(playUrl);
                handler.sendEmptyMessageDelayed(PLAY_INDEX_MESSAGE, 1000);
                AudioPlayer.getInstance().notifyFinish();
                AudioPlayer.getInstance().setFinishCallback(playLog);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Same clip: the button toggles between pause and resume based on the player's
            // isPlaying, and the icon is set to match.
            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().pause();
                startPlay.setImageResource(R.drawable.ic_voice_play);
            } else {
                AudioPlayer.getInstance().start();
                startPlay.setImageResource(R.drawable.ic_voice_pause);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Parameter names do not match their use. The first argument goes to the PlayAudioStat
     * constructor and the third to setExtra. The last six are passed to setArgs in order. The stat
     * replaces any earlier playLog.
     */
    public final void createPlayLog(String pageTime, String eventName, String pageType, Object eventHint, Object eventType, Object contentId, Object contentType, Object parentHintId, Object parentContentType) {
        AudioPlayer.PlayAudioStat mddStat = new AudioPlayer.PlayAudioStat(pageTime);
        mddStat.setExtra(pageType);

        mddStat.setEventName(eventName);
        mddStat.setArgs(eventHint, eventType, contentId, contentType, parentHintId, parentContentType);

        this.playLog = mddStat;
    }

    /**
     * Clearing voiceTime makes the next poll show the player's own duration. No poll is scheduled
     * here, so call scheduleRefresh to see progress.
     */
    public void playAudio(String url) {
        this.playUrl = url;
        this.voiceTime = null;
        AudioPlayer.getInstance().play(url);
    }

    /**
     * Starts the loop after 100 instead of the usual 1000, for a quick first update. Any pending
     * poll is dropped first so only one chain runs.
     */
    public void scheduleRefresh() {
        handler.removeMessages(PLAY_INDEX_MESSAGE);
        handler.sendEmptyMessageDelayed(PLAY_INDEX_MESSAGE, 100);
    }

    public void cancelRefresh() {
        handler.removeMessages(PLAY_INDEX_MESSAGE);
    }

    public void setAllMainBackground(int color) {
        allMain.setBackgroundColor(color);
    }

    public void setAllMainColorRes(@ColorRes int colorRes) {
        allMain.setBackgroundColor(ContextCompat.getColor(this.context, colorRes));
    }

    public void setAllMainColor(int color) {
        if (allMain != null) {
            allMain.setBackgroundColor(color);
        }
    }

    /**
     * Unlike handleVisibility, an empty playUrl or player source returns without resetting the
     * widgets.
     */
    public void refreshPlayState() {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        } else if (TextUtils.isEmpty(AudioPlayer.getInstance().getSource())) {
            return;
        } else {
            if (playUrl.equals(AudioPlayer.getInstance().getSource())) {
                getPlayIndex();
                // Posted without removing a pending poll; the extra one collapses in
                // handleMessage, as in handleVisibility.
                handler.sendEmptyMessageDelayed(PLAY_INDEX_MESSAGE, 1000);
            } else {
                resetPlayer();
            }
        }
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * Plays the current playUrl again through playAudio, which also clears voiceTime.
     */
    public void replay() {
        playAudio(playUrl);
    }

    /**
     * Destroys the shared player instance, which stops playback started from any row, not just
     * this one.
     */
    public void release() {
        AudioPlayer.getInstance().destroy();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setVoicePlayCallBack(VoicePlayCallBack voicePlayCallBack) {
        this.voicePlayCallBack = voicePlayCallBack;
    }

    public void setLogCallBack(LogCallBack logCallBack) {
        this.logCallBack = logCallBack;
    }

    public void setTagInfo(String tagInfo) {
        this.tagInfo = tagInfo;
    }

    public interface VoicePlayCallBack {
        void onClose();
    }

    /**
     * Updates the text at once and keeps the value, so polls keep showing it instead of the
     * computed duration.
     */
    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
        timeText.setText(voiceTime);
    }

    public interface LogCallBack {
        void onIndexSelected(int position);
    }

}
