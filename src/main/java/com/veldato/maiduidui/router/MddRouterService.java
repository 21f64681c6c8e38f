/*
 * Declares the app's navigation routes as bodiless interface methods whose annotations hold all
 * the data. Each @Route ties a path string to a target activity class, and may add a call adapter,
 * a log converter and a routeId. @RouteParam binds each method parameter to a key, optionally with
 * an alias, a log flag or exported = false. @RouteOverload methods carry no route of their own:
 * they name, by method name, the method here that has the @Route, and pass a subset of its keys.
 * @NeedLogin, @Exported, @Disabled and @Deprecated further mark routes and overloads; the
 * interface keeps no state.
 */
package com.veldato.maiduidui.router;

import android.app.Activity;

import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.activity.AccountCancelActivity;
import com.veldato.maiduidui.activity.AccountCancelAuthActivity;
import com.veldato.maiduidui.activity.AccountSettingActivity;
import com.veldato.maiduidui.activity.AllNobleRightActivity;
import com.veldato.maiduidui.activity.AnchorCenterActivity;
import com.veldato.maiduidui.activity.CantoneseSlangLibraryActivity;
import com.veldato.maiduidui.activity.CantoneseTalkVideoActivity;
import com.veldato.maiduidui.activity.CaptchaActivity;
import com.veldato.maiduidui.activity.ChooseSpecialEffectsActivity;
import com.veldato.maiduidui.activity.ChooseUserInfoDownloadActivity;
import com.veldato.maiduidui.activity.ClinkCustomerActivity;
import com.veldato.maiduidui.activity.CollectionActivity;
import com.veldato.maiduidui.activity.CommentMsgActivity;
import com.veldato.maiduidui.activity.DownloadVodActivity;
import com.veldato.maiduidui.activity.EpisodeSelectActivity;
import com.veldato.maiduidui.activity.FeedbackActivity;
import com.veldato.maiduidui.activity.InterestTagActivity;
import com.veldato.maiduidui.activity.LivePlayBackActivity;
import com.veldato.maiduidui.activity.LivePlaybackPlayerActivity;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.activity.MedalDetailActivity;
import com.veldato.maiduidui.activity.MemberInfoActivity;
import com.veldato.maiduidui.activity.MemberLikeActivity;
import com.veldato.maiduidui.activity.MemberLiveListActivity;
import com.veldato.maiduidui.activity.MemberMedalListActivity;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.MineInfoManagerActivity;
import com.veldato.maiduidui.activity.MineMedalListActivity;
import com.veldato.maiduidui.activity.MineMsgActivity;
import com.veldato.maiduidui.activity.MoreSpecialActivity;
import com.veldato.maiduidui.activity.MyCommentActivity;
import com.veldato.maiduidui.activity.MyFollowActivity;
import com.veldato.maiduidui.activity.MyNobleRightActivity;
import com.veldato.maiduidui.activity.MyVodActivity;
import com.veldato.maiduidui.activity.MyWalletActivity;
import com.veldato.maiduidui.activity.NewArticleDetailActivity;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.OtherPrivacySettingActivity;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.activity.PlatformLevelActivity;
import com.veldato.maiduidui.activity.PlayHistoryActivity;
import com.veldato.maiduidui.activity.PostComponentsActivity;
import com.veldato.maiduidui.activity.PrivateMessageSettingActivity;
import com.veldato.maiduidui.activity.PureWebActivity;
import com.veldato.maiduidui.activity.RecommendSwitchActivity;
import com.veldato.maiduidui.activity.SearchActivity;
import com.veldato.maiduidui.activity.SendPostActivity;
import com.veldato.maiduidui.activity.SettingActivity;
import com.veldato.maiduidui.activity.ShortDramaActivity;
import com.veldato.maiduidui.activity.ShortVideoMusterActivity;
import com.veldato.maiduidui.activity.SubmitUserInfoDownloadActivity;
import com.veldato.maiduidui.activity.SwitchChildModelActivity;
import com.veldato.maiduidui.activity.SystemAdManagerActivity;
import com.veldato.maiduidui.activity.TaskCenterActivity;
import com.veldato.maiduidui.activity.ThemeArticleListActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.activity.TransactionRecordActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.activity.VipHalfPayActivity;
import com.veldato.maiduidui.activity.VipPayActivity;
import com.veldato.maiduidui.activity.VipSubscribeManagerActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.activity.YouzanMallActivity;
import com.veldato.maiduidui.activity.login.ForgotPasswordActivity;
import com.veldato.maiduidui.activity.login.PhoneBindingCodeActivity;
import com.veldato.maiduidui.libs.router.RouterService;
import com.veldato.maiduidui.libs.router.annotation.Disabled;
import com.veldato.maiduidui.libs.router.annotation.Exported;
import com.veldato.maiduidui.libs.router.annotation.NeedLogin;
import com.veldato.maiduidui.libs.router.annotation.Route;
import com.veldato.maiduidui.libs.router.annotation.RouteOverload;
import com.veldato.maiduidui.libs.router.annotation.RouteParam;
import com.veldato.maiduidui.module.pointsmall.ExchangeRecordsActivity;
import com.veldato.maiduidui.module.pointsmall.PointsMallActivity;
import com.veldato.maiduidui.module.pointsmall.PointsRecordActivity;
import com.veldato.maiduidui.module.pointsmall.ProductDetailsActivity;
import com.veldato.maiduidui.pages.activity_pool_info.TorveTiaInfoActivity;

import app.route3.AliPaySchemeCallAdapter;
import app.route3.AutoPlayCallAdapter;
import app.route3.VideoPlayCallAdapter;
import app.route3.HxCustomerCallAdapter;
import app.route3.HxCustomerLoginCallAdapter;
import app.route3.WxMiniProgramCallAdapter;
import app.route3.LiveAuthCallAdapter;
import app.route3.LiveRoomCallAdapter;
import app.route3.MedalListCallAdapter;
import app.route3.ChatCallAdapter;
import app.route3.MyFollowCallAdapter;
import app.route3.MemberLikeCallAdapter;
import app.route3.NobleRightCallAdapter;
import app.route3.NoOpCallAdapter;
import app.route3.SchemeWhiteListCallAdapter;
import app.route3.SearchCallAdapter;
import app.route3.SendPostCallAdapter;
import app.route3.SendVotePostCallAdapter;
import app.route3.ShortDramaCallAdapter;
import app.route3.SystemSettingCallAdapter;
import app.route3.TabSwitchCallAdapter;
import app.route3.PhoneBindingCallAdapter;
import app.route3.VipHalfPayCallAdapter;
import app.route3.VipPayCallAdapter;
import app.route3.WebRouteHandler;
import app.route3.YouzanMallCallAdapter;

public interface MddRouterService extends RouterService {

    /**
     * The path is the four-character string "null", not a Java null. MainHomeActivity is also the
     * target of appscore, main/tab, post/send and post/vote, so these routes differ only by path
     * and adapter.
     */
    @Override
    @Exported
    @Route(path = "null", cls = MainHomeActivity.class, routeId = "1000")
    void noJump();

    /**
     * The uuid key is logged and also accepted under the alias UUID. enterType is a primitive int,
     * so every call passes a number and has no null to mark an absent value.
     */
    @Override
    @Exported
    @Route(path = "live/room", cls = LiveRoomActivity.class,callAdapter = LiveRoomCallAdapter.class, routeId = "1001")
    void liveRoom(@RouteParam(value = "uuid", log = true,alias = "UUID") String liveRoomUUid, @RouteParam(exported = false,value = "moduleUuid") String moduleUuid,
                  @RouteParam(exported = false, value = "enterType") int enterType);


    /**
     * Keys, not parameter names, bind the values. redirectVodEpisodeNum is bound to
     * redirectVodPlayNum and position to redirectVodPlayTime. The method is named demand, but its
     * path is vod. The keys vodUuid and redirectVodPlayNum are reused by shortDrama.
     */
    @Override
    @Exported
    @Route(path = "vod", cls = VideoPlayActivity.class,callAdapter = VideoPlayCallAdapter.class, routeId = "1004")
    void demand(@RouteParam(value = "vodUuid", log = true) String vodUuid,
                @RouteParam(value = "redirectVodPlayNum") int redirectVodEpisodeNum,
                @RouteParam(value = "redirectVodPlayTime",exported = false) int position,
                @RouteParam(value = "openEpisodes",exported = false) boolean openEpisodes,
                @RouteParam(value = "enterFullScreen") int enterFullScreen);

    @Override
    @Route(path = "home/download", cls = DownloadVodActivity.class)
    void downloadPage();

    @Override
    @Exported
    @Route(path = "live/playback", cls = LivePlaybackPlayerActivity.class, routeId = "1002")
    void livePlayBack(@RouteParam(value = "vodUuid", log = true) String vodUuid);

    @Override
    @Exported
    @Deprecated
    @Route(path = "live/playback/old", cls = LivePlayBackActivity.class, routeId = "1023")
    void oldLivePlayBack(@RouteParam(value = "vodUuid", log = true) String vodUuid);

    /**
     * The url key is logged and also accepted under the alias WEB_URL. htmlData travels under the
     * key WEB_HTML_DATA with exported = false.
     */
    @Override
    @Exported
    @Route(path = "web", cls = WebActivity.class,callAdapter = WebRouteHandler.class, routeId = "1013")
    void web(@RouteParam(alias = "WEB_URL", log = true, value = "url") String url,@RouteParam(exported = false, value = "WEB_HTML_DATA") String htmlData);

    @Override
    @RouteOverload("web")
    void web(@RouteParam("url") String url);

    /**
     * WEB_URL is the key itself here, whereas web and clinkCustomer use the key url and list
     * WEB_URL only as an alias.
     */
    @Override
    @Route(path = "pureWeb", cls = PureWebActivity.class)
    void pureWeb(@RouteParam("WEB_URL") String url);

    @Override
    @Exported
    @Route(path = "points/exchange/record", cls = ExchangeRecordsActivity.class, routeId = "1005")
    void exchangeRecord();

    /**
     * uuid is a primitive long here, while most uuid keys in this interface are Strings.
     */
    @Override
    @Exported
    @Route(path = "points/mall/product/detail", cls = ProductDetailsActivity.class, routeId = "1003")
    void productDetail(@RouteParam(value = "uuid", log = true) long uuid);

    @Override
    @Route(path = "captcha", cls = CaptchaActivity.class)
    void captcha();

    @Override
    @Route(path = "setting", cls = SettingActivity.class)
    void setting();

    /**
     * cls is the platform base Activity class, which names no particular screen, so
     * AliPaySchemeCallAdapter is the only route-specific handler. cecsdk, hxWithLogin, other/app,
     * contentUnionPage, wxMiniProgram and systemSetting follow the same pattern. All three keys
     * set log = false.
     */
    @Override
    @Disabled(false)
    @Exported
    @Route(path = "aliPayCallBack", cls = Activity.class,callAdapter = AliPaySchemeCallAdapter.class)
    void aliPayCallBack(@RouteParam(log = false,value = "orderNo") String orderNo, @RouteParam(log = false,value = "msg") String msg, @RouteParam(log = false,value = "code") String code);

    @Override
    @Disabled(false)
    @Route(path = "forgotPassword", cls = ForgotPasswordActivity.class)
    void forgotPassword(@RouteParam(log = true, value = "phone_number") String phoneNumber);

    /**
     * This no-argument overload points at forgotPassword by method name and omits phone_number.
     */
    @Override
    @RouteOverload("forgotPassword")
    void forgotPassword();

    /**
     * Three overloads reach the two-parameter route declared under the method name
     * switchChildMode. This one passes neither needBack nor category.
     */
    @Override
    @RouteOverload("switchChildMode")
    void switchChildMode();

    /**
     * This overload and the String overload below each take one reference parameter. A bare
     * switchChildMode(null) therefore fits both and fails to compile unless the argument is cast
     * to Boolean or String.
     */
    @Override
    @RouteOverload("switchChildMode")
    void switchChildMode(@RouteParam("needBack") Boolean needBack);

    @Override
    @RouteOverload("switchChildMode")
    void switchChildMode(@RouteParam("category") String category);

    /**
     * The path child-mode/switch differs from the method name, and the overloads refer to the
     * route only by the name switchChildMode. needBack is a boxed Boolean, so a caller can pass
     * null as well as true or false.
     */
    @Override
    @Route(path = "child-mode/switch", cls = SwitchChildModelActivity.class)
    void switchChildMode(@RouteParam("needBack") Boolean needBack, @RouteParam("category") String category);

    @Override
    @NeedLogin
    @Route(path = "thirdBindingPhone",cls = PhoneBindingCodeActivity.class, callAdapter = PhoneBindingCallAdapter.class)
    void thirdBindingPhone();

    /**
     * The overload value "msg" is the method name; the route it reaches has the path user/msg.
     */
    @Override
    @RouteOverload("msg")
    void msg();

    /**
     * chatId is bound to the key chatUuid, the same key mainTabJump uses for its third parameter.
     */
    @Override
    @NeedLogin
    @Exported
    @Route(path = "user/msg", cls = MineMsgActivity.class,callAdapter = ChatCallAdapter.class, routeId = "1034")
    void msg(@RouteParam(value = "chatUuid") String chatId);

    @Override
    @NeedLogin
    @Route(path = "user/allNobleRight", cls = AllNobleRightActivity.class)
    void allNobleRight();

    @Override
    @Exported
    @Route(path = "user/medal", cls = MineMedalListActivity.class,callAdapter = MedalListCallAdapter.class, routeId = "1026")
    void medalList(@RouteParam(value = "memberUuid", log = true) String memberUuid);


    /**
     * Omits the chatUuid key of the full main/tab route while keeping its tabUuid and tabName
     * keys.
     */
    @Override
    @RouteOverload("mainTabJump")
    void mainTabJump(@RouteParam(value = "tabUuid", log = true) String tabUuid, @RouteParam("tabName") String tabName);

    /**
     * The route is named mainTabJump, and both overloads reach it by that name.
     * TabSwitchCallAdapter is attached while the target remains MainHomeActivity.
     */
    @Override
    @Exported
    @Route(path = "main/tab", cls = MainHomeActivity.class,callAdapter = TabSwitchCallAdapter.class, routeId = "1010")
    void mainTabJump(@RouteParam(value = "tabUuid", log = true) String tabUuid, @RouteParam("tabName") String tabName,@RouteParam("chatUuid") String chatId);

    @Override
    @Exported
    @Route(path = "cecsdk", cls = Activity.class,callAdapter = HxCustomerCallAdapter.class, routeId = "1052")
    @Deprecated
    void hxCustomer(@RouteParam(value = "type", log = false) String type, @RouteParam(value = "skill_group", log = false) String skillGroup, @RouteParam(value = "yh_uuid", log = false) String yhUuid);

    /**
     * Passes only type; skill_group and yh_uuid are left out.
     */
    @Override
    @Exported
    @RouteOverload("hxCustomer")
    @Deprecated
    void hxCustomer(@RouteParam(value = "type", log = false) String type);

    @Override
    @RouteOverload("hxCustomerWithLogin")
    @Deprecated
    void hxCustomerWithLogin();


    /**
     * skill_group and yh_uuid are the same unlogged keys that hxCustomer uses, but this route has
     * no type key.
     */
    @Override
    @NeedLogin
    @Route(path = "hxWithLogin",callAdapter = HxCustomerLoginCallAdapter.class, cls = Activity.class)
    @Deprecated
    void hxCustomerWithLogin(@RouteParam(value = "skill_group", log = false) String skillGroup, @RouteParam(value = "yh_uuid", log = false) String yhUuid);


    /**
     * Both flags are primitive ints, so a full call always supplies two numbers.
     */
    @Override
    @Disabled(false)
    @Exported
    @Route(path = "vip/pay",callAdapter = VipPayCallAdapter.class, cls = VipPayActivity.class, routeId = "1019")
    void vipPay(@RouteParam("isSelectYearCard") int isSelectYearCard, @RouteParam("filterYearCardGoods") int filterYearCardGoods);


    /**
     * Shares the keys isSelectYearCard and filterYearCardGoods with vipPay and adds icon and
     * title. It uses its own adapter, activity and routeId.
     */
    @Override
    @Disabled(false)
    @Exported
    @Route(path = "vip/halfPay", callAdapter = VipHalfPayCallAdapter.class, cls = VipHalfPayActivity.class, routeId = "1053")
    void vipHalfPay(@RouteParam("isSelectYearCard") int isSelectYearCard, @RouteParam("filterYearCardGoods") int filterYearCardGoods,
                    @RouteParam("icon") String icon,
                    @RouteParam("title") String title);

    /**
     * The no-argument overload of vipPay omits both int keys.
     */
    @Override
    @RouteOverload("vipPay")
    void vipPay();

    /**
     * The path appscore is all lower case, unlike the method name appScore. The route targets the
     * home activity and has no adapter.
     */
    @Override
    @Exported
    @Route(path = "appscore", cls = MainHomeActivity.class, routeId = "1038")
    void appScore();

    /**
     * article
     *
     * @param articleUuid    文章 id
     */
    @Override
    @Exported
    @Route(path = "article", cls = NewArticleDetailActivity.class, routeId = "1007")
    void article(@RouteParam(log = true, value = "articleUuid") String articleUuid,
                 @RouteParam(value = "articleShowUrl") String articleShowUrl,
                 @RouteParam(exported = false,value = "isScrollComment") boolean isScrollComment);


    /**
     * The key is uuid with the alias MEMBER_UUID, and it is logged.
     */
    @Override
    @Exported
    @Route(path = "user/home", cls = MemberPageActivity.class, routeId = "1008")
    void memberPage(@RouteParam(alias = "MEMBER_UUID", log = true, value = "uuid") String memberUuid);

    /**
     * mda
     *
     * @param serviceUuid   服务的 uuid
     * @param name          服务的 name
     * @param followNum     服务的 followNum
     * @param info          服务的 info
     * @param serviceLogoId 服务的 logo
     */
    @Override
    @Exported
    @Route(path = "mda", cls = PeopleHomeActivity.class, routeId = "1006")
    void mda(@RouteParam(alias = "SERVICE_UUID", log = true, value = "serviceUuid") String serviceUuid,
             @RouteParam(exported = false, value = "DATA_NAME") String name,
             @RouteParam(exported = false, value = "DATA_FOLLOW_NUM") int followNum,
             @RouteParam(exported = false, value = "DATA_INFO") String info,
             @RouteParam(exported = false, value = "DATA_LOGO") String serviceLogoId);

    /**
     * 特别推荐列表
     *
     * @param themeUuid 特别推荐专题 uuid
     * @param title     特别推荐专题 title
     */
    @Override
    @Exported
    @Route(path = "special", cls = MoreSpecialActivity.class, routeId = "1009")
    void special(@RouteParam(alias = "THEME_UUID", log = true, value = "uuid") String themeUuid,
                 @RouteParam(alias = "TITLE", value = "title") String title);

    /**
     * 专题文章列表
     *
     * @param themeUuid 专题 uuid
     * @param title     专题标题
     */
    @Override
    @Exported
    @Route(path = "theme", cls = ThemeArticleListActivity.class, routeId = "1017")
    void theme(@RouteParam(alias = "UUID", log = true, value = "uuid") String themeUuid,
               @RouteParam(alias = "TITLE", exported = false, value = "title") String title);

    /**
     * autoPlay
     *
     * @param uuid     内容 uuid
     * @param type     内容类型
     * @param postUuid 帖子的 id
     */
    @Override
    @Exported
    @Route(path = "autoPlay", cls = NewAutoPlayActivity.class,callAdapter = AutoPlayCallAdapter.class, routeId = "1020")
    void autoPlay(@RouteParam(log = true, value = "uuid") String uuid, @RouteParam(value = "type") int type, @RouteParam(value = "postUuid") String postUuid);

    /**
     * 话题主页
     *
     * @param topicUuid 话题主页的 uuid
     */
    @Override
    @Exported
    @Route(path = "topic", cls = TopicMainActivity.class, routeId = "1016")
    void topic(@RouteParam(log = true, value = "uuid") String topicUuid);

    /**
     * postDetail
     *
     * @param postUuid      帖子的 id
     * @param isShowComment 是否显示评论
     */
    @Override
    @Exported
    @Route(path = "post/detail", cls = NewPostDetailActivity.class, routeId = "1018")
    void postDetail(@RouteParam(alias = "POST_UUID", log = true, value = "postUuid") String postUuid, @RouteParam(exported = false,value = "IS_SHOW_COMMENT") boolean isShowComment);

    @Override
    @Exported
    @Route(path = "points/mall", cls = PointsMallActivity.class, routeId = "1011")
    void pointsMall();

    /**
     * 任务中心
     */
    @Override
    @NeedLogin
    @Exported
    @Route(path = "task/center", cls = TaskCenterActivity.class, routeId = "1015")
    void taskCenter(@RouteParam("taskGroupUuid") long taskDetailUuid, @RouteParam("autoSign") boolean autoSign);

    /**
     * 任务中心
     */
    @Override
    @RouteOverload("taskCenter")
    void taskCenter(@RouteParam("autoSign") boolean autoSign);
    /**
     * 任务中心
     */
    @Override
    @RouteOverload("taskCenter")
    void taskCenter();

    /**
     * 任务中心
     */
    @Override
    @RouteOverload("taskCenter")
    @Exported
    void taskCenter(@RouteParam("taskGroupUuid") long taskGroupUuid);

    @Override
    @NeedLogin
    @Exported
    @Route(path = "user/myLike", cls = MemberLikeActivity.class, callAdapter = MemberLikeCallAdapter.class, routeId = "1048")
    void myLike();

    @Override
    @NeedLogin
    @Exported
    @Route(path = "user/myFollow", cls = MyFollowActivity.class, callAdapter = MyFollowCallAdapter.class, routeId = "1049")
    void myFollow();

    @Override
    @NeedLogin
    @Exported
    @Route(path = "user/platform/level", cls = PlatformLevelActivity.class, routeId = "1012")
    void platformLevel();

    @Override
    @NeedLogin
    @Exported
    @Route(path = "playHistory", cls = PlayHistoryActivity.class, routeId = "1045")
    void playHistory();

    /**
     * groupUuid is bound to the key moduleUuid and pageType to category. style and type carry the
     * aliases STYLE_TYPE and DATA_TYPE, and both set exported = false.
     */
    @Override
    @Exported
    @Route(path = "live/list", cls = MemberLiveListActivity.class, routeId = "1021")
    void liveList(@RouteParam(alias = "MODULE_UUID", log = true, value = "moduleUuid") String groupUuid,
                  @RouteParam(value = "category") int pageType,
                  @RouteParam(alias = "STYLE_TYPE", exported = false, value = "style") int style,
                  @RouteParam(alias = "DATA_TYPE", exported = false, value = "type") int type);

    @Override
    @NeedLogin
    @Exported
    @Route(path = "user/wallet", cls = MyWalletActivity.class, routeId = "1043")
    void myWallet();

    @Override
    @NeedLogin
    @Exported
    @Route(path = "user/orderRecord", cls = TransactionRecordActivity.class, routeId = "1042")
    void transactionRecord();

    @Override
    @NeedLogin
    @Exported
    @Route(path = "user/medal/mine", cls = MineMedalListActivity.class, routeId = "1024")
    void mineMedalList();

    /**
     * medalUuid also answers to the alias medalSubUuid and is the only key logged. memberUuid is
     * passed without logging.
     */
    @Override
    @Exported
    @Route(path = "user/medal/detail", cls = MedalDetailActivity.class, routeId = "1022")
    void medalDetail(@RouteParam("memberUuid") String memberUuid, @RouteParam(alias = "medalSubUuid", value = "medalUuid", log = true) String medalUuid);

    @Override
    @NeedLogin
    @Exported
    @Route(path = "points/record", cls = PointsRecordActivity.class, routeId = "1014")
    void pointsRecord();


    /**
     * The path user/setting leads to MemberInfoActivity; the separate setting route leads to
     * SettingActivity.
     */
    @Override
    @NeedLogin
    @Exported
    @Route(path = "user/setting", cls = MemberInfoActivity.class, routeId = "1029")
    void memberInfoSetting();

    @Override
    @Exported
    @NeedLogin
    @Route(path = "user/setting/interest", cls = InterestTagActivity.class, routeId = "1028")
    void interestTag();


    /**
     * This route and privacySetting both target AccountSettingActivity. Only this one, with path
     * setting/privacy, is exported and has a routeId (1056).
     */
    @Override
    @Exported
    @Route(path = "setting/privacy", cls = AccountSettingActivity.class, routeId = "1056")
    void openAppPrivacySetting();


    /**
     * sendPost and postEdit share SendPostCallAdapter. sendPost's class is MainHomeActivity, while
     * postEdit targets SendPostActivity.
     */
    @Override
    @NeedLogin
    @Exported
    @Route(path = "post/send", cls = MainHomeActivity.class, callAdapter = SendPostCallAdapter.class, routeId = "1027")
    void sendPost();

    @Override
    @NeedLogin
    @Route(path = "post/edit", cls = SendPostActivity.class, callAdapter = SendPostCallAdapter.class)
    void postEdit();

    @Override
    @Exported
    @Route(path = "user/medal/other", cls = MemberMedalListActivity.class, routeId = "1025")
    void memberMedalList(@RouteParam(value = "memberUuid", log = true) String memberUuid);

    /**
     * Like sendPost, this route targets MainHomeActivity, but it uses its own
     * SendVotePostCallAdapter.
     */
    @Override
    @Exported
    @NeedLogin
    @Route(path = "post/vote", cls = MainHomeActivity.class, callAdapter = SendVotePostCallAdapter.class, routeId = "1031")
    void sendVotePost();

    @Override
    @NeedLogin
    @Exported
    @Route(path = "live/push", cls = LiveRoomActivity.class,callAdapter = LiveAuthCallAdapter.class, routeId = "1032")
    void livePush();

    /**
     * keyword also answers to the alias SC_KEY_KEYWORD and, unlike most content keys, is not
     * logged.
     */
    @Override
    @Exported
    @Route(path = "search", cls = SearchActivity.class,callAdapter = SearchCallAdapter.class, routeId = "1033")
    void search(@RouteParam(value = "keyword", alias = "SC_KEY_KEYWORD") String keyword);

    /**
     * The log converter is named by the package-qualified routelog.MyVodLogConverter rather than
     * an import; contentUnionPage names its converter the same way.
     */
    @Override
    @NeedLogin
    @Exported
    @Route(path = "user/vod", cls = MyVodActivity.class, routeId = "1030",logConverter = routelog.MyVodLogConverter.class)
    void myVod(@RouteParam(log = true, value = "tab") String tab);

    @Override
    @NeedLogin
    @Exported
    @Route(path = "user/myNobleRight", cls = MyNobleRightActivity.class,callAdapter = NobleRightCallAdapter.class, routeId = "1036")
    void myNobleRight();


    /**
     * The method is named mall, the path is youzan/mall, and the single url key is logged.
     */
    @Override
    @Exported
    @Route(path = "youzan/mall", cls = YouzanMallActivity.class, callAdapter = YouzanMallCallAdapter.class, routeId = "1035")
    void mall(@RouteParam(log = true, value = "url") String url);


    @Override
    @NeedLogin
    @Exported
    @Route(path = "user/myFavor", cls = CollectionActivity.class, routeId = "1047")
    void myFavor();

    @Override
    @NeedLogin
    @Exported
    @Route(path = "user/feedback", cls = FeedbackActivity.class, routeId = "1040")
    void feedback();

    @Override
    @NeedLogin
    @Exported
    @Route(path = "vip/autoRenew", cls = VipSubscribeManagerActivity.class, routeId = "1041")
    void vipSubscribeManager();

    /**
     * tab is passed without log = true, unlike the tab key of myVod.
     */
    @Override
    @NeedLogin
    @Exported
    @Route(path = "user/myComment", cls = MyCommentActivity.class, routeId = "1046")
    void myComment(@RouteParam("tab") String tab);

    @Override
    @NeedLogin
    @Exported
    @Route(path = "user/commentList", cls = CommentMsgActivity.class, routeId = "1037")
    void commentList();

    @Override
    @NeedLogin
    @Route(path = "user/specialEffects", cls = ChooseSpecialEffectsActivity.class)
    void chooseSpecialEffect();

    @Override
    @NeedLogin
    @Route(path = "user/anchorCenter", cls = AnchorCenterActivity.class)
    void anchorCenter();

    @Override
    @Route(path = "user/setting/privacy", cls = AccountSettingActivity.class)
    void privacySetting();

    @Override
    @Route(path = "user/setting/otherPrivacy", cls = OtherPrivacySettingActivity.class)
    void otherPrivacySetting();

    @Override
    @Route(path = "user/setting/privateMessage", cls = PrivateMessageSettingActivity.class)
    void privateMessageSetting();

    @Override
    @Route(path = "user/setting/privacy/mineInfoManager", cls = MineInfoManagerActivity.class)
    void skipMineInfoManager();

    @Override
    @Route(path = "user/setting/privacy/recommendSwitch", cls = RecommendSwitchActivity.class)
    void recommendSwitch();

    @Override
    @Route(path = "user/setting/privacy/systemAdManager", cls = SystemAdManagerActivity.class)
    void systemAdManager();

    /**
     * The single scheme key is logged, and SchemeWhiteListCallAdapter handles the route because
     * the class is the plain Activity.
     */
    @Override
    @Exported
    @Route(path = "other/app", callAdapter = SchemeWhiteListCallAdapter.class, cls = Activity.class, routeId = "1039")
    void schemeJump(@RouteParam(value = "scheme", log = true) String scheme);

    /**
     * The route uses NoOpCallAdapter on the base Activity. Its second parameter is bound to the
     * key "android", spelled exactly like its parameter name.
     */
    @Override
    @Exported
    @Route(path = "contentUnionPage" ,logConverter = routelog.ContentUnionLogConverter.class, callAdapter = NoOpCallAdapter.class, cls = Activity.class, routeId = "1044")
    void openContentUnionPage(@RouteParam("platform") String platform,@RouteParam("android") String android);

    /**
     * Cancellation and its auth step each require login, and the auth path nests under the cancel
     * path.
     */
    @Override
    @NeedLogin
    @Route(path = "user/setting/account/cancel", cls = AccountCancelActivity.class)
    void accountCancel();

    @Override
    @NeedLogin
    @Route(path = "user/setting/account/cancel/auth", cls = AccountCancelAuthActivity.class)
    void accountCancelAuth();

    /**
     * downloadType is a primitive int bound to the key account_msg_download_type.
     */
    @Override
    @Route(path = "user/setting/privacy/submitUserInfoDownload", cls = SubmitUserInfoDownloadActivity.class)
    void submitUserInfoDownload(@RouteParam("account_msg_download_type") int downloadType);

    @Override
    @Route(path = "user/setting/privacy/chooseUserInfoDownload", cls = ChooseUserInfoDownloadActivity.class)
    void chooseUserInfoDownload();

    /**
     * Only originId is logged; path is passed unlogged.
     */
    @Override
    @Exported
    @Route(path = "wxMiniProgram", cls = Activity.class, callAdapter = WxMiniProgramCallAdapter.class, routeId = "1051" )
    void jumpWxMiniProgram(@RouteParam(value = "originId", log = true) String originId, @RouteParam(value = "path") String path);

    /**
     * Like web, this route takes the key url with the alias WEB_URL, but it has no adapter and no
     * HTML data key.
     */
    @Override
    @Exported
    @Route(path = "clinkCustomer", cls = ClinkCustomerActivity.class, routeId = "1058")
    void clinkCustomer(@RouteParam(alias = "WEB_URL", value = "url", log = true) String url);

    /**
     * Reuses demand's keys vodUuid and redirectVodPlayNum. shortChildUid is bound to vodUuid and
     * episodeNum to redirectVodPlayNum.
     */
    @Override
    @Exported
    @Route(path = "shortDrama", cls = ShortDramaActivity.class, callAdapter = ShortDramaCallAdapter.class, routeId = "1054")
    void shortDrama(@RouteParam(value = "vodUuid", log = true) String shortChildUid,
                    @RouteParam(value = "redirectVodPlayNum") int episodeNum);

    /**
     * Takes no parameters and holds no concrete screen; SystemSettingCallAdapter is the only
     * route-specific element.
     */
    @Override
    @Exported
    @Route(path = "systemSetting", cls = Activity.class, callAdapter = SystemSettingCallAdapter.class, routeId = "1055")
    void openSystemSetting();

    /**
     * torveTiaUuid is a boxed Long, so it can be null, unlike productDetail's long uuid.
     */
    @Override
    @Exported
    @Route(path = "torveTia", cls = TorveTiaInfoActivity.class, routeId = "1059")
    void activityRedemption(@RouteParam(value = "torveTiaUuid", log = true) Long torveTiaUuid);


    /**
     * Its routeId, 1061, is the highest in the interface. It is declared before goldenPhrases,
     * which holds 1060.
     */
    @Override
    @Exported
    @NeedLogin
    @Route(path = "myCantoneseSlang" , cls = CantoneseSlangLibraryActivity.class, routeId = "1061" )
    void myCantoneseSlang();


    /**
     * goldenPhrasesUuid is a boxed Long, so it may be null. isTask is a primitive boolean with
     * exported = false, so every call passes true or false.
     */
    @Override
    @Exported
    @NeedLogin
    @Route(path = "goldenPhrases", cls = CantoneseTalkVideoActivity.class, routeId = "1060" )
    void cantoneseTalkVideoPage(@RouteParam(value = "goldenPhrasesUuid", log = true) Long goldenPhrasesUuid, @RouteParam(value = "moduleUuid") String moduleUuid,
                                @RouteParam(value = "isTask", exported = false) boolean isTask);


    @Exported
    @Route(path = "vodFilter", cls = EpisodeSelectActivity.class, routeId = "1057")
    void vodFilter(@RouteParam(value = "vodType", log = true ) int vodType);

    /**
     * The single key vodUuid is shared with demand, livePlayBack and shortDrama.
     */
    @Override
    @Exported
    @Route(path = "vodCollection", cls = ShortVideoMusterActivity.class, routeId = "1050")
    void vodCollection(@RouteParam(value = "vodUuid", log = true) String vodUuid);


    /**
     * 话题评论详情页
     */
    @Override
    @NeedLogin
    @Route(path = "post/components", cls = PostComponentsActivity.class)
    void postComponents(@RouteParam(value = "uuid") String uuid, @RouteParam(value = "type") int type);

}
