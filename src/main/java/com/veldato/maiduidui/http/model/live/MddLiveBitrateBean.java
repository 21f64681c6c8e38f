/*
 * Pairs a rate's display settings with its playable address and access flags, so a player can
 * list, sort and filter qualities. Missing parts fall back: no URL model gives a null URL and rate
 * type -1, and no settings model gives a fixed placeholder name.
 */
package com.veldato.maiduidui.http.model.live;

import com.veldato.maiduidui.libs.repository.model.RateSettingModel;

public class MddLiveBitrateBean implements Comparable<MddLiveBitrateBean> {
    private RateSettingModel rateSettingModel;
    private LiveRateItemBean rateUrlModel;
    private boolean needVip;
    private boolean needLogin;

    public String getPlayUrl() {
        if (rateUrlModel != null) {
            return rateUrlModel.getPullFlvUrl();
        }
        return null;
    }

    public String getRateName() {
        if (rateSettingModel == null) {
            return "未知";
        } else {
            return rateSettingModel.getRateTitle();
        }
    }

    public int getRateType() {
        if (rateUrlModel == null) {
            return -1;
        } else {
            return rateUrlModel.getRateCode();
        }
    }

    /**
     * needVip is tested before needLogin, so a VIP-gated rate needs both login and VIP. Example:
     * needVip true, isLogin true, isVip false gives false; with neither flag set the result is
     * true.
     */
    public boolean hasPlayPermission(boolean isLogin, boolean isVip) {
        boolean filter = false;
        if (isNeedVip()) {
            filter = isLogin && isVip;
        } else if (isNeedLogin()) {
            filter = isLogin;
        } else {
            filter = true;
        }
        return filter;
    }

    /**
     * Orders ascending by getRateType, so entries lacking a URL model (-1) sort before any code
     * above -1.
     */
    @Override
    public int compareTo(MddLiveBitrateBean mddLiveBitrateBean) {
        if (getRateType() > mddLiveBitrateBean.getRateType()) {
            return 1;
        } else if (getRateType() < mddLiveBitrateBean.getRateType()) {
            return -1;
        } else {
            return 0;
        }
    }

    public RateSettingModel getRateSettingModel() {
        return rateSettingModel;
    }

    public LiveRateItemBean getRateUrlModel() {
        return rateUrlModel;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public boolean isNeedVip() {
        return needVip;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public void setNeedVip(boolean needVip) {
        this.needVip = needVip;
    }

    public void setRateSettingModel(RateSettingModel rateSettingModel) {
        this.rateSettingModel = rateSettingModel;
    }

    public void setRateUrlModel(LiveRateItemBean rateUrlModel) {
        this.rateUrlModel = rateUrlModel;
    }
}
