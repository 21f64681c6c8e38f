/*
 * Holds relative endpoint paths as string constants, each ending in V2; nothing here sends a
 * request, so a caller must join a path with a base URL. Many have counterparts without the V2
 * suffix in ApiService's annotations, such as missionApi/action/uploadAction beside
 * UPLOAD_ACTION_URL. Changing one of these strings does not change the other.
 */
package api;

/**
 * All members are public static final String fields set from literals, so the compiler inlines
 * them into callers; after editing a value, the callers must be recompiled to see it.
 */
public class ApiPaths {

    /**
     * Episode lookup path. ApiService.getSaction, getSactionLive and getEpisodeInfo post to
     * api/vod/getSaction.action instead, so this V2 path is a separate endpoint.
     */
    public static final String SACTION_URL = "api/vod/getSactionV2.action";

    /**
     * 礼物
     */
    public static final String SEND_GIFT_URL = "userLiveApi/gift/sendGiftV2";


    /**
     * V2 form of the path that ApiService.uploadAction posts to. TaskReporter reports through
     * TaskRepository.uploadAction and never names a path itself.
     */
    public static final String UPLOAD_ACTION_URL = "missionApi/action/uploadActionV2";


    /**
     * V2 counterpart of ApiService.acceptAward's missionApi/award/accept.
     */
    public static final String ACCEPT_AWARD_URL = "missionApi/award/acceptV2";

    /**
     * V2 counterpart of ApiService.acceptAllAward, which posts a RequestParam<NoneParam>.
     */
    public static final String ACCEPT_ALL_AWARDS_URL = "missionApi/award/acceptAllV2";

    /**
     * V2 counterpart of ApiService.exchangePoints' missionApi/points/exchange.
     */
    public static final String EXCHANGE_POINTS_URL = "missionApi/points/exchangeV2";
    /**
     * SDK 1键登录
     */
    public static final String ONE_KEY_LOGIN_URL = "api/memberlogin/oneKeyLoginV2";

    /**
     * 第三方&SDK 1键登录
     */
    public static final String THIRD_ONE_KEY_LOGIN_URL = "api/memberlogin/thirdOneKeyLoginV2";
    /**
     * 验证码 登录
     */
    public static final String CODE_LOGIN_URL = "api/memberlogin/codeLoginV2";

    /**
     * 第三方登录
     */
    public static final String THIRD_LOGIN_URL = "api/memberlogin/thirdLoginV2";

    /**
     * 第三方验证码绑定
     */
    public static final String THIRD_CODE_REG_URL = "api/memberlogin/thirdCodeRegV2";


    /**
     * 发送验证码
     */
    public static final String GET_CODE_URL = "api/memberlogin/getCodeV2";

    /**
     * 验证码 重置密码
     */
    public static final String RESET_PASSWORD_URL = "api/member/resetPasswordByCodeV2";

    /**
     * 游客登录
     */
    public static final String VISITOR_LOGIN_URL = "api/memberlogin/visitorLoginV2";

    /**
     * 第三方登录  临时手机号绑定
     */
    public static final String THIRD_TEMP_CODE_BIND_URL = "api/memberlogin/thirdTempMemberCodeBindV2";

    /**
     * 第三方登录  临时手机号绑定  1键登录绑定
     */
    public static final String THIRD_TEMP_ONE_KEY_BIND_URL = "api/memberlogin/thirdTempMemberOneKeyBindV2";

    /**
     * 第三方登录  临时注册
     */
    public static final String THIRD_TEMP_REG_URL = "api/memberlogin/thirdTempMemberRegV2";


    /**
     * 普通手机号登录
     */
    public static final String LOGIN_URL = "api/member/loginV2";

    /**
     * 修改用户信息
     */
    public static final String UPDATE_INFO_URL = "api/member/updateInfoV2";

    /**
     * 获取用户信息
     */
    public static final String GET_INFO_URL = "api/member/getInfoV2";

    /**
     * 创建上传签名
     */
    public static final String GET_COS_FILE_SIGN_URL = "api/cosFile/getCosUploadSignV2";
    /**
     * 上传成功，文件签名（IMPORTANT）
     */
    public static final String UPDATE_COS_FILE_SIGN_URL = "api/cosFile/updateCosUploadSignV2";
    /**
     * 获取上传签名
     */
    public static final String GET_MATERIAL_COS_SIGN_URL = "api/material/getCosUploadSignV2";
    /**
     * 上传成功，文件签名（IMPORTANT）
     */
    public static final String UPDATE_MATERIAL_COS_SIGN_URL = "api/material/updateCosUploadSignV2";
}
