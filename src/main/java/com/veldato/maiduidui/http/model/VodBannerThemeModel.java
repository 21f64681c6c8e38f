/*
 * Groups a named theme with its ordered list of VodBannerThemeItem entries and offers lookups and
 * a subscription update over that list. Lookups by index or by vodUuid return null rather than
 * throwing when nothing fits, and getVodListSize reports 0 for a null list, so the model can be
 * used before vodList is set. updateVodSubscribe changes the isSub flag of the first item whose
 * uuid matches, but only when themeType is not 0. Two static builders assemble fixed models from
 * hard-coded names, uuids and image addresses.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import com.veldato.maiduidui.common.hk.TransformHKParam;

import java.util.ArrayList;
import java.util.List;

import app.util5.NumberUtils2;

public class VodBannerThemeModel {
    @TransformHKParam
    private String buttonText;
    private int displayType;
    private String guideMask;
    private int hideBottom;
    @TransformHKParam
    private String name;
    private int seq;
    private int themeType;
    @TransformHKParam
    private List<VodBannerThemeItem> vodList;
    private long vodThemeUuid;
    /**
     * Marked transient, so Java serialization leaves both fields out. They start as null and -1
     * and change only through setModuleUuid and setModuleSeq.
     */
    public transient String moduleUuid = null;
    public transient int moduleSeq = -1;

    /**
     * Builds a theme holding five items with uuids "111" to "555". Each item uses a single address
     * as both its cover and its banner. vodThemeUuid comes from the current time in milliseconds,
     * so calls in different milliseconds get different ids, while two calls in the same
     * millisecond get the same one.
     */
    public static VodBannerThemeModel createMore() {
        VodBannerThemeModel model = new VodBannerThemeModel();
        model.setName("多个专题");
        model.setVodThemeUuid(System.currentTimeMillis());
        List<VodBannerThemeItem> vodList = new ArrayList<>();
        VodBannerThemeItem vodBannerThemeItem = new VodBannerThemeItem();
        vodBannerThemeItem.setName("视频一");
        vodBannerThemeItem.setVodUuid("111");
        vodBannerThemeItem.setCoverImage("https://pics1.baidu.com/feed/adaf2edda3cc7cd94a7290646be9ee38b90e9124.png?token=db0896e53e0eaad3df1ac84a21fbde8d&s=B23F7184F8261896C9165C8803003098");
        vodBannerThemeItem.setBanner("https://pics1.baidu.com/feed/adaf2edda3cc7cd94a7290646be9ee38b90e9124.png?token=db0896e53e0eaad3df1ac84a21fbde8d&s=B23F7184F8261896C9165C8803003098");
        VodBannerThemeItem vodBannerThemeItem2 = new VodBannerThemeItem();
        vodBannerThemeItem2.setName("视频二");
        vodBannerThemeItem2.setVodUuid("222");
        vodBannerThemeItem2.setCoverImage("https://pics5.baidu.com/feed/1e30e924b899a901dae75e869357c37c0008f5fe.jpeg?token=acd57a588264bc041cf87fe1fceb76fc&s=7AD4468418B2C7C00C0762000300E0DA");
        vodBannerThemeItem2.setBanner("https://pics5.baidu.com/feed/1e30e924b899a901dae75e869357c37c0008f5fe.jpeg?token=acd57a588264bc041cf87fe1fceb76fc&s=7AD4468418B2C7C00C0762000300E0DA");
        VodBannerThemeItem vodBannerThemeItem3 = new VodBannerThemeItem();
        vodBannerThemeItem3.setName("视频三");
        vodBannerThemeItem3.setVodUuid("333");
        vodBannerThemeItem3.setCoverImage("https://pics1.baidu.com/feed/adaf2edda3cc7cd94a7290646be9ee38b90e9124.png?token=db0896e53e0eaad3df1ac84a21fbde8d&s=B23F7184F8261896C9165C8803003098");
        vodBannerThemeItem3.setBanner("https://pics1.baidu.com/feed/adaf2edda3cc7cd94a7290646be9ee38b90e9124.png?token=db0896e53e0eaad3df1ac84a21fbde8d&s=B23F7184F8261896C9165C8803003098");
        VodBannerThemeItem vodBannerThemeItem4 = new VodBannerThemeItem();
        vodBannerThemeItem4.setName("视频四");
        vodBannerThemeItem4.setVodUuid("444");
        vodBannerThemeItem4.setCoverImage("https://pics5.baidu.com/feed/1e30e924b899a901dae75e869357c37c0008f5fe.jpeg?token=acd57a588264bc041cf87fe1fceb76fc&s=7AD4468418B2C7C00C0762000300E0DA");
        vodBannerThemeItem4.setBanner("https://pics5.baidu.com/feed/1e30e924b899a901dae75e869357c37c0008f5fe.jpeg?token=acd57a588264bc041cf87fe1fceb76fc&s=7AD4468418B2C7C00C0762000300E0DA");
        VodBannerThemeItem vodBannerThemeItem5 = new VodBannerThemeItem();
        vodBannerThemeItem5.setName("视频五");
        vodBannerThemeItem5.setVodUuid("555");
        vodBannerThemeItem5.setCoverImage("https://pics5.baidu.com/feed/1e30e924b899a901dae75e869357c37c0008f5fe.jpeg?token=acd57a588264bc041cf87fe1fceb76fc&s=7AD4468418B2C7C00C0762000300E0DA");
        vodBannerThemeItem5.setBanner("https://pics5.baidu.com/feed/1e30e924b899a901dae75e869357c37c0008f5fe.jpeg?token=acd57a588264bc041cf87fe1fceb76fc&s=7AD4468418B2C7C00C0762000300E0DA");
        // This insertion order is the order getVodByIndex serves, with index 0 being the first
        // item added.
        vodList.add(vodBannerThemeItem);
        vodList.add(vodBannerThemeItem2);
        vodList.add(vodBannerThemeItem3);
        vodList.add(vodBannerThemeItem4);
        vodList.add(vodBannerThemeItem5);
        model.setVodList(vodList);
        return model;
    }

    /**
     * Builds a theme with a single item that has a uuid, one address used for both banner and
     * cover, and an intro video address. Its name, counts and subDate keep their defaults, so
     * isOldSubscribe on that item returns false.
     */
    public static VodBannerThemeModel createTest() {
        VodBannerThemeModel model = new VodBannerThemeModel();
        model.setName("测试单个专题");
        model.setVodThemeUuid(System.currentTimeMillis());
        VodBannerThemeItem vodBannerThemeItem = new VodBannerThemeItem();
        vodBannerThemeItem.setVodUuid("1324564");
        vodBannerThemeItem.setBanner("https://pics4.baidu.com/feed/96dda144ad345982e6bf13c38236f8aacaef84f0.jpeg?token=cc32b4ea399490cb67b7d1f3e8fc90f0&s=FE504889020B06E6520BA01B030040C9");
        vodBannerThemeItem.setCoverImage("https://pics4.baidu.com/feed/96dda144ad345982e6bf13c38236f8aacaef84f0.jpeg?token=cc32b4ea399490cb67b7d1f3e8fc90f0&s=FE504889020B06E6520BA01B030040C9");
        vodBannerThemeItem.setIntroVideoUrl("http://200024424.vod.myqcloud.com/200024424_709ae516bdf811e6ad39991f76a4df69.f20.mp4");
        List<VodBannerThemeItem> vodList = new ArrayList<>();
        vodList.add(vodBannerThemeItem);
        model.setVodList(vodList);
        return model;
    }

    /**
     * Leaves range checking to NumberUtils2.isValidIndex and returns null whenever that check does
     * not pass. Callers therefore test for null rather than catching an index exception.
     */
    public VodBannerThemeItem getVodByIndex(int index) {
        if (!NumberUtils2.isValidIndex(index, this.vodList)) {
            return null;
        }
        return this.vodList.get(index);
    }

    /**
     * Scans in list order and returns the first item whose uuid equals vodUuid, so when uuids
     * repeat, the later items are never found. TextUtils.equals treats two nulls as equal, so a
     * null vodUuid matches the first item whose uuid is also null.
     */
    public VodBannerThemeItem getVodByUuid(String vodUuid) {
        List<VodBannerThemeItem> list = this.vodList;
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (VodBannerThemeItem vodBannerThemeItem : this.vodList) {
            if (TextUtils.equals(vodBannerThemeItem.getVodUuid(), vodUuid)) {
                return vodBannerThemeItem;
            }
        }
        return null;
    }

    /**
     * Returns 0 for a null list as well as an empty one.
     */
    public int getVodListSize() {
        List<VodBannerThemeItem> list = this.vodList;
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return this.vodList.size();
    }

    /**
     * Returns true only when a matching item was found and updated. It returns false in three
     * cases: themeType is 0, the list is null or empty, or no uuid matches. subscribeState 1 sets
     * isSub to true, and every other value, such as 0 or 2, sets it to false. As in getVodByUuid,
     * only the first match changes.
     */
    public boolean updateVodSubscribe(String vodUuid, int subscribeState) {
        // A theme of type 0 is never updated, even when it contains the uuid.
        if (this.themeType == 0) {
            return false;
        }
        List<VodBannerThemeItem> list = this.vodList;
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (VodBannerThemeItem vodBannerThemeItem : this.vodList) {
            if (TextUtils.equals(vodUuid, vodBannerThemeItem.getVodUuid())) {
                vodBannerThemeItem.setIsSub(subscribeState == 1);
                return true;
            }
        }
        return false;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns the internal list itself, possibly null, so changing it changes this model.
     */
    public List<VodBannerThemeItem> getVodList() {
        return this.vodList;
    }

    public int getSeq() {
        return this.seq;
    }

    public int getThemeType() {
        return this.themeType;
    }

    public long getVodThemeUuid() {
        return this.vodThemeUuid;
    }

    public String getGuideMask() {
        return this.guideMask;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public int getHideBottom() {
        return this.hideBottom;
    }

    public int getDisplayType() {
        return this.displayType;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getVodList and the lookups.
     */
    public void setVodList(List<VodBannerThemeItem> vodList) {
        this.vodList = vodList;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setThemeType(int themeType) {
        this.themeType = themeType;
    }

    public void setVodThemeUuid(long vodThemeUuid) {
        this.vodThemeUuid = vodThemeUuid;
    }

    public void setGuideMask(String guideMask) {
        this.guideMask = guideMask;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setHideBottom(int hideBottom) {
        this.hideBottom = hideBottom;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getModuleUuid() {
        return this.moduleUuid;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public int getModuleSeq() {
        return this.moduleSeq;
    }

    public void setModuleSeq(int moduleSeq) {
        this.moduleSeq = moduleSeq;
    }
}
