/*
 * Supports sharing content to other members. getFollowList loads the members the user follows as
 * share targets, and repostToChat sends the repost. Each method builds a RequestParam from its
 * endpoint and param. It then returns the LiveData of an anonymous RemoteResource whose
 * createSource calls the main API with that locally captured request. Neither method overrides
 * getRequestParam2.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.ShareToChatModel;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.ShareMemberListParam;
import com.veldato.maiduidui.http.params.ShareToChatParam;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;

import java.util.List;

public class ShareRepository extends BaseRepository2 {
    public LiveData<Resource<List<MemberInfoModel>>> getFollowList(ShareMemberListParam param) {
        // The follow list is fetched from api/member/followList.action. Paging or filters, if any,
        // travel inside ShareMemberListParam.
        RequestParam request = buildParam("api/member/followList.action", param);
        return new RemoteResource<List<MemberInfoModel>>(
        ) {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<MemberInfoModel>>>> createSource() {
                return getMainApi().getMemberFollowList(request);
            }
        }.getResult();
    }

    public LiveData<Resource<List<ShareToChatModel>>> repostToChat(ShareToChatParam param) {
        // The repost result is a list of ShareToChatModel rather than a single model.
        RequestParam request = buildParam("api/chat/repost.action", param);
        return new RemoteResource<List<ShareToChatModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ShareToChatModel>>>> createSource() {
                return getMainApi().repostToChat(request);
            }
        }.getResult();
    }
}
