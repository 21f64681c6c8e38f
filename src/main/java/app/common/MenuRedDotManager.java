/*
 * Keeps an in-memory list of PreviewData days (each holding channels, each holding dramas) and
 * mirrors it as JSON in shared preferences under ConfigKeys.menuPointSettingKey, so the menu red
 * dot survives restarts. Every mutator writes the whole list back after changing it.
 * syncPreviewList reloads the stored list, merges an incoming list into it by date, channel uuid
 * and drama uuid, and then refreshes a deep-copied backup. hasRedDot reads the merged data, while
 * updateList and markRead post a BooleanEvent(false) on the default EventBus so listeners can
 * refresh.
 */
package app.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldato.maiduidui.model.PreviewData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.config12.ConfigKeys;
import app.event.BooleanEvent;
import app.util5.LegacySpUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * Used as a lazily created singleton through getInstance, so every caller shares one redDotList
 * and one backupList.
 */
public class MenuRedDotManager {
    public static final String TAG = "MenuRedDotManager";
    /**
     * Working copy of the red dot data; loadFromPreferences and setDataFromObject replace this
     * reference rather than filling it, so a list obtained earlier can go stale.
     */
    public List<PreviewData> redDotList = new ArrayList<>();
    public Gson gson = new Gson();
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference whose
     * construction other threads cannot yet see.
     */
    public volatile static MenuRedDotManager instance;

    public static MenuRedDotManager getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (MenuRedDotManager.class) {
                if (instance == null) {
                    instance = new MenuRedDotManager();
                }
            }
        }
        return instance;
    }

    /**
     * Appends a channel to the day at previewIndex and persists; an index outside the list throws
     * IndexOutOfBoundsException before anything is saved.
     */
    public void addChanel(int previewIndex, PreviewData.Chanel chanel) {
        redDotList.get(previewIndex).getChanel().add(chanel);
        // 持久化存储
        LegacySpUtil.putString(ConfigKeys.menuPointSettingKey, gson.toJson(redDotList));
    }

    /**
     * Appends a whole day to the end of the list, so days keep the order in which they were added,
     * and persists.
     */
    public void addPreviewData(PreviewData previewData) {
        redDotList.add(previewData);
        // 持久化存储
        LegacySpUtil.putString(ConfigKeys.menuPointSettingKey, gson.toJson(redDotList));
    }

    /**
     * Returns true as soon as any drama in any channel of any day has isPoint 1 and the current
     * time lies inside its point window, both bounds inclusive; for example, start 1000, end 2000
     * and now 1500 gives true, while now 2001 gives false for that drama.
     */
    public boolean hasRedDot() {
        //获取本地存红点缓存
        if (redDotList != null && redDotList.size() > 0) {
            // 获取当前时间
            long now = System.currentTimeMillis();
            for (int i = 0; i < redDotList.size(); i++) {
                for (int j = 0; j < redDotList.get(i).getChanel().size(); j++) {
                    for (int k = 0; k < redDotList.get(i).getChanel().get(j).getDramaTrailerList().size(); k++) {
                        PreviewData.Chanel.Drama drama = redDotList.get(i).getChanel().get(j).getDramaTrailerList().get(k);
                        int isPoint = drama.getIsPoint();
                        long pointStartTime = drama.getPointStartTimeLong();
                        long pointEndTime = drama.getPointEndTimeLong();
                        if (isPoint == 1) {
                            //判断当前时间是否在红点开始时间和结束时间内
                            if (now >= pointStartTime && now <= pointEndTime) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    //深拷贝函数
    public final <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        // Copies by Java serialization round trip, so the list and everything it holds must be
        // Serializable; otherwise writeObject throws NotSerializableException, which is an
        // IOException. The result shares no objects with src.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        List<T> dest = (List<T>) in.readObject();
        return dest;
    }

    /**
     * Serializes any object to JSON, stores that text, then parses it back as List<PreviewData>,
     * so redDotList ends up with fresh objects detached from the argument.
     */
    public void setDataFromObject(Object previewList) {
        String menuPointSetting = gson.toJson(previewList);
        DebugLog2.printMessage(TAG, "gsonFormatObject str : " + menuPointSetting);
        LegacySpUtil.putString(ConfigKeys.menuPointSettingKey, menuPointSetting);
        // 对list赋值
        if (!TextUtils.isEmpty(menuPointSetting)) {
            if (redDotList == null) {
                redDotList = new ArrayList<>();
            } else if (redDotList.size() > 0) {
                redDotList.clear();
            }
            redDotList = gson.fromJson(menuPointSetting, new TypeToken<List<PreviewData>>() {
            }.getType());
        }
    }

    /**
     * Merges otherList into the stored list. For example, stored days [d1, d2, d3] and incoming
     * [d2, d3, d4] become [d2, d3, d4]: step 1 drops d1 and step 2.1 appends d4. Each removal or
     * addition persists immediately. An empty stored list is instead replaced outright by
     * otherList.
     */
    public void syncPreviewList(List<PreviewData> otherList) {
        loadFromPreferences();
        // 如果有数据，则进行比较
        if (getPreviewList().size() > 0) {
            // 1、两个dayList进行比较，找到从哪里开始是一致的
            int curStartIndex = -1;
            // Takes the first incoming day whose date also exists in the stored list;
            // curStartIndex becomes that day's stored index. If no date overlaps, it stays -1 and
            // no stored day is removed.
            for (int i = 0; i < otherList.size(); i++) {
                PreviewData otherPreview = otherList.get(i);
                boolean isFound = false;
                for (int j = 0; j < getPreviewList().size(); j++) {
                    PreviewData curPreview = getPreviewList().get(j);
                    if (TextUtils.equals(otherPreview.getDate(), curPreview.getDate())) {
                        isFound = true;
                        curStartIndex = j;
                        break;
                    }
                }
                // 如果找到了，就认为是一致的开始index
                if (isFound) {
                    break;
                }
            }
            // 1.1、数据还需要往前进行插，日期左滑
            if (curStartIndex > 0) {
                // Removes from the highest index down, so the indexes still to be removed do not
                // shift as earlier days disappear.
                for (int i = curStartIndex - 1; i >= 0; i--) {
                    removePreviewData(i);
                }
            }
            // 2、历史数据中有两处可能存在不一致，位于重叠区域的前部 或 重叠区域的后部
            // 2.1、如果有前部
            for (int i = 0; i < otherList.size(); i++) {
                PreviewData otherPreview = otherList.get(i);
                boolean isFound = false;
                for (int j = 0; j < getPreviewList().size(); j++) {
                    PreviewData curPreview = getPreviewList().get(j);
                    if (TextUtils.equals(otherPreview.getDate(), curPreview.getDate())) {
                        isFound = true;
                    }
                }
                if (!isFound) {
                    addPreviewData(otherPreview);
                }
            }
            // 2.2、如果有后部需要进行删除
            for (int i = 0; i < getPreviewList().size(); i++) {
                PreviewData curData = getPreviewList().get(i);
                // 遍历频道
                for (int j = 0; j < curData.getChanel().size(); j++) {
                    PreviewData.Chanel curChanel = curData.getChanel().get(j);
                    boolean isFoundChannel = false;
                    for (int k = 0; k < otherList.size(); k++) {
                        PreviewData otherPreview = otherList.get(k);
                        if (TextUtils.equals(otherPreview.getDate(), curData.getDate())) {
                            for (int l = 0; l < otherPreview.getChanel().size(); l++) {
                                PreviewData.Chanel otherChannel = otherPreview.getChanel().get(l);
                                if (TextUtils.equals(otherChannel.getUuid(), curChanel.getUuid())) {
                                    isFoundChannel = true;
                                }
                            }
                        }
                    }
                    if (!isFoundChannel) {
                        removeChanel(i, j);
                        // Steps back after a removal because the next channel has shifted into
                        // index j.
                        j--;
                    }
                }
            }
            // 3、重叠区域内，频道可能发生变化，进行频道频道信息同步
            for (int i = 0; i < otherList.size(); i++) {
                PreviewData otherData = otherList.get(i);
                // 遍历频道
                for (int j = 0; j < otherData.getChanel().size(); j++) {
                    PreviewData.Chanel otherChanel = otherData.getChanel().get(j);
                    boolean isFoundChannel = false;
                    int findMainIndex = -1;
                    for (int k = 0; k < getPreviewList().size(); k++) {
                        PreviewData curData = getPreviewList().get(k);
                        if (TextUtils.equals(otherData.getDate(), curData.getDate())) {
                            for (int l = 0; l < curData.getChanel().size(); l++) {
                                PreviewData.Chanel curChanel = curData.getChanel().get(l);
                                if (TextUtils.equals(otherChanel.getUuid(), curChanel.getUuid())) {
                                    isFoundChannel = true;
                                    findMainIndex = k;
                                    break;
                                }
                            }
                            findMainIndex = k;
                        }
                    }
                    // 如果其他天的频道没有，就在对应的天加入频道
                    if (!isFoundChannel && findMainIndex != -1) {
                        addChanel(findMainIndex, otherChanel);
                    }
                }
            }
            // 4、剧集信息可能同名，进行剧集信息同步
            for (int i = 0; i < otherList.size(); i++) {
                if (otherList.get(i).getChanel() != null && otherList.get(i).getChanel().size() > 0) {
                    // 遍历频道
                    for (int j = 0; j < otherList.get(i).getChanel().size(); j++) {
                        if (otherList.get(i).getChanel().get(j).getDramaTrailerList() != null && otherList.get(i).getChanel().get(j).getDramaTrailerList().size() > 0) {
                            // 遍历剧集
                            for (int k = 0; k < otherList.get(i).getChanel().get(j).getDramaTrailerList().size(); k++) {
                                PreviewData.Chanel.Drama otherDrama = otherList.get(i).getChanel().get(j).getDramaTrailerList().get(k);
                                // 是否找到，主列表中的dramaIndex
                                boolean isFindDrama = false;
                                int findMainPreviewIndex = -1;
                                int findMainChannelIndex = -1;
                                int findMainDramaIndex = -1;
                                // 主列表中的数据
                                for (int l = 0; l < getPreviewList().size(); l++) {
                                    if (getPreviewList().get(l).getChanel() != null && getPreviewList().get(l).getChanel().size() > 0) {
                                        // 遍历主列表中的数据的频道
                                        for (int m = 0; m < getPreviewList().get(l).getChanel().size(); m++) {
                                            if (getPreviewList().get(l).getChanel().get(m).getDramaTrailerList() != null && getPreviewList().get(l).getChanel().get(m).getDramaTrailerList().size() > 0) {
                                                // 遍历主列表中的数据的频道的剧集
                                                for (int n = 0; n < getPreviewList().get(l).getChanel().get(m).getDramaTrailerList().size(); n++) {
                                                    // 找到同名剧集
                                                    if (TextUtils.equals(getPreviewList().get(l).getChanel().get(m).getDramaTrailerList().get(n).getUuid(), otherDrama.getUuid())) {
                                                        isFindDrama = true;
                                                        findMainPreviewIndex = l;
                                                        findMainChannelIndex = m;
                                                        findMainDramaIndex = n;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // 在主列表中找到了同名剧集
                                if (isFindDrama) {
                                    // 同时lastModifyTimeLong不一样，需要更新新，主列表用其他列表的数据更新
                                    PreviewData.Chanel.Drama mainDrama = getPreviewList().get(findMainPreviewIndex).getChanel().get(findMainChannelIndex).getDramaTrailerList().get(findMainDramaIndex);
                                    // Copies every field across only when lastModifyTimeLong
                                    // differs, so an incoming drama with an equal timestamp leaves
                                    // local changes such as a cleared isPoint untouched.
                                    if (mainDrama.getLastModifyTimeLong() != otherDrama.getLastModifyTimeLong()) {
                                        mainDrama.setName(otherDrama.getName());
                                        mainDrama.setDramaName(otherDrama.getDramaName());
                                        mainDrama.setDramaUuid(otherDrama.getDramaUuid());
                                        mainDrama.setCollection(otherDrama.isCollection());
                                        mainDrama.setUuid(otherDrama.getUuid());
                                        mainDrama.setVodUuid(otherDrama.getVodUuid());
                                        mainDrama.setPlayTime(otherDrama.getPlayTime());
                                        mainDrama.setRedirectType(otherDrama.getRedirectType());
                                        mainDrama.setUrl(otherDrama.getUrl());
                                        mainDrama.setNum(otherDrama.getNum());
                                        mainDrama.setIsPoint(otherDrama.getIsPoint());
                                        mainDrama.setIsHighlight(otherDrama.getIsHighlight());
                                        mainDrama.setLastModifyTimeLong(otherDrama.getLastModifyTimeLong());
                                        mainDrama.setCreateTime(otherDrama.getCreateTime());
                                        mainDrama.setPointStartTimeLong(otherDrama.getPointStartTimeLong());
                                        mainDrama.setPointEndTimeLong(otherDrama.getPointEndTimeLong());
                                        mainDrama.setHighlightStartTimeLong(otherDrama.getHighlightStartTimeLong());
                                        mainDrama.setHighlightEndTimeLong(otherDrama.getHighlightEndTimeLong());
                                        mainDrama.setIsTimeLimit(otherDrama.getIsTimeLimit());
                                        mainDrama.setVodStatus(otherDrama.getVodStatus());

                                        // 记得把新的elem更新到elem里
                                        getPreviewList().get(findMainPreviewIndex).getChanel().get(findMainChannelIndex).getDramaTrailerList().set(findMainDramaIndex, mainDrama);
                                        // 持久化存储
                                        saveToPreferences();
                                    }
                                } else {
                                    // 或者主列表中没有该剧集，在对应数据添加上
                                    addDrama(otherList.get(i).getDate(), otherList.get(i).getChanel().get(j).getUuid(), otherDrama);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            setDataFromObject(otherList);
        }
        // 更新备份
        getBackupList().clear();
        updateBackup();
    }

    /**
     * An empty stored string leaves redDotList as it is and returns it. Otherwise the parsed list
     * replaces redDotList, and a null parse result is returned to the caller as a new empty list.
     */
    public List<PreviewData> loadFromPreferences() {
        String menuPointSetting = LegacySpUtil.getStringOrDefault(ConfigKeys.menuPointSettingKey, "");
        DebugLog2.printMessage(TAG, "getRedOldListFromSP str : " + menuPointSetting);
        if (TextUtils.isEmpty(menuPointSetting)) {
            return redDotList;
        } else {
            if (redDotList.size() > 0) {
                redDotList.clear();
            }
            redDotList = gson.fromJson(menuPointSetting, new TypeToken<List<PreviewData>>() {
            }.getType());
            return redDotList == null ? new ArrayList<>() : redDotList;
        }
    }

    /**
     * On either exception the stack trace is printed and backupList keeps its previous reference.
     */
    public void updateBackup() {
        try {
            backupList = deepCopy(redDotList);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Syncs first, so listeners receiving the event read the merged and persisted list.
     */
    public void updateList(List<PreviewData> newDataList) {
        syncPreviewList(newDataList);
        // 通知数据源已更新
        EventBus.getDefault().post(new BooleanEvent(false));
    }

    /**
     * Removes one channel by position from one day, then persists. A caller removing several
     * channels from the same day must adjust the later indexes, as step 2.2 does.
     */
    public void removeChanel(int previewIndex, int channelIndex) {
        redDotList.get(previewIndex).getChanel().remove(channelIndex);
        // 持久化存储
        LegacySpUtil.putString(ConfigKeys.menuPointSettingKey, gson.toJson(redDotList));
    }

    /**
     * Removes a whole day by position and persists, shifting every later day down by one.
     */
    public void removePreviewData(int previewIndex) {
        redDotList.remove(previewIndex);
        // 持久化存储
        LegacySpUtil.putString(ConfigKeys.menuPointSettingKey, gson.toJson(redDotList));
    }

    /**
     * Does nothing, and posts no event, unless both indexes are in range. Otherwise it sets
     * isPoint to 0 on every drama of that channel, persists only if the channel had dramas, and
     * always posts the event.
     */
    public void markRead(int previewIndex, int channelIndex, Set<String> readDramaSet) {
        // 将所有的红点都设为非红点
        if (previewIndex >= 0 && previewIndex < redDotList.size()
                && channelIndex >= 0 && channelIndex < redDotList.get(previewIndex).getChanel().size()
        ) {
            PreviewData.Chanel curChanel = redDotList.get(previewIndex).getChanel().get(channelIndex);
            if (curChanel.getDramaTrailerList().size() > 0) {
                for (int j = 0; j < curChanel.getDramaTrailerList().size(); j++) {
                    PreviewData.Chanel.Drama drama = curChanel.getDramaTrailerList().get(j);
                    // 将已读的定义为非红点
                    DebugLog2.printMessage(TAG, "已读红点:" + drama.getUuid());
                    // Clearing isPoint alone is enough for hasRedDot to stop counting this drama,
                    // whatever its time window.
                    drama.setIsPoint(0);
                    curChanel.getDramaTrailerList().set(j, drama);
                }
                // 持久化存储
                saveToPreferences();
            }
            // 通知数据源已更新
            EventBus.getDefault().post(new BooleanEvent(false));
        }
    }

    /**
     * Finds the first stored day and channel matching both date and chanelUuid, with the inner
     * break and the check after it ending both loops at that match.
     */
    public void addDrama(String date, String chanelUuid, PreviewData.Chanel.Drama drama) {
        boolean isFind = false;
        int findPreviewIndex = -1;
        int findChannelIndex = -1;
        for (int j = 0; j < redDotList.size(); j++) {
            for (int k = 0; k < redDotList.get(j).getChanel().size(); k++) {
                if (TextUtils.equals(redDotList.get(j).getDate(), date) && TextUtils.equals(redDotList.get(j).getChanel().get(k).getUuid(), chanelUuid)) {
                    isFind = true;
                    findPreviewIndex = j;
                    findChannelIndex = k;
                    break;
                }
            }
            if (isFind) {
                break;
            }
        }
        if (isFind) {
            // Appends to the end of that channel's drama list without checking for an existing
            // drama with the same uuid.
            redDotList.get(findPreviewIndex).getChanel().get(findChannelIndex).getDramaTrailerList().add(drama);

            // 持久化存储
            saveToPreferences();
        }
    }

    public List<PreviewData> getPreviewList() {
        // Returns a new, unshared empty list when redDotList is null, so changes made to that
        // returned list are not kept.
        return redDotList == null ? new ArrayList<>() : redDotList;
    }

    public List<PreviewData> getBackupList() {
        return backupList;
    }

    /**
     * Snapshot of redDotList taken after each sync. It is a deep copy, so later edits to the
     * working list do not reach it.
     */
    public List<PreviewData> backupList = new ArrayList<>();

    /**
     * Writes the whole current list as JSON, overwriting what was stored under the key.
     */
    public void saveToPreferences() {
        LegacySpUtil.putString(ConfigKeys.menuPointSettingKey, gson.toJson(redDotList));
    }
}
