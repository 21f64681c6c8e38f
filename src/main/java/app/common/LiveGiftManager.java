/*
 * Holds live room state in a lazily created singleton. The state covers gift settings, the gift
 * package list, room managers, the current room and user ids, and a pending gift code with the
 * time it was set. The setters for settings, packages and room managers ignore null, so clearing
 * those goes through reset or clearAll. Lookups such as getGiftNum, isSelf and isRoomManager fall
 * back to zero, false or null when their fields are unset. It also picks random heart images and
 * like icons.
 */
package app.common;

import android.text.TextUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.CheckLiveBtnModel;
import com.veldato.maiduidui.http.model.GiftPackageModel;
import com.veldato.maiduidui.http.model.GiftSettingModel;
import com.veldato.maiduidui.http.model.GiveLiveGiftModel;
import com.veldato.maiduidui.http.model.LiveGiftInfo;
import com.veldato.maiduidui.http.model.LiveHeartImage;
import com.veldato.maiduidui.http.model.RoomManagerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LiveGiftManager {
    public Random random = new Random();
    public GiftSettingModel giftSetting;
    public CheckLiveBtnModel checkLiveBtn;
    public String liveRoomId;   // 直播间id
    public List<GiftPackageModel> giftPackages;
    public List<RoomManagerModel> roomManagers;
    public String selfUserId = null;
    public String pendingGiftCode;
    public long pendingGiftTime = 0;

    /**
     * volatile together with the double-checked lock in getInstance means no thread sees a partly
     * built instance.
     */
    public static volatile LiveGiftManager instance = null;

    public static LiveGiftManager getInstance() {
        if (instance == null) {
            synchronized (LiveGiftManager.class) {
                if (instance == null) {
                    instance = new LiveGiftManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clears the per-room fields but keeps giftSetting, checkLiveBtn and roomManagers;
     * pendingGiftTime keeps its last value.
     */
    public void reset() {
        giftPackages = null;
        selfUserId = null;
        pendingGiftCode = null;
        liveRoomId = null;
    }

    /// 获取静态礼物列表
    public List<LiveGiftInfo> getLiveGiftInfoList() {
        if (giftSetting == null) {
            // Returns a fresh empty list rather than null, so callers can iterate without a null
            // check.
            return new ArrayList<>();
        }
        return giftSetting.getLiveGiftInfoList();
    }

    public GiftPackageModel findGiftPackage(String code) {

            if (giftPackages == null) {
                return null;
            }
            if (giftPackages.size() == 0) {
                return null;
            }
            if (TextUtils.isEmpty(code)) {
                return null;
            }
            // The first package whose code equals the given one wins.
            for (GiftPackageModel item : giftPackages) {
                if (code.equals(item.getGiftCode())) {
                    return item;
                }
            }

        return null;
    }

    /// 获取礼物背包中的礼物数量
    public int getGiftNum(String giftCode) {
        GiftPackageModel packageModel = findGiftPackage(giftCode);
        if (packageModel == null) {
            return 0;
        }
        return packageModel.getNum();
    }

    /// 随机获取直播间爱心图片
    public LiveHeartImage randomLiveHeartImage() {
        if (giftSetting == null) {
            return null;
        }
        if (giftSetting.getLiveHeartImageList().size() == 0) {
            return null;
        }
        // Picks a uniformly random index, so with four images each is returned with equal chance.
        return giftSetting.getLiveHeartImageList().get(random.nextInt(giftSetting.getLiveHeartImageList().size()));
    }

    public String getPendingGiftCode() {
        if (!TextUtils.isEmpty(pendingGiftCode)) {
            return pendingGiftCode;
        }
        // Returns an empty string instead of null when no code is pending.
        return "";
    }

    public boolean isSelf(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        if (TextUtils.isEmpty(selfUserId)) {
            return false;
        }
        // Both ids must be non-empty, so while the self id is unset every user counts as not self.
        return userId.equals(selfUserId);
    }

    public boolean isRoomManager(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        if (roomManagers == null || roomManagers.isEmpty()) {
            return false;
        }
        for (RoomManagerModel item : roomManagers) {
            if (userId.equals(item.getUserId())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Unlike reset, this also clears giftSetting and checkLiveBtn, but it still leaves
     * roomManagers and pendingGiftTime.
     */
    public void clearAll() {
        giftSetting = null;
        giftPackages = null;
        checkLiveBtn = null;
        selfUserId = null;
        pendingGiftCode = null;
        liveRoomId = null;
    }


    public void setPendingGiftCode(String giftCode) {
        pendingGiftCode = giftCode;
        // Records the wall-clock time in milliseconds next to the code; neither reset nor clearAll
        // clears it.
        pendingGiftTime = System.currentTimeMillis();
    }

    /// 背包礼物减一
    public void deductGiftCount(GiveLiveGiftModel giftModel) {
        if (giftModel == null) {
            return;
        }
        if (giftPackages == null) {
            return;
        }
        if (giftPackages.size() == 0) {
            return;
        }
        // Every matching package is decremented, not just the first, and there is no check against
        // zero, so a package at 0 goes to -1.
        for (GiftPackageModel item : giftPackages) {
            if (giftModel.getGiftCode() != null && giftModel.getGiftCode().equals(item.getGiftCode())) {
                item.setNum(item.getNum() - 1);
            }
        }
    }

    public List<GiftPackageModel> getGiftPackages() {
        return giftPackages;
    }

    public CheckLiveBtnModel getCheckLiveBtn() {
        return checkLiveBtn;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public static int likeIconResIds[] = {
            R.drawable.ic_like_blue,
            R.drawable.ic_like_green,
            R.drawable.ic_like_green2,
            R.drawable.ic_like_purple,
            R.drawable.ic_like_red,
            R.drawable.ic_like_yellow
    };

    public int randomLikeIconRes() {
        // Uniform index over the six icons, 0 to 5.
        int index = random.nextInt(likeIconResIds.length);
        return likeIconResIds[index];
    }

    public long getPendingGiftTime() {
        return pendingGiftTime;
    }

    public GiftSettingModel getGiftSetting() {
        return giftSetting;
    }

    public void setGiftPackages(List<GiftPackageModel> giftPackages) {
        if (giftPackages == null) {
            return;
        }

        this.giftPackages = giftPackages;
    }

    public void setGiftSetting(GiftSettingModel giftSetting) {
        if (giftSetting == null) {
            return;
        }
        this.giftSetting = giftSetting;
    }

    public void setCheckLiveBtn(CheckLiveBtnModel checkLiveBtn) {
        this.checkLiveBtn = checkLiveBtn;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setSelfUserId(String selfUserId) {
        this.selfUserId = selfUserId;
    }

    /**
     * A null list is ignored, and neither reset nor clearAll clears this field, so the managers
     * stay until replaced.
     */
    public void setRoomManagers(List<RoomManagerModel> roomManagers) {
        if (roomManagers == null) {
            return;
        }
        this.roomManagers = roomManagers;
    }
}
