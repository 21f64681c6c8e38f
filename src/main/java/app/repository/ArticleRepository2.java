package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.RequestThrottle;
import app.network.Resource;

import com.veldato.maiduidui.http.model.ArticleCategoryModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.GetArticleListParam;
import com.veldato.maiduidui.http.params.GetIndexAdParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.libs.repository.model.AdInfoModel;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The category and article list request fields are overwritten by their methods and read later
 * inside createSource. A source
 * therefore sends the most recently built request of that kind, which is not necessarily the one
 * from its own call.
 */
public class ArticleRepository2 extends BaseRepository2 {
    public RequestParam<NoneParam> categoryRequest;
    public RequestParam<GetArticleListParam> articleListRequest;
    public RequestParam<GetIndexAdParam> adRequest;
    /**
     * The ad request field is replaced by each call, but each ad source sends the request built by
     * its own call.
     */
    public RequestThrottle<GetIndexAdParam> adThrottle = new RequestThrottle<>(1, TimeUnit.SECONDS);

    /**
     * 获取新闻分类
     */
    public LiveData<Resource<List<ArticleCategoryModel>>> getArticleCategories(NoneParam param) {
        // This is built before the resource is created. createSource reads the field, not a local.
        categoryRequest = buildParam("api/articleClass/list.action", param);
        return new RemoteResource<List<ArticleCategoryModel>>(
        ) {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ArticleCategoryModel>>>> createSource() {
                return getMainApi().getArticleCategoryList(categoryRequest);
            }
        }.getResult();
    }

    /**
     * 获取新闻列表
     */
    public LiveData<Resource<List<ArticleModel>>> getArticleList(GetArticleListParam param) {
        // Same field-based pattern as categoryRequest, so the last call wins.
        articleListRequest = buildParam("api/articleClass/articleList.action", param);
        return new RemoteResource<List<ArticleModel>>(
        ) {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ArticleModel>>>> createSource() {
                return getMainApi().getArticleList(articleListRequest);
            }
        }.getResult();
    }

    /**
     * 获取广告列表
     */
    public LiveData<Resource<List<AdInfoModel>>> getIndexAds(GetIndexAdParam param) {
        // A second getIndexAds call replaces adRequest, but this source keeps its own request.
        final RequestParam<GetIndexAdParam> request = buildParam("api/ad/getClassAd.action", param);
        adRequest = request;
        return new RemoteResource<List<AdInfoModel>>(
        ) {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<AdInfoModel>>>> createSource() {
                return getMainApi().getClassAd(request);
            }
        }.getResult();
    }
}
