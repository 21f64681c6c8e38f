/*
 * Banner contract variant that carries an optional CmccAdModel and a flag marking the banner as a
 * VIP ad.
 */
package ad.shortvideo.pendant;

import com.veldato.maiduidui.cmccad.CmccAdModel;

import org.jetbrains.annotations.Nullable;

public interface VipBannerAdInfo extends BannerAdInfo {

    @Nullable
    CmccAdModel getAdvertModel();

    boolean isVipAd();
}
