/*
 * Turns server-supplied jump descriptions into navigation. The descriptions come from pushes,
 * articles, video patches, ads, splash screens, popups, float results, system messages, topic
 * links, link URIs and JSON payloads. Most entry points first check for a non-empty mddUrl and, if
 * there is one, hand it to MddRouter and stop; otherwise they switch on an integer redirect code
 * and start the matching activity or MddRouter service page. Several entry points do not route on
 * their own but copy their model into a PushModel or VideoContentModel and delegate to openPush,
 * playVideoContent or openVideoContent, so those three methods hold the code tables shared by
 * several sources. Tab changes are delivered as sticky EventBus events posted after, or instead
 * of, starting MainHomeActivity. Unmatched codes show the version_too_low_to_open toast in some
 * methods and are silently ignored in others, while openUri and openJumpJson also write log
 * events.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.veldato.maiduidui.log.LogManager;

import app.event.MainTabSwitchEvent;
import app.event.TabJumpEvent;

import app.navigation.MddRouter;

import app.util5.NumberUtils2;

import app.util6.BackStackManager;

import app.common.toast.ToastUtils;

import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.CommentMsgActivity;
import com.veldato.maiduidui.activity.LivePlayBackActivity;
import com.veldato.maiduidui.activity.LivePlaybackPlayerActivity;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.MemberLiveListActivity;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.MoreSpecialActivity;
import com.veldato.maiduidui.activity.MyNobleRightActivity;
import com.veldato.maiduidui.activity.NewArticleDetailActivity;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.activity.ThemeArticleListActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.activity.VipPayActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.activity.YouzanMallActivity;
import com.veldato.maiduidui.http.model.AnchorCenterEntryModel;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.http.model.FloatResultModel;
import com.veldato.maiduidui.http.model.SplashModel;
import com.veldato.maiduidui.http.model.SystemMsgModel;
import com.veldato.maiduidui.libs.repository.model.AdInfoModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.TopicLinkModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.PopupInfo;
import com.veldato.maiduidui.model.PushModel;
import com.veldato.maiduidui.model.TabJumpInfo;
import com.veldato.maiduidui.videoplayer.bean.VodPatchModel;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless holder of static routing methods with no fields. Calls may come in any order, and each
 * acts only on its arguments plus global singletons such as MddRouter, BackStackManager,
 * AppInfoModel and the default EventBus.
 */
public class JumpRouter {

    /**
     * Central dispatcher for PushModel redirect codes. openAnchorCenterEntry and openPopup build a
     * PushModel and call here, so changing what a code does here changes it for all three sources.
     * Code 25 passes medalSubUuid to medal detail and falls back to dataUuid when it is empty.
     */
    public static void openPush(Context ctx, PushModel pushMoel) {
        // Both arguments are needed: ctx starts every activity and pushMoel supplies every field,
        // so either being null ends the call with no toast.
        if (ctx == null || pushMoel == null) {
            return;
        }

        // In picture-in-picture mode, every later start in this method uses the top visible
        // activity reported by BackStackManager as its context. If that lookup returns null, the
        // caller's context stays in use.
        if (AppInfoModel.isInPictureInPicture()) {
            Context curActivity = BackStackManager.getInstance().getTopVisibleActivity(true);
            if (curActivity != null) {
                ctx = curActivity;
            }
        }

        // A non-empty mddUrl wins over redirectType. The URL is navigated through MddRouter and no
        // branch below runs, even when a redirect code is also set.
        if (!TextUtils.isEmpty(pushMoel.getMddUrl())) {
            MddRouter.getInstance().createRequest(pushMoel.getMddUrl()).navigate();
            return;
        }

        int type = pushMoel.getRedirectType();
        // Codes 0, 6, 36 and 43 are accepted but open nothing. Codes that match no branch, such as
        // 23, 31 or 39 to 41, fall through to the toast at the end.
        if (type == 0) {
            // 不跳转

        } else if (type == 1) {
            // 文章
            NewArticleDetailActivity.startIntent(ctx, pushMoel.getDataUuid(), pushMoel.getAndroidUrl());

        } else if (type == 2) {
            // Code 2 reuses the video path: a VideoContentModel carrying only vodType and uuid is
            // built, and playVideoContent picks the player by vodType. The push's section number
            // becomes the saction argument, which only the vodType 0 to 2 branch uses, and
            // fromCarousel is false.
            VideoContentModel videoContentModel = new VideoContentModel();
            videoContentModel.setVodType(pushMoel.getVodType());
            videoContentModel.setUuid(pushMoel.getDataUuid());
            playVideoContent(ctx, videoContentModel, pushMoel.getVodSactionNum(), false);

        } else if (type == 3) {
            // 普通的H5
            Intent intent = new Intent(ctx, WebActivity.class);
            String url = pushMoel.getAndroidUrl();
            // When androidUrl is empty, dataUuid is used as the address only if it starts with
            // "http", which also matches "https". Otherwise WEB_URL receives the empty or null
            // androidUrl unchanged.
            if (TextUtils.isEmpty(url) && pushMoel.getDataUuid() != null && pushMoel.getDataUuid().startsWith("http")) {
                url = pushMoel.getDataUuid();
            }
            intent.putExtra("WEB_URL", url);
            ctx.startActivity(intent);

        } else if (type == 4) {
            // 首页tab信息
            Intent intent = new Intent(ctx, MainHomeActivity.class);
            ctx.startActivity(intent);

        } else if (type == 5) {
            // 个人主页
            Intent intent = new Intent(ctx, PeopleHomeActivity.class);
            intent.putExtra("SERVICE_UUID", pushMoel.getDataUuid());
            ctx.startActivity(intent);

        } else if (type == 6) {
            // 不处理

        } else if (type == 7) {
            // 直播回放
            Intent intent = new Intent(ctx, LivePlayBackActivity.class);
            intent.putExtra("vodUuid", pushMoel.getDataUuid());
            ctx.startActivity(intent);

        } else if (type == 8) {
            // 话题主页
            TopicMainActivity.startIntent(ctx, pushMoel.getDataUuid());

        } else if (type == 9) {
            // 动态详情页
            NewPostDetailActivity.startIntent(ctx, pushMoel.getDataUuid());

        } else if (type == 10) {
            // 专辑文章列表
            ThemeArticleListActivity.startIntent(ctx, pushMoel.getDataUuid(), pushMoel.getTitle());

        } else if (type == 11) {
            // 专题聚合
            MoreSpecialActivity.startIntent(ctx, pushMoel.getDataUuid(), pushMoel.getTitle());

        } else if (type == 12) {
            // 委托人主页
            MemberPageActivity.startIntent(ctx, pushMoel.getDataUuid());

        } else if (type == 13) {
            // 首页并切换tab
            Intent intent = new Intent(ctx, MainHomeActivity.class);
            // MainHomeActivity is started first and the switch request is posted as a sticky
            // event. A subscriber that registers only after the activity is created therefore
            // still receives it; the target tab travels in event.uuid.
            ctx.startActivity(intent);
            MainTabSwitchEvent event = new MainTabSwitchEvent();
            event.type = MainTabSwitchEvent.TYPE_TAB_SWITCH;
            event.uuid = pushMoel.getDataUuid();
            EventBus.getDefault().postSticky(event);

        } else if (type == 14) {
            // 打开评论消息页面
            CommentMsgActivity.startIntent(ctx);

        } else if (type == 15) {
            // 首页并刷新tab
            Intent intent = new Intent(ctx, MainHomeActivity.class);
            ctx.startActivity(intent);
            // Same start-then-post order as code 13, but the refresh event carries no uuid. Only
            // its type tells the subscriber what to do.
            MainTabSwitchEvent event = new MainTabSwitchEvent();
            event.type = MainTabSwitchEvent.TYPE_TAB_REFRESH;
            EventBus.getDefault().postSticky(event);

        } else if (type == 16) {
            // 首页tab跳转
            if (AppInfoModel.isInPictureInPicture()) {
                // In picture-in-picture mode, the back stack is unwound to home through
                // finishAllToHome instead of starting a new MainHomeActivity.
                BackStackManager.getInstance().finishAllToHome();
            } else {
                Intent intent = new Intent(ctx, MainHomeActivity.class);
                ctx.startActivity(intent);
            }
            // Posted sticky on both paths, so the tab jump reaches the home screen whether it was
            // freshly started or reached by unwinding the stack. TabJumpInfo.create builds the
            // payload from dataUuid alone.
            EventBus.getDefault().postSticky(new TabJumpEvent(TabJumpInfo.create(pushMoel.getDataUuid())));

        } else if (type == 17) {
            // 打开会员支付页
            VipPayActivity.start(ctx);

        } else if (type == 18) {
            // 打开直播间
            LiveRoomActivity.startPlay(ctx, pushMoel.getDataUuid());

        } else if (type == 19) {
            // 直播回放播放页
            LivePlaybackPlayerActivity.startIntent(ctx, pushMoel.getDataUuid());

        } else if (type == 20) {
            // 直播定制页
            MemberLiveListActivity.startModuleDefStyle(ctx, pushMoel.getDataUuid());

        } else if (type == 21) {
            // 直播定制页1
            MemberLiveListActivity.startModuleBannerStyle(ctx, pushMoel.getDataUuid());

        } else if (type == 22) {
            // 直播定制页1
            MemberLiveListActivity.startLiveDefStyle(ctx, pushMoel.getDataUuid());

        } else if (type == 24) {
            // 等级规则
            MddRouter.getService().platformLevel();

        } else if (type == 25) {
            // 勋章详情
            MddRouter.getService().medalDetail(pushMoel.getMemberUuid(),
                    TextUtils.isEmpty(pushMoel.getMedalSubUuid()) ? pushMoel.getDataUuid() : pushMoel.getMedalSubUuid());

        } else if (type == 26) {
            // 积分商城
            MddRouter.getService().pointsMall();

        } else if (type == 27) {
            // 兑换记录
            MddRouter.getService().exchangeRecord();

        } else if (type == 28) {
            // 积分记录
            MddRouter.getService().pointsRecord();

        } else if (type == 29) {
            // share member page
            MddRouter.getService().memberPage(pushMoel.getDataUuid());
        } else if (type == 30) {
            // task center
            if (TextUtils.isEmpty(pushMoel.getDataUuid())) {
                // An empty dataUuid opens the task center's default view. Otherwise dataUuid is
                // converted with parseLongSafe and passed as a number, e.g. "15" becomes 15L.
                MddRouter.getService().taskCenter();
            } else {
                MddRouter.getService().taskCenter(NumberUtils2.parseLongSafe(pushMoel.getDataUuid()));
            }

        } else if (type == 32) {
            // 个人资料设置页
            MddRouter.getService().memberInfoSetting();

        } else if (type == 33) {
            // 兴趣标签选择页
            MddRouter.getService().interestTag();

        } else if (type == 34) {
            // 发送
            String action = pushMoel.getDataUuid();
            // dataUuid selects the action: "1" calls sendVotePost, "2" calls livePush, and "0" or
            // empty calls sendPost. Any other value, e.g. "3", does nothing and shows no toast,
            // because this branch has no final else.
            if ("1".equals(action)) {
                // 发布投票
                MddRouter.getService().sendVotePost();
            } else if ("2".equals(action)) {
                // 发布直播
                MddRouter.getService().livePush();
            } else if ("0".equals(action) || TextUtils.isEmpty(action)) {
                // 发帖
                MddRouter.getService().sendPost();
            }
        } else if (type == 35) {
            // 勋章列表
            MddRouter.getService().medalList(pushMoel.getDataUuid());

        } else if (type == 36) {
            // 关注页

        } else if (type == 37) {
            // 任务完成记录
            MddRouter.getService().taskCenter(NumberUtils2.parseLongSafe(pushMoel.getDataUuid()));

        } else if (type == 38) {
            // 会员商店商品详情
            MddRouter.getService().productDetail(NumberUtils2.parseLongSafe(pushMoel.getDataUuid()));

        } else if (type == 42) {
            // Code 42 hands androidUrl, not dataUuid, to the mall activity. openAnchorCenterEntry
            // therefore fills both fields with the same value.
            YouzanMallActivity.Companion.start(ctx, pushMoel.getAndroidUrl());

        } else if (type == 43) {
            // 不处理

        } else {
            // Reached for every redirect code without a branch above. The toast text comes from
            // the version_too_low_to_open resource of the given context.
            ToastUtils.showShortMessage(ctx, ctx.getString(R.string.version_too_low_to_open));

        }
    }

    /**
     * Routes an ArticleModel by its own code table, which differs from openPush: here 0 is the
     * article page and 1 a web page. The model is dereferenced before any check, so it must be
     * non-null; from only affects code 0.
     */
    public static void openArticle(Context context, ArticleModel articleModel, String from) {
        int type = articleModel.getRedirectType();
        // The last flag for the article page is true only when from equals "source_btn_comment". A
        // null from, as passed by openArticleDefault, gives false because equals is called on the
        // constant.
        if (type == 0) {
            // 文章
            NewArticleDetailActivity.startIntent(context, articleModel.getUuid(), articleModel.getShowUrl(),
                    "source_btn_comment".equals(from));

        } else if (type == 1) {
            // 文章Web
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("WEB_URL", articleModel.getShowUrl());
            context.startActivity(intent);

        } else if (type == 2) {
            // Codes 2 and 3 use different ids: 2 autoplays the article by its own uuid, while 3
            // plays the article's vodUuid in the regular player.
            NewAutoPlayActivity.startArticleAutoPlay(context, articleModel.getUuid());

        } else if (type == 3) {
            VideoPlayActivity.startIntent(context, articleModel.getVodUuid());

        } else if (type == 5) {
            //直播回放
            Intent intent = new Intent(context, LivePlayBackActivity.class);
            intent.putExtra("vodUuid", articleModel.getVodUuid());
            context.startActivity(intent);

        } else if (type == 6) {
            // 话题主页
            TopicMainActivity.startIntent(context, articleModel.getTopicUuid());

        } else if (type == 7) {
            // 个人主页
            PeopleHomeActivity.startIntent(context, articleModel.getServiceUuid());

        } else if (type == 8) {
            // 专题聚合
            MoreSpecialActivity.startIntent(context, articleModel.getThemeUuid(), articleModel.getTitle());

        } else if (type == 9) {
            // 专辑文章列表
            ThemeArticleListActivity.startIntent(context, articleModel.getSubjectUuid(), articleModel.getTitle());

        } else if (type == 10) {
            // 动态详情页
            NewPostDetailActivity.startIntent(context, articleModel.getPostUuid());

        } else if (type == 11) {
            // 打开会员支付页
            VipPayActivity.start(context);

        } else {
            // Code 4 and any code above 11 or below 0 end here.
            ToastUtils.showShortMessage(context, context.getString(R.string.version_too_low_to_open));

        }
    }

    /**
     * Routes a video patch model. Every target reads the same objectData field, so whichever id or
     * URL a code needs must be in that one field. Only a null model is rejected here; unmatched
     * codes toast.
     */
    public static void openVodPatch(Context context, VodPatchModel model) {
        if (model == null) {
            return;
        }

        if (!TextUtils.isEmpty(model.getMddUrl())) {
            MddRouter.getInstance().createRequest(model.getMddUrl()).navigate();
            return;
        }

        int type = model.getRedirectType();
        // Read once for the code 30 branch; the other branches call getObjectData directly.
        String specialUuid = model.getObjectData();
        if (type == 0) {
            // 不跳转

        } else if (type == 1) {
            // 文章
            NewArticleDetailActivity.startIntent(context, model.getObjectData(), "");

        } else if (type == 2) {
            // 视频
            VideoPlayActivity.startIntent(context, model.getObjectData());

        } else if (type == 3) {
            // 普通的H5
            WebActivity.startIntent(context, model.getObjectData());

        } else if (type == 5) {
            // 直播
            LivePlayBackActivity.start(context, model.getObjectData(), 0);

        } else if (type == 6) {
            // 话题
            TopicMainActivity.startIntent(context, model.getObjectData());

        } else if (type == 7) {
            // 个人主页
            PeopleHomeActivity.startIntent(context, model.getObjectData());

        } else if (type == 8) {
            // 专题聚合
            MoreSpecialActivity.startIntent(context, model.getObjectData(), model.getTitle());

        } else if (type == 9) {
            // 专辑文章列表
            ThemeArticleListActivity.startIntent(context, model.getObjectData(), model.getTitle());

        } else if (type == 10) {
            // 动态详情页
            NewPostDetailActivity.startIntent(context, model.getObjectData());

        } else if (type == 11) {
            // vip详情页
            VipPayActivity.start(context);

        } else if (type == 12) {
            // 打开直播间
            LiveRoomActivity.startPlay(context, model.getObjectData());

        } else if (type == 13) {
            // 直播回放播放页
            LivePlaybackPlayerActivity.startIntent(context, model.getObjectData());

        } else if (type == 14) {
            // 直播own频道
            MemberLiveListActivity.startModuleDefStyle(context, model.getObjectData());

        } else if (type == 15) {
            // 直播own定制版
            MemberLiveListActivity.startModuleBannerStyle(context, model.getObjectData());

        } else if (type == 16) {
            // 直播own定制版
            MemberLiveListActivity.startLiveDefStyle(context, model.getObjectData());

        } else if (type == 30) {
            // 任务中心 兼任务系统
            if (TextUtils.isEmpty(specialUuid)) {
                // Empty objectData opens the default task center; otherwise the value is converted
                // with parseLongSafe, the same rule used in openPush.
                MddRouter.getService().taskCenter();
            } else {
                MddRouter.getService().taskCenter(NumberUtils2.parseLongSafe(specialUuid));
            }

        } else if (type == 42) {
            // 有赞商城
            YouzanMallActivity.Companion.start(context, model.getObjectData());

        } else {
            // Codes 4 and 17 to 29 have no branch and toast, as do codes 31 to 41 and any other
            // unlisted value.
            ToastUtils.showShortMessage(context, context.getString(R.string.version_too_low_to_open));

        }
    }

    /**
     * Shorthand for openArticle with a null source, so code 0 opens the article page with its last
     * flag false.
     */
    public static void openArticleDefault(Context context, ArticleModel articleModel) {
        openArticle(context, articleModel, null);
    }

    /**
     * Wraps a bare uuid and vod type in a fresh VideoContentModel. It plays through
     * playVideoDefault into playVideoContent with section 0 and fromCarousel false.
     */
    public static void playVodByUuid(Context ctx, String uuid, int vodType) {
        VideoContentModel data = new VideoContentModel();
        data.setUuid(uuid);
        data.setVodType(vodType);
        playVideoDefault(ctx, data);
    }

    /**
     * Fixes saction to 0 and fromCarousel to false; any mddUrl on the model is still honoured by
     * playVideoContent.
     */
    public static void playVideoDefault(Context context, VideoContentModel videoContentModel) {
        playVideoContent(context, videoContentModel, 0, false);
    }

    /**
     * Chooses the player by vodType rather than by a redirect code. saction reaches only the 0 to
     * 2 branch, and fromCarousel only the 3 and 0 to 2 branches. Codes outside 0 to 7 toast.
     */
    public static void playVideoContent(Context context, VideoContentModel videoContentModel,
                                        int saction, boolean fromCarousel) {
        if (videoContentModel == null) {
            return;
        }

        // As in the other entry points, a non-empty mddUrl replaces the vodType dispatch entirely.
        if (!TextUtils.isEmpty(videoContentModel.getMddUrl())) {
            MddRouter.getInstance().createRequest(videoContentModel.getMddUrl()).navigate();
            return;
        }

        int type = videoContentModel.getVodType();
        if (type == 7) {
            // Short dramas get -1 as the second argument for every call from this method.
            MddRouter.getService().shortDrama(videoContentModel.getUuid(), -1);

        } else if (type == 6) {
            MddRouter.getService().vodCollection(videoContentModel.getUuid());

        } else if (type == 5) {
            LivePlaybackPlayerActivity.startIntent(context, videoContentModel.getUuid());

        } else if (type == 4) {
            // 直播回放
            LivePlayBackActivity.start(context, videoContentModel.getUuid(), videoContentModel.getLiveVideoType());

        } else if (type == 3) {
            // 自动播放
            if (videoContentModel.getIsArticleVod() == 1) {
                // isArticleVod equal to 1 autoplays as an article. Any other value, including 0 or
                // unset, autoplays as a vod with 0 in the seconds slot that playVodByType fills,
                // plus an AutoVideoItem copied from this model.
                NewAutoPlayActivity.startArticleAutoPlay(context, videoContentModel.getUuid(), fromCarousel);

            } else {
                NewAutoPlayActivity.startVodAutoPlay(context, videoContentModel.getUuid(), 0,
                        AutoVideoItem.copyFromVideoContentModel(videoContentModel), fromCarousel);

            }

        } else if (type == 0 || type == 1 || type == 2) {
            // 视频章节展示
            VideoPlayActivity.startIntent(context, videoContentModel.getUuid(), saction, 0, false, fromCarousel);

        } else {
            ToastUtils.showShortMessage(context, context.getString(R.string.version_too_low_to_open));

        }
    }

    /**
     * Plays by an explicit type without a model. Codes 0, 1 and 2 all make the same call with
     * saction and seconds; 3 autoplays from seconds with no AutoVideoItem; 4 opens live playback
     * with 0 and ignores seconds and saction. There is no mddUrl step and no 5 to 7 handling, so
     * those types toast here.
     */
    public static void playVodByType(Context ctx, int type, String uuid, int seconds, int saction) {
        if (type == 0) {
            VideoPlayActivity.startIntent(ctx, uuid, saction, seconds);

        } else if (type == 1) {
            VideoPlayActivity.startIntent(ctx, uuid, saction, seconds);

        } else if (type == 2) {
            VideoPlayActivity.startIntent(ctx, uuid, saction, seconds);

        } else if (type == 3) {
            NewAutoPlayActivity.startVodAutoPlay(ctx, uuid, seconds, null);

        } else if (type == 4) {
            // seconds and saction are not forwarded for live playback; only the uuid and a fixed 0
            // are.
            LivePlayBackActivity.start(ctx, uuid, 0);

        } else {
            ToastUtils.showShortMessage(ctx, ctx.getString(R.string.version_too_low_to_open));

        }
    }

    /**
     * Routes by contentType, not vodType, and only contentType 0 looks at vodType. Each target
     * reads its own field (vodUuid, articleUuid, topicUuid and so on), which openContentByFields
     * fills all at once. Code 5 opens nothing.
     */
    public static void openVideoContent(Context context, VideoContentModel videoContentModel) {
        if (videoContentModel == null) {
            return;
        }

        if (!TextUtils.isEmpty(videoContentModel.getMddUrl())) {
            MddRouter.getInstance().createRequest(videoContentModel.getMddUrl()).navigate();
            return;
        }

        int type = videoContentModel.getContentType();
        // Read once and used by codes 30 and 38; the other branches read dedicated fields.
        String specialUuid = videoContentModel.getObjectData();
        if (type == 0) {
            // Inside contentType 0 the vodType table mirrors playVideoContent but reads vodUuid
            // instead of uuid. Every other vodType, including 0 to 2 and unknown values, opens the
            // regular player without a toast.
            int vodType = videoContentModel.getVodType();
            if (vodType == 7) {
                MddRouter.getService().shortDrama(videoContentModel.getVodUuid(), -1);

            } else if (vodType == 6) {
                MddRouter.getService().vodCollection(videoContentModel.getVodUuid());

            } else if (vodType == 5) {
                LivePlaybackPlayerActivity.startIntent(context, videoContentModel.getVodUuid());

            } else if (vodType == 4) {
                LivePlayBackActivity.start(context, videoContentModel.getVodUuid(), videoContentModel.getLiveVideoType());

            } else if (vodType == 3) {
                // Unlike playVideoContent there is no isArticleVod check, so vodType 3 always
                // autoplays as a vod.
                NewAutoPlayActivity.startVodAutoPlay(context, videoContentModel.getVodUuid());

            } else {
                VideoPlayActivity.startIntent(context, videoContentModel.getVodUuid());

            }

        } else if (type == 1) {
            // 文章
            NewArticleDetailActivity.startIntent(context, videoContentModel.getArticleUuid(), videoContentModel.getRedirectUrl());

        } else if (type == 2) {
            // WEB
            WebActivity.startIntent(context, videoContentModel.getRedirectUrl());

        } else if (type == 4) {
            // 直播回放
            LivePlayBackActivity.start(context, videoContentModel.getVodUuid(), videoContentModel.getLiveVideoType());

        } else if (type == 5) {
            // 直播

        } else if (type == 6) {
            // 话题主页
            TopicMainActivity.startIntent(context, videoContentModel.getTopicUuid());

        } else if (type == 7) {
            // 个人主页
            PeopleHomeActivity.startIntent(context, videoContentModel.getServiceUuid());

        } else if (type == 8) {
            // 专题聚合
            MoreSpecialActivity.startIntent(context, videoContentModel.getThemeUuid(), videoContentModel.getSubTitle());

        } else if (type == 9) {
            // 专辑文章列表
            ThemeArticleListActivity.startIntent(context, videoContentModel.getSubjectUuid(), videoContentModel.getSubTitle());

        } else if (type == 10) {
            // 动态详情页
            NewPostDetailActivity.startIntent(context, videoContentModel.getPostUuid());

        } else if (type == 11) {
            // vip详情页
            VipPayActivity.start(context);

        } else if (type == 12) {
            // video 打开直播间
            LiveRoomActivity.startPlay(context, videoContentModel.getMemberUuid());

        } else if (type == 13) {
            // video 直播回放播放页
            LivePlaybackPlayerActivity.startIntent(context, videoContentModel.getVodUuid());

        } else if (type == 14) {
            // video 直播own频道
            MemberLiveListActivity.startModuleDefStyle(context, videoContentModel.getModuleUuid());

        } else if (type == 15) {
            // video 直播own定制版
            MemberLiveListActivity.startModuleBannerStyle(context, videoContentModel.getModuleUuid());

        } else if (type == 16) {
            // video 直播own定制版
            MemberLiveListActivity.startLiveDefStyle(context, videoContentModel.getModuleUuid());

        } else if (type == 30) {
            // 任务中心 兼任务系统
            if (TextUtils.isEmpty(specialUuid)) {
                MddRouter.getService().taskCenter();
            } else {
                // Empty objectData opens the default task center; otherwise it is converted with
                // parseLongSafe, e.g. "8" becomes 8L.
                MddRouter.getService().taskCenter(NumberUtils2.parseLongSafe(specialUuid));
            }

        } else if (type == 26) {
            // 积分商城
            MddRouter.getService().pointsMall();

        } else if (type == 41) {
            // 我的权益
            MyNobleRightActivity.startIntent(context);

        } else if (type == 42) {
            // 有赞商城
            YouzanMallActivity.Companion.start(context, videoContentModel.getRedirectUrl());

        } else if (type == 60) {
            // 我的粤语
            MddRouter.getService().myCantoneseSlang();

        } else if (type == 38) {
            // 会员商店商品详情
            MddRouter.getService().productDetail(NumberUtils2.parseLongSafe(specialUuid));

        } else {
            // Unlisted codes such as 3, 17 or 40 toast; code 5 is listed but opens nothing.
            ToastUtils.showShortMessage(context, context.getString(R.string.version_too_low_to_open));

        }
    }

    /**
     * Reuses openPush's code table: jumpType becomes the redirect code and value fills both
     * dataUuid and androidUrl. The same string therefore acts as an id for id-based codes, as the
     * web address for code 3, and as the mall URL for code 42. Only a null entry is rejected here;
     * openPush also returns on a null context.
     */
    public static void openAnchorCenterEntry(Context context, AnchorCenterEntryModel anchorCenterEntryModel) {
        if (anchorCenterEntryModel == null) {
            return;
        }

        PushModel pushModel = new PushModel();
        pushModel.setRedirectType(anchorCenterEntryModel.getJumpType());
        pushModel.setDataUuid(anchorCenterEntryModel.getValue());
        pushModel.setAndroidUrl(anchorCenterEntryModel.getValue());
        openPush(context, pushModel);
    }

    public static String buildMddUrl(PushModel pushModel) {
        if (pushModel == null) {
            return null;
        }
        if (!TextUtils.isEmpty(pushModel.getMddUrl())) {
            return pushModel.getMddUrl();
        }

        int type = pushModel.getRedirectType();
        if (type == 3) {
            // web页
            String androidUrl = pushModel.getAndroidUrl();
            // Same "http" fallback from dataUuid as openPush code 3.
            if (TextUtils.isEmpty(androidUrl) &&
                    pushModel.getDataUuid() != null &&
                    pushModel.getDataUuid().startsWith("http")) {
                androidUrl = pushModel.getDataUuid();
            }
            return String.format("mdd://com.veldato.maiduidui/web?url=%s", Uri.encode(androidUrl));

        } else if (type == 5) {
            // 服务号
            return String.format("mdd://com.veldato.maiduidui/mda?serviceUuid=%s", pushModel.getDataUuid());

        } else if (type == 8) {
            // 话题
            return String.format("mdd://com.veldato.maiduidui/topic?uuid=%s", pushModel.getDataUuid());
        } else if (type == 42) {
            return String.format("mdd://com.veldato.maiduidui/youzan/mall?url=%s", pushModel.getDataUuid());

        } else if (type == 16) {
            // 首页tab
            return String.format("mdd://com.veldato.maiduidui/main/tab?tabUuid=%s&tabName=%s",
                    pushModel.getDataUuid(), "");
        }
        // Reached for all codes other than 3, 5, 8, 42 and 16, including ones openPush can open
        // directly, such as 1 or 13.
        return null;
    }

    /**
     * Topic link table keyed by getType. There is no toast branch, so unlisted codes such as 6 or
     * 17 silently do nothing. A non-empty mddUrl still takes precedence.
     */
    public static void openTopicLink(Context context, TopicLinkModel topicLinkModel) {
        if (topicLinkModel == null) {
            return;
        }

        if (!TextUtils.isEmpty(topicLinkModel.getMddUrl())) {
            MddRouter.getInstance().createRequest(topicLinkModel.getMddUrl()).navigate();
            return;
        }

        int type = topicLinkModel.getType();
        // The article page receives null as its URL argument here; other callers pass a show or
        // redirect URL.
        if (type == 1) {
            // 文章
            NewArticleDetailActivity.startIntent(context, topicLinkModel.getArticleUuid(), null);

        } else if (type == 2) {
            // 点播
            VideoPlayActivity.startIntent(context, topicLinkModel.getVodUuid());

        } else if (type == 3) {
            // web页
            WebActivity.startIntent(context, topicLinkModel.getUrl());

        } else if (type == 4) {
            // 首页tab信息
            Intent intent = new Intent(context, MainHomeActivity.class);
            // Code 4 only starts MainHomeActivity; no tab event is posted, unlike openPush codes
            // 13, 15 and 16.
            context.startActivity(intent);

        } else if (type == 5) {
            // 个人主页
            PeopleHomeActivity.startIntent(context, topicLinkModel.getServiceUuid());

        } else if (type == 7) {
            // 直播回放
            LivePlayBackActivity.start(context, topicLinkModel.getVodUuid(), 0);

        } else if (type == 8) {
            // 话题
            TopicMainActivity.startIntent(context, topicLinkModel.getTopicUuid());

        } else if (type == 9) {
            // 动态
            NewPostDetailActivity.startIntent(context, topicLinkModel.getPostUuid());

        } else if (type == 10) {
            // 专辑文章列表
            ThemeArticleListActivity.startIntent(context, topicLinkModel.getSubjectUuid(), topicLinkModel.getTitle());

        } else if (type == 11) {
            // 专题聚合
            MoreSpecialActivity.startIntent(context, topicLinkModel.getThemeUuid(), topicLinkModel.getTitle());

        } else if (type == 12) {
            // 直播间
            LiveRoomActivity.startPlay(context, topicLinkModel.getMemberUuid());

        } else if (type == 13) {
            // live 直播回放播放页
            LivePlaybackPlayerActivity.startIntent(context, topicLinkModel.getVodUuid());

        } else if (type == 14) {
            // live 直播own频道
            MemberLiveListActivity.startModuleDefStyle(context, topicLinkModel.getModuleUuid());

        } else if (type == 15) {
            // live 直播own定制版
            MemberLiveListActivity.startModuleBannerStyle(context, topicLinkModel.getModuleUuid());

        } else if (type == 16) {
            // live 直播own定制版
            MemberLiveListActivity.startLiveDefStyle(context, topicLinkModel.getModuleUuid());

        } else if (type == 42) {
            // 有赞商城
            YouzanMallActivity.Companion.start(context, topicLinkModel.getUrl());

        }
    }

    /**
     * Ad table keyed by getTypeEnum. Every target reads getData(), and code 1 also passes
     * getDataShowUrl. Codes 2 and 4 open nothing, codes 3 and 5 both open the regular video
     * player, and codes 10 and 11 pass an empty title.
     */
    public static void openAdInfo(Context context, AdInfoModel adInfo) {
        if (adInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(adInfo.getMddUrl())) {
            MddRouter.getInstance().createRequest(adInfo.getMddUrl()).navigate();
            return;
        }

        int type = adInfo.getTypeEnum();
        // Read once for the code 30 branch; it is the same value as getData().
        String dataUuid = adInfo.getData();
        if (type == 0) {
            // web链接
            WebActivity.startIntent(context, adInfo.getData());

        } else if (type == 1) {
            // 文章类型
            NewArticleDetailActivity.startIntent(context, adInfo.getData(), adInfo.getDataShowUrl());

        } else if (type == 3) {
            // 点播类型
            VideoPlayActivity.startIntent(context, adInfo.getData());

        } else if (type == 5) {
            // 直播类型
            VideoPlayActivity.startIntent(context, adInfo.getData());

        } else if (type == 2 || type == 4) {
            // 不跳转
        } else if (type == 7) {
            // 直播回放
            LivePlayBackActivity.start(context, adInfo.getData(), 0);

        } else if (type == 8) {
            // 话题类型
            TopicMainActivity.startIntent(context, adInfo.getData());

        } else if (type == 9) {
            // 个人类型
            PeopleHomeActivity.startIntent(context, adInfo.getData());

        } else if (type == 10) {
            // 专题聚合
            MoreSpecialActivity.startIntent(context, adInfo.getData(), "");

        } else if (type == 11) {
            // 专辑文章列表
            ThemeArticleListActivity.startIntent(context, adInfo.getData(), "");

        } else if (type == 12) {
            // 动态详情页
            NewPostDetailActivity.startIntent(context, adInfo.getData());

        } else if (type == 13) {
            // vip详情页
            VipPayActivity.start(context);

        } else if (type == 14) {
            // link 打开直播间
            LiveRoomActivity.startPlay(context, adInfo.getData());

        } else if (type == 15) {
            // link 直播回放播放页
            LivePlaybackPlayerActivity.startIntent(context, adInfo.getData());

        } else if (type == 16) {
            // link 直播own频道
            MemberLiveListActivity.startModuleDefStyle(context, adInfo.getData());

        } else if (type == 17) {
            // live 直播own定制版
            MemberLiveListActivity.startModuleBannerStyle(context, adInfo.getData());

        } else if (type == 18) {
            // live 直播own定制版
            MemberLiveListActivity.startLiveDefStyle(context, adInfo.getData());

        } else if (type == 30) {
            // 任务中心 兼任务系统
            if (TextUtils.isEmpty(dataUuid)) {
                MddRouter.getService().taskCenter();
            } else {
                // Empty data opens the default task center; otherwise it is converted with
                // parseLongSafe.
                MddRouter.getService().taskCenter(NumberUtils2.parseLongSafe(dataUuid));
            }

        } else if (type == 42) {
            // 有赞商城
            YouzanMallActivity.Companion.start(context, adInfo.getData());

        } else {
            // Unlisted codes such as 6, 19 or 29 toast.
            ToastUtils.showShortMessage(context, context.getString(R.string.version_too_low_to_open));

        }
    }

    /**
     * Splash table that reads a dedicated field per target and has no toast branch, so unmatched
     * codes such as 4 or 18 do nothing. Code 12 only posts a sticky TabJumpEvent and starts no
     * activity, so it takes effect when a subscriber is registered or registers later.
     * resolveSplashTarget maps these same codes to the id each one uses.
     */
    public static void openSplash(Context context, SplashModel splashModel) {
        if (splashModel == null) {
            return;
        }

        if (!TextUtils.isEmpty(splashModel.getMddUrl())) {
            MddRouter.getInstance().createRequest(splashModel.getMddUrl()).navigate();
            return;
        }

        int type = splashModel.getRedirectType();
        // Read once for the code 30 branch; the other branches read dedicated fields.
        String dataUuid = splashModel.getObjectData();
        if (type == 1) {
            // 文章
            NewArticleDetailActivity.startIntent(context, splashModel.getArticleUuid(), splashModel.getRedirectUrl());

        } else if (type == 2) {
            // 视频
            VideoPlayActivity.startIntent(context, splashModel.getVodUuid());

        } else if (type == 3) {
            // 普通的H5
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("WEB_URL", splashModel.getRedirectUrl());
            context.startActivity(intent);

        } else if (type == 5) {
            // 直播
            Intent intent = new Intent(context, LivePlayBackActivity.class);
            // Code 5 sets the "vodUuid" extra by hand instead of calling
            // LivePlayBackActivity.start, so no live video type argument is supplied.
            intent.putExtra("vodUuid", splashModel.getVodUuid());
            context.startActivity(intent);

        } else if (type == 6) {
            // 话题主页
            TopicMainActivity.startIntent(context, splashModel.getTopicUuid());

        } else if (type == 7) {
            // 个人主页
            PeopleHomeActivity.startIntent(context, splashModel.getServiceUuid());

        } else if (type == 8) {
            // 专题聚合
            MoreSpecialActivity.startIntent(context, splashModel.getThemeUuid(), splashModel.getName());

        } else if (type == 9) {
            // 专辑文章列表
            ThemeArticleListActivity.startIntent(context, splashModel.getSubjectUuid(), splashModel.getName());

        } else if (type == 10) {
            // 动态详情页
            NewPostDetailActivity.startIntent(context, splashModel.getPostUuid());

        } else if (type == 11) {
            // vip详情页
            VipPayActivity.start(context);

        } else if (type == 12) {
            // 打开tab
            EventBus.getDefault().postSticky(new TabJumpEvent(TabJumpInfo.create(splashModel.getTabUuid())));

        } else if (type == 13) {
            // 直播间
            LiveRoomActivity.startPlay(context, splashModel.getMemberUuid());

        } else if (type == 14) {
            // 直播回放播放页
            LivePlaybackPlayerActivity.startIntent(context, splashModel.getVodUuid());

        } else if (type == 15) {
            //  直播own频道
            MemberLiveListActivity.startModuleDefStyle(context, splashModel.getModuleUuid());

        } else if (type == 16) {
            // 直播own定制版
            MemberLiveListActivity.startModuleBannerStyle(context, splashModel.getModuleUuid());

        } else if (type == 17) {
            // 直播own定制版
            MemberLiveListActivity.startLiveDefStyle(context, splashModel.getModuleUuid());

        } else if (type == 30) {
            // 任务中心 兼任务系统
            if (TextUtils.isEmpty(dataUuid)) {
                MddRouter.getService().taskCenter();
            } else {
                // Empty objectData opens the default task center; otherwise it is converted with
                // parseLongSafe.
                MddRouter.getService().taskCenter(NumberUtils2.parseLongSafe(dataUuid));
            }

        } else if (type == 42) {
            // 有赞商城
            YouzanMallActivity.Companion.start(context, splashModel.getRedirectUrl());

        }
    }

    /**
     * Returns the id or URL that openSplash reads for the model's redirect code, without
     * navigating. The default "-1" stays for codes without a target field (11 and any unlisted
     * code) and for code 30 with empty objectData. The model must be non-null because
     * getRedirectType is called at once. Code 4 maps to serviceUuid, the same as code 7.
     */
    public static String resolveSplashTarget(SplashModel splashModel) {
        // 用来跳转的uuid
        String redirectUuid = "-1";
        // Example: redirectType 13 with memberUuid "m1" returns "m1", redirectType 11 returns
        // "-1", and redirectType 3 returns the redirect URL rather than an id.
        if (splashModel.getRedirectType() == 1) {
            // 1 文章
            redirectUuid = splashModel.getArticleUuid();
        } else if (splashModel.getRedirectType() == 2) {
            // 2 视频
            redirectUuid = splashModel.getVodUuid();
        } else if (splashModel.getRedirectType() == 3) {
            // 3 普通的H5
            redirectUuid = splashModel.getRedirectUrl();
        } else if (splashModel.getRedirectType() == 4) {
            // 4 个人主页
            redirectUuid = splashModel.getServiceUuid();
        } else if (splashModel.getRedirectType() == 5) {
            // 5 直播
            redirectUuid = splashModel.getVodUuid();
        } else if (splashModel.getRedirectType() == 6) {
            // 6 话题主页
            redirectUuid = splashModel.getTopicUuid();
        } else if (splashModel.getRedirectType() == 7) {
            // 7 个人主页
            redirectUuid = splashModel.getServiceUuid();
        } else if (splashModel.getRedirectType() == 8) {
            // 8 专题聚合
            redirectUuid = splashModel.getThemeUuid();
        } else if (splashModel.getRedirectType() == 9) {
            // 9 专辑文章列表
            redirectUuid = splashModel.getSubjectUuid();
        } else if (splashModel.getRedirectType() == 10) {
            // 10 动态详情页
            redirectUuid = splashModel.getPostUuid();
        } else if (splashModel.getRedirectType() == 12) {
            // 12 打开tab
            redirectUuid = splashModel.getTabUuid();
        } else if (splashModel.getRedirectType() == 13) {
            // 13 打开直播间
            redirectUuid = splashModel.getMemberUuid();
        } else if (splashModel.getRedirectType() == 14) {
            // 14 直播回放播放页
            redirectUuid = splashModel.getVodUuid();
        } else if (splashModel.getRedirectType() == 15) {
            // 15 直播own频道
            redirectUuid = splashModel.getModuleUuid();
        } else if (splashModel.getRedirectType() == 16) {
            // 16 直播own定制版
            redirectUuid = splashModel.getModuleUuid();
        } else if (splashModel.getRedirectType() == 17) {
            // 17 直播own定制版
            redirectUuid = splashModel.getModuleUuid();
        } else if (splashModel.getRedirectType() == 30) {
            // 30 任务中心
            if (!TextUtils.isEmpty(splashModel.getObjectData())){
                // Code 30 keeps "-1" when objectData is empty, which matches openSplash opening
                // the default task center in that case.
                redirectUuid = splashModel.getObjectData();
            }
        } else if (splashModel.getRedirectType() == 42) {
            // 42 有赞商城
            redirectUuid = splashModel.getRedirectUrl();
        }

        // May be null when the chosen getter returns null; only the unmatched and empty-30 cases
        // are certain to give "-1".
        return redirectUuid;
    }

    /**
     * 弹窗打开处理
     */
    public static void openPopup(Context context, PopupInfo popup) {
        // Both are required: the context starts the page and the popup supplies every field, so
        // either being null ends the call.
        if (context == null || popup == null) return;

        // Maps the popup onto a PushModel so openPush's code table and its mddUrl-first rule
        // apply. dataType becomes the redirect code, and dataUrl becomes androidUrl, which codes 3
        // and 42 read.
        PushModel pushModel = new PushModel();
        pushModel.setRedirectType(popup.getDataType());
        pushModel.setDataUuid(popup.getDataUuid());
        pushModel.setAndroidUrl(popup.getDataUrl());
        // Copying mddUrl here makes a popup with a route bypass the redirect code entirely inside
        // openPush.
        pushModel.setMddUrl(popup.getMddUrl());

        // The instanceof test also rejects a null dataInfo. Vod type and section number are copied
        // only for the DataInfo class, and they matter for code 2, where they pick the player and
        // the starting section.
        if (popup.getDataInfo() instanceof PopupInfo.DataInfo) {
            PopupInfo.DataInfo dataInfo = (PopupInfo.DataInfo) popup.getDataInfo();
            pushModel.setVodType(dataInfo.getVodType());
            pushModel.setVodSactionNum(dataInfo.getVodSactionNum());
        }
        // 标题
        pushModel.setTitle(popup.getTitle());
        // The title set above is read by openPush only for codes 10 and 11, by
        // ThemeArticleListActivity and MoreSpecialActivity.
        JumpRouter.openPush(context, pushModel);
    }

    /**
     * Builds a VideoContentModel from a flat type, data and mddUrl triple. data is copied into
     * every id and URL field, so whichever getter openVideoContent reads for that contentType
     * finds it. For example, type 6 with data "t1" reaches TopicMainActivity with "t1", and type
     * 30 with "15" opens the task center with 15L.
     */
    public static void openContentByFields(Context context, int type, String data, String mddUrl) {
        VideoContentModel model = new VideoContentModel();
        model.setContentType(type);
        model.setObjectData(data);
        model.setRedirectUrl(data);
        model.setArticleUuid(data);
        model.setVodUuid(data);
        model.setServiceUuid(data);
        model.setTopicUuid(data);
        model.setThemeUuid(data);
        model.setSubjectUuid(data);
        model.setPostUuid(data);
        model.setMemberUuid(data);
        model.setModuleUuid(data);
        // A non-empty mddUrl makes openVideoContent navigate by route and ignore type and data.
        model.setMddUrl(mddUrl);
        openVideoContent(context, model);
    }

    /**
     * Float result table. getUrl is used for codes 1, 3 and 42, separate id fields elsewhere, and
     * empty titles for codes 10 and 11. Code 6 and other unlisted codes toast, and a non-empty
     * mddUrl takes precedence.
     */
    public static void openFloatResult(Context context, FloatResultModel floatResultModel) {
        if (floatResultModel == null) {
            return;
        }

        if (!TextUtils.isEmpty(floatResultModel.getMddUrl())) {
            MddRouter.getInstance().createRequest(floatResultModel.getMddUrl()).navigate();
            return;
        }

        int redirectType = floatResultModel.getRedirectType();
        // Read once for the code 30 branch only.
        String objectData = floatResultModel.getObjectData();
        if (redirectType == 1) {
            // 文章
            NewArticleDetailActivity.startIntent(context, floatResultModel.getArticleUuid(), floatResultModel.getUrl());

        } else if (redirectType == 2) {
            // 视频
            VideoPlayActivity.startIntent(context, floatResultModel.getVodUuid());

        } else if (redirectType == 3) {
            // 普通的H5
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("WEB_URL", floatResultModel.getUrl());
            context.startActivity(intent);

        } else if (redirectType == 4) {
            // 首页tab信息
            Intent intent = new Intent(context, MainHomeActivity.class);
            context.startActivity(intent);

        } else if (redirectType == 5) {
            // 个人主页
            Intent intent = new Intent(context, PeopleHomeActivity.class);
            // Code 5 builds the intent by hand with the "SERVICE_UUID" extra, the same way
            // openPush code 5 does.
            intent.putExtra("SERVICE_UUID", floatResultModel.getServiceUuid());
            context.startActivity(intent);

        } else if (redirectType == 7) {
            // 直播回放
            Intent intent = new Intent(context, LivePlayBackActivity.class);
            intent.putExtra("vodUuid", floatResultModel.getVodUuid());
            context.startActivity(intent);

        } else if (redirectType == 8) {
            // 话题主页
            TopicMainActivity.startIntent(context, floatResultModel.getTopicUuid());

        } else if (redirectType == 9) {
            // 动态详情页
            NewPostDetailActivity.startIntent(context, floatResultModel.getPostUuid());

        } else if (redirectType == 10) {
            // 专辑文章列表
            ThemeArticleListActivity.startIntent(context, floatResultModel.getSubjectUuid(), "");

        } else if (redirectType == 11) {
            // 专题聚合
            MoreSpecialActivity.startIntent(context, floatResultModel.getThemeUuid(), "");

        } else if (redirectType == 12) {
            // vip详情页
            VipPayActivity.start(context);

        } else if (redirectType == 13) {
            // 直播间
            LiveRoomActivity.startPlay(context, floatResultModel.getMemberUuid());

        } else if (redirectType == 14) {
            // 播放
            LivePlaybackPlayerActivity.startIntent(context, floatResultModel.getVodUuid());

        } else if (redirectType == 15) {
            // 直播own频道
            MemberLiveListActivity.startModuleDefStyle(context, floatResultModel.getModuleUuid());

        } else if (redirectType == 16) {
            // 直播own定制版
            MemberLiveListActivity.startModuleBannerStyle(context, floatResultModel.getModuleUuid());

        } else if (redirectType == 17) {
            // 直播own定制版
            MemberLiveListActivity.startLiveDefStyle(context, floatResultModel.getModuleUuid());

        } else if (redirectType == 30) {
            // 任务中心 兼任务系统
            if (TextUtils.isEmpty(objectData)) {
                MddRouter.getService().taskCenter();
            } else {
                // Empty objectData opens the default task center; otherwise it is converted with
                // parseLongSafe.
                MddRouter.getService().taskCenter(NumberUtils2.parseLongSafe(objectData));
            }

        } else if (redirectType == 42) {
            // 有赞商城
            YouzanMallActivity.Companion.start(context, floatResultModel.getUrl());

        } else {
            // Unlisted codes such as 6, 18 or 26 toast.
            ToastUtils.showShortMessage(context, context.getString(R.string.version_too_low_to_open));

        }
    }

    /**
     * System message table. It reaches the same MddRouter service pages as openPush for 24 to 35,
     * with some differences. Medal detail gets medalSubUuid with no dataUuid fallback, code 30
     * always opens the default task center, code 34 always calls sendPost, and codes 29 and 35 use
     * memberUuid. There is no toast branch, so 4, 36 and unlisted codes do nothing.
     */
    public static void openSystemMsg(Context context, SystemMsgModel systemMsgModel) {
        if (systemMsgModel == null) {
            return;
        }

        if (!TextUtils.isEmpty(systemMsgModel.getMddUrl())) {
            MddRouter.getInstance().createRequest(systemMsgModel.getMddUrl()).navigate();
            return;
        }

        // Code 12 only posts a sticky TabJumpEvent built from tabUuid and starts no activity, the
        // same as openSplash.
        int type = systemMsgModel.getRedirectType();
        if (type == 1) {
            // 文章
            NewArticleDetailActivity.startIntent(context, systemMsgModel.getArticleUuid(), systemMsgModel.getRedirectUrl());

        } else if (type == 2) {
            // 视频
            VideoPlayActivity.startIntent(context, systemMsgModel.getVodUuid());

        } else if (type == 3) {
            // 普通的H5
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("WEB_URL", systemMsgModel.getRedirectUrl());
            context.startActivity(intent);

        } else if (type == 5) {
            // 直播
            Intent intent = new Intent(context, LivePlayBackActivity.class);
            intent.putExtra("vodUuid", systemMsgModel.getVodUuid());
            context.startActivity(intent);

        } else if (type == 6) {
            // 话题主页
            TopicMainActivity.startIntent(context, systemMsgModel.getTopicUuid());

        } else if (type == 7) {
            // 个人主页
            PeopleHomeActivity.startIntent(context, systemMsgModel.getServiceUuid());

        } else if (type == 8) {
            // 专题聚合
            MoreSpecialActivity.startIntent(context, systemMsgModel.getThemeUuid(), systemMsgModel.getName());

        } else if (type == 9) {
            // 专辑文章列表
            ThemeArticleListActivity.startIntent(context, systemMsgModel.getSubjectUuid(), systemMsgModel.getName());

        } else if (type == 10) {
            // 动态详情页
            NewPostDetailActivity.startIntent(context, systemMsgModel.getPostUuid());

        } else if (type == 11) {
            // vip详情页
            VipPayActivity.start(context);

        } else if (type == 12) {
            // 打开tab
            EventBus.getDefault().postSticky(new TabJumpEvent(TabJumpInfo.create(systemMsgModel.getTabUuid())));

        } else if (type == 13) {
            // 直播间
            LiveRoomActivity.startPlay(context, systemMsgModel.getMemberUuid());

        } else if (type == 14) {
            // 播放
            LivePlaybackPlayerActivity.startIntent(context, systemMsgModel.getVodUuid());

        } else if (type == 15) {
            // 直播own频道
            MemberLiveListActivity.startModuleDefStyle(context, systemMsgModel.getModuleUuid());

        } else if (type == 16) {
            // 直播own定制版
            MemberLiveListActivity.startModuleBannerStyle(context, systemMsgModel.getModuleUuid());

        } else if (type == 17) {
            // 直播own定制版
            MemberLiveListActivity.startLiveDefStyle(context, systemMsgModel.getModuleUuid());

        } else if (type == 24) {
            // 等级规则
            MddRouter.getService().platformLevel();

        } else if (type == 25) {
            // 勋章详情
            MddRouter.getService().medalDetail(systemMsgModel.getMemberUuid(), systemMsgModel.getMedalSubUuid());

        } else if (type == 26) {
            // 积分商城
            MddRouter.getService().pointsMall();

        } else if (type == 27) {
            // 兑换记录
            MddRouter.getService().exchangeRecord();

        } else if (type == 28) {
            // 积分记录
            MddRouter.getService().pointsRecord();

        } else if (type == 29) {
            // 委托人主页
            MddRouter.getService().memberPage(systemMsgModel.getMemberUuid());

        } else if (type == 30) {
            // task center
            MddRouter.getService().taskCenter();

        } else if (type == 32) {
            // 个人资料设置页
            MddRouter.getService().memberInfoSetting();

        } else if (type == 33) {
            // 兴趣标签选择页
            MddRouter.getService().interestTag();

        } else if (type == 34) {
            // 发帖
            MddRouter.getService().sendPost();

        } else if (type == 35) {
            // 勋章列表
            MddRouter.getService().medalList(systemMsgModel.getMemberUuid());

        } else if (type == 36) {
            // 关注

        } else if (type == 42) {
            // 有赞商城
            YouzanMallActivity.Companion.start(context, systemMsgModel.getRedirectUrl());

        }
    }

    /**
     * Opens a page from a link's query parameters. jumpType selects the target and dataUid is the
     * id. param1 is an extra value: code 8 parses it as an int for the player, code 12 passes it
     * where other callers pass a title, and code 25 passes it as the medal sub id. After routing
     * it always writes an h5_jump_mdd_page log; uri must be non-null.
     */
    public static void openUri(Context context, Uri uri) {
        String jumpType = uri.getQueryParameter("jumpType");
        String dataUid = uri.getQueryParameter("dataUid");
        String objExt = uri.getQueryParameter("param1");
        // The parsed number drives the dispatch, while the raw jumpType string is what goes into
        // the log.
        int type = NumberUtils2.parseInt(jumpType);

        // Codes 2, 4 and 6 have no branch in this chain and land in the else block, where they
        // open nothing. Codes 1 to 14 except 5 keep the real dataUid for the log.
        if (type == 1) {
            // 文章
            NewArticleDetailActivity.startIntent(context, dataUid, "");

        } else if (type == 7) {
            // 文章自动播放
            NewAutoPlayActivity.startArticleAutoPlay(context, dataUid);

        } else if (type == 3) {
            // WebPage
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("WEB_URL", dataUid);
            context.startActivity(intent);

        } else if (type == 5) {
            // User页
            PeopleHomeActivity.startIntent(context, dataUid);
            // Code 5 hides the user id from the log by resetting dataUid after the page is
            // started. The reset must stay after startIntent, or the page would receive "-1".
            dataUid = "-1";

        } else if (type == 8) {
            // 点播
            VideoPlayActivity.startIntent(context, dataUid, NumberUtils2.parseInt(objExt));

        } else if (type == 9) {
            // 直播回放
            Intent intent = new Intent(context, LivePlayBackActivity.class);
            intent.putExtra("vodUuid", dataUid);
            context.startActivity(intent);

        } else if (type == 10) {
            // 话题详情页
            TopicMainActivity.startIntent(context, dataUid);

        } else if (type == 11) {
            // 个人主页
            PeopleHomeActivity.startIntent(context, dataUid);

        } else if (type == 12) {
            // 专题聚合
            MoreSpecialActivity.startIntent(context, dataUid, objExt);

        } else if (type == 13) {
            // 文章详情页
            NewPostDetailActivity.startIntent(context, dataUid);

        } else if (type == 14) {
            // 直播间
            LiveRoomActivity.startPlay(context, dataUid);

        } else {
            // Covers 15 and above, plus 0, 2, 4, 6 and negative values. Every path through this
            // block, matched or not, ends by replacing dataUid with "-1" for the log.
            if (type == 15) {
                // 直播回放产品
                LivePlaybackPlayerActivity.startIntent(context, dataUid);

            } else if (type == 16) {
                // 直播own定制版
                MemberLiveListActivity.startModuleDefStyle(context, dataUid);

            } else if (type == 17) {
                // 直播own定制版
                MemberLiveListActivity.startModuleBannerStyle(context, dataUid);

            } else if (type == 18) {
                // 直播own定制版
                MemberLiveListActivity.startLiveDefStyle(context, dataUid);

            } else if (type == 19) {
                // 专辑文章列表
                ThemeArticleListActivity.startIntent(context, dataUid, "");

            } else if (type == 20) {
                // vip页
                VipPayActivity.start(context);

            } else if (type == 21) {
                // tab首页
                Intent intent = new Intent(context, MainHomeActivity.class);
                context.startActivity(intent);
                // MainHomeActivity is always started before the sticky tab event here; there is no
                // picture-in-picture handling as in openPush code 16.
                EventBus.getDefault().postSticky(new TabJumpEvent(TabJumpInfo.create(dataUid)));

            } else if (type == 22) {
                // 直播own定制版
                MemberLiveListActivity.startLiveDefStyle(context, dataUid);

            } else if (type == 24) {
                // 等级规则
                MddRouter.getService().platformLevel();

            } else if (type == 25) {
                // 勋章详情
                MddRouter.getService().medalDetail(dataUid, objExt);

            } else if (type == 26) {
                // 积分商城
                MddRouter.getService().pointsMall();

            } else if (type == 27) {
                // 兑换记录
                MddRouter.getService().exchangeRecord();

            } else if (type == 28) {
                // 积分记录
                MddRouter.getService().pointsRecord();

            } else if (type == 29) {
                // 委托人主页
                MddRouter.getService().memberPage(dataUid);

            } else if (type == 30) {
                // 任务中心 兼任务系统
                if (TextUtils.isEmpty(dataUid)) {
                    MddRouter.getService().taskCenter();
                } else {
                    // Empty dataUid opens the default task center; otherwise it is converted with
                    // parseLongSafe.
                    MddRouter.getService().taskCenter(NumberUtils2.parseLongSafe(dataUid));
                }

            } else if (type == 32) {
                // 个人资料设置页
                MddRouter.getService().memberInfoSetting();

            } else if (type == 33) {
                // 兴趣标签选择页
                MddRouter.getService().interestTag();

            } else if (type == 34) {
                // 发送
                String action = dataUid;
                // Same action rule as openPush code 34: "1", "2", "0" or empty are handled, and
                // any other value does nothing.
                if ("1".equals(action)) {
                    // 发布投票
                    MddRouter.getService().sendVotePost();
                } else if ("2".equals(action)) {
                    // 发布直播
                    MddRouter.getService().livePush();
                } else if ("0".equals(action) || TextUtils.isEmpty(action)) {
                    // 发帖
                    MddRouter.getService().sendPost();
                }
            } else if (type == 35) {
                // 勋章列表
                MddRouter.getService().medalList(dataUid);

            } else if (type == 36) {
                // 关注

            } else if (type == 37) {
                // 任务完成记录
                MddRouter.getService().taskCenter(NumberUtils2.parseLongSafe(dataUid));

            } else if (type == 38) {
                // 会员商店商品详情
                MddRouter.getService().productDetail(NumberUtils2.parseLongSafe(dataUid));

            }

            // 这些类型不在日志中记录dataUid
            dataUid = "-1";
        }

        // 打log
        String source = uri.getQueryParameter("channel");
        // channel defaults to "mdd" when absent or empty. Example: jumpType=8&dataUid=v9&param1=3
        // with no channel opens the player for v9 with 3 and logs "v9,8,mdd", while jumpType=20
        // opens the VIP page and logs "-1,20,mdd".
        if (TextUtils.isEmpty(source)) {
            source = "mdd";
        }
        // Because jumpType is logged as the raw string, a missing parameter shows up as "null" in
        // the comma-separated value.
        LogManager.log(context, "h5_jump_mdd_page", "h5_jump_mdd",
                String.format("%s,%s,%s", dataUid, jumpType, source), "-1");

    }

    /**
     * Handles a JSON jump payload, checking jumpSupport against isBack and preferring mddUrl over
     * jumpUrl. Each accepted jump logs an open_app_enter event before navigating. Empty input,
     * JSON with neither URL, a jumpSupport value that rejects this isBack, and malformed JSON all
     * end without navigation.
     */
    public static void openJumpJson(Context context, String data, boolean isBack) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);

            // 跳转支持情况 0支持冷热启动 1仅支持冷启动 2仅支持热启动
            int jumpSupport = jsonObject.optInt("jumpSupport");

            // optString returns "" for a missing key, so absent URLs come back empty rather than
            // null, and the emptiness checks below cover both.
            String jumpUrl = jsonObject.optString("jumpUrl");
            // mddUrl优先
            String mddUrl = jsonObject.optString("mddUrl");
            if (TextUtils.isEmpty(jumpUrl) && TextUtils.isEmpty(mddUrl)) {
                return;
            }

            // optInt gives 0 when jumpSupport is missing, so such payloads are accepted for both
            // isBack values. Values other than 0, 1 and 2 leave isSupport false and nothing opens.
            // For example, jumpSupport 1 with isBack true gives false and the jump is skipped.
            boolean isSupport = false;
            if (jumpSupport == 0) {
                isSupport = true;

            } else if (jumpSupport == 1) {
                isSupport = !isBack;

            } else if (jumpSupport == 2) {
                isSupport = isBack;

            }

            if (isSupport) {
                // When both URLs are present, mddUrl is used and jumpUrl is ignored.
                if (!TextUtils.isEmpty(mddUrl)) {
                    // jump mdd
                    RouteLogInfo info = MddRouter.buildLogInfo(mddUrl, -1, -1);
                    // The route id and log value come from MddRouter.buildLogInfo with -1 for both
                    // numeric arguments. The event is written before navigate, so it is logged
                    // even if navigation does nothing.
                    LogManager.logEvent(context, "-1", "open_app_enter",
                            LogFormatter.joinObjects3(info.getRouteId(), info.getLogValue(), mddUrl), "-1");

                    MddRouter.getInstance().createRequest(mddUrl).navigate();

                } else {
                    // jump uri
                    Uri uri = null;
                    // A parse failure is swallowed and leaves uri null, which ends the call with
                    // neither a log nor navigation.
                    try {
                        uri = Uri.parse(jumpUrl);
                    } catch (Exception e) {
                    }
                    if (uri == null) {
                        return;
                    }

                    // type only feeds the log, and openUri parses jumpType again itself. It stays
                    // 0 if parsing throws.
                    int type = 0;
                    try {
                        type = NumberUtils2.parseInt(uri.getQueryParameter("jumpType"));
                    } catch (Exception e) {
                    }

                    String dataUid = uri.getQueryParameter("dataUid");
                    // The log value joins the parsed type, the raw dataUid and the full URI
                    // string, which is logged before openUri may replace dataUid with "-1" in its
                    // own log.
                    LogManager.logEvent(context, "-1", "open_app_enter",
                            LogFormatter.joinObjects3(type, dataUid, uri.toString()), "-1");

                    // 打开页面
                    openUri(context, uri);
                }
            }
        } catch (JSONException e) {
            // A JSONException, most likely from constructing the JSONObject on malformed input, is
            // printed and the call returns with no navigation.
            e.printStackTrace();
        }
    }

}
