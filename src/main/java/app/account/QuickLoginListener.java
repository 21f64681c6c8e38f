package app.account;

import ad.shortvideo.pendant.VipBannerAdInfo;

/**
 * Receives what happens to a carrier quick-login banner: clicked (onSuccess), shown without a
 * click (onFailure) or closed (onCancel).
 */
public interface QuickLoginListener {

    void onSuccess(VipBannerAdInfo data);

    void onFailure(VipBannerAdInfo data);

    void onCancel(VipBannerAdInfo data);
}
