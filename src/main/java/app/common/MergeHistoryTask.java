/*
 * Runs on the IO thread to merge locally stored play history into a list from the remote source,
 * matching entries by video uuid. For each match the entry with the later update time wins. A
 * newer local entry replaces the remote one in place, while an older local row is collected for
 * deletion unless the entry in that slot is itself local. Unmatched local entries are appended and
 * stale rows are deleted in one DAO call. The list is then optionally sorted newest first and
 * transformed when isHKArea is true, before CallbackRunnable hands it to the callback on the main
 * thread.
 */
package app.common;

import android.text.TextUtils;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.db.entity.PelneVia;
import com.veldato.maiduidui.libs.repository.model.PlayHistory;
import com.veldato.maiduidui.model.AppInfoModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.reward.ItemCallback;

import app.db.AppDatabaseHolder;
import app.util5.DateTextUtils;

import opencc.ChineseTransformer;

class MergeHistoryTask implements Runnable {
    /**
     * The same list object the caller passed in; it is changed in place and later read by
     * CallbackRunnable.
     */
    final List merged;
    private final int vodType;
    private final int limit;
    final ItemCallback callback;
    private final boolean sortByUpdateTime;
    private final PlayHistoryManager manager;

    @Override
    public void run() {
        List<PelneVia> localHistories;
        if (vodType == -1) {
            localHistories = AppDatabaseHolder.getPelneViaDao().findRecentPage(0, limit);
        } else {
            localHistories = AppDatabaseHolder.getPelneViaDao().findByVodTypePage(vodType, 0, limit);
        }
        List<PlayHistory> playHistories = manager.toPlayHistoryList(localHistories);
        List<Integer> redundantIds = new ArrayList<>();

        for (PlayHistory localHistory : playHistories) {
            boolean exists = false;
            for (int i = 0, size = merged.size(); i < size; i++) {
                PlayHistory remoteHistory = (PlayHistory) merged.get(i);
                if (TextUtils.equals(remoteHistory.getVodUuid(), localHistory.getVodUuid())) {
                    exists = true;
                    long localTime = DateTextUtils.parseDateTimeSafe(remoteHistory.getUpdateTime()).getTime();
                    long remoteTime = DateTextUtils.parseDateTimeSafe(localHistory.getUpdateTime()).getTime();
                    // The first value comes from the remote entry and the second from the local
                    // one, so the local entry wins only when strictly newer; equal times keep the
                    // remote entry.
                    if (localTime < remoteTime) {
                        //使用本地记录
                        merged.set(i, localHistory);
                    } else {
                        //删除本地
                        if (!remoteHistory.isLocal())//仅删除非本地new的
                            redundantIds.add(localHistory.getUuid());
                    }
                }
            }
            if (!exists) {
                merged.add(localHistory);
            }
        }

        //删除冗余的记录
        if (!redundantIds.isEmpty()) {
            int size = redundantIds.size();
            int[] ids = new int[size];
            for (int i = 0; i < size; i++) {
                ids[i] = redundantIds.get(i);
            }
            AppDatabaseHolder.getPelneViaDao().delete(ids);
        }

        if (sortByUpdateTime) {
            Collections.sort(merged, new UpdateTimeComparator(this));
        }

        if (AppInfoModel.isHKArea(MddApplication.getApp())) {
            ChineseTransformer.getInstance().transformObject(merged);
        }

        manager.postToMainThread(new CallbackRunnable(this));
    }

    MergeHistoryTask(PlayHistoryManager playHistoryManager, int vodType, int limit, List merged, boolean sortByUpdateTime, ItemCallback callback) {
        this.manager = playHistoryManager;
        this.vodType = vodType;
        this.limit = limit;
        this.merged = merged;
        this.sortByUpdateTime = sortByUpdateTime;
        this.callback = callback;
    }
}
