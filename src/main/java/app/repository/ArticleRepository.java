/*
 * Wraps the article, theme, subject, VOD, membership and favourite endpoints as LiveData streams.
 * Each method turns an endpoint path and its typed param into a RequestParam with buildParam. It
 * then returns getResult() of an anonymous RemoteResource whose createSource calls the matching
 * getMainApi() method. The RequestParam is created once per method call and captured by the
 * anonymous class. updateLike alone also overrides getRequestParam2 to give RemoteResource the
 * original LikeArticleParam.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.ArticleShareModel;
import com.veldato.maiduidui.http.model.LikeArticleModel;
import com.veldato.maiduidui.http.model.ListContentModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.SpecialThemeItemModel;
import com.veldato.maiduidui.http.model.SpecialThemeModel;
import com.veldato.maiduidui.http.model.SubjectInfoModel;
import com.veldato.maiduidui.http.model.SubjectListModel;
import com.veldato.maiduidui.http.model.UpdateFavourModel;
import com.veldato.maiduidui.http.model.VodModel;
import com.veldato.maiduidui.http.params.ArticleParam;
import com.veldato.maiduidui.http.params.ArticleVideoAddClickParam;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.EmptyParam;
import com.veldato.maiduidui.http.params.GetArticleInfoParam;
import com.veldato.maiduidui.http.params.LikeArticleParam;
import com.veldato.maiduidui.http.params.ListContentListParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.RowParam;
import com.veldato.maiduidui.http.params.SpecialThemeParam;
import com.veldato.maiduidui.http.params.SubjectInfoParam;
import com.veldato.maiduidui.http.params.SubjectListParam;
import com.veldato.maiduidui.http.params.UpdateFavorParam;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.model.QueryVoicePermissionModel;

import java.util.List;

/**
 * 文章相关接口
 */
public class ArticleRepository extends BaseRepository2 {
    //文章分享
    public LiveData<Resource<ArticleShareModel>> getArticleShare(ArticleParam param) {
        // The ArticleParam is wrapped into the request and is not kept afterwards; the share data
        // comes back as ArticleShareModel.
        RequestParam request = buildParam("api/article/share.action", param);
        return new RemoteResource<ArticleShareModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ArticleShareModel>>> createSource() {
                return getMainApi().shareArticle(request);
            }
        }.getResult();
    }


    //增加文章/短视频播放量
    public LiveData<Resource<ArticleVideoAddClickParam>> addArticleClick(ArticleVideoAddClickParam param) {
        // The response type is the same ArticleVideoAddClickParam class as the input, so the
        // response body is decoded into that class rather than into a separate model.
        RequestParam request = buildParam("api/article/addClick.action", param);
        return new RemoteResource<ArticleVideoAddClickParam>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ArticleVideoAddClickParam>>> createSource() {
                return getMainApi().addArticleClick(request);
            }
        }.getResult();
    }

    //获取文章详情
    public LiveData<Resource<ArticleModel>> getArticleInfo(GetArticleInfoParam param) {
        // GetArticleInfoParam carries the lookup data; the result decodes into ArticleModel from
        // the repository model package rather than the http model package.
        RequestParam request = buildParam("api/article/getInfo.action", param);
        return new RemoteResource<ArticleModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ArticleModel>>> createSource() {
                return getMainApi().getArticleInfo(request);
            }
        }.getResult();
    }

    //查询更多主题条目
    public LiveData<Resource<List<ArticleModel>>> getThemeItems(SpecialThemeParam param) {
        // getThemeItems, getThemeInfo and getThemeVarietyItems all accept SpecialThemeParam but
        // hit different paths and decode differently: a list of ArticleModel here, one
        // SpecialThemeModel, and a list of SpecialThemeItemModel.
        RequestParam request = buildParam("api/theme/getMoreItems.action", param);
        return new RemoteResource<List<ArticleModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ArticleModel>>>> createSource() {
                return getMainApi().getThemeMoreItems(request);
            }
        }.getResult();
    }

    //获取专题资料
    public LiveData<Resource<SpecialThemeModel>> getThemeInfo(SpecialThemeParam param) {
        // Unlike the two getMore paths, this one returns a single SpecialThemeModel rather than a
        // list.
        RequestParam request = buildParam("api/theme/getInfo.action", param);
        return new RemoteResource<SpecialThemeModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<SpecialThemeModel>>> createSource() {
                return getMainApi().getThemeInfo(request);
            }
        }.getResult();
    }

    //查询专题各个版块下的更多数据
    public LiveData<Resource<List<SpecialThemeItemModel>>> getThemeVarietyItems(SpecialThemeParam param) {
        // Each element decodes as SpecialThemeItemModel, so callers get per-section entries
        // instead of plain ArticleModel items.
        RequestParam request = buildParam("api/theme/getMoreVarietyItems.action", param);
        return new RemoteResource<List<SpecialThemeItemModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<SpecialThemeItemModel>>>> createSource() {
                return getMainApi().getThemeMoreVarietyItems(request);
            }
        }.getResult();
    }

    //专题基本资料
    public LiveData<Resource<SubjectInfoModel>> getSubjectInfo(SubjectInfoParam param) {
        // This uses the subject endpoints, not the theme ones, despite the similar purpose;
        // SubjectInfoParam and SubjectInfoModel are specific to it.
        RequestParam request = buildParam("api/subject/getInfo.action", param);
        return new RemoteResource<SubjectInfoModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<SubjectInfoModel>>> createSource() {
                return getMainApi().getSubjectInfo(request);
            }
        }.getResult();
    }

    //修改文章/短视频点赞点踩
    public LiveData<Resource<LikeArticleModel>> updateLike(LikeArticleParam param) {
        // The local here is named requestParam instead of request; createSource below must use
        // this same variable.
        RequestParam requestParam = buildParam("api/article/updateLike.action", param);
        return new RemoteResource<LikeArticleModel>() {
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<LikeArticleModel>>> createSource() {
                return getMainApi().updateArticleLike(requestParam);
            }
        }.getResult();
    }

    //tab页获取内容列表
    public LiveData<Resource<ListContentModel>> getListContent(ListContentListParam param) {
        // ListContentListParam feeds the tab list endpoint, and the whole page decodes into one
        // ListContentModel rather than a list.
        RequestParam request = buildParam("api/tab/listContentEntry.action", param);
        return new RemoteResource<ListContentModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ListContentModel>>> createSource() {
                return getMainApi().listContentEntry(request);
            }
        }.getResult();
    }

    //获取vod列表
    public LiveData<Resource<List<VodModel>>> getVods(RowParam param) {
        // RowParam is the only input type; the VOD list comes back as a list of VodModel.
        RequestParam request = buildParam("api/vod/listVods.action", param);
        return new RemoteResource<List<VodModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<VodModel>>>> createSource() {
                return getMainApi().listVods(request);
            }
        }.getResult();
    }

    //获取语音购买权限
    public LiveData<Resource<QueryVoicePermissionModel>> getVoicePrivilege(EmptyParam param) {
        // This method takes EmptyParam, whereas other repositories in this package use NoneParam
        // for parameterless calls, so both kinds reach buildParam.
        RequestParam request = buildParam("api/member/privilege.action", param);
        return new RemoteResource<QueryVoicePermissionModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<QueryVoicePermissionModel>>> createSource() {
                return getMainApi().getMemberPrivilege(request);
            }
        }.getResult();
    }

    //主题列表
    public LiveData<Resource<List<SubjectListModel>>> getSubjectList(SubjectListParam param) {
        // Results decode as a list of SubjectListModel from the subject listContent path.
        RequestParam request = buildParam("api/subject/listContent.action", param);
        return new RemoteResource<List<SubjectListModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<SubjectListModel>>>> createSource() {
                return getMainApi().listSubjectContent(request);
            }
        }.getResult();
    }

    //添加/取消收藏
    public LiveData<Resource<UpdateFavourModel>> updateFavour(UpdateFavorParam param) {
        // Adding and removing a favourite share this one endpoint; UpdateFavorParam decides which,
        // and the outcome decodes into UpdateFavourModel.
        RequestParam request = buildParam("api/member/updateCollection.action", param);
        return new RemoteResource<UpdateFavourModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<UpdateFavourModel>>> createSource() {
                return getMainApi().updateCollection(request);
            }
        }.getResult();
    }
}
