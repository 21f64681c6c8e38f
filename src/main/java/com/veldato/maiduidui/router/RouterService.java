/*
 * Declares the app's navigation destinations as interface methods, one per target, whose
 * parameters may carry @RouteParam keys plus alias, exported and log flags. Seven names are
 * overloaded (taskCenter, msg, mainTabJump, switchChildMode, hxCustomer, hxCustomerWithLogin,
 * web), and only taskCenter and msg carry @RouteOverload, each on its no-argument variant. Many
 * methods declare parameters without @RouteParam, so no key is given for those values here.
 * Parameter names and their keys often differ, so a maintainer renaming a Java parameter leaves
 * the key untouched.
 */
package com.veldato.maiduidui.router;

import com.veldato.maiduidui.router.annotation.RouteOverload;
import com.veldato.maiduidui.router.annotation.RouteParam;

public interface RouterService {

    void myFavor();

    @RouteOverload("taskCenter")
    void taskCenter();

    void taskCenter(@RouteParam(value = "taskGroupUuid") long taskGroupUuid);

    void taskCenter(long taskGroupUuid, boolean needBack);

    void taskCenter(boolean needBack);

    @RouteOverload("msg")
    void msg();

    void msg(@RouteParam(value = "chatUuid") String chatUuid);

    void accountCancel();

    void accountCancelAuth();

    void interestTag();

    /**
     * tabUuid is marked log = true while tabName keeps the default of false.
     */
    void mainTabJump(@RouteParam(value = "tabUuid", log = true) String tabUuid, @RouteParam(value = "tabName") String tabName);

    /**
     * The three-argument variant declares no keys for any of its parameters.
     */
    void mainTabJump(String tabUuid, String tabName, String tabData);

    /**
     * needBack is a boxed Boolean here, so callers may pass null, unlike taskCenter's primitive
     * boolean.
     */
    void switchChildMode(@RouteParam(
        value = "needBack") Boolean needBack, @RouteParam(
        value = "category") String category);

    void switchChildMode(@RouteParam(
        value = "needBack") Boolean needBack);

    void switchChildMode(@RouteParam(value = "category") String category);

    void switchChildMode();

    void thirdBindingPhone();

    /**
     * isScrollComment is the only one of the three marked exported = false.
     */
    void article(@RouteParam(value = "articleUuid", log = true) String articleUuid,
        @RouteParam(value = "articleShowUrl") String articleShowUrl,
        @RouteParam(value = "isScrollComment", exported = false) boolean isScrollComment);

    void liveList(String second, int pageNum, int pageSize, int clientType);

    void vipPay(int type);

    void vipHalfPay(int type, String productUuid, String memberProductScreenUuid);

    void commentList();

    void clinkCustomer(@RouteParam(value = "url", log = false) String url);

    void chooseSpecialEffect();

    void chooseUserInfoDownload();

    /**
     * The key is snake_case "account_msg_download_type" while the Java parameter is just type.
     */
    void submitUserInfoDownload(@RouteParam(value = "account_msg_download_type") int type);

    /**
     * The Java parameter title is keyed as "type", so the name and key do not match.
     */
    void hxCustomer(@RouteParam(value = "type", log = false) String title, @RouteParam(
        value = "skill_group", log = false) String skillGroup, @RouteParam(
        value = "yh_uuid", log = false) String yhUuid);

    void hxCustomerWithLogin(@RouteParam(value = "skill_group", log = false) String skillGroup,
        @RouteParam(value = "yh_uuid", log = false) String yhUuid);

    void hxCustomerWithLogin();

    void hxCustomer(@RouteParam(value = "type", log = false) String title);

    void memberPage(String uuid);

    void postDetail(String postUuid, boolean needPostDetailTurn);

    void postEdit();

    void sendPost();

    void sendVotePost();

    void search(String category);

    void special(String uuid, String redirectFlag);

    void theme(String uuid, String redirectFlag);

    /**
     * Of the five values, redirectVodPlayTime and openEpisodes are marked exported = false.
     */
    void demand(@RouteParam(value = "vodUuid", log = true) String vodUuid,
        @RouteParam(value = "redirectVodPlayNum") int redirectVodPlayNum, @RouteParam(
            value = "redirectVodPlayTime", exported = false) int redirectVodPlayTime, @RouteParam(
            value = "openEpisodes", exported = false) boolean openEpisodes, @RouteParam(
            value = "enterFullScreen") int enterFullScreen);

    /**
     * vodUuid is keyed "uuid" and showNumView is keyed "type".
     */
    void autoPlay(@RouteParam(value = "uuid", log = true) String vodUuid, @RouteParam(
        value = "type") int showNumView, @RouteParam(value = "postUuid") String postUuid);

    void recommendSwitch();

    /**
     * from is keyed "vodType", while myComment and myVod below key their from parameter as "tab".
     */
    void vodFilter(@RouteParam(value = "vodType", log = false) String from);

    void myComment(@RouteParam(value = "tab") String from);

    void myVod(@RouteParam(value = "tab", log = true) String from);

    void myLike();

    void myFollow();

    void playHistory();

    void pointsMall();

    void pointsRecord();

    void chuck(String from);

    void web(@RouteParam(value = "url") String url);

    /**
     * The url here also declares alias "WEB_URL", which the one-argument web overload does not.
     */
    void web(@RouteParam(value = "url", alias = "WEB_URL", log = true) String url,
        @RouteParam(value = "WEB_HTML_DATA", exported = false) String html);

    void exchangeRecord();

    void transactionRecord();

    void skipMineInfoManager();

    void anchorCenter();

    void vipSubscribeManager();

    void appScore();

    void setting();

    void openAppPrivacySetting();

    void openSystemSetting();

    void privacySetting();

    void privateMessageSetting();

    void otherPrivacySetting();

    /**
     * A long parameter named liveUuid is keyed as plain "uuid".
     */
    void productDetail(@RouteParam(value = "uuid", log = true) long liveUuid);

    void myWallet();

    void platformLevel();

    void systemAdManager();

    void downloadPage();

    void liveRoom(String pageName, String title, int source);

    void memberInfoSetting();

    void noJump();

    void allNobleRight();

    void captcha();

    void feedback();

    void livePush();

    void jumpWxMiniProgram(@RouteParam(
        value = "originId", log = true) String originId, @RouteParam(value = "path") String path);

    void schemeJump(@RouteParam(value = "scheme", log = true) String scheme);

    void openContentUnionPage(
            @RouteParam(value = "platform") String platform,
            @RouteParam(value = "android") String android);

    void aliPayCallBack(String returnUrl, String clientType, String clientVersion);

    void vodCollection(@RouteParam(value = "vodUuid", log = true) String vodUuid);

    void livePlayBack(@RouteParam(value = "vodUuid", log = true) String vodUuid);

    void oldLivePlayBack(@RouteParam(value = "vodUuid", log = true) String vodUuid);

    void mall(@RouteParam(value = "url", log = true) String url);

    /**
     * medalUuid declares alias "medalSubUuid" next to its "medalUuid" key.
     */
    void medalDetail(@RouteParam(value = "memberUuid") String memberUuid, @RouteParam(
        value = "medalUuid", alias = "medalSubUuid", log = true) String medalUuid);

    void mineMedalList();

    void memberMedalList(@RouteParam(value = "memberUuid", log = true) String memberUuid);

    void myNobleRight();

    void topic(@RouteParam(value = "uuid", log = true) String uuid);

    void medalList(@RouteParam(value = "memberUuid", log = true) String memberUuid);

    /**
     * serviceUuid declares alias "SERVICE_UUID"; all four DATA_ values are marked exported =
     * false.
     */
    void mda(@RouteParam(value = "serviceUuid", alias = "SERVICE_UUID", log = true) String serviceUuid, @RouteParam(
        value = "DATA_NAME", exported = false) String dataName, @RouteParam(value = "DATA_FOLLOW_NUM", exported = false) int followNum, @RouteParam(
        value = "DATA_INFO", exported = false) String dataInfo, @RouteParam(value = "DATA_LOGO", exported = false) String dataLogo);
}
