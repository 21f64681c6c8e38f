/*
 * Declares the app's navigation entry points as one Java interface, with one method per
 * destination and overloads where a destination takes different argument sets. Parameters may
 * carry @RouteParam, which gives an argument a key, an optional alias, and exported and log flags;
 * these are the same fields ParamInfo stores alongside a Java type. Parameters without the
 * annotation declare none of these. Two no-argument overloads also carry @RouteOverload, which
 * names their method. The interface keeps no state of its own and imposes no order of calls.
 */
package com.veldato.maiduidui.libs.router;

import com.veldato.maiduidui.libs.router.annotation.RouteOverload;
import com.veldato.maiduidui.libs.router.annotation.RouteParam;

public interface RouterService {
    //通用
    void noJump();

    void platformLevel();

    void web(@RouteParam("url") String url);

    /**
     * In this two-argument form, url also carries the alias WEB_URL, which is the key pureWeb
     * uses. The HTML payload is marked not exported.
     */
    void web(@RouteParam(value = "url", alias = "WEB_URL", log = true) String url, @RouteParam(value = "WEB_HTML_DATA",
            exported = false) String webHtmlData);

    void pureWeb(@RouteParam("WEB_URL") String webUrl);

    void mall(@RouteParam(value = "url", log = true) String path);

    void schemeJump(@RouteParam(value = "scheme", log = true) String scheme);

    void liveRoom(String uuid, String from, int source);

    void jumpWxMiniProgram(@RouteParam(value = "originId", log = true) String originId, @RouteParam("path") String path);

    void liveList(String tabLabel, int tagI, int liveFilterTagI, int sortType);

    void mainTabJump(@RouteParam(value = "tabUuid", log = true) String tabUuid, @RouteParam("tabName") String tabName);

    /**
     * Unlike the two-argument overload above, none of these parameters is annotated, so extra has
     * no declared key.
     */
    void mainTabJump(String tabUuid, String tabName, String extra);

    void vodCollection(@RouteParam(value = "vodUuid", log = true) String uuid);

    void exchangeRecord();

    void appScore();

    void livePush();

    //视频播放相关
    void autoPlay(@RouteParam(value = "uuid", log = true) String uuid, @RouteParam("type") int type, @RouteParam("postUuid") String postUuid);

    /**
     * Only vodUuid is flagged for logging. The play time and openEpisodes are marked not exported,
     * while the play number and enterFullScreen keep the default of true.
     */
    void demand(@RouteParam(value = "vodUuid", log = true) String vodUuid, @RouteParam("redirectVodPlayNum") int
            redirectVodPlayNum, @RouteParam(value = "redirectVodPlayTime", exported = false) int redirectVodPlayTime,
                @RouteParam(value = "openEpisodes", exported = false) boolean openEpisodes,
                @RouteParam("enterFullScreen") int enterFullScreen);

    /**
     * The service id is keyed serviceUuid with the alias SERVICE_UUID. All four DATA_ display
     * fields are marked not exported.
     */
    void mda(@RouteParam(value = "serviceUuid", log = true, alias = "SERVICE_UUID") String serviceUuid,
             @RouteParam(value = "DATA_NAME", exported = false) String name,
             @RouteParam(value = "DATA_FOLLOW_NUM", exported = false) int followNum,
             @RouteParam(value = "DATA_INFO", exported = false) String info,
             @RouteParam(value = "DATA_LOGO", exported = false) String logo
    );

    void livePlayBack(@RouteParam(value = "vodUuid", log = true) String uuid);

    void oldLivePlayBack(@RouteParam(value = "vodUuid", log = true) String uuid);

    //个人相关的页面
    void myFavor();

    void myLike();

    void myFollow();

    void myComment(@RouteParam("tab") String tabName);

    void myVod(@RouteParam(value = "tab", log = true) String tabName);

    void commentList();

    void captcha();

    void feedback();

    void chuck(String fr);

    void cantoneseTalkVideoPage(Long chatClassGroupId, String chatClassUuid, boolean likeVideoLoop);

    void setting();

    void msg(@RouteParam("chatUuid") String chatUuid);

    @RouteOverload("msg")
    void msg();

    void memberPage(String memberUuid);

    void switchChildMode();

    /**
     * The boxed Boolean lets needBack be null, which a primitive boolean could not hold.
     */
    void switchChildMode(@RouteParam("needBack") Boolean needBack, @RouteParam("category") String category);

    void switchChildMode(@RouteParam("needBack") Boolean needBack);

    /**
     * The two single-argument overloads differ only by Boolean versus String, so calling
     * switchChildMode(null) would not compile because the call is ambiguous.
     */
    void switchChildMode(@RouteParam("category") String category);

    void taskCenter(boolean isNewVersion);

    /**
     * This long overload sits beside taskCenter(boolean), and only this one gives its argument a
     * key, taskGroupUuid.
     */
    void taskCenter(@RouteParam("taskGroupUuid") long taskGroupUuid);

    void taskCenter(long taskGroupUuid, boolean showBackUI);

    @RouteOverload("taskCenter")
    void taskCenter();

    void recommendSwitch();

    void topic(@RouteParam(value = "uuid", log = true) String uuid);

    /**
     * log = false equals the RouteParam default, so writing it out changes nothing.
     */
    void hxCustomer(@RouteParam(value = "type", log = false) String type);

    void hxCustomer(@RouteParam(value = "type", log = false) String type, @RouteParam(value = "skill_group", log = false)
    String skillGroup, @RouteParam(value = "yh_uuid", log = false) String uuid);

    void hxCustomerWithLogin();

    void hxCustomerWithLogin(@RouteParam(value = "skill_group", log = false) String skillGroup, @RouteParam(value =
            "yh_uuid", log = false) String uuid);

    void clinkCustomer(@RouteParam(value = "url", log = false) String url);

    void productDetail(@RouteParam(value = "uuid", log = true) long uuid);

    //我的钱包
    void myWallet();

    void vipPay(int payType, int subMonth);

    void vipHalfPay(int payType, int subMonth, String payTypeCode, String productUuid);

    void vipPay();

    void aliPayCallBack(String first, String second, String third);

    void transactionRecord();

    void systemAdManager();

    /**
     * The key is vodType; it is taken from the annotation, not from the Java parameter name.
     */
    void vodFilter(@RouteParam(value = "vodType", log = false) String vipType);

    void privacySetting();

    void interestTag();

    void privateMessageSetting();

    void skipMineInfoManager();

    void memberMedalList(@RouteParam(value = "memberUuid", log = true) String memberUuid);

    void medalList(@RouteParam(value = "memberUuid", log = true) String memberUuid);

    /**
     * medalUuid carries the alias medalSubUuid and is the only parameter here flagged for logging.
     */
    void medalDetail(@RouteParam("memberUuid") String memberUuid,
                     @RouteParam(value = "medalUuid", log = true, alias = "medalSubUuid") String medalUuid);

    void mineMedalList();

    void allNobleRight();

    void myNobleRight();

    /**
     * isScrollComment is not exported; the article id is logged, and the show URL keeps the
     * defaults.
     */
    void article(@RouteParam(value = "articleUuid", log = true) String articleUuid, @RouteParam("articleShowUrl") String articleShowUrl,@RouteParam(value = "isScrollComment", exported = false) boolean isScrollComment);

    void chooseUserInfoDownload();

    void submitUserInfoDownload(@RouteParam("account_msg_download_type") int accountMsgDownloadType);

    void openSystemSetting();

    void openAppPrivacySetting();

    void otherPrivacySetting();

    void openContentUnionPage(@RouteParam("platform") String platform, @RouteParam("android") String android);

    void myCantoneseSlang();

    void vipSubscribeManager();

    void activityRedemption(Long id);

    void anchorCenter();

    void accountCancel();

    void accountCancelAuth();

    void special(String uuid, String specialName);

    void playHistory();

    void forgotPassword();

    /**
     * This overloads the no-argument forgotPassword with a phone number, which is flagged for
     * logging.
     */
    void forgotPassword(@RouteParam(value = "phone_number", log = true) String phoneNumber);

    void pointsRecord();

    void pointsMall();

    void postDetail(String uid, boolean isScrollComments);

    void thirdBindingPhone();

    void theme(String tabUuid, String name);

    void shortDrama(String uuid, int part);

    void search(String path);

    void chooseSpecialEffect();

    void postComponents(@RouteParam(value = "uuid") String postUuid, @RouteParam(value = "type") int isAuto);

    void memberInfoSetting();

    void downloadPage();

    void sendPost();

    void sendVotePost();

    void postEdit();
}
