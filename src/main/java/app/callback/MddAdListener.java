package app.callback;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomConfigBean;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ad lifecycle callbacks. buildConfig and getAdDataMap must not return null, and adBean is nullable
 * only in onAdExposed and onAdCollect.
 */
public interface MddAdListener {
    @NotNull
    Map<Integer, List<MddCustomAdBean>> getAdDataMap();

    @NotNull
    MddCustomConfigBean buildConfig();

    void onAdClicked(@NotNull MddCustomAdBean adBean);

    void onAdClosed();

    /** The poster ad starts to show; none of the callbacks acts on it. */
    default void onStartShow() {
    }

    void onPayVipClick();

    void onAdError(@NotNull String errorMsg);

    void onAdExposed(@NotNull String adId, @Nullable MddCustomAdBean adBean);

    void onAdComplete();

    void onAdProgress(int liveState);

    void onCloseClick();

    void onAdReady();

    void onFullScreenClick();

    void onAdCollect(@Nullable MddCustomAdBean adBean);
}
