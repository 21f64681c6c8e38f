/*
 * Wraps the chat block-list endpoints and the member setting endpoints. Every method builds a
 * RequestParam from its endpoint path and param. It then returns the LiveData of an anonymous
 * RemoteResource whose createSource calls the matching main-API method with that locally captured
 * request. The three update methods also override getRequestParam2 to return the unwrapped param.
 * The other methods leave it at RemoteResource's default.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.BlockMemberModel;
import com.veldato.maiduidui.http.model.ChatBlockMemberModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.SettingBatchModel;
import com.veldato.maiduidui.http.model.SettingModel;
import com.veldato.maiduidui.http.model.SettingResultModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.BlockMemberListParam;
import com.veldato.maiduidui.http.params.ChatBlockMemberParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.SettingBatchParam;
import com.veldato.maiduidui.http.params.SettingParam;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

import java.util.List;

public class MemberSettingRepository extends BaseRepository2 {
    /**
     * Blocks a chat member. The ChatBlockMemberModel is passed on from blockChatMember with no
     * processing here.
     */
    public LiveData<Resource<ChatBlockMemberModel>> blockMember(ChatBlockMemberParam param) {

        RequestParam request = buildParam("api/chat/blockMember.action", param);
        return new RemoteResource<ChatBlockMemberModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ChatBlockMemberModel>>> createSource() {
                return getMainApi().blockChatMember(request);
            }
        }.getResult();
    }

    /**
     * Returns the blocked-member list from api/chat/blockList.action. Whatever selection
     * BlockMemberListParam carries is sent unchanged inside the request.
     */
    public LiveData<Resource<List<BlockMemberModel>>> getBlockList(BlockMemberListParam param) {

        RequestParam request = buildParam("api/chat/blockList.action", param);
        return new RemoteResource<List<BlockMemberModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<BlockMemberModel>>>> createSource() {
                return getMainApi().getChatBlockList(request);
            }
        }.getResult();
    }

    public LiveData<Resource<List<SettingModel>>> getNobleSettings(NoneParam param) {

        RequestParam request = buildParam("userLiveApi/member/myNobleSetting", param);
        return new RemoteResource<List<SettingModel>>() {
            // This createSource and the one in updateNobleSetting carry no @NonNull annotation,
            // unlike the rest of the class.
            @Override
            public LiveData<ApiResult<ResponseModel<List<SettingModel>>>> createSource() {
                return getMainApi().getMyNobleSetting(request);
            }
        }.getResult();
    }

    /**
     * 更新会员直播开关状态
     */
    public LiveData<Resource<SettingModel>> updateNobleSetting(SettingParam param) {
        // Uses the userLiveApi prefix, like getNobleSettings. updateSetting below posts to
        // api/member instead.
        RequestParam request = buildParam("userLiveApi/member/updateNobleSetting", param);

        return new RemoteResource<SettingModel>(
        ) {
            @Override
            public LiveData<ApiResult<ResponseModel<SettingModel>>> createSource() {
                return getMainApi().updateNobleSetting(request);
            }

            // The override declares BaseParam as its return type, so SettingParam must be a
            // BaseParam and BaseParam must fit the base method's return type.
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();

    }

    /**
     * updateSetting and updateNobleSetting both take SettingParam but differ in endpoint and
     * result type: SettingResultModel here, SettingModel there.
     */
    public LiveData<Resource<SettingResultModel>> updateSetting(SettingParam param) {
        RequestParam request = buildParam("api/member/updateSetting.action", param);
        return new RemoteResource<SettingResultModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<SettingResultModel>>> createSource() {
                return getMainApi().updateSetting(request);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Batch form of updateSetting: one SettingBatchParam is sent in a single request, and a list
     * of SettingBatchModel comes back.
     */
    public LiveData<Resource<List<SettingBatchModel>>> updateSettingBatch(SettingBatchParam param) {
        RequestParam request = buildParam("api/member/updateSettingBatch.action", param);
        return new RemoteResource<List<SettingBatchModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<SettingBatchModel>>>> createSource() {
                return getMainApi().updateSettingBatch(request);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }
}
