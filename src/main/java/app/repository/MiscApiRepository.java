/*
 * Collects unrelated remote endpoints: update rules, config, layout, ads, reports, logs, member
 * info and recommendation switches. Every method returns getResult() of an anonymous
 * RemoteResource whose createSource sends a request built once up front. Most build it with
 * buildParam. The layout, bucket and filter-group methods use buildRequestParam, which also takes
 * the current time and the number 1. fetchFilterGroup and fetchLayoutInfo first write a TdParam
 * value into the caller's parameter. fetchMemberInfo alone can switch from getMainApi() to
 * getExtraApi(), depending on a blacklist lookup.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.AccusationModel;
import com.veldato.maiduidui.http.model.BottomTabBarConfigModel;
import com.veldato.maiduidui.http.model.BucketConfigModel;
import com.veldato.maiduidui.http.model.CheckLogStatusResult;
import com.veldato.maiduidui.http.model.ConfigIpsecListModel;
import com.veldato.maiduidui.http.model.EmptyModel;
import com.veldato.maiduidui.http.model.FilterGroupResultModel;
import com.veldato.maiduidui.http.model.FreeTimeDownConfigModel;
import com.veldato.maiduidui.http.model.GetLiveConfigResultModel;
import com.veldato.maiduidui.http.model.LayoutInfoResultModel;
import com.veldato.maiduidui.http.model.RecommendAnchorWrapperModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.RoleResultModel;
import com.veldato.maiduidui.http.model.SchemeWhiteListModel;
import com.veldato.maiduidui.http.model.SkinInfo;
import com.veldato.maiduidui.http.model.UpdateApkModel;
import com.veldato.maiduidui.http.params.AccusationParam;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.ConfigInfoParam;
import com.veldato.maiduidui.http.params.FilterGroupParam;
import com.veldato.maiduidui.http.params.GetAdListParam;
import com.veldato.maiduidui.http.params.GetBucketConfigParam;
import com.veldato.maiduidui.http.params.GetConfigIpsecParam;
import com.veldato.maiduidui.http.params.GetLayoutInfoParam;
import com.veldato.maiduidui.http.params.GetLiveConfigParam;
import com.veldato.maiduidui.http.params.GetMemberInfoParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.SaveRecommendationSwitchParam;
import com.veldato.maiduidui.http.params.TdParam;
import com.veldato.maiduidui.http.params.UpdateLogStatusParam;
import com.veldato.maiduidui.http.params.UploadErrorRecordParam;
import com.veldato.maiduidui.libs.repository.model.AdInfoModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.model.AbTestConfigModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.CheckRegionResultModel;
import com.veldato.maiduidui.model.ConfigEntryInfo;
import com.veldato.maiduidui.model.RecommendationSwitchModel;
import com.veldato.maiduidui.model.RequestInfoModel;
import com.veldato.maiduidui.model.User;

import java.util.List;

public class MiscApiRepository extends BaseRepository2 {//杂七杂八的接口

    /**
     * Force update rule lookup. Its NoneParam is used only to build the request; getRequestParam2
     * is not overridden, so RemoteResource does not receive the argument.
     */
    public LiveData<Resource<UpdateApkModel>> fetchForceUpdateInfo(final NoneParam param){
        final RequestParam requestParam = buildParam("api/forceUpdateInfo/matchingRule", param);
        return new RemoteResource<UpdateApkModel>(){
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<UpdateApkModel>>> createSource(){
                return getMainApi().getForceUpdateInfo(requestParam);

            }
        }.getResult();
    }

    /**
     * The timestamp is read when this method runs, not when createSource runs, so a source created
     * later still carries the time of this call. The trailing 1 is passed to buildRequestParam as
     * it stands.
     */
    public LiveData<Resource<FreeTimeDownConfigModel>> fetchFreeTimeDownConfig(final GetBucketConfigParam param){
        final RequestParam requestParam = buildRequestParam("adApi/bucket/videoPreload/getConfig2.0", param, System.currentTimeMillis(), 1);
        return new RemoteResource<FreeTimeDownConfigModel>(){
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<FreeTimeDownConfigModel>>> createSource(){
                return getMainApi().getFreeTimeDownConfig(requestParam);
            }

            @Override
            public BaseParam getRequestParam2(){
                return param;
            }
        }.getResult();
    }

    /**
     * Recommended anchors for the live entrance, delivered in one wrapper model.
     */
    public LiveData<Resource<RecommendAnchorWrapperModel>> fetchRecommendAnchors(final NoneParam param){
        final RequestParam requestParam = buildParam("userLiveApi/liveEntrance/recommendAnchor",param);
        return new RemoteResource<RecommendAnchorWrapperModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<RecommendAnchorWrapperModel>>> createSource() {
                return getMainApi().getRecommendAnchor(requestParam);
            }
        }.getResult();
    }

    /**
     * Writes the recommendation switch whose current value fetchRecommendationSwitch reads. The
     * save returns only a NoneModel, so callers must read the switch again if they need the value
     * the server holds.
     */
    public LiveData<Resource<NoneModel>> saveRecommendationSwitch(final SaveRecommendationSwitchParam param){
        final RequestParam requestParam = buildParam("api/personalized/recommendation/switch/save",param);
        return new RemoteResource<NoneModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().saveRecommendationSwitch(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Log status update, paired with checkLogStatus. The parameter is not final because only
     * requestParam is captured by the anonymous class.
     */
    public LiveData<Resource<EmptyModel>> updateLogStatus(UpdateLogStatusParam updateLogStatusParam) {
        final RequestParam requestParam = buildParam("userLiveApi/log/updateLogStatus", updateLogStatusParam);
        return new RemoteResource<EmptyModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<EmptyModel>>> createSource() {
                return getMainApi().updateLogStatus(requestParam);
            }
        }.getResult();
    }

    /**
     * Uploads a playback error record; the response carries only a NoneModel.
     */
    public LiveData<Resource<NoneModel>> uploadErrorRecord(UploadErrorRecordParam uploadErrorRecordParam) {
        final RequestParam requestParam=buildParam("api/vodPlay/uploadErrorRecord",uploadErrorRecordParam);
        return new RemoteResource<NoneModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().uploadErrorRecord(requestParam);
            }
        }.getResult();
    }

    /**
     * General accusation. It shares AccusationParam with submitVodAccusation but uses a different
     * path, returns an AccusationModel, and does not override getRequestParam2.
     */
    public LiveData<Resource<AccusationModel>> submitAccusation(final AccusationParam param) {
        final RequestParam requestParam=buildParam("api/accusation.action",param);
        return new RemoteResource<AccusationModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<AccusationModel>>> createSource() {
                return getMainApi().accusation(requestParam);
            }
        }.getResult();
    }

    /**
     * Video accusation. The payload is a plain String, and the caller's AccusationParam is handed
     * to RemoteResource through getRequestParam2.
     */
    public LiveData<Resource<String>> submitVodAccusation(final AccusationParam param) {
        final RequestParam requestParam = buildParam("api/vod/accusation.action", param);
        return new RemoteResource<String>() {

            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<String>>> createSource() {
                return getMainApi().vodAccusation(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Reads the log status that updateLogStatus changes; both go to the userLiveApi/log path group
     * through getMainApi().
     */
    public LiveData<Resource<CheckLogStatusResult>> checkLogStatus(NoneParam param) {
        final RequestParam requestParam = buildParam("userLiveApi/log/checkLogStatus", param);
        return new RemoteResource<CheckLogStatusResult>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<CheckLogStatusResult>>> createSource() {
                return getMainApi().checkLogStatus(requestParam);
            }
        }.getResult();
    }

    /**
     * Region check result, with the NoneParam exposed as a RemoteParam through getRequestParam2.
     */
    public LiveData<Resource<CheckRegionResultModel>> fetchRegionCheck(final NoneParam param) {
        final RequestParam requestParam = buildParam("adApi/advert/firstpart/region", param);
        return new RemoteResource<CheckRegionResultModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<CheckRegionResultModel>>> createSource() {
                return getMainApi().checkRegion(requestParam);
            }

            @Override
            public RemoteParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Reads the switch that saveRecommendationSwitch writes, with no getRequestParam2 override.
     */
    public LiveData<Resource<RecommendationSwitchModel>> fetchRecommendationSwitch(NoneParam param) {
        final RequestParam requestParam=buildParam("api/personalized/recommendation/switch/get",param);
        return new RemoteResource<RecommendationSwitchModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<RecommendationSwitchModel>>> createSource() {
                return getMainApi().getRecommendationSwitch(requestParam);
            }
        }.getResult();
    }

    /**
     * Filter group lookup, built with buildRequestParam and a timestamp taken at call time.
     */
    public LiveData<Resource<FilterGroupResultModel>> fetchFilterGroup(final FilterGroupParam param) {
        // This changes the caller's FilterGroupParam before buildRequestParam receives it, so the
        // TdParam value goes into the request, and the caller's object keeps the field afterwards.
        param.setTdAccountDto(TdParam.getTdParam());
        final RequestParam requestParam = buildRequestParam("adApi/group/filterGroup", param, System.currentTimeMillis(), 1);
        return new RemoteResource<FilterGroupResultModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<FilterGroupResultModel>>> createSource() {
                return getMainApi().filterGroup(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * A/B test plans, returned as a List of AbTestConfigModel with no parameter override.
     */
    public LiveData<Resource<List<AbTestConfigModel>>> fetchAbTestConfigs(NoneParam param) {
        final RequestParam requestParam = buildParam("api/abtest/getAbtestPlans.action",param);
        return new RemoteResource<List<AbTestConfigModel>>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<List<AbTestConfigModel>>>> createSource() {
                return getMainApi().getAbTestPlans(requestParam);
            }
        }.getResult();
    }

    /**
     * Ad list for the placements described by the GetAdListParam.
     */
    public LiveData<Resource<List<AdInfoModel>>> fetchAdList(GetAdListParam param) {
        final RequestParam requestParam=buildParam("api/ad/getAdList.action",param);
        return new RemoteResource<List<AdInfoModel>>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<List<AdInfoModel>>>> createSource() {
                return getMainApi().getAdList(requestParam);
            }
        }.getResult();
    }

    /**
     * Bottom tab bar entrance config. It uses buildRequestParam with a timestamp even though its
     * argument is a NoneParam, which is why getRequestParam2 returns it as a RemoteParam.
     */
    public LiveData<Resource<BottomTabBarConfigModel>> fetchBottomTabBarConfig(final NoneParam param) {
        final RequestParam requestParam = buildRequestParam("api/layout/entranceConfig",param,System.currentTimeMillis(),1);
        return new RemoteResource<BottomTabBarConfigModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<BottomTabBarConfigModel>>> createSource() {
                return getMainApi().getEntranceConfig(requestParam);
            }

            @Override
            public RemoteParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Bucket config. It takes the same GetBucketConfigParam type as fetchFreeTimeDownConfig and
     * builds the request the same way; only the path and the getMainApi() method differ.
     */
    public LiveData<Resource<BucketConfigModel>> fetchBucketConfig(final GetBucketConfigParam param) {
        final RequestParam requestParam=buildRequestParam("adApi/bucketConfig/getConfig",param,System.currentTimeMillis(),1);
        return new RemoteResource<BucketConfigModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<BucketConfigModel>>> createSource() {
                return getMainApi().getBucketConfig(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Config entries for the keys in the ConfigInfoParam, returned as a List of ConfigEntryInfo.
     */
    public LiveData<Resource<List<ConfigEntryInfo>>> fetchConfigInfo(ConfigInfoParam param) {
        final RequestParam requestParam = buildParam("api/config/getInfo.action", param);
        return new RemoteResource<List<ConfigEntryInfo>>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<List<ConfigEntryInfo>>>> createSource() {
                return getMainApi().getConfigInfo(requestParam);
            }
        }.getResult();
    }

    /**
     * IPsec config list; the caller's parameter is also exposed through getRequestParam2.
     */
    public LiveData<Resource<List<ConfigIpsecListModel>>> fetchConfigIpsecList(final GetConfigIpsecParam param) {
        final RequestParam requestParam=buildParam("api/config/ipsecList",param);
        return new RemoteResource<List<ConfigIpsecListModel>>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<List<ConfigIpsecListModel>>>> createSource() {
                return getMainApi().getIpsecList(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Layout info, built like fetchFilterGroup: the TdParam value is written into the caller's
     * parameter, then buildRequestParam receives it with the current time.
     */
    public LiveData<Resource<LayoutInfoResultModel>> fetchLayoutInfo(final GetLayoutInfoParam param) {
        // Must come before buildRequestParam so the value is part of the parameter the request is
        // built from.
        param.setTdAccountDto(TdParam.getTdParam());
        final RequestParam requestParam = buildRequestParam("api/layout/info",param, System.currentTimeMillis(), 1);
        return new RemoteResource<LayoutInfoResultModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<LayoutInfoResultModel>>> createSource() {
                return getMainApi().getLayoutInfo(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Live config list, one GetLiveConfigResultModel per entry.
     */
    public LiveData<Resource<List<GetLiveConfigResultModel>>> fetchLiveConfig(GetLiveConfigParam param) {
        final RequestParam requestParam=buildParam("api/config/getLiveConfig.action",param);
        return new RemoteResource<List<GetLiveConfigResultModel>>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<List<GetLiveConfigResultModel>>>> createSource() {
                return getMainApi().getLiveConfig(requestParam);
            }
        }.getResult();
    }

    /**
     * Member info. Path and API client are chosen together: if the blacklist contains getInfoV2,
     * the request goes through getMainApi() to getInfo.action; otherwise it goes through
     * getExtraApi() to getInfoV2.
     */
    public LiveData<Resource<User>> fetchMemberInfo(final GetMemberInfoParam param) {
        // The flag is assigned exactly once on each branch, which keeps it effectively final so
        // createSource can capture it; assigning it a second time would break compilation.
        boolean useMainApi;
        // The blacklist is checked once, when this method runs. A change to the blacklist after
        // the call does not affect the returned resource.
        if(AppInfoModel.isContainsHttpsBlackList("api/member/getInfoV2")){
            useMainApi = true;
        }else {
            useMainApi = false;
        }
        final RequestParam requestParam;
        // Picks the path that matches the API client chosen in createSource; the two must move
        // together, so that getMainApi() never receives the getInfoV2 path.
        if(useMainApi){
            requestParam=buildParam("api/member/getInfo.action",param);
        }else {
            requestParam=buildParam("api/member/getInfoV2",param);
        }
        return new RemoteResource<User>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<User>>> createSource() {
                // Branches on the same captured flag as the path choice above, so the client and
                // the path always agree.
                if(useMainApi){
                    return getMainApi().getMemberInfo(requestParam);
                }else {
                    return getExtraApi().getMemberInfo(requestParam);
                }
            }
        }.getResult();
    }

    /**
     * Unlike the other methods, this one takes no argument and creates its own NoneParam. That
     * same object is used for the request and returned from getRequestParam2.
     */
    public LiveData<Resource<RequestInfoModel>> fetchRequestInfo() {
        final NoneParam param=new NoneParam();
        final RequestParam requestParam=buildParam("adApi/app/requestInfo",param);
        return new RemoteResource<RequestInfoModel>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<RequestInfoModel>>> createSource() {
                return getMainApi().getRequestInfo(requestParam);
            }

            @Override
            public RemoteParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Member role info. The getRequestParam2 override is listed before createSource; the order of
     * the overrides has no effect.
     */
    public LiveData<Resource<RoleResultModel>> fetchMemberRole(final NoneParam param) {
        final RequestParam requestParam = buildParam("api/memberRole/info", param);
        return new RemoteResource<RoleResultModel>() {
            @Override
            public RemoteParam getRequestParam2() {
                return param;
            }

            @Override
            public LiveData<ApiResult<ResponseModel<RoleResultModel>>> createSource() {
                return getMainApi().getMemberRoleInfo(requestParam);
            }
        }.getResult();
    }

    /**
     * Whitelist of scheme URLs, with the NoneParam exposed through getRequestParam2.
     */
    public LiveData<Resource<List<SchemeWhiteListModel>>> fetchSchemeWhiteList(final NoneParam param) {
        final RequestParam requestParam = buildParam("api/schemeUrl/whiteList",param);
        return new RemoteResource<List<SchemeWhiteListModel>>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<List<SchemeWhiteListModel>>>> createSource() {
                return getMainApi().getSchemeWhiteList(requestParam);
            }

            @Override
            public RemoteParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Skin info, with no parameter override.
     */
    public LiveData<Resource<SkinInfo>> fetchSkinInfo(NoneParam param) {
        final RequestParam requestParam = buildParam("api/subject/getSkinInfo.action", param);
        return new RemoteResource<SkinInfo>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<SkinInfo>>> createSource() {
                return getMainApi().getSkinInfo(requestParam);
            }
        }.getResult();
    }

}
