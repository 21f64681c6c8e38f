/*
 * Holds the video play page's style configuration in an activity-scoped ViewModel.
 * configVodPageStyle converts a VodPageStyleModel into a VodPageStyleBean, pairs each configured
 * string with the file found for it in a supplied map, and publishes the bean.
 * fetchEnableForVodPageStyle exposes the bean as LiveData and getVodPageStyle reads its current
 * value. clear publishes null, and Companion.getInstance returns the instance shared within one
 * BaseActivity.
 */
package com.veldato.maiduidui.viewmodel;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.DefKeyValueStrBean;
import com.veldato.maiduidui.http.model.VodPageStyleModel;
import com.veldato.maiduidui.model.bean.VodPageStyleBean;

import java.io.File;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppVideoPlayDataModel extends ViewModel {

    public static final String TAG = "VideoPlayDataModel";
    /**
     * Holds the latest bean, or null before configVodPageStyle runs and after clear.
     */
    private final MutableLiveData<VodPageStyleBean> vodPayStyleBean =
            new MutableLiveData<>();

    public void configVodPageStyle(
            VodPageStyleModel model,
            Map<String, ? extends File> fileMap
    ) {
        // model and fileMap must be non-null, since either being null throws NullPointerException
        // on first use.
        VodPageStyleBean bean = new VodPageStyleBean();
        bean.setBackgroundImage(changeToStyleBean(model.getBackgroundImage(), fileMap));
        bean.setAnthologyIconChecked(changeToStyleBean(model.getAnthologyIconChecked(), fileMap));
        bean.setAnthologyIconUnChecked(changeToStyleBean(model.getAnthologyIconUnChecked(), fileMap));
        bean.setLikeIconChecked(changeToStyleBean(model.getLikeIconChecked(), fileMap));
        bean.setLikeIconUnChecked(changeToStyleBean(model.getLikeIconUnChecked(), fileMap));
        bean.setCommentIcon(changeToStyleBean(model.getCommentIcon(), fileMap));
        bean.setCollectIconChecked(changeToStyleBean(model.getCollectIconChecked(), fileMap));
        bean.setCollectIconUnChecked(changeToStyleBean(model.getCollectIconUnChecked(), fileMap));
        bean.setDownloadIcon(changeToStyleBean(model.getDownloadIcon(), fileMap));
        bean.setShareIcon(changeToStyleBean(model.getShareIcon(), fileMap));
        // Colors are copied as the model returns them, with no file lookup.
        bean.setRefreshBackgroundColor(model.getRefreshBackgroundColor());
        bean.setVodNameImage(changeToStyleBean(model.getVodNameImage(), fileMap));
        bean.setCopywritingColor(model.getCopywritingColor());
        // The suspended-entrance background feeds menuBarBgImage, and the projection icon feeds
        // tvShareImage.
        bean.setMenuBarBgImage(changeToStyleBean(model.getSuspendedEntranceBackground(), fileMap));
        bean.setTvShareImage(changeToStyleBean(model.getProjectionIcon(), fileMap));
        // setValue must run on the main thread, and observers then receive the whole new bean at
        // once.
        vodPayStyleBean.setValue(bean);
    }

    private VodPageStyleBean.ConfigItem changeToStyleBean(DefKeyValueStrBean bean, Map<String, ? extends File> fileMap) {
        // A null bean or null value becomes an empty string, which is then used as the map key.
        String value = bean != null ? bean.getValue() : null;
        if(value == null) value = "";
        // Map.get returns null for a missing key, so the item may carry a value with no file.
        // Example: a value abc absent from fileMap gives ConfigItem(abc, null).
        return new VodPageStyleBean.ConfigItem(value, fileMap.get(value));
    }

    public void clear() {
        vodPayStyleBean.setValue(null);
    }

    public static final class Companion {

        @Nullable
        public AppVideoPlayDataModel getInstance(@Nullable Context context) {
            if (context == null) return null;
            // The cast to FragmentActivity requires BaseActivity to be one. ViewModelProviders
            // then returns the same instance for every call with that activity, and null or any
            // other Context returns null.
            if (context instanceof BaseActivity) {
                return ViewModelProviders.of((FragmentActivity) context).get(AppVideoPlayDataModel.class);
            }
            return null;
        }
    }

    /**
     * 获取视频播放页页面风格
     */
    @NotNull
    public LiveData<VodPageStyleBean> fetchEnableForVodPageStyle() {
        return vodPayStyleBean;
    }

    @Nullable
    public VodPageStyleBean getVodPageStyle() {
        return vodPayStyleBean.getValue();
    }

    /**
     * A static instance that lets callers write
     * AppVideoPlayDataModel.Companion.getInstance(context).
     */
    public static final Companion Companion = new Companion();
}
