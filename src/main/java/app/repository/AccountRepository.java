/*
 * Builds account, login, push, message and tab requests and returns each call as LiveData of a
 * Resource produced by an anonymous RemoteResource. Each public method first turns the caller's
 * param into a RequestParam for a fixed endpoint path using the BaseRepository2 builders. Its
 * createSource then sends that RequestParam through getMainApi() or getExtraApi(), and getResult
 * hands back the observable result. The login, bind and registration calls choose between a plain
 * path on the main API and a V2 path on the extra API. That choice depends on a per-endpoint HTTPS
 * blacklist lookup and the shared static ApiClientFactory.enableLoadTimeLog flag. Some calls also
 * override getRequestParam2 to give RemoteResource the caller's original param object.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.http.model.CheckUnreadMsgModel;
import com.veldato.maiduidui.http.model.CloudAccountModel;
import com.veldato.maiduidui.http.model.CodeModel;
import com.veldato.maiduidui.http.model.EmptyModel;
import com.veldato.maiduidui.http.model.GetDouYinUserInfoModel;
import com.veldato.maiduidui.http.model.ListSysTabModel;
import com.veldato.maiduidui.http.model.ListTabResultModel;
import com.veldato.maiduidui.http.model.PointSettingResultModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.RightsInfoModel;
import com.veldato.maiduidui.http.model.TabInfoResult;
import com.veldato.maiduidui.http.params.ApplyCancelThirdTempAccountParam;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.CancelAccountParam;
import com.veldato.maiduidui.http.params.CheckUnreadMsgParam;
import com.veldato.maiduidui.http.params.CodeLoginParam;
import com.veldato.maiduidui.http.params.GetCodeParam;
import com.veldato.maiduidui.http.params.GetDouYinUserInfoParam;
import com.veldato.maiduidui.http.params.ListSysTabParam;
import com.veldato.maiduidui.http.params.ListTabParam;
import com.veldato.maiduidui.http.params.LoginParam;
import com.veldato.maiduidui.http.params.QuickBindingParam;
import com.veldato.maiduidui.http.params.QuickLoginParam;
import com.veldato.maiduidui.http.params.RegCloudAccountParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.TabInfoParam;
import com.veldato.maiduidui.http.params.ThirdCodeRegParam;
import com.veldato.maiduidui.http.params.ThirdLoginParam;
import com.veldato.maiduidui.http.params.ThirdTempMemberRegParam;
import com.veldato.maiduidui.http.params.UploadPushRegIdParam;
import com.veldato.maiduidui.http.params.VisitorLoginParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.UploadPushRegIdModel;
import com.veldato.maiduidui.model.User;

import java.util.List;

import app.network.ApiClientFactory;
import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

/**
 * Declares no fields of its own, so every call builds a fresh RequestParam and a fresh
 * RemoteResource; nothing is cached between calls.
 */
public class AccountRepository extends BaseRepository2 {

    public LiveData<Resource<User>> thirdTempMemberCodeBind(ThirdCodeRegParam param) {
        // The blacklist is looked up by the V2 name even though a hit makes the request use the
        // plain path. A hit forces the plain path and the main API whatever the flag says.
        final boolean realHttps = AppInfoModel.isContainsHttpsBlackList("api/memberlogin/thirdTempMemberCodeBindV2");
        // For example, with no blacklist hit and the flag on, "thirdTempMemberCodeBindV2" is built
        // and thirdTempMemberCodeBind is called on getExtraApi(). With a blacklist hit, "thirdTempMemberCodeBind" is
        // built and thirdTempMemberCodeBind is called on getMainApi().
        RequestParam requestParam = (realHttps || !ApiClientFactory.enableLoadTimeLog)
                ? buildParam("api/memberlogin/thirdTempMemberCodeBind", param)
                : buildParam("api/memberlogin/thirdTempMemberCodeBindV2", param);
        // The anonymous subclass lets createSource capture realHttps and requestParam from this
        // method; getResult supplies the LiveData the caller observes.
        return new RemoteResource<User>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<User>>> createSource() {
                // This condition must stay identical to the one that picked the path above, so
                // that the plain path only goes to getMainApi() and the V2 path only to
                // getExtraApi(). enableLoadTimeLog is read again here rather than captured.
                if (realHttps || !ApiClientFactory.enableLoadTimeLog) {
                    return getMainApi().thirdTempMemberCodeBind(requestParam);
                } else {
                    return getExtraApi().thirdTempMemberCodeBind(requestParam);
                }
            }
        }.getResult();
    }

    /**
     * Same routing as the code bind, for the one-key bind. A blacklist hit or the flag off sends
     * thirdTempMemberOneKeyBind to the main API; otherwise thirdTempMemberOneKeyBindV2 goes to the
     * extra API.
     */
    public LiveData<Resource<User>> thirdTempMemberOneKeyBind(QuickBindingParam param) {
        final boolean realHttps = AppInfoModel.isContainsHttpsBlackList("api/memberlogin/thirdTempMemberOneKeyBindV2");
        RequestParam requestParam = (realHttps || !ApiClientFactory.enableLoadTimeLog)
                ? buildParam("api/memberlogin/thirdTempMemberOneKeyBind", param)
                : buildParam("api/memberlogin/thirdTempMemberOneKeyBindV2", param);
        return new RemoteResource<User>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<User>>> createSource() {
                // Kept in step with the path condition above so each path reaches its matching
                // API.
                if (realHttps || !ApiClientFactory.enableLoadTimeLog) {
                    return getMainApi().thirdTempMemberOneKeyBind(requestParam);
                } else {
                    return getExtraApi().thirdTempMemberOneKeyBind(requestParam);
                }
            }
        }.getResult();
    }

    /**
     * Registers a temporary third-party member with the same blacklist and flag routing. The plain
     * and V2 paths differ only by the V2 suffix.
     */
    public LiveData<Resource<User>> thirdTempMemberReg(ThirdTempMemberRegParam param) {
        final boolean realHttps = AppInfoModel.isContainsHttpsBlackList("api/memberlogin/thirdTempMemberRegV2");
        RequestParam requestParam = (realHttps || !ApiClientFactory.enableLoadTimeLog)
                ? buildParam("api/memberlogin/thirdTempMemberReg", param)
                : buildParam("api/memberlogin/thirdTempMemberRegV2", param);
        return new RemoteResource<User>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<User>>> createSource() {
                if (realHttps || !ApiClientFactory.enableLoadTimeLog) {
                    return getMainApi().thirdTempMemberReg(requestParam);
                } else {
                    return getExtraApi().thirdTempMemberReg(requestParam);
                }
            }
        }.getResult();
    }

    /**
     * Always sent to the main API on one fixed path, with no blacklist or flag check.
     */
    public LiveData<Resource<UploadPushRegIdModel>> uploadPushRegId(UploadPushRegIdParam param) {
        RequestParam requestParam = buildParam("api/push/updatePushRegistrationId.action", param);
        return new RemoteResource<UploadPushRegIdModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<UploadPushRegIdModel>>> createSource() {
                return getMainApi().updatePushRegistrationId(requestParam);
            }
        }.getResult();
    }

    /**
     * Unlike the other logins, the request time comes from param.getTime() through
     * buildParamWithTime. The caller therefore sets the timestamp, and it is the same for the
     * plain and the V2 path.
     */
    public LiveData<Resource<User>> visitorLogin(VisitorLoginParam param) {
        final boolean realHttps = AppInfoModel.isContainsHttpsBlackList("api/memberlogin/visitorLoginV2");
        RequestParam requestParam = (realHttps || !ApiClientFactory.enableLoadTimeLog)
                ? buildParamWithTime("api/memberlogin/visitorLogin", param, param.getTime())
                : buildParamWithTime("api/memberlogin/visitorLoginV2", param, param.getTime());
        return new RemoteResource<User>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<User>>> createSource() {
                // Repeats the path condition so the plain visitorLogin path reaches the main API
                // and the V2 path the extra API.
                if (realHttps || !ApiClientFactory.enableLoadTimeLog) {
                    return getMainApi().visitorLogin(requestParam);
                } else {
                    return getExtraApi().visitorLogin(requestParam);
                }
            }
        }.getResult();
    }

    /**
     * Fixed path on the main API. The result type is NoneModel, so only the Resource status
     * carries information.
     */
    public LiveData<Resource<NoneModel>> applyCancelThirdTempAccount(ApplyCancelThirdTempAccountParam param) {
        RequestParam requestParam = buildParam("api/cancelAccount/thirdTempMemberApply", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().applyCancelThirdTempAccount(requestParam);
            }
        }.getResult();
    }

    /**
     * Fixed path on the main API. It also overrides getRequestParam2, so RemoteResource receives
     * the original CancelAccountParam and not only the built RequestParam.
     */
    public LiveData<Resource<EmptyModel>> applyCancelAccount(CancelAccountParam param) {
        RequestParam requestParam = buildParam("api/cancelAccount/apply", param);
        return new RemoteResource<EmptyModel>() {
            @Override
            public LiveData<ApiResult<ResponseModel<EmptyModel>>> createSource() {
                return getMainApi().applyCancelAccount(requestParam);
            }

            // Returns the caller's param unchanged; methods without this override leave
            // getRequestParam2 to RemoteResource's own behaviour.
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Asks for the unread-message count on a fixed path of the main API, with no routing choice.
     */
    public LiveData<Resource<CheckUnreadMsgModel>> checkUnreadMsg(CheckUnreadMsgParam param) {
        RequestParam requestParam = buildParam("api/mddmessage/checkUnReadNum.action", param);
        return new RemoteResource<CheckUnreadMsgModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<CheckUnreadMsgModel>>> createSource() {
                return getMainApi().checkUnreadMsg(requestParam);
            }
        }.getResult();
    }

    /**
     * The blacklist key is codeLoginV2, but the fallback path carries the .action suffix. The two
     * candidate paths therefore differ by more than the V2 suffix.
     */
    public LiveData<Resource<User>> codeLogin(CodeLoginParam param) {
        final boolean realHttps = AppInfoModel.isContainsHttpsBlackList("api/memberlogin/codeLoginV2");
        RequestParam requestParam = (realHttps || !ApiClientFactory.enableLoadTimeLog)
                ? buildParam("api/memberlogin/codeLogin.action", param)
                : buildParam("api/memberlogin/codeLoginV2", param);
        return new RemoteResource<User>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<User>>> createSource() {
                // Must mirror the condition used for the path: codeLogin.action on the main API,
                // codeLoginV2 on the extra API.
                if (realHttps || !ApiClientFactory.enableLoadTimeLog) {
                    return getMainApi().codeLogin(requestParam);
                } else {
                    return getExtraApi().codeLogin(requestParam);
                }
            }

            // Hands the original CodeLoginParam to RemoteResource as well as the built request.
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Takes a NoneParam, so the request carries no call-specific fields. Its path prefix is
     * liveapi, unlike the userLiveApi prefix of the cloud account registrations below.
     */
    public LiveData<Resource<CloudAccountModel>> getUserSign(NoneParam param) {
        RequestParam requestParam = buildParam("liveapi/imUser/userSign.action", param);
        return new RemoteResource<CloudAccountModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<CloudAccountModel>>> createSource() {
                return getMainApi().getCloudUserSign(requestParam);
            }
        }.getResult();
    }

    /**
     * Requests a verification code with the same routing as the logins. The blacklist is checked
     * for getCodeV2, and the fallback path is getCode.action.
     */
    public LiveData<Resource<CodeModel>> getCode(GetCodeParam param) {
        final boolean realHttps = AppInfoModel.isContainsHttpsBlackList("api/memberlogin/getCodeV2");
        RequestParam requestParam = (realHttps || !ApiClientFactory.enableLoadTimeLog)
                ? buildParam("api/memberlogin/getCode.action", param)
                : buildParam("api/memberlogin/getCodeV2", param);

        return new RemoteResource<CodeModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<CodeModel>>> createSource() {
                // Mirrors the path condition above so the two paths never swap APIs.
                if (realHttps || !ApiClientFactory.enableLoadTimeLog) {
                    return getMainApi().getCode(requestParam);
                } else {
                    return getExtraApi().getCode(requestParam);
                }
            }

            // Exposes the original GetCodeParam to RemoteResource.
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }


    /**
     * Fixed path on the main API; the service method is named getDouyinUserInfo with that casing.
     */
    public LiveData<Resource<GetDouYinUserInfoModel>> getDouYinUserInfo(GetDouYinUserInfoParam param) {
        RequestParam requestParam = buildParam("api/douyin/userinfo.action", param);
        return new RemoteResource<GetDouYinUserInfoModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<GetDouYinUserInfoModel>>> createSource() {
                return getMainApi().getDouyinUserInfo(requestParam);
            }
        }.getResult();
    }

    /**
     * Fixed .action path sent to the main API's listSysTabs.
     */
    public LiveData<Resource<ListSysTabModel>> listSysTab(ListSysTabParam param) {
        RequestParam requestParam = buildParam("api/tab/listSysTab.action", param);
        return new RemoteResource<ListSysTabModel>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ListSysTabModel>>> createSource() {
                return getMainApi().listSysTabs(requestParam);
            }
        }.getResult();
    }

    /**
     * Uses a path without the .action suffix and, unlike the other tab calls, overrides
     * getRequestParam2 to pass the original TabInfoParam.
     */
    public LiveData<Resource<TabInfoResult>> getTabInfo(TabInfoParam param) {
        RequestParam requestParam = buildParam("api/tab/tabInfo", param);
        return new RemoteResource<TabInfoResult>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<TabInfoResult>>> createSource() {
                return getMainApi().getTabInfo(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * The payload is a list, so ResponseModel wraps List of ListTabResultModel rather than a
     * single model.
     */
    public LiveData<Resource<List<ListTabResultModel>>> listTab(ListTabParam param) {
        RequestParam requestParam = buildParam("api/tab/listTab.action", param);
        return new RemoteResource<List<ListTabResultModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ListTabResultModel>>>> createSource() {
                return getMainApi().listTabs(requestParam);
            }
        }.getResult();
    }

    /**
     * Uses the api/member prefix, not api/memberlogin. The blacklist key is loginV2, and the
     * fallback path is login.action on the main API.
     */
    public LiveData<Resource<User>> login(LoginParam param) {
        final boolean realHttps = AppInfoModel.isContainsHttpsBlackList("api/member/loginV2");
        RequestParam requestParam = (realHttps || !ApiClientFactory.enableLoadTimeLog)
                ? buildParam("api/member/login.action", param)
                : buildParam("api/member/loginV2", param);
        return new RemoteResource<User>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<User>>> createSource() {
                // Same condition as the path choice; a mismatch would send loginV2 to the main API
                // or login.action to the extra API.
                if (realHttps || !ApiClientFactory.enableLoadTimeLog) {
                    return getMainApi().login(requestParam);
                } else {
                    return getExtraApi().login(requestParam);
                }
            }

            // Passes the original LoginParam to RemoteResource.
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Takes a NoneParam and sends it on a fixed path to the main API; the result is a list of
     * point settings.
     */
    public LiveData<Resource<List<PointSettingResultModel>>> listPointSettings(NoneParam param) {
        RequestParam requestParam = buildParam("api/pointSetting/list.action", param);
        return new RemoteResource<List<PointSettingResultModel>>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PointSettingResultModel>>>> createSource() {
                return getMainApi().listPointSettings(requestParam);
            }
        }.getResult();
    }

    /**
     * Built with buildRequestParam and a timestamp from System.currentTimeMillis(), read when this
     * method runs rather than when createSource is invoked. The trailing 1 is passed unchanged to
     * both path variants.
     */
    public LiveData<Resource<User>> thirdOneKeyLogin(QuickBindingParam param) {
        final boolean realHttps = AppInfoModel.isContainsHttpsBlackList("api/memberlogin/thirdOneKeyLoginV2");
        RequestParam requestParam = (realHttps || !ApiClientFactory.enableLoadTimeLog)
                ? buildRequestParam("api/memberlogin/thirdOneKeyLogin", param, System.currentTimeMillis(), 1)
                : buildRequestParam("api/memberlogin/thirdOneKeyLoginV2", param, System.currentTimeMillis(), 1);
        return new RemoteResource<User>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<User>>> createSource() {
                // Mirrors the path condition so the V2 path only reaches the extra API.
                if (realHttps || !ApiClientFactory.enableLoadTimeLog) {
                    return getMainApi().thirdOneKeyLogin(requestParam);
                } else {
                    return getExtraApi().thirdOneKeyLogin(requestParam);
                }
            }
        }.getResult();
    }

    /**
     * Same as thirdOneKeyLogin but for QuickLoginParam: the current time and 1 are passed to
     * buildRequestParam with either the plain or the V2 path.
     */
    public LiveData<Resource<User>> oneKeyLogin(QuickLoginParam param) {
        final boolean realHttps = AppInfoModel.isContainsHttpsBlackList("api/memberlogin/oneKeyLoginV2");
        RequestParam requestParam = (realHttps || !ApiClientFactory.enableLoadTimeLog)
                ? buildRequestParam("api/memberlogin/oneKeyLogin", param, System.currentTimeMillis(), 1)
                : buildRequestParam("api/memberlogin/oneKeyLoginV2", param, System.currentTimeMillis(), 1);
        return new RemoteResource<User>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<User>>> createSource() {
                if (realHttps || !ApiClientFactory.enableLoadTimeLog) {
                    return getMainApi().oneKeyLogin(requestParam);
                } else {
                    return getExtraApi().oneKeyLogin(requestParam);
                }
            }
        }.getResult();
    }

    /**
     * Registers a cloud account on the main API under the userLiveApi prefix and exposes the
     * original param through getRequestParam2.
     */
    public LiveData<Resource<CloudAccountModel>> registerCloudAccount(RegCloudAccountParam param) {
        RequestParam requestParam = buildParam("userLiveApi/imUser/register", param);
        return new RemoteResource<CloudAccountModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<CloudAccountModel>>> createSource() {
                return getMainApi().registerCloudAccount(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Differs from registerCloudAccount only in the path and the service method; it takes the same
     * RegCloudAccountParam type.
     */
    public LiveData<Resource<CloudAccountModel>> registerVisitorCloudAccount(RegCloudAccountParam param) {
        RequestParam requestParam = buildParam("userLiveApi/imUser/visitorregister", param);
        return new RemoteResource<CloudAccountModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<CloudAccountModel>>> createSource() {
                return getMainApi().registerVisitorCloudAccount(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Takes a NoneParam; this override of getRequestParam2 declares RemoteParam as its return type
     * where the others declare BaseParam.
     */
    public LiveData<Resource<RightsInfoModel>> checkCancelRights(NoneParam param) {
        RequestParam requestParam = buildParam("api/cancelAccount/checkRights", param);
        return new RemoteResource<RightsInfoModel>() {
            @Override
            public LiveData<ApiResult<ResponseModel<RightsInfoModel>>> createSource() {
                return getMainApi().checkCancelRights(requestParam);
            }

            @Override
            public RemoteParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Third-party code registration with the blacklist checked for thirdCodeRegV2 and
     * thirdCodeReg.action as the fallback path.
     */
    public LiveData<Resource<User>> thirdCodeReg(ThirdCodeRegParam param) {
        final boolean realHttps = AppInfoModel.isContainsHttpsBlackList("api/memberlogin/thirdCodeRegV2");
        RequestParam requestParam = (realHttps || !ApiClientFactory.enableLoadTimeLog)
                ? buildParam("api/memberlogin/thirdCodeReg.action", param)
                : buildParam("api/memberlogin/thirdCodeRegV2", param);
        return new RemoteResource<User>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<User>>> createSource() {
                // Repeats the path condition so each path reaches its matching API.
                if (realHttps || !ApiClientFactory.enableLoadTimeLog) {
                    return getMainApi().thirdCodeReg(requestParam);
                } else {
                    return getExtraApi().thirdCodeReg(requestParam);
                }
            }
        }.getResult();
    }

    /**
     * Third-party login with the same routing. The blacklist key is thirdLoginV2, the fallback
     * path thirdLogin.action.
     */
    public LiveData<Resource<User>> thirdLogin(ThirdLoginParam param) {
        final boolean realHttps = AppInfoModel.isContainsHttpsBlackList("api/memberlogin/thirdLoginV2");
        RequestParam requestParam = (realHttps || !ApiClientFactory.enableLoadTimeLog)
                ? buildParam("api/memberlogin/thirdLogin.action", param)
                : buildParam("api/memberlogin/thirdLoginV2", param);
        return new RemoteResource<User>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<User>>> createSource() {
                if (realHttps || !ApiClientFactory.enableLoadTimeLog) {
                    return getMainApi().thirdLogin(requestParam);
                } else {
                    return getExtraApi().thirdLogin(requestParam);
                }
            }

            // Exposes the original ThirdLoginParam to RemoteResource.
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }
}
