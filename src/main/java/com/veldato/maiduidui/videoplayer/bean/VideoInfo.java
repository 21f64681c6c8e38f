/*
 * Builds and holds the selectable bitrate models for one video, alongside plain descriptive
 * fields. initBitrateData parses four comma-separated rate-code strings into MddBitrateModel
 * entries, each tagged with a use type (0 open, 1 login, 2 VOD VIP, 3 year-card VIP), and
 * initHlsBitrateModelsIndex then ties each model to an HLS variant index. The permission and
 * default-selection methods re-read stored flags through LegacySpUtil on every call. The selected
 * flags written by getBitrateModels are what getLowerBitrateModel and getSelectedBitrateType read
 * later, and the user's last choice lives both in lastBitrateType and in stored preferences.
 */
package com.veldato.maiduidui.videoplayer.bean;

import android.content.Context;
import android.text.TextUtils;

import playback.NetworkUtils;

import com.veldato.maiduidui.libs.repository.model.RateSettingModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodExtendModel;
import com.veldato.maiduidui.player.MddBitrateItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.util5.LegacySpUtil;
import app.util5.NumberUtils2;

import app.config12.ConfigKeys;

public class VideoInfo implements Serializable {
    private String coverImage;
    private List<RateSettingModel> rateSettingList;
    private String vipRateSetting;
    private String rateSetting;
    private String notLoginRateSetting;
    private String totalRateSetting;//包括了用户所有等级的码率变量，用于hls码率分类整理
    private String yearCardVipRateSetting;
    private int multiRateOpen;
    /**
     * Final, so callers of getBitrateModels get this same live list; initBitrateData clears and
     * refills it, and both init methods reorder it in place.
     */
    private final List<MddBitrateModel> bitrateModels = new ArrayList<>();
    /**
     * -1 means no choice has been made in this instance, which makes getDefaultBitrateModel fall
     * back to the persisted type.
     */
    private int lastBitrateType = -1;
    private String videoName;
    private int isVodTicketBuyable;//是否可购买单片
    private int isVodTicketAuth;//是否已经购买单片权限
    private int vodType;
    private String experienceTips;
    private int vodCacheType;
    private VodExtendModel vodExtendVo;
    private boolean isPlayLocalVideo;
    private String videoUuid;

    /**
     * Counts as logged in only when the stored IS_LOGIN flag is true and a non-empty TOKEN is
     * stored; either one alone is not enough.
     */
    private boolean isLogin() {
        boolean isLogin = LegacySpUtil.getBoolean("IS_LOGIN");
        String token = LegacySpUtil.getString("TOKEN");
        return isLogin && !TextUtils.isEmpty(token);
    }

    /**
     * A per-title purchase (isVodTicketAuth == 1) counts as VOD VIP for this video even without
     * the stored VOD_VIP flag; login is not checked here.
     */
    private boolean isVodVipUser() {
        return LegacySpUtil.getInt("VOD_VIP", 0) == 1 || VideoInfo.this.getIsVodTicketAuth() == 1;
    }

    /**
     * Uses the same ticket shortcut as isVodVipUser, so a VOD VIP without IS_YEAR_CARD_VIP and
     * without the ticket fails here and use type 3 models stay locked.
     */
    private boolean isVodYearVipUser() {
        return LegacySpUtil.getInt("IS_YEAR_CARD_VIP", 0) == 1 || VideoInfo.this.getIsVodTicketAuth() == 1;
    }

    /**
     * All three conditions must hold: multi-rate switched on for the video, at least one model the
     * current user may play, and a non-zero encode type on the episode; a null argument gives
     * false.
     */
    public static boolean canUseMultiBitrate(VideoInfo videoInfo, VideoEpisode videoEpisode) {
        return videoInfo != null && videoEpisode != null && videoInfo.getMultiRateOpen() == 1 && videoInfo.canPlayAnyBitrate()
                && videoEpisode.getVideoEncodeType() != 0;//正常码率类型支持多码率
    }

    //解析逗号分隔的码率设置，只保留非负整数
    public static List<Integer> changeIntList(String rateSetting) {
        // Never returns null; null or empty input yields an empty list. Entries whose parse yields
        // a negative value, such as the -1 default, are dropped, so "4,-2,1" becomes [4, 1] in
        // input order, with duplicates kept.
        List<Integer> result = new ArrayList<>();
        if (TextUtils.isEmpty(rateSetting)) {
            return result;
        }
        String[] split = rateSetting.split(",");
        if (split != null && split.length > 0) {
            for (int i = 0; i < split.length; i++) {
                int intValue = NumberUtils2.parseIntOrDefault(split[i], -1);
                if (intValue >= 0) {
                    result.add(intValue);
                }
            }
        }
        return result;
    }

    //获得码率权限  返回 0、未登陆可看 1、登陆可看 2、VOD vip 可看 3、年卡；都未命中时返回 0
    private int findBitratePermission(int type, List<Integer> notLoginRateList, List<Integer> loginList, List<Integer> vodVipList, List<Integer> yearVodVipList) {
        //防止出现其中一个是空 不做非空判断的条件
        if (notLoginRateList != null && notLoginRateList.size() > 0) {
            // Lists are checked from the least to the most restrictive and the first hit wins, so
            // a code listed for both not-logged-in and VIP users gets 0. Example: login "2,3" and
            // vip "3,4" give code 3 use type 1 and code 4 use type 2. A code found in no list also
            // gets 0.
            for (Integer rate : notLoginRateList) {
                if (rate == type) {
                    return 0;
                }
            }
        }
        if (loginList != null && loginList.size() > 0) {
            for (Integer rate : loginList) {
                if (rate == type) {
                    return 1;
                }
            }
        }
        if (vodVipList != null && vodVipList.size() > 0) {
            for (Integer rate : vodVipList) {
                if (rate == type) {
                    return 2;
                }
            }
        }
        if (yearVodVipList != null && yearVodVipList.size() > 0) {
            for (Integer rate : yearVodVipList) {
                if (rate == type) {
                    return 3;
                }
            }
        }
        return 0;
    }

    public boolean canPlayAnyBitrate() {
        // Returns false on an empty list; stored flags are re-read for each model through
        // hasBitratePermission.
        for (int i = 0; i < bitrateModels.size(); i++) {
            MddBitrateModel mddBitrateModel = bitrateModels.get(i);
            if (mddBitrateModel != null && hasBitratePermission(mddBitrateModel)) {
                return true;
            }
        }
        return false;
    }

    /**
     * setLastRateType alone affects only this instance; this call also persists the type so a
     * later VideoInfo's getDefaultBitrateModel starts from it.
     */
    public void changeLastBitrateTypeFromUser(int type) {
        setLastRateType(type);
        saveUserLastBitrateType(type);
    }

    /**
     * Maps an HLS variant index back to a rate code; it is only meaningful after
     * initHlsBitrateModelsIndex has set indexes, and gives -1 when no model carries that index.
     */
    public int findBitRateTypeByIndex(int index) {
        if (bitrateModels == null || bitrateModels.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < bitrateModels.size(); i++) {
            MddBitrateModel bitrateModel = bitrateModels.get(i);
            if (bitrateModel.getIndex() == index) {
                return bitrateModel.getType();
            }
        }
        return -1;
    }

    /**
     * Returns the first model with that rate code, or null; codes are deduplicated in
     * initBitrateData, so at most one model built there matches.
     */
    public MddBitrateModel getBitrateModelByBitrateType(int type) {
        for (int i = 0; i < bitrateModels.size(); i++) {
            MddBitrateModel bitrateModel = bitrateModels.get(i);
            if (bitrateModel != null && type == bitrateModel.getType()) {
                return bitrateModel;
            }
        }
        return null;
    }

    public List<MddBitrateModel> getBitrateModels() {
        // Side effect: rewrites every model's selected flag to match lastBitrateType, so with
        // lastBitrateType -1 nothing ends up selected; getLowerBitrateModel and
        // getSelectedBitrateType see these flags afterwards.
        for (int i = 0; i < bitrateModels.size(); i++) {
            MddBitrateModel mddBitrateModel = bitrateModels.get(i);
            if (mddBitrateModel == null) continue;
            if (lastBitrateType == mddBitrateModel.getType()) {
                mddBitrateModel.setSelected(true);
            } else {
                mddBitrateModel.setSelected(false);
            }
        }
        return bitrateModels;
    }

    public MddBitrateModel getDefaultBitrateModel(Context context) {
        return getDefaultBitrateModel(context, true);
    }

    public MddBitrateModel getDefaultBitrateModel(Context context, boolean ispoints) {
        if (bitrateModels.isEmpty()) {
            return null;
        }
        // The in-memory choice beats the persisted one; passing ispoints false skips both and goes
        // straight to the fallbacks below.
        int dfType = lastBitrateType != -1 ? lastBitrateType : getUserLastBitrateType();
        if (!ispoints) {
            dfType = -1;
        }
        // A preferred type is honoured only if the user may play it; otherwise selection falls
        // through as if there were no preference.
        if (dfType > -1) {
            for (int i = 0; i < bitrateModels.size(); i++) {
                MddBitrateModel mddBitrateModel = bitrateModels.get(i);
                if (mddBitrateModel != null && dfType == mddBitrateModel.getType()) {
                    if (hasBitratePermission(mddBitrateModel)) {
                        return mddBitrateModel;
                    }
                }
            }
        }
        // On a restricted network, as NetworkUtils judges it, or for a non-VOD-VIP user, take the
        // first playable model in list order, or the last model when none is playable. Example: [A
        // use 2, B use 1, C use 0] for a logged-out user skips A and B and returns C.
        if (NetworkUtils.isNetworkRestricted(context) || !isVodVipUser()) {
            for (int i = 0; i < bitrateModels.size(); i++) {
                MddBitrateModel mddBitrateModel = bitrateModels.get(i);

                if (mddBitrateModel != null && hasBitratePermission(mddBitrateModel)) {
                    return mddBitrateModel;
                }
            }
            if (!bitrateModels.isEmpty()) {
                return bitrateModels.get(bitrateModels.size() - 1);
            }
        }
        // Only a VOD VIP on an unrestricted network gets here: the last use type 2 model in list
        // order wins, else the first model.
        for (int i = bitrateModels.size() - 1; i >= 0; i--) {
            MddBitrateModel mddBitrateModel = bitrateModels.get(i);
            if (mddBitrateModel != null) {
                if (mddBitrateModel.getUseType() == 2) {
                    return mddBitrateModel;
                }
            }
        }
        return bitrateModels.get(0);
    }

    public MddBitrateModel getLowerBitrateModel() {
        // Relies on selected flags, normally set by getBitrateModels; returns the first non-null
        // unselected model after the selected one in list order, or null when nothing is selected
        // or the selected model is last.
        boolean isFindNowType = false;
        for (int i = 0; i < bitrateModels.size(); i++) {
            MddBitrateModel mddBitrateModel = bitrateModels.get(i);
            if (mddBitrateModel == null) continue;
            if (mddBitrateModel.isSelected()) {
                isFindNowType = true;
            } else {
                if (isFindNowType) {
                    return mddBitrateModel;
                }
            }
        }
        return null;
    }

    public MddBitrateModel getMaxBitrateModel() {
        if (bitrateModels.isEmpty()) {
            return null;
        }
        // Returns the first entry in the order left by the last sort of bitrateModels, so which
        // model it is follows MddBitrateModel's natural ordering.
        return bitrateModels.get(0);
    }

    public MddBitrateModel getMiniBitrateModel() {
        if (bitrateModels.isEmpty()) {
            return null;
        }
        // Picks the smallest rate code rather than a list position; on a tie the earlier model is
        // kept.
        MddBitrateModel miniBitrateModel = bitrateModels.get(0);
        for (int i = 0; i < bitrateModels.size(); i++) {
            MddBitrateModel mddBitrateModel = bitrateModels.get(i);
            if (mddBitrateModel != null) {
                if (mddBitrateModel.getType() < miniBitrateModel.getType()) {
                    miniBitrateModel = mddBitrateModel;
                }
            }
        }
        return miniBitrateModel;
    }

    public int getSelectedBitrateType() {
        // Reads the flags from the last getBitrateModels call or setSelected; returns -1 when none
        // is selected.
        for (int i = 0; i < bitrateModels.size(); i++) {
            MddBitrateModel mddBitrateModel = bitrateModels.get(i);
            if (mddBitrateModel == null) continue;
            if (mddBitrateModel.isSelected()) {
                return mddBitrateModel.getType();
            }
        }
        return -1;
    }

    public boolean hasBitratePermission(MddBitrateModel mddModel) {
        // Null is refused and use type 0 is open to everyone; any use type outside 0 to 3 is never
        // permitted.
        if (mddModel == null) {
            return false;
        }
        int type = mddModel.getUseType();
        if (type == 0) {
            return true;
        } else if (type == 1 && isLogin()) {
            return true;
        } else if (type == 2 && isVodVipUser()) {
            return true;
        } else if (type == 3 && isVodYearVipUser()) {
            return true;
        }
        return false;
    }

    public void initBitrateData(String totalRateSetting, String rateSetting, String vipRateSetting, String notLoginRateSetting, String yearCardVipRateSetting, List<RateSettingModel> rateSettingModels) {
        // The setting strings are stored even on the early return; totalRateSetting is kept for
        // initHlsBitrateModelsIndex and takes no part in the emptiness check.
        this.rateSetting = rateSetting;
        this.vipRateSetting = vipRateSetting;
        this.notLoginRateSetting = notLoginRateSetting;
        this.totalRateSetting = totalRateSetting;
        this.yearCardVipRateSetting = yearCardVipRateSetting;
        this.rateSettingList = rateSettingModels;
        if (TextUtils.isEmpty(rateSetting) && TextUtils.isEmpty(vipRateSetting) &&
                TextUtils.isEmpty(notLoginRateSetting) && TextUtils.isEmpty(yearCardVipRateSetting)) {
            // Returning here leaves any models from an earlier call in place.
            return;
        }
        // Codes are deduplicated as strings, keeping first-seen order across the login,
        // not-logged-in, VOD VIP and year-card lists, in that order.
        List<String> rateTypes = new ArrayList<>();
        List<Integer> loginOkRateList = changeIntList(rateSetting);
        List<Integer> notLoginRateList = changeIntList(notLoginRateSetting);
        List<Integer> vodVipRateList = changeIntList(vipRateSetting);
        List<Integer> yearVodVipRateList = changeIntList(yearCardVipRateSetting);
        for (Integer type : loginOkRateList) {
            String tp = String.valueOf(type);
            if (!rateTypes.contains(tp)) {
                rateTypes.add(tp);
            }
        }

        for (Integer type : notLoginRateList) {
            String tp = String.valueOf(type);
            if (!rateTypes.contains(tp)) {
                rateTypes.add(tp);
            }
        }

        for (Integer type : vodVipRateList) {
            String tp = String.valueOf(type);
            if (!rateTypes.contains(tp)) {
                rateTypes.add(tp);
            }
        }

        for (Integer type : yearVodVipRateList) {
            String tp = String.valueOf(type);
            if (!rateTypes.contains(tp)) {
                rateTypes.add(tp);
            }
        }

        // Example: rateSetting "2,3", notLoginRateSetting "1,2" and vipRateSetting "4" give codes
        // 2, 3, 1, 4 with use types 0, 1, 0, 2, and only code 4 is flagged VIP. The list is then
        // re-sorted by MddBitrateModel's natural order.
        bitrateModels.clear();
        for (String strType : rateTypes) {
            int rateType = NumberUtils2.parseIntOrDefault(strType, -1);
            if (rateType < 0) {
                continue;
            }
            MddBitrateModel bitrateInfo = MddBitrateModel.createNone();
            bitrateInfo.setType(rateType);
            bitrateInfo.setIsVipBitrate(vodVipRateList.contains(rateType) ? 1 : 0);
            bitrateInfo.setIsYearVipBitrate(yearVodVipRateList.contains(rateType) ? 1 : 0);
            bitrateInfo.setUseType(findBitratePermission(rateType, notLoginRateList, loginOkRateList, vodVipRateList, yearVodVipRateList));
            bitrateInfo.initRateSetting(RateSettingModel.findByRateCode(rateSettingModels, rateType));
            bitrateModels.add(bitrateInfo);
        }
        Collections.sort(bitrateModels);
    }

    /**
     * 根据totalRate 由大到小排列，和取hls分清单中的码率数组对应顺序。然后匹配进去。
     */
    public void initHlsBitrateModelsIndex(List<MddBitrateItem> totalDatas) {
        if (totalDatas == null || totalDatas.isEmpty()) {
            return;
        }
        int index;
        // Sorts a copy by bitrate, highest first, so the caller's list keeps its own order.
        List<MddBitrateItem> totalDataClone = new ArrayList<>();
        totalDataClone.addAll(totalDatas);
        Collections.sort(totalDataClone, new Comparator<MddBitrateItem>() {
            @Override
            public int compare(MddBitrateItem o1, MddBitrateItem o2) {
                return (int) (o2.bitrate - o1.bitrate);
            }
        });

        List<Integer> totalRateBytes = changeIntList(totalRateSetting);

        // When totalRateSetting has exactly one code per HLS variant, the i-th largest code is
        // paired with the i-th highest bitrate. Example: codes "1,3,2" and variants index 0 at
        // 500, index 1 at 2000 and index 2 at 1000 give code 3 index 1, code 2 index 2 and code 1
        // index 0; codes with no model are skipped.
        if (totalRateBytes != null && totalRateBytes.size() == totalDataClone.size()) {
            Collections.sort(totalRateBytes, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    return o2 - o1;
                }
            });
            for (int i = 0; i < totalRateBytes.size(); i++) {
                int rateValue = totalRateBytes.get(i);
                MddBitrateItem dataModel = totalDataClone.get(i);
                for (index = 0; index < bitrateModels.size(); index++) {
                    MddBitrateModel bitrateModel = bitrateModels.get(index);
                    if (bitrateModel == null) continue;
                    if (bitrateModel.getType() == rateValue) {
                        bitrateModel.setIndex(dataModel.index);
                        break;
                    }
                }


            }

        } else {
            // Fallback by rank: both lists go ascending and the i-th lowest code gets the i-th
            // lowest variant's index. Models beyond the variant count all get the highest-bitrate
            // variant's index, and the final sort restores natural order.
            Collections.sort(totalDataClone, (o1, o2) -> (int) (o1.bitrate - o2.bitrate));
            Collections.sort(bitrateModels, (m1, m2) -> m1.getType() - m2.getType());
            for (index = 0; index < bitrateModels.size(); index++) {
                MddBitrateModel bitrateModel = bitrateModels.get(index);
                if (bitrateModel == null) continue;
                if (NumberUtils2.isValidIndex(index, totalDataClone)) {
                    bitrateModel.setIndex(totalDataClone.get(index).index);
                } else {
                    bitrateModel.setIndex(totalDataClone.get(totalDataClone.size() - 1).index);
                }
            }
            Collections.sort(bitrateModels);
        }
    }


    /**
     * Persisted across instances; returns -1 when nothing was ever saved.
     */
    public static int getUserLastBitrateType() {
        return LegacySpUtil.getInt(ConfigKeys.vodHistroyBitrateKey, -1);
    }

    public static void saveUserLastBitrateType(int type) {
        LegacySpUtil.putInt(ConfigKeys.vodHistroyBitrateKey, type);
    }

    public RateSettingModel findByRateCode(int rateCode) {
        return RateSettingModel.findByRateCode(rateSettingList, rateCode);
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getExperienceTips() {
        return experienceTips;
    }

    public int getIsVodTicketAuth() {
        return isVodTicketAuth;
    }

    public int getIsVodTicketBuyable() {
        return isVodTicketBuyable;
    }

    public int getLastRateType() {
        return lastBitrateType;
    }

    public int getMultiRateOpen() {
        return multiRateOpen;
    }

    public List<RateSettingModel> getRateSettingList() {
        return rateSettingList;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoUuid() {
        return videoUuid;
    }

    public int getVodCacheType() {
        return vodCacheType;
    }

    public VodExtendModel getVodExtendVo() {
        return vodExtendVo;
    }

    public int getVodType() {
        return vodType;
    }

    public boolean hasBitrateArr() {
        return !bitrateModels.isEmpty();
    }

    public boolean isPlayLocalVideo() {
        return isPlayLocalVideo;
    }

    /**
     * Drops only the in-memory choice; the type persisted by saveUserLastBitrateType still feeds
     * getDefaultBitrateModel.
     */
    public void resetLastRateType() {
        this.lastBitrateType = -1;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setExperienceTips(String experienceTips) {
        this.experienceTips = experienceTips;
    }

    public void setIsVodTicketAuth(int isVodTicketAuth) {
        this.isVodTicketAuth = isVodTicketAuth;
    }

    public void setIsVodTicketBuyable(int isVodTicketBuyable) {
        this.isVodTicketBuyable = isVodTicketBuyable;
    }

    public void setLastRateType(int lastRateType) {
        this.lastBitrateType = lastRateType;
    }

    public void setMultiRateOpen(int multiRateOpen) {
        this.multiRateOpen = multiRateOpen;
    }

    public void setPlayLocalVideo(boolean playLocalVideo) {
        isPlayLocalVideo = playLocalVideo;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoUuid(String videoUuid) {
        this.videoUuid = videoUuid;
    }

    public void setVodCacheType(int vodCacheType) {
        this.vodCacheType = vodCacheType;
    }

    public void setVodExtendVo(VodExtendModel vodExtendVo) {
        this.vodExtendVo = vodExtendVo;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }
}
