/*
 * Provides one public method per post-component or reply-content endpoint, and each follows the
 * same steps. It rejects a null payload, builds a RequestParam from a fixed endpoint path and the
 * payload with the inherited createRequestParam, wraps both in the matching resource class, and
 * returns that resource's getResult LiveData. The class has no fields of its own, and every call
 * creates a fresh request and resource object. A new endpoint needs a resource class plus a method
 * here in the same shape.
 */
package com.veldato.maiduidui.libs.repository.remote.repository;

import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.libs.repository.model.PostComponentAwardRecord;
import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.PostComponentWhiteMemberModel;
import com.veldato.maiduidui.libs.repository.model.PostInteractiveContentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.param.AddPostComponentAddressParam;
import com.veldato.maiduidui.libs.repository.remote.param.CommitPostComponentOptionsParam;
import com.veldato.maiduidui.libs.repository.remote.param.GetPostComponentsParam;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.repository.remote.param.PostInteractiveContentParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import api.Resource;

/**
 * Remote calls for post components and interactive reply content.
 */
public final class PostComponentRepository extends BaseRepository{

    @NotNull
    public final LiveData<Resource<PostComponentAwardRecord>> addAddress(@NotNull AddPostComponentAddressParam dataParam) {
        // checkNotNullParameter throws as soon as a Java caller passes null, before any request is
        // built.
        Intrinsics.checkNotNullParameter(dataParam, "dataParam");
        // The endpoint path is relative, and the payload goes into the same RequestParam that the
        // resource later sends.
        RequestParam requestParam = this.createRequestParam("api/post/component/addAddress.action", dataParam);
        // getResult comes from BaseRepository2; the resource's createSource chooses addAddress as
        // the service method.
        LiveData<Resource<PostComponentAwardRecord>> data = (new AddPostComponentAddressResource(requestParam, dataParam)).getResult();
        // Throws NullPointerException if getResult returns null; the label is used only in that
        // message.
        Intrinsics.checkNotNullExpressionValue(data, "asLiveData(...)");
        return data;
    }

    @NotNull
    public final LiveData<Resource<PostModel>> commitOptions(@NotNull CommitPostComponentOptionsParam dataParam) {
        Intrinsics.checkNotNullParameter(dataParam, "dataParam");
        // Same steps as addAddress; only the path, the payload type and the resource class differ.
        RequestParam requestParam = this.createRequestParam("api/post/component/commitOptions.action", dataParam);
        LiveData<Resource<PostModel>> data = (new CommitPostComponentOptionsResource(requestParam, dataParam)).getResult();
        Intrinsics.checkNotNullExpressionValue(data, "asLiveData(...)");
        return data;
    }

    @NotNull
    public final LiveData<Resource<PostComponentWhiteMemberModel>> checkWhiteMember(@NotNull NoneParam dataParam) {
        Intrinsics.checkNotNullParameter(dataParam, "dataParam");
        // A NoneParam is still required and null-checked, because both createRequestParam and the
        // resource take it.
        RequestParam requestParam = this.createRequestParam("api/post/component/isWhiteMember.action", dataParam);
        LiveData<Resource<PostComponentWhiteMemberModel>> data = (new PostComponentWhiteMemberResource(requestParam, dataParam)).getResult();
        Intrinsics.checkNotNullExpressionValue(data, "asLiveData(...)");
        return data;
    }

    @NotNull
    public final LiveData<Resource<List<PostComponentModel>>> getComponents(@NotNull GetPostComponentsParam dataParam) {
        Intrinsics.checkNotNullParameter(dataParam, "dataParam");
        // The path suffix and the service method named in PostComponentListResource must refer to
        // the same endpoint.
        RequestParam requestParam = this.createRequestParam("api/post/component/getComponents.action", dataParam);
        LiveData data = (new PostComponentListResource(requestParam, dataParam)).getResult();
        Intrinsics.checkNotNullExpressionValue(data, "asLiveData(...)");
        return data;
    }

    @NotNull
    public final LiveData<Resource<List<PostInteractiveContentModel>>> getInteractiveContents(@NotNull PostInteractiveContentParam dataParam) {
        Intrinsics.checkNotNullParameter(dataParam, "dataParam");
        // This path has no ".action" suffix and sits under api/reply rather than
        // api/post/component; keep it exactly as written when editing nearby calls.
        RequestParam requestParam = this.createRequestParam("api/reply/interactiveContent", dataParam);
        LiveData data = (new PostInteractiveContentResource(requestParam, dataParam)).getResult();
        Intrinsics.checkNotNullExpressionValue(data, "asLiveData(...)");
        return data;
    }
}
