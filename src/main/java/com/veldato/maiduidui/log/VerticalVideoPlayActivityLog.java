/*
 * Builds and sends analytics events for the vertical video play page. Each public method takes a
 * video item, a request parameter or player state, builds a detail and a seven-field label through
 * LogFormatter, and passes them to LogManager under "vertical_play_page". Several methods also
 * send a structured record made of label, value and detail objects through recordBaseLog or
 * recordTyped2. The instance holds the context given at construction and a list of shown uuids,
 * which limits show events to one per uuid for the life of the object.
 */
package com.veldato.maiduidui.log;

import android.content.Context;

import androidx.annotation.NonNull;

import app.analytics.ContextProvider;
import com.veldato.maiduidui.log.LogManager;
import app.playback.PlaybackStats;
import app.util5.NumberUtils2;

import ad.shortvideo.pendant.AutoVideoState;

import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.LikeVodParam;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodPlayData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.log.model.dot.app.LogVodStartPlayData;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.ListRelaVideoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VerticalVideoPlayActivityLog extends ContextProvider {

    /**
     * Filled by logShow and never cleared in this class, so each uuid triggers show events only
     * the first time it is seen by this instance.
     */
    public List<String> shownUuids = new ArrayList<>();
    public Context context;
    /**
     * Maps abuse reason codes to the reported reasonType, swapping some values (3 becomes 4, 4
     * becomes 3); logAbuseReason passes any code missing here, such as 2, through unchanged.
     */
    public HashMap<Integer, Integer> reasonTypeMap = new HashMap<Integer, Integer>() {{
        put(0, 1);
        put(1, 2);
        put(3, 4);
        put(4, 3);
    }};

    public VerticalVideoPlayActivityLog(Context context) {
        // A null context leaves the field null, and that null is then handed to every logging call
        // and returned by getContext.
        if(context == null) return;
        this.context = context;
    }

    /**
     * Reports the selected entry of the video list as the last video. Nothing
     * is logged for an empty list or null playedIds.
     */
    public void logExitPlay(AutoVideoState autoVideoState, List<String> playedIds){
        // autoVideoState is used without a null check, so callers must pass a non-null state.
        final ArrayList<AutoVideoItem> videos = autoVideoState.getVideoList();
        final int position = autoVideoState.getSelectedIndex();
        if(!NumberUtils2.isValidIndex(position, videos) || playedIds == null){
            return;
        }

        final ListRelaVideoModel lastVideo = videos.get(position);
        StringBuilder builder = new StringBuilder();
        // Each id is followed by ";", so ["a","b"] becomes "a;b;" with a trailing separator, and
        // an empty list gives "".
        for(String id: playedIds){
            builder.append(id);
            builder.append(";");
        }
        String ids = builder.toString();
        // Detail holds the previous video id, the selected video's metadata and the joined played
        // ids, in that order.
        final String detail = LogFormatter.joinObjects3(
                autoVideoState.getPreviousVideoId(),
                lastVideo.getMetaData(),
                ids
        );
        // Only the seventh label field carries data (the selected video's metadata); the other six
        // are "-1".
        final String label = LogFormatter.joinStrings7Padded("-1", "-1", "-1","-1",  "-1", "-1", lastVideo.getMetaData());
        LogManager.logEvent(context, "vertical_play_page", "exit_play_page", detail, label);
    }

    public void logLike(int likeStatus, RemoteParam param){
        // A null param or any type other than LikeParam fails the instanceof test, and nothing is
        // logged.
        LikeParam likeParam = param instanceof LikeParam ? (LikeParam)param:null;
        if(likeParam == null){
            return;
        }
        final String detail = LogFormatter.joinObjects2(likeParam.getPostUuid(), likeStatus);
        final String label = LogFormatter.joinStrings7Padded(
                "6",
                "-1",
                likeParam.getLogValueSeq(),
                "-1",  "-1", "-1", likeParam.getMetaData());
        // The event name depends on the like status the request started from, not on the
        // likeStatus argument: an origin status of 1 sends "c_topic_like", and any other value
        // sends "topic_like".
        if(likeParam.getOriginLikeStatus() == 1){
            LogManager.logEvent(context, "vertical_play_page", "c_topic_like", detail, label);
        }else {
            LogManager.logEvent(context, "vertical_play_page", "topic_like", detail, label);
        }
    }

    public void logVodLike(int likeStatus, RemoteParam param) {
        // Same filter as logLike, but only LikeVodParam is accepted.
        LikeVodParam likeParam = param instanceof LikeVodParam ? (LikeVodParam) param : null;
        if (likeParam == null) {
            return;
        }
        final String detail = LogFormatter.joinObjects2(likeParam.getVodUuid(), likeStatus);
        final String label = LogFormatter.joinStrings7Padded(
                "6",
                "-1",
                likeParam.getLogValueSeq(),
                "-1", "-1", "-1", likeParam.getMetaData());
        // The structured label holds two params: the vod uuid and the like status as a string.
        LogLabelJsonData labelData = LogFormatter.createLogLabel(getContext(), 2)
                .putParam0("current_media_id", likeParam.getVodUuid())
                .putParam1("is_success", String.valueOf(likeStatus));
        LogValueJsonData valueData = LogFormatter.createLogValue(context)
                .setPosId("6")
                .setSeq(likeParam.getLogValueSeq())
                .setRcmdId(likeParam.getMetaData());
        // As in logLike, an origin status of 1 chooses the "c_" event name.
        if (likeParam.getOriginLikeStatus() == 1) {
            LogManager.logEvent(context, "vertical_play_page", "c_vod_like", detail, label);
        } else {
            LogManager.logEvent(context, "vertical_play_page", "vod_like", detail, label);
            // The structured "like" record is sent only in this branch, next to the "vod_like"
            // event.
            LogManager.recordBaseLog("vertical_play_page", "like", labelData, valueData, LogFormatter.createLogDetail(context));
        }
    }

    public void logShow(int type, AutoVideoItem ad){
        if(ad == null){
            return;
        }
        final String id = ad.getUuid();
        // The duplicate check runs before any event, so a repeated uuid skips member_show as well
        // as the type-specific events.
        if(shownUuids.contains(id)) return;
        shownUuids.add(id);
        final String memberDetail = LogFormatter.joinObjects3(
                ad.getSourceUserUuid(),
                ad.getIsVodVip(),
                "-1"
        );
        final String memberLabel = LogFormatter.joinStrings7Padded(
                "7",
                "-1",
                ad.getLogValueSeq(),
                "-1", "-1", "-1", ad.getMetaData());
        // member_show is sent for every first-seen item, whatever the type.
        LogManager.logEvent(context, "vertical_play_page", "member_show", memberDetail, memberLabel);
        // Type 1 sends vod_show plus a structured "exposure" record, type 2 sends only topic_show,
        // and any other type sends nothing beyond member_show.
        if (type == 1) {
            final String detail = LogFormatter.joinStrings7(
                    ad.getUuid(),
                    "-1",
                    "-1",
                    ad.getRcmdDataSource(),
                    "-1",
                    "-1",
                    "-1");
            final String label = LogFormatter.joinStrings7Padded(
                    "7",
                    "-1",
                    ad.getLogValueSeq(),
                    "-1", "-1", "-1", ad.getMetaData());
            LogManager.logEvent(context, "vertical_play_page", "vod_show", detail, label);
            // The sequence here goes through parseIntOrDefault with -1 as the default, unlike the
            // other methods, which pass getLogValueSeq straight to setSeq.
            LogManager.recordBaseLog(
                    "vertical_play_page", "exposure",
                    LogVodShowClickLabelData.createDef(context, ad.getUuid())
                            .setContextSourceId(ad.getRcmdDataSource()),
                    LogFormatter.createLogValue(context)
                            .setPosId("7")
                            .setSeq(NumberUtils2.parseIntOrDefault(ad.getLogValueSeq(), -1)),
                    LogFormatter.createLogDetail(context)
            );
        } else if (type == 2) {
            final String detail = LogFormatter.joinStringsSafe3(
                    ad.getUuid(),
                    "-1",
                    "-1"
            );
            final String label = LogFormatter.joinStrings7Padded(
                    "7",
                    "-1",
                    ad.getLogValueSeq(),
                    "-1", "-1", "-1", ad.getMetaData());
            LogManager.logEvent(context, "vertical_play_page", "topic_show", detail, label);
        }
    }

    /**
     * ad is used without a null check, so callers must pass a non-null item.
     */
    public void logShare(AutoVideoItem ad) {
        final String label = LogFormatter.joinStrings7Padded(
                "6",
                "-1",
                ad.getLogValueSeq(),
                "-1",  "-1", "-1", ad.getMetaData());
        // Detail pairs the uuid with a fixed 1, and the structured "share" record fixes
        // screen_type to "1".
        LogManager.logEvent(context, "vertical_play_page", "vod_share_btn_click",
                LogFormatter.joinObjects2(ad.getUuid(), 1), label);
        LogManager.recordBaseLog(
                "vertical_play_page",
                "share",
                LogFormatter.createLogLabel(context, 2)
                        .putParam0("current_media_id", ad.getUuid())
                        .putParam1("screen_type", "1"),
                LogFormatter.createLogValue(context)
                        .setPosId("6")
                        .setSeq(ad.getLogValueSeq())
                        .setRcmdId(ad.getMetaData()),
                LogFormatter.createLogDetail(context));
    }

    public void logVodPlay(int type, AutoVideoItem video, int playType, long duration, @NonNull PlaybackStats info) {
        // A null video sends nothing, and any type other than 1 or 2 also sends nothing.
        if (video == null) {
            return;
        }
        // type: 1 vod, 2 topic
        if (type == 1) {
            // Millisecond stats are cut to whole seconds by integer division: a total watch time
            // of 12999 ms reports as 12.
            int validWatchSeconds = (int) (info.getTotalWatchMs() / 1000);
            int from = (int) (info.getFirstPosition() / 1000);
            // to and playerTime are both taken from the maximum position, so they always hold the
            // same value.
            int to = (int) (info.getMaxPosition() / 1000);
            int playerTime = (int) (info.getMaxPosition() / 1000);
            // The -1 values fill detail fields that this page does not track, so the field
            // positions stay the same.
            int appType = 16;
            int sourceType = -1;
            int isFromGuide = -1;
            int sourceLocation = -1;
            int srid = -1;
            int screenType = -1;
            // Player type is 1 when the list player is in use, otherwise 2.
            int playerType = AppInfoModel.isUseListMddPlayer() ? 1 : 2;
            int playerVodOpTime = -1;
            int playerVodDuringTime = -1;
            int vodSactionIsPositive = 1;
            int position = -1;
            // The 18 detail fields must stay in this order, because their position in the detail
            // is what places them.
            String detail = LogFormatter.joinObjects18(video.getUuid(), appType, playType, duration, sourceType,
                    video.getOwnerMemberUuid(), srid, validWatchSeconds, from, to, screenType, sourceLocation, isFromGuide, playerType,
                    playerTime, playerVodOpTime, playerVodDuringTime, position);
            String label = LogFormatter.joinStrings7Padded("7",
                    "-1", video.getLogValueSeq(),
                    "-1", "-1", "-1", video.getMetaData());
            LogManager.logEvent(context, "vertical_play_page", "vod_play", detail, label);
            LogManager.recordBaseLog(
                    "vertical_play_page", "playover",
                    LogVodPlayData.createDef(context)
                            .setVodSactionIsPositive(vodSactionIsPositive)
                            .setCurrentMediaId(video.getUuid())
                            .setContentType(String.valueOf(appType))
                            .setPlayType(String.valueOf(playType))
                            .setPlayDuration(duration)
                            .setContextSourceId(video.getOwnerMemberUuid())
                            .setPlayRealDuration(validWatchSeconds)
                            .setPlayStartTime(from)
                            .setPlayMaxTime(to)
                            .setPlayerType(playerType)
                            .setPlayerTime(playerTime)
                            .setStartPlayType(getStartPlayType(from)),
                    LogFormatter.createLogValue(context)
                            .setPosId("7")
                            .setRcmdId(video.getMetaData())
                            .setSeq(video.getLogValueSeq()),
                    LogFormatter.createLogDetail(context)
            );
            // clear.
            info.clear();
        } else if (type == 2) {
            // Topic playback sends only the seven-field event, with no structured record.
            String detail = LogFormatter.joinObjects7(video.getUuid(), video.getDataType(), playType, duration,
                    video.getVideoUrl(), video.getSourceUuid(), video.getSourceLogType());
            String label = LogFormatter.joinStrings7Padded("7",
                    "-1", video.getLogValueSeq(),
                    "-1", "-1", "-1", video.getMetaData());
            LogManager.logEvent(context, "vertical_play_page", "topic_video_play", detail, label);
        }
    }

    // 0 when playback starts at the beginning, otherwise 1
    private int getStartPlayType(int startPlayTime) {
        // The caller passes whole seconds, so a first position of 999 ms truncates to 0 and still
        // counts as a start from the beginning.
        return startPlayTime == 0 ? 0 : 1;
    }

    public void logSwitchVod(AutoVideoState autoState, int newPositionIndex) {
        if(autoState == null) return;
        final AutoVideoItem video = autoState.getCurrentVideo();
        final ArrayList<AutoVideoItem> videos = autoState.getVideoList();
        // The old index is read from the selected index, so this must be called before the state's
        // selected index is moved to newPositionIndex, or the two match and nothing is logged.
        final int oldPositionIndex = autoState.getSelectedIndex();
        if(video == null || videos == null) return;
        // A new index outside the list logs nothing and leaves the play index unchanged.
        final ListRelaVideoModel newVideo = NumberUtils2.isValidIndex(newPositionIndex, videos) ? videos.get(newPositionIndex):null;
        if(newVideo == null){
            return;
        }
        // Detail pairs the current and new uuids, while the label describes only the current
        // video.
        final String detail = LogFormatter.joinObjects2(video.getUuid(), newVideo.getUuid());
        final String label = LogFormatter.joinStrings7Padded("7",
                "-1",video.getLogValueSeq(),
                "-1", "-1", "-1", video.getMetaData());
        // Moving to a lower index, for example from 5 to 4, sets play index 4 and sends "up_vod";
        // a higher index sets 3 and sends "down_vod"; an equal index does neither.
        if(oldPositionIndex > newPositionIndex){
            autoState.setPlayIndex(4);
            LogManager.logEvent(context, "vertical_play_page", "up_vod", detail, label);
        }else if(oldPositionIndex < newPositionIndex){
            autoState.setPlayIndex(3);
            LogManager.logEvent(context, "vertical_play_page", "down_vod", detail, label);
        }
    }

    public void logStartPlay(AutoVideoItem video, long offset) {
        if (video == null) {
            return;
        }
        // A zero offset gives start type 0 and any other offset gives 1.
        int isFromGuide = offset == 0 ? 0:1;
        LogVodStartPlayData labelData = LogVodStartPlayData.createDef(context)
                .setCurrentMediaId(video.getUuid())
                .setStartPlayType(isFromGuide)
                .setVodView(0)
                .setVideoType(1);
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        LogValueJsonData valueData = LogFormatter.createLogValue(context)
                .setPosId("7")
                .setSeq(video.getLogValueSeq())
                .setRcmdId(video.getMetaData());
        // The same label, value and detail objects are sent twice: as "vod_start_play" through
        // recordTyped2 and as "play" through recordBaseLog.
        LogManager.recordTyped2(
                "vertical_play_page", "vod_start_play",
                labelData ,
                valueData,
                detail
        );
        LogManager.recordBaseLog(
                "vertical_play_page", "play", labelData ,
                valueData,
                detail
        );
    }

    public void logLoading(MddVideoView videoView, AutoVideoItem video, String source){
        if(video == null || videoView == null) return;
        final int videoType = video.getVodType();
        // Full screen is coded 1 and windowed is coded 2, while the playing flag further down is
        // coded 1 or 0.
        final int isFullScreen = videoView.isFullScreen() ? 1:2;
        // Without a network analysis helper, the net type is reported as -1.
        final int netType = videoView.getNetAnalysisHelper() != null ? videoView.getNetAnalysisHelper().getNetType():-1;
        final int screenOrientationType = -1;
        final int videoQuality = -1;
        final int switchType = -1;
        final int isFirst = -1;
        final String path = "-1";
        final int isPreload = -1;
        // The detail is joined by hand into 14 comma-separated fields, and source is inserted as
        // given.
        final String detail = video.getUuid()+","+videoType+","+source+","+screenOrientationType+","+
                (videoView.isPlaying() ? 1:0)+","+"-1"+","+isFullScreen+","+videoQuality+","+switchType+","+
                netType+","+isFirst+","+path+","+isPreload+","+"-1";
        // Only the hand-built detail carries data: the record is empty and the last argument is
        // null.
        LogManager.logEventType7(
                context, "vertical_play_page",
                "video_loading",
                detail,
                LogFormatter.emptyLogRecord(),
                null
        );
    }

    /**
     * video is used without a null check, and the label holds a single param, the vod uuid.
     */
    public void logAbuseClick(AutoVideoItem video) {
        LogLabelJsonData labelData = LogFormatter.createLogLabel(getContext(), 1)
                .putParam0("vod_uuid", video.getUuid());
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        LogManager.recordTyped2(
                "vertical_play_page",
                "vod_abuse_click",
                labelData,
                LogFormatter.createLogValue(context)
                        .setPosId("6")
                        .setSeq(video.getLogValueSeq())
                        .setRcmdId(video.getMetaData()),
                detail
        );
    }

    public void logAbuseReason(AutoVideoItem video, int reason, boolean isSuccess) {
        // Codes found in reasonTypeMap are replaced, so reason 4 reports reasonType 3, while a
        // missing code such as 2 reports as 2.
        Integer reasonType = reasonTypeMap.get(reason);
        if (reasonType == null) {
            reasonType = reason;
        }
        // The label holds three params: the uuid, the mapped reason type, and success as 1 or 0.
        LogLabelJsonData labelData = LogFormatter.createLogLabel(getContext(), 3)
                .putParam0("vod_uuid", video.getUuid())
                .putParam1("reasonType", reasonType.intValue())
                .putParam2("isSuccess", isSuccess ? 1 : 0);
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        LogManager.recordTyped2(
                "vertical_play_page",
                "vod_abuse_reason",
                labelData,
                LogFormatter.createLogValue(context)
                        .setPosId("6")
                        .setSeq(video.getLogValueSeq())
                        .setRcmdId(video.getMetaData()),
                detail
        );
    }

    /**
     * Returns the context given to the constructor, which is null when a null context was passed.
     */
    @Override
    public Context getContext() {
        return context;
    }
}
