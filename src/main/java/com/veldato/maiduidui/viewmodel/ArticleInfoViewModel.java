/*
 * Exposes article, theme, subject, video and voice-permission requests to the UI as LiveData built
 * from request triggers. Each command method stores its parameter in a private MutableLiveData.
 * The matching results method wraps that trigger with Transformations.switchMap, so each new
 * parameter drops the previous repository LiveData and starts a fresh ArticleRepository call,
 * while a null parameter maps to AbsentLiveData instead of a request. Callers observe a results
 * method and then invoke the command. The two special-theme triggers are created only inside their
 * results methods, so those commands do nothing until the results method has run.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.network.Resource;
import app.repository.ArticleRepository;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.ArticleShareModel;
import com.veldato.maiduidui.http.model.LikeArticleModel;
import com.veldato.maiduidui.http.model.ListContentModel;
import com.veldato.maiduidui.http.model.SpecialThemeItemModel;
import com.veldato.maiduidui.http.model.SpecialThemeModel;
import com.veldato.maiduidui.http.model.SubjectInfoModel;
import com.veldato.maiduidui.http.model.SubjectListModel;
import com.veldato.maiduidui.http.model.UpdateFavourModel;
import com.veldato.maiduidui.http.model.VodModel;
import com.veldato.maiduidui.http.params.ArticleParam;
import com.veldato.maiduidui.http.params.ArticleVideoAddClickParam;
import com.veldato.maiduidui.http.params.EmptyParam;
import com.veldato.maiduidui.http.params.GetArticleInfoParam;
import com.veldato.maiduidui.http.params.LikeArticleParam;
import com.veldato.maiduidui.http.params.ListContentListParam;
import com.veldato.maiduidui.http.params.RowParam;
import com.veldato.maiduidui.http.params.SpecialThemeParam;
import com.veldato.maiduidui.http.params.SubjectInfoParam;
import com.veldato.maiduidui.http.params.SubjectListParam;
import com.veldato.maiduidui.http.params.UpdateFavorParam;
import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.model.QueryVoicePermissionModel;

import java.util.List;

public class ArticleInfoViewModel extends ViewModel {
    /**
     * Trigger for getArticleInfo. It keeps the last param, so an observer that attaches to
     * getArticleInfoResults later still receives that param and starts the request.
     */
    private final MutableLiveData<GetArticleInfoParam> paramLiveData = new MutableLiveData<>();
    /**
     * Trigger for articleVideoAddClick. Its results method returns a Resource typed with this same
     * param class, not a separate model.
     */
    private final MutableLiveData<ArticleVideoAddClickParam> videoAddLiveData = new MutableLiveData<>();
    //查询语音查询权限
    private final MutableLiveData<EmptyParam> mQueryVoicePermissionParam = new MutableLiveData<>();
    //文章点赞
    private final MutableLiveData<LikeArticleParam> likeArticleParam = new MutableLiveData<>();
    //主题列表
    private final MutableLiveData<SubjectListParam> subjectListParam = new MutableLiveData<>();
    //列表
    private final MutableLiveData<RowParam> listVodParam = new MutableLiveData<>();
    /**
     * Trigger for getMoreTheme. It feeds moreThemeResults, which loads ArticleModel lists through
     * getThemeItems, unlike the special-theme triggers, which also take a SpecialThemeParam.
     */
    private final MutableLiveData<SpecialThemeParam> moreThemeParam = new MutableLiveData<>();
    //主题详情
    private final MutableLiveData<SubjectInfoParam> subjectInfoParam = new MutableLiveData<>();
    /**
     * Trigger for articleShare. It is read by the articleShareResults field, which is created when
     * the object is constructed.
     */
    private final MutableLiveData<ArticleParam> articleShareParam = new MutableLiveData<>();
    private final MutableLiveData<UpdateFavorParam> updateFavorParam = new MutableLiveData<>();
    /**
     * Trigger for listContentList, read by listContentListResult.
     */
    private final MutableLiveData<ListContentListParam> listContentListParam = new MutableLiveData<>();

    /**
     * Assigned in the constructor. The switchMap lambdas read it only when a param arrives, which
     * is always after construction.
     */
    private ArticleRepository repository;

    public ArticleInfoViewModel() {
        this.repository = new ArticleRepository();
    }

    /**
     * 专题
     */
    private MutableLiveData<SpecialThemeParam> getSpecialThemeDetailParam;
    /**
     * Lazily created by getSpecialThemeListResults, and null until that method runs.
     */
    private MutableLiveData<SpecialThemeParam> getSpecialThemeListParam;

    /**
     * 专题详情
     */
    public void getSpecialThemeDetail(SpecialThemeParam param) {
        // Before getSpecialThemeDetailResults has run, the trigger does not exist, so the param is
        // dropped silently and no request is made.
        if (getSpecialThemeDetailParam != null) {
            getSpecialThemeDetailParam.setValue(param);
        }
    }

    /**
     * Creates the trigger on the first call only, but builds a new switchMap on every call. Two
     * calls give two independent LiveData, and each one calls getThemeInfo separately for the same
     * param once observed.
     */
    public LiveData<Resource<SpecialThemeModel>> getSpecialThemeDetailResults() {
        if (getSpecialThemeDetailParam == null) {
            getSpecialThemeDetailParam = new MutableLiveData<>();
        }
        return Transformations.switchMap(getSpecialThemeDetailParam, (Function<SpecialThemeParam, LiveData<Resource<SpecialThemeModel>>>) param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.getThemeInfo(param);
        });
    }

    public void getSpecialThemeList(SpecialThemeParam param) {
        // As with the detail trigger, the param is discarded unless getSpecialThemeListResults was
        // called earlier.
        if (getSpecialThemeListParam != null) {
            getSpecialThemeListParam.setValue(param);
        }
    }

    /**
     * Lazily creates the list trigger, then maps each non-null param to getThemeVarietyItems. A
     * new LiveData is returned on each call.
     */
    public LiveData<Resource<List<SpecialThemeItemModel>>> getSpecialThemeListResults() {
        if (getSpecialThemeListParam == null) {
            getSpecialThemeListParam = new MutableLiveData<>();
        }
        return Transformations.switchMap(getSpecialThemeListParam, (Function<SpecialThemeParam, LiveData<Resource<List<SpecialThemeItemModel>>>>) param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.getThemeVarietyItems(param);
        });
    }

    public void articleShare(ArticleParam param) {
        articleShareParam.setValue(param);
    }

    /**
     * Built once at construction, unlike the other results, which are built per call. Every caller
     * of articleShareResults therefore shares one LiveData and one repository call per param.
     * articleShareParam is declared earlier, so it is already set when this initializer runs.
     */
    private final LiveData<Resource<ArticleShareModel>> articleShareResults = Transformations.switchMap(articleShareParam, (Function<ArticleParam, LiveData<Resource<ArticleShareModel>>>) param -> {
        if (param == null) {
            return AbsentLiveData.create();
        }
        return repository.getArticleShare(param);
    });

    public LiveData<Resource<ArticleShareModel>> articleShareResults() {
        return articleShareResults;
    }

    public void articleVideoAddClick(ArticleVideoAddClickParam param) {
        videoAddLiveData.setValue(param);
    }

    public void getArticleInfo(GetArticleInfoParam param) {
        paramLiveData.setValue(param);
    }


    @VisibleForTesting
    public LiveData<Resource<ArticleModel>> getArticleInfoResults() {
        // Each call returns a new switchMap over the same paramLiveData. Observe one instance and
        // reuse it to avoid duplicate getArticleInfo calls.
        return Transformations.switchMap(paramLiveData, (Function<GetArticleInfoParam, LiveData<Resource<ArticleModel>>>) param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.getArticleInfo(param);
        });
    }

    public void getMoreTheme(SpecialThemeParam param) {
        moreThemeParam.setValue(param);
    }

    public void getSubjectInfo(SubjectInfoParam param) {
        subjectInfoParam.setValue(param);
    }

    public LiveData<Resource<SubjectInfoModel>> getSubjectInfoResults() {
        // A null SubjectInfoParam yields AbsentLiveData. Any other value replaces the previous
        // getSubjectInfo source.
        return Transformations.switchMap(subjectInfoParam, (Function<SubjectInfoParam, LiveData<Resource<SubjectInfoModel>>>) param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.getSubjectInfo(param);
        });
    }

    public LiveData<Resource<ArticleVideoAddClickParam>> getVideoAddresults() {
        // Each non-null click param is handed to addArticleClick. The method name uses a lowercase
        // "results", unlike its neighbours.
        return Transformations.switchMap(videoAddLiveData, (Function<ArticleVideoAddClickParam, LiveData<Resource<ArticleVideoAddClickParam>>>) param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.addArticleClick(param);
        });
    }

    public void likeArticle(LikeArticleParam param) {
        likeArticleParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<LikeArticleModel>> likeArticleResult() {
        // A new like param switches the result to a new updateLike call, and emissions from the
        // earlier call are no longer forwarded.
        return Transformations.switchMap(likeArticleParam, (Function<LikeArticleParam, LiveData<Resource<LikeArticleModel>>>) param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.updateLike(param);
        });
    }

    public void listContentList(ListContentListParam param) {
        listContentListParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<ListContentModel>> listContentListResult() {
        return Transformations.switchMap(listContentListParam, (Function<ListContentListParam, LiveData<Resource<ListContentModel>>>) param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.getListContent(param);
        });
    }

    public void listVods(RowParam rowParam) {
        listVodParam.setValue(rowParam);
    }

    public LiveData<Resource<List<VodModel>>> listVodsResult() {
        // Maps each non-null RowParam to getVods and emits the VodModel list wrapped in Resource.
        return Transformations.switchMap(listVodParam, (Function<RowParam, LiveData<Resource<List<VodModel>>>>) param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.getVods(param);
        });
    }

    public LiveData<Resource<List<ArticleModel>>> moreThemeResults() {
        // Uses moreThemeParam, so getMoreTheme must be called for this LiveData to emit anything
        // beyond AbsentLiveData.
        return Transformations.switchMap(moreThemeParam, (Function<SpecialThemeParam, LiveData<Resource<List<ArticleModel>>>>) param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.getThemeItems(param);
        });
    }

    public void queryVoicePermission() {
        // Each call sets a new EmptyParam, which is never null, so every call reaches
        // getVoicePrivilege.
        mQueryVoicePermissionParam.setValue(new EmptyParam());
    }

    @VisibleForTesting
    public LiveData<Resource<QueryVoicePermissionModel>> queryVoicePermissionResult() {
        // The null branch is only reached if the trigger is set to null elsewhere, since
        // queryVoicePermission always supplies an instance.
        return Transformations.switchMap(mQueryVoicePermissionParam, (Function<EmptyParam, LiveData<Resource<QueryVoicePermissionModel>>>) param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.getVoicePrivilege(param);
        });
    }

    public void subjectList(SubjectListParam param) {
        subjectListParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<SubjectListModel>>> subjectListResult() {
        // Maps each non-null SubjectListParam to getSubjectList.
        return Transformations.switchMap(subjectListParam, (Function<SubjectListParam, LiveData<Resource<List<SubjectListModel>>>>) param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.getSubjectList(param);
        });
    }

    public void updateFavor(UpdateFavorParam updateFavorParam) {
        // The parameter shares the field's name, so "this." is needed to reach the trigger.
        this.updateFavorParam.setValue(updateFavorParam);
    }

    public LiveData<Resource<UpdateFavourModel>> updateFavorResults() {
        // Maps each non-null favour param to updateFavour and emits its UpdateFavourModel result.
        return Transformations.switchMap(updateFavorParam, (Function<UpdateFavorParam, LiveData<Resource<UpdateFavourModel>>>) param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.updateFavour(param);
        });
    }
}
