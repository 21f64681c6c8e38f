package app.callback;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomConfigBean;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ad lifecycle callbacks. getAdCache and getAdConfig must not return null, and adBean is nullable
 * only in onAdEvent and onAdSelected.
 */
public interface MddAdListener {
    @NotNull
    Map<Integer, List<MddCustomAdBean>> getAdCache();

    @NotNull
    MddCustomConfigBean getAdConfig();

    void onAdClick(@NotNull MddCustomAdBean adBean);

    void onAdClosed();

    void onAdDismiss();

    void onAdError(@NotNull String errorMsg);

    void onAdEvent(@NotNull String eventType, @Nullable MddCustomAdBean adBean);

    void onAdFinish();

    void onAdProgress(int progress);

    void onAdPrepare();

    void onAdRefresh();

    void onAdRequest();

    void onAdSelected(@Nullable MddCustomAdBean adBean);
}
