/*
 * Holds one video episode as a serializable model, mostly filled by Gson, whose SerializedName
 * annotations map three JSON keys onto differently named fields. It stores per-tier stream URLs
 * and sizes, pay and trial flags, language entries and watermark settings. Instance helpers turn
 * an integer bitrate type into a URL or a size. Types 0 to 4 each map to one tier, 5 and 6 both
 * map to the 4K fields, and missing values fall back to oriUrl or the overall size. Static helpers
 * scan episode lists to pick a title layout and to mark episodes that share a sort number, caching
 * that mark in a transient field.
 */
package com.veldato.maiduidui.libs.repository.model;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.common.hk.TransformHKParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;
import app.util5.NumberUtils2;
import app.util5.StringUtils2;

public class VideoEpisode implements Serializable {
    private int width;//宽
    private int height;//高
    @TransformHKParam
    private String name;//剧集名称
    @TransformHKParam
    private String introduction;//剧集简介
    private String url;//路径
    private String localUrl;//本地缓存路径
    /**
     * These HLS URL fields are not read by getDownloadUrlByBitrateType or getVideoEncodeType; only
     * the multi*Mp4 fields and masterPlaylistUrl drive those.
     */
    private String fhdHls;
    private String hdHls;
    private String sdHls;
    private String fluHls;
    private String multiFluMp4;
    private String multiSdMp4;
    private String multiHdMp4;
    private String multiFhdMp4;
    //4k
    private String multiFourMp4;
    private String multiBlueMp4;
    private String oriUrl;
    private String sdHlsUrl;
    private String sdMp4Url;
    private String masterPlaylistUrl;
    /**
     * Per-tier sizes come in two sets, HLS and MP4. The getRealSize* methods prefer the HLS value,
     * then the MP4 value, then the overall size, treating zero or negative as absent.
     */
    private long hlsSizeFhd;
    private long hlsSizeHd;
    private long hlsSizeSd;
    private long hlsSizeFlu;
    //4k
    private long hlsSizeFour;
    private long hlsSizeBlue;
    private long sizeFhd;
    private long sizeHd;
    private long sizeSd;
    private long sizeFlu;
    //4k
    private long sizeFour;
    private long sizeBlue;
    private int num;//剧集排序号
    @TransformHKParam
    private String numTitle;//剧集关联的标题
    /**
     * Starts at -1 rather than 0. Gson keeps field initializers here because the class has an
     * implicit no-arg constructor, so -1 survives when the key is missing.
     */
    private int videoType = -1;//VideoResponseType
    private int duration;//时长
    private long size;//大小
    private String coverImage;
    //播放进度
    private int playProgress;
    private long playStartTime;
    private long playEndTime;
    private int isFreeLimit;//是否免费  1收费 0免费 2普通黄钻vip 3年费黄钻vip,4使用年费黄钻体验卡

    private int isUnlock;//是否已解锁 0否 1是

    /**
     * 点播视频ID
     */
    private String vodUuid;
    private String uuid;
    private int isTryWatch;//是否可以试看(0否，1是)
    private int tryWatchType;//试看类型 0固定时长,1百分比
    private int tryTimes;//试看时长
    private String tryUrl;//试看的路径

    private int startTimes;//开始试看点
    private int endTimes;//结束试看点

    private VodExtendModel vodSactionExtendVo;//按时长计费
    private int isTicketBuy;//是否已购买按次数计费视频 1是，0否

    /**
     * 多语言列表
     */
    private List<VodLanguageModel> vodMultiLangEntries;

    /**
     * Filled from the JSON key isVodVip, not from the field name.
     */
    @SerializedName("isVodVip")
    private int isUserVodVip;//当前登录用户是否是发布方vip 1是, 0不是

    private List<PcdnModel> pcdnList; //流的码率列表

    private String tvDomain;//tv端域名

    private int sactionTag;//按照时长计费 0不使用 1使用

    private int isVipSaction;//是否为按时长 1 普通黄钻计费用户
    private int isTicketAuth;//当前单集是否有权限试看/点播 0没有 1有

    /**
     * Boxed, so it stays null when the JSON omits it; getCdnType hands that null to callers.
     */
    private Integer cdnType;

    private List<PcdnModel> downloadPcdnList;

    //isLimitExperience 0 无限制 1 只能黄钻vip局部体验 2 只能年费黄钻vip局部体验
    private int isLimitExperience = 0;

    /**
     * Boxed, like isUseExperienceVip below, so both can be null; callers that unbox the getter
     * results must check first.
     */
    @SerializedName("isYearCardVip")
    private Integer isYearCardVip;//是否为年费黄钻体验卡用户
    @SerializedName("isExperience")
    private Integer isUseExperienceVip;//是否使用局部体验点卡 1是，0否

    private int leftEffectiveDays;//当前单集黄钻剩余天数

    private String effectiveEndTime;//当前单集黄钻结束时间

    private RelationVodInfoModel relationVodInfo;//关联点播的相关数据信息

    //水印配置列表
    private List<VodWaterMarkModel> watermarkList;

    /**
     * Transient fields are skipped by both Java serialization and Gson's default settings, so this
     * value starts at 0 again on every deserialized copy.
     */
    public transient long userClickTime = 0;//记录用户点击播放的时间，切换剧集后检测用
    /**
     * 多标签短剧剧集,如果父列表为多标签，那么该剧集为true
     * 某些业务区分多标签短剧剧集和普通点播视频剧集
     */
    public transient boolean isMultiTabShortVodEpisode = false;

    /**
     * 无可用编码地址
     */
    public static final int ENCODE_TYPE_NONE = 0;
    /**
     * mp4编码
     */
    public static final int ENCODE_TYPE_MP4 = 1;
    /**
     * hls编码
     */
    public static final int ENCODE_TYPE_HLS = 2;


    /**
     * Plain int state with no JSON mapping in this class; its meaning is set by whoever calls
     * setDownloadStatus.
     */
    private int downloadStatus = 0;
    private int localCacheFileType = 0;//0视频，1字幕
    /**
     * -1 until a cached tier is recorded through setLocalBitrateType; it uses the same 0–6
     * numbering as the bitrate helpers.
     */
    private int localBitrateType = -1;//本地缓存的码率类型

    private boolean isClickAll;//是否点击了查看全部
    /**
     * Only a cache: getVideoEncodeType overwrites it on every call, so reading it directly shows
     * the result of the last call.
     */
    private int videoEncodeType = ENCODE_TYPE_NONE;

    private boolean isPlaying;

    /**
     * 同一剧集排序号是否有相同
     */
    private transient Boolean isSameEpisodeNumFlag = null;

    private String changeTVDomain(String url) {
        if (TextUtils.isEmpty(tvDomain)) {
            return url;
        }
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String whiteList = LegacySpUtil.getStringOrDefault("VOD_TV_DOMAIN_WHITELIST", "");
        if (TextUtils.isEmpty(whiteList)) {
            return url;
        }
        // Entries are matched verbatim, so any space after a comma becomes part of the entry and
        // must appear in the URL too.
        String[] domainArray = whiteList.split(",");
        if (domainArray != null && domainArray.length > 0) {
            for (String domain : domainArray) {
                if (url.contains(domain)) {
                    url = url.replace(domain, tvDomain);
                    // Stops after the first hit, so only one list entry is ever replaced even if
                    // several occur in the URL.
                    break;
                }
            }
        }
        return url;
    }


    /**
     * Picks the URL exactly as the download path does, then applies the TV domain rewrite; that
     * rewrite is the only difference between the two methods.
     */
    public String getShareScreenUrlByBitrateType(int bitrateType) {
        return changeTVDomain(getDownloadUrlByBitrateType(bitrateType));
    }

    /**
     * Mapping: 0 flu, 1 sd, 2 hd, 3 fhd, 4 blue, 5 and 6 four. Any other type, or an empty field
     * for the chosen tier, returns oriUrl, which may itself be null. Example: type 2 with
     * multiHdMp4 empty returns oriUrl.
     */
    public String getDownloadUrlByBitrateType(int bitrateType) {
        String url = null;

        if (bitrateType == 5 || bitrateType == 6) {
            url = multiFourMp4;
        } else if (bitrateType == 4) {
            url = multiBlueMp4;
        } else if (bitrateType == 3) {
            url = multiFhdMp4;
        } else if (bitrateType == 2) {
            url = multiHdMp4;

        } else if (bitrateType == 1) {
            url = multiSdMp4;

        } else if (bitrateType == 0) {
            url = multiFluMp4;

        }
        if (TextUtils.isEmpty(url)) {
            return oriUrl;
        } else {
            return url;
        }
    }

    /**
     * True only for the pair isVipSaction 3 and isFreeLimit 0; any other combination gives false.
     */
    public boolean hasYearVipIcon() {
        if (isVipSaction == 3 && isFreeLimit == 0) {
            return true;
        }
        return false;
    }

    private void testData() {
        vodMultiLangEntries = new ArrayList<>();
        VodLanguageModel firstModel = new VodLanguageModel();
        firstModel.setLang(0);
        firstModel.setVodUuid("ff80808161020ae4016102587f71017f");
        firstModel.setHasSaction(1);
        vodMultiLangEntries.add(firstModel);
        VodLanguageModel secondModel = new VodLanguageModel();
        secondModel.setLang(1);
        secondModel.setVodUuid("ff808081617f1b20016183c5eb420442");
        secondModel.setHasSaction(1);
        vodMultiLangEntries.add(secondModel);
    }

    public void createWatermarkTest() {
        List<VodWaterMarkModel> list = new ArrayList<>();
        for (int i = 0; i <= 5; i++) {
            VodWaterMarkModel model = new VodWaterMarkModel();
            model.setWatermarkStatus(0);
            model.setFormat("m3u8");
            model.setDefinition(i);
            list.add(model);
        }
        this.watermarkList = list;
    }

    /**
     * Only the first list entry decides, and a status of 0 means the watermark may be shown;
     * definition and format are ignored here.
     */
    public boolean canShowWatermark() {
        if (watermarkList == null || watermarkList.isEmpty()) return false;
        return watermarkList.get(0).getWatermarkStatus() == 0;
    }

    /**
     * Returns the status of the first non-null entry matching both definition and format, where
     * status 0 means show. TextUtils.equals lets a null format match a null entry format. With no
     * match, or an empty list, the result is false.
     */
    public boolean canShowWatermark(String format, int definition) {
        if (watermarkList == null || watermarkList.isEmpty()) return false;
        for (VodWaterMarkModel model : watermarkList) {
            if (model == null) continue;
            if (model.getDefinition() == definition && TextUtils.equals(format, model.getFormat())) {
                return model.getWatermarkStatus() == 0;
            }
        }
        return false;
    }


    /**
     * Cover style needs titleStyle 2 and every episode to have both a cover image and a numTitle.
     * One episode missing either turns the whole list back to plain style.
     */
    public static boolean isUseCoverStyle(int titleStyle, List<VideoEpisode> episodeList) {
        if (titleStyle != 2) return false;
        if (episodeList == null || episodeList.isEmpty()) return false;
        boolean result = true;
        for (VideoEpisode episode : episodeList) {
            if (TextUtils.isEmpty(episode.getCoverImage()) || TextUtils.isEmpty(episode.getNumTitle())) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Linear scan that skips null entries and returns the first whose vodUuid equals the argument.
     * It returns null for an empty uuid, a null list or no match.
     */
    public static VodLanguageModel getVodLanguageByVodUuid(List<VodLanguageModel> vodMultiLangEntries, String vodUuid) {
        if (TextUtils.isEmpty(vodUuid) || vodMultiLangEntries == null) return null;
        for (int i = 0; i < vodMultiLangEntries.size(); i++) {
            VodLanguageModel model = vodMultiLangEntries.get(i);
            if (model == null) continue;
            if (TextUtils.equals(model.getVodUuid(), vodUuid)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Same matching rules as getVodLanguageByVodUuid, but it reports only whether a match exists.
     */
    public static boolean isEnableMultiLangByVodUuid(List<VodLanguageModel> vodMultiLangEntries, String vodUuid) {
        if (vodMultiLangEntries == null) return false;
        if (TextUtils.isEmpty(vodUuid)) return false;
        for (int i = 0; i < vodMultiLangEntries.size(); i++) {
            VodLanguageModel model = vodMultiLangEntries.get(i);
            if (model == null) continue;
            if (TextUtils.equals(model.getVodUuid(), vodUuid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Instance shortcuts for the two static lookups, run against this episode's own
     * vodMultiLangEntries.
     */
    public VodLanguageModel getVodLanguageByVodUuid(String vodUuid) {
        return getVodLanguageByVodUuid(vodMultiLangEntries, vodUuid);
    }

    public boolean isEnableMultiLangByVodUuid(String vodUuid) {
        return isEnableMultiLangByVodUuid(vodMultiLangEntries, vodUuid);
    }

    /**
     * 包装一层出去
     */
    public String getWrapperNumTitle(boolean isFoldMode) {
        // Uses a default maximum weight of 6 for fold mode.
        return getWrapperNumTitle(isFoldMode, 6);
    }

    /**
     * Uses numTitle, or num as digits when numTitle is empty, so the result is never empty. Only
     * fold mode passes it through StringUtils2.truncateByWeight with maxWeight. Example: numTitle
     * empty and num 12 give "12" in either mode.
     */
    public String getWrapperNumTitle(boolean isFoldMode, int maxWeight) {
        String title;
        if (!TextUtils.isEmpty(numTitle)) {
            title = numTitle;
        } else {
            title = String.valueOf(num);
        }
        if (isFoldMode) {
            return StringUtils2.truncateByWeight(title, maxWeight, false);
        } else {
            return title;
        }
    }

    /**
     * 包装一层出去
     *
     * @param titleStyle 标题样式,2 为封面样式
     */
    @Deprecated
    public String getWrapperNumTitle(int titleStyle) {
        // Any style other than 2 truncates numTitle at weight 6; style 2 returns it whole. In both
        // branches an empty result falls back to num as digits.
        if (titleStyle != 2) {
            String title = StringUtils2.truncateByWeight(getNumTitle(), 6, false);
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        } else {
            if (!TextUtils.isEmpty(numTitle)) {
                return numTitle;
            }
        }
        return String.valueOf(getNum());
    }


    /**
     * Sorts a copy by num so that equal numbers sit side by side. Each episode is then marked when
     * either sorted neighbour has the same num. The caller's list order is not touched, but the
     * marks land on the shared episode objects. Example: nums 3,1,2,2 sort to 1,2,2,3 and mark
     * only the two 2s. The early return checks only the caller's first element, so a list whose
     * first episode was marked by an earlier call is skipped entirely.
     */
    public static void handleSameEpisodeNum(List<VideoEpisode> episodeList) {
        if (episodeList == null || episodeList.isEmpty()) return;
        if (episodeList.get(0).isSameEpisodeNumFlag != null) return;
        List<VideoEpisode> tempList = new ArrayList<>();
        tempList.addAll(episodeList);
        // Ascending by num; the comparator returns the difference of the two numbers.
        Collections.sort(tempList, (episode, t1) -> (episode.num - t1.num));
        System.currentTimeMillis();
        for (int i = 0; i < tempList.size(); i++) {
            VideoEpisode episode = tempList.get(i);
            if (episode == null) continue;
            for (int j = 0; j < tempList.size(); j++) {
                episode.isSameEpisodeNumFlag = isSameEpisodeNum(tempList, i);
            }
        }
    }

    /**
     * Depends on the list already being sorted by num, because only the entries at index-1 and
     * index+1 are compared. An index outside the list, or a null entry there, gives false.
     */
    private static boolean isSameEpisodeNum(List<VideoEpisode> episodeList, int index) {
        if (episodeList == null || episodeList.isEmpty()) return false;
        VideoEpisode episode = null;
        if (NumberUtils2.isValidIndex(index, episodeList)) {
            episode = episodeList.get(index);
        }
        if (episode == null) return false;

        int preIndex = index - 1;
        int nextIndex = index + 1;
        //前一个
        if (NumberUtils2.isValidIndex(preIndex, episodeList)) {
            VideoEpisode temp = episodeList.get(preIndex);
            if (temp.num == episode.num) {
                return true;
            }
        }
        if (NumberUtils2.isValidIndex(nextIndex, episodeList)) {
            VideoEpisode temp = episodeList.get(nextIndex);
            if (temp.num == episode.num) {
                return true;
            }
        }
        return false;
    }


    /**
     * Unboxes the cached mark, so an episode that handleSameEpisodeNum has not processed reads as
     * false.
     */
    public boolean isSameEpisodeNumFlag() {
        if(isSameEpisodeNumFlag == null) return false;
        return isSameEpisodeNumFlag;
    }

    /**
     * Measures each non-empty numTitle with the Paint of a throwaway TextView sized by
     * setTextSize(float), which takes scaled pixels. Each width is compared with panelSize
     * converted from dp to pixels. One title wider than the panel makes the whole list use
     * two-line titles; a null Paint gives false.
     */
    public static boolean isDoubleLineTitleStyle(Context context, int panelSize, float textSize, List<VideoEpisode> episodeList) {
        if (episodeList == null || episodeList.isEmpty()) return false;
        int maxWidth = DisplayUtils.dpToPx(context, panelSize);
        TextView temp = new TextView(context);
        temp.setTextSize(textSize);
        Paint paint = temp.getPaint();
        if (paint == null) return false;
        for (VideoEpisode videoEpisode : episodeList) {
            if (TextUtils.isEmpty(videoEpisode.getNumTitle()))
                continue;
            if ((paint.measureText(videoEpisode.getNumTitle()) > maxWidth)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks only at the first episode: its numTitle, or num as digits, counts as long at six
     * characters or more. Example: num 123456 with no numTitle gives "123456", which is length 6,
     * so true.
     */
    public static boolean isLongStyle(List<VideoEpisode> episodeList) {
        if (episodeList == null || episodeList.isEmpty()) return false;
        VideoEpisode episode = episodeList.get(0);
        String title;
        if (!TextUtils.isEmpty(episode.getNumTitle())) {
            title = episode.getNumTitle();
        } else {
            title = String.valueOf(episode.getNum());
        }
        if (TextUtils.isEmpty(title)) return false;
        return title.length() >= 6;
    }

    /**
     * Uses the same 0–6 mapping, and unmapped types start at 0. Each getRealSize* already falls
     * back to size, so the isDownload branch only changes the result for types outside 0–6.
     * Example: type 7 gives size when downloading and 0 otherwise.
     */
    public long getSizeByBitrate(int bitrate, boolean isDownload) {
        long value = 0;
        if (bitrate == 0) {
            value = getRealSizeFlu();
        } else if (bitrate == 1) {
            value = getRealSizeSd();
        } else if (bitrate == 2) {
            value = getRealSizeHd();
        } else if (bitrate == 3) {
            value = getRealSizeFhd();
        } else if (bitrate == 4) {
            value = getRealSizeBlue();
        } else if (bitrate == 5 || bitrate == 6) {
            value = getRealSizeFour();
        }
        if (isDownload) {
            //只有下载时才取总大小，播放不能取总大小
            if (value <= 0) {
                value = size;
            }
        }
        return value;
    }

    /**
     * 视频的大小
     */
    public long getVideoSizeByBitrateType(int bitrateType) {
        long value = size; //兼容如果没有码率类型
        if (bitrateType == 4) {
            value = getRealSizeBlue();
        } else if (bitrateType == 3) {
            value = getRealSizeFhd();
        } else if (bitrateType == 2) {
            value = getRealSizeHd();
        } else if (bitrateType == 1) {
            value = getRealSizeSd();
        } else if (bitrateType == 0) {
            value = getRealSizeFlu();
        } else if (bitrateType == 5 || bitrateType == 6) {
            value = getRealSizeFour();
        }
        return value;
    }

    /**
     * HLS size first, then MP4 size, then the overall size; zero or negative counts as missing.
     * Example: hlsSizeBlue 0 and sizeBlue 500 give 500. The five methods below follow the same
     * order for their own tiers.
     */
    public long getRealSizeBlue() {
        long value = 0;
        if (hlsSizeBlue > 0) {
            value = hlsSizeBlue;
        } else if (sizeBlue > 0) {
            value = sizeBlue;
        } else {
            value = size;
        }
        return value;
    }

    public long getRealSizeFhd() {
        long value = 0;
        if (hlsSizeFhd > 0) {
            value = hlsSizeFhd;
        } else if (sizeFhd > 0) {
            value = sizeFhd;
        } else {
            value = size;
        }
        return value;
    }

    public long getRealSizeHd() {
        long value = 0;
        if (hlsSizeHd > 0) {
            value = hlsSizeHd;
        } else if (sizeHd > 0) {
            value = sizeHd;
        } else {
            value = size;
        }
        return value;
    }

    public long getRealSizeSd() {
        long value = 0;
        if (hlsSizeSd > 0) {
            value = hlsSizeSd;
        } else if (sizeSd > 0) {
            value = sizeSd;
        } else {
            value = size;
        }
        return value;
    }

    public long getRealSizeFlu() {
        long value = 0;
        if (hlsSizeFlu > 0) {
            value = hlsSizeFlu;
        } else if (sizeFlu > 0) {
            value = sizeFlu;
        } else {
            value = size;
        }
        return value;
    }

    /**
     * Backs bitrate types 5 and 6 alike, since both map to the 4K fields.
     */
    public long getRealSizeFour() {
        long value = 0;
        if (hlsSizeFour > 0) {
            value = hlsSizeFour;
        } else if (sizeFour > 0) {
            value = sizeFour;
        } else {
            value = size;
        }
        return value;
    }


    /**
     * May return null when the JSON had no cdnType; callers should not unbox it blindly.
     */
    public Integer getCdnType() {
        return cdnType;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public List<PcdnModel> getDownloadPcdnList() {
        return downloadPcdnList;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public int getDuration() {
        return duration;
    }

    public String getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public int getEndTimes() {
        return endTimes;
    }

    public String getFhdHls() {
        return fhdHls;
    }

    public String getFluHls() {
        return fluHls;
    }

    public String getHdHls() {
        return hdHls;
    }

    public int getHeight() {
        return height;
    }

    public String getIntroduction() {
        return introduction;
    }


    public int getIsFreeLimit() {
        return isFreeLimit;
    }

    public int getIsLimitExperience() {
        return isLimitExperience;
    }

    public int getIsTicketAuth() {
        return isTicketAuth;
    }

    public int getIsTicketBuy() {
        return isTicketBuy;
    }

    public int getIsTryWatch() {
        return isTryWatch;
    }

    public int getIsUnlock() {
        return isUnlock;
    }

    /**
     * Boxed and possibly null, like getIsYearCardVip; compare with equals or check for null before
     * unboxing.
     */
    public Integer getIsUseExperienceVip() {
        return isUseExperienceVip;
    }

    public int getIsUserVodVip() {
        return isUserVodVip;
    }

    public int getIsVipSaction() {
        return isVipSaction;
    }

    public Integer getIsYearCardVip() {
        return isYearCardVip;
    }

    public int getLeftEffectiveDays() {
        return leftEffectiveDays;
    }

    /**
     * -1 means no cached tier has been set.
     */
    public int getLocalBitrateType() {
        return localBitrateType;
    }

    public int getLocalCacheFileType() {
        return localCacheFileType;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getMasterPlaylistUrl() {
        return masterPlaylistUrl;
    }

    public String getMultiBlueMp4() {
        return multiBlueMp4;
    }

    public String getMultiFhdMp4() {
        return multiFhdMp4;
    }

    public String getMultiFluMp4() {
        return multiFluMp4;
    }

    public String getMultiFourMp4() {
        return multiFourMp4;
    }

    public String getMultiHdMp4() {
        return multiHdMp4;
    }

    public String getMultiSdMp4() {
        return multiSdMp4;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getNumTitle() {
        return numTitle;
    }

    public String getOriUrl() {
        return oriUrl;
    }

    public List<PcdnModel> getPcdnList() {
        return pcdnList;
    }

    public long getPlayEndTime() {
        return playEndTime;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public long getPlayStartTime() {
        return playStartTime;
    }

    public RelationVodInfoModel getRelationVodInfo() {
        return relationVodInfo;
    }

    public int getSactionTag() {
        return sactionTag;
    }

    public String getSdHls() {
        return sdHls;
    }

    public String getSdHlsUrl() {
        return sdHlsUrl;
    }

    public String getSdMp4Url() {
        return sdMp4Url;
    }

    public long getSize() {
        return size;
    }

    public int getStartTimes() {
        return startTimes;
    }

    public int getTryTimes() {
        return tryTimes;
    }

    public String getTryUrl() {
        return tryUrl;
    }

    public int getTryWatchType() {
        return tryWatchType;
    }

    public String getUrl() {
        return url;
    }

    /**
     * -1 when never set, since the field's initializer keeps that value.
     */
    public int getVideoType() {
        return videoType;
    }

    public List<VodLanguageModel> getVodMultiLangEntries() {
        return vodMultiLangEntries;
    }

    public VodExtendModel getVodSactionExtendVo() {
        return vodSactionExtendVo;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public List<VodWaterMarkModel> getWatermarkList() {
        return watermarkList;
    }

    public int getWidth() {
        return width;
    }

    public boolean isClickAll() {
        return isClickAll;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setCdnType(Integer cdnType) {
        this.cdnType = cdnType;
    }

    public void setClickAll(boolean clickAll) {
        isClickAll = clickAll;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDownloadPcdnList(List<PcdnModel> downloadPcdnList) {
        this.downloadPcdnList = downloadPcdnList;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEffectiveEndTime(String effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime;
    }

    public void setEndTimes(int endTimes) {
        this.endTimes = endTimes;
    }

    public void setFhdHls(String fhdHls) {
        this.fhdHls = fhdHls;
    }

    public void setFluHls(String fluHls) {
        this.fluHls = fluHls;
    }

    public void setHdHls(String hdHls) {
        this.hdHls = hdHls;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsFreeLimit(int isFreeLimit) {
        this.isFreeLimit = isFreeLimit;
    }

    public void setIsLimitExperience(int isLimitExperience) {
        this.isLimitExperience = isLimitExperience;
    }

    public void setIsTicketAuth(int isTicketAuth) {
        this.isTicketAuth = isTicketAuth;
    }

    public void setIsTicketBuy(int isTicketBuy) {
        this.isTicketBuy = isTicketBuy;
    }

    public void setIsTryWatch(int isTryWatch) {
        this.isTryWatch = isTryWatch;
    }

    public void setIsUnlock(int isUnlock) {
        this.isUnlock = isUnlock;
    }

    public void setIsUseExperienceVip(Integer isUseExperienceVip) {
        this.isUseExperienceVip = isUseExperienceVip;
    }

    public void setIsUserVodVip(int isUserVodVip) {
        this.isUserVodVip = isUserVodVip;
    }

    public void setIsVipSaction(int isVipSaction) {
        this.isVipSaction = isVipSaction;
    }

    public void setIsYearCardVip(Integer isYearCardVip) {
        this.isYearCardVip = isYearCardVip;
    }

    public void setLeftEffectiveDays(int leftEffectiveDays) {
        this.leftEffectiveDays = leftEffectiveDays;
    }

    public void setLocalBitrateType(int localBitrateType) {
        this.localBitrateType = localBitrateType;
    }

    public void setLocalCacheFileType(int localCacheFileType) {
        this.localCacheFileType = localCacheFileType;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setMasterPlaylistUrl(String masterPlaylistUrl) {
        this.masterPlaylistUrl = masterPlaylistUrl;
    }

    public void setMultiBlueMp4(String multiBlueMp4) {
        this.multiBlueMp4 = multiBlueMp4;
    }

    public void setMultiFhdMp4(String multiFhdMp4) {
        this.multiFhdMp4 = multiFhdMp4;
    }

    public void setMultiFluMp4(String multiFluMp4) {
        this.multiFluMp4 = multiFluMp4;
    }

    public void setMultiFourMp4(String multiFourMp4) {
        this.multiFourMp4 = multiFourMp4;
    }

    public void setMultiHdMp4(String multiHdMp4) {
        this.multiHdMp4 = multiHdMp4;
    }

    public void setMultiSdMp4(String multiSdMp4) {
        this.multiSdMp4 = multiSdMp4;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setNumTitle(String numTitle) {
        this.numTitle = numTitle;
    }

    public void setOriUrl(String oriUrl) {
        this.oriUrl = oriUrl;
    }

    public void setPcdnList(List<PcdnModel> pcdnList) {
        this.pcdnList = pcdnList;
    }

    public void setPlayEndTime(long playEndTime) {
        this.playEndTime = playEndTime;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public void setPlayStartTime(long playStartTime) {
        this.playStartTime = playStartTime;
    }

    public void setPlaying(boolean playing) {
        this.isPlaying = playing;
    }

    public void setRelationVodInfo(RelationVodInfoModel relationVodInfo) {
        this.relationVodInfo = relationVodInfo;
    }

    public void setSactionTag(int sactionTag) {
        this.sactionTag = sactionTag;
    }

    public void setSdHls(String sdHls) {
        this.sdHls = sdHls;
    }

    public void setSdHlsUrl(String sdHlsUrl) {
        this.sdHlsUrl = sdHlsUrl;
    }

    public void setSdMp4Url(String sdMp4Url) {
        this.sdMp4Url = sdMp4Url;
    }

    /**
     * Takes an int, which is widened to the long field.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public void setStartTimes(int startTimes) {
        this.startTimes = startTimes;
    }

    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }

    public void setTryUrl(String tryUrl) {
        this.tryUrl = tryUrl;
    }

    public void setTryWatchType(int tryWatchType) {
        this.tryWatchType = tryWatchType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Never returns null: a null or empty uuid comes back as "".
     */
    public String getUuid() {
        if (TextUtils.isEmpty(uuid)) return "";
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setVodMultiLangEntries(List<VodLanguageModel> vodMultiLangEntries) {
        this.vodMultiLangEntries = vodMultiLangEntries;
    }

    public void setVodSactionExtendVo(VodExtendModel vodSactionExtendVo) {
        this.vodSactionExtendVo = vodSactionExtendVo;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public void setWatermarkList(List<VodWaterMarkModel> watermarkList) {
        this.watermarkList = watermarkList;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * A non-empty masterPlaylistUrl wins and gives HLS even when MP4 URLs exist. Otherwise a
     * single non-empty field among the six multi*Mp4 URLs gives MP4, and none gives NONE. The
     * result is also stored in videoEncodeType.
     */
    public int getVideoEncodeType() {
        if (!TextUtils.isEmpty(masterPlaylistUrl)) {
            videoEncodeType = ENCODE_TYPE_HLS;
            return videoEncodeType;
        }
        if (TextUtils.isEmpty(multiBlueMp4) && TextUtils.isEmpty(multiFourMp4) &&
                TextUtils.isEmpty(multiFhdMp4) && TextUtils.isEmpty(multiHdMp4) &&
                TextUtils.isEmpty(multiSdMp4) && TextUtils.isEmpty(multiFluMp4)) {
            videoEncodeType = ENCODE_TYPE_NONE;
        } else {
            videoEncodeType = ENCODE_TYPE_MP4;
        }
        return videoEncodeType;
    }

}
