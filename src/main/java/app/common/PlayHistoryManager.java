/*
 * Lazily created singleton that keeps the user's play history in the local PelneVia table and
 * moves it between that table, PlayHistory models, the server and the main thread. Every database
 * task goes through IoExecutor's executeSingle. Results come back through a main-looper Handler
 * that is created on first use. Reads convert rows to PlayHistory, apply ChineseTransformer when
 * isHKArea is true, and first run a cleanup that gives the DAO a cutoff seven days back.
 * mergeHistory hands the remote list to MergeHistoryTask, and uploadHistory sends the table to the
 * server in pages of 50.
 */
package app.common;

import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.db.entity.PelneVia;
import com.veldato.maiduidui.http.params.BatchAddPlayHistoryItemParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.PlayHistory;
import com.veldato.maiduidui.model.AppInfoModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ad.reward.ItemCallback;

import app.db.AppDatabaseHolder;
import app.network.Resource;
import app.repository.WatchHistoryRepository;
import app.util5.DateTextUtils;
import app.util5.IoExecutor;

import opencc.ChineseTransformer;

public class PlayHistoryManager {

    private WatchHistoryRepository repository;
    private Handler mainHandler;
    /**
     * When set, deleteOldHistory returns without deleting anything.
     */
    private boolean cleanupDisabled;
    private static PlayHistoryManager instance;

    /**
     * The instance is created on first call; after release clears it, the next call builds a new
     * manager with a fresh repository and handler.
     */
    public static PlayHistoryManager getInstance() {
        if (instance == null)
            instance = new PlayHistoryManager();
        return instance;
    }


    /**
     * 将本地观看历史与远程观看历史合并
     *
     * @param remoteHistories 远程的观看历史
     * @param vodType         要合并的视频类型：-1表示所有类型，否则表示特定类型
     */
    public void mergeHistory(final List<PlayHistory> remoteHistories,
                             int vodType,
                             int limit,
                             boolean sortByTime, ItemCallback<List<PlayHistory>> callback) {
        // The caller's list is used directly, so the merge fills and sorts that same list; a null
        // list is replaced by an empty one, so the result holds local history alone.
        List<PlayHistory> merged = remoteHistories;
        if (merged == null) merged = new ArrayList<>();
        runOnIoThread(new MergeHistoryTask(this, vodType, limit, merged, sortByTime, callback));
    }


    /**
     * Maps one row to a PlayHistory marked local, and a null row to null. The millisecond
     * updateTime is formatted into the date text that MergeHistoryTask and UpdateTimeComparator
     * parse back for comparison.
     */
    private PlayHistory toPlayHistory(PelneVia p) {
        if (p == null) return null;
        PlayHistory history = new PlayHistory();
        history.setUuid(p.getId());
        history.setNum(p.getNum());
        history.setTime(p.getTime());
        history.setDuration(p.getDuration());
        history.setIsDel(p.getIsDel());
        history.setIsOver(p.getIsOver());
        history.setIsThird(p.getIsThird());
        history.setMemberUuid(p.getMemberUuid());
        history.setVodUuid(p.getVodUuid());
        history.setName(p.getName());
        history.setSactionUuid(p.getSactionUuid());
        history.setUpdateTime(DateTextUtils.formatDateTime(new Date(p.getUpdateTime())));
        history.setPercent(p.getPercent());
        history.setSideImage(p.getSideImage());
        history.setIsVip(p.getIsVip());
        history.setVodType(p.getVodType());
        history.setCornerImage(p.getCornerImage());
        history.setNextSactionUuid(p.getNextSactionUuid());
        history.setLocal(true);
        return history;
    }

    /**
     * Never returns null: a null input gives an empty list, while null rows inside it become null
     * entries.
     */
    List<PlayHistory> toPlayHistoryList(List<PelneVia> histories) {
        List<PlayHistory> list = new ArrayList<>();
        if (histories != null)
            for (PelneVia history : histories)
                list.add(toPlayHistory(history));
        return list;
    }

    public void deleteByIds(int[] ids, ItemCallback<Integer> callback) {
        // A null or empty id array returns at once and never invokes the callback.
        if (ids == null || ids.length == 0) return;
        runOnIoThread(new Runnable() {
            @Override
            public void run() {
                // The callback receives the count the DAO returns, delivered on the main thread.
                final int delete = AppDatabaseHolder.getPelneViaDao().delete(ids);
                if (callback != null) {
                    postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.accept(delete);
                        }
                    });
                }
            }
        });
    }

    /*
     * 在主线程执行
     * */
    void postToMainThread(Runnable r) {
        // The Handler is bound to the application's main looper, so it can be posted to from any
        // thread.
        if (mainHandler == null)
            mainHandler = new Handler(MddApplication.getApp().getMainLooper());
        mainHandler.post(r);
    }

    private void deleteOldHistory() {
        if (cleanupDisabled) return;
        Calendar calendar = Calendar.getInstance();
        // Example: called at noon on the 10th, this passes the epoch millis of noon on the 3rd to
        // the DAO.
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        AppDatabaseHolder.getPelneViaDao().delete(calendar.getTimeInMillis());
    }

    public void uploadHistory() {
        if (repository == null)
            repository = new WatchHistoryRepository();
        runOnIoThread(new Runnable() {
            @Override
            public void run() {
                List<BatchAddPlayHistoryItemParam> serializableItems = new ArrayList<>();
                int idx = 0;
                List<PelneVia> items;
                // Pages by offset: each pass reads 50 rows from idx, advances idx by the rows
                // read, and stops after an empty page or one with fewer than 50 rows; 120 rows
                // give pages at 0, 50 and 100 with sizes 50, 50 and 20.
                do {
                    items = AppDatabaseHolder.getPelneViaDao().findRecentPage(idx, 50);
                    if (items == null || items.isEmpty()) break;
                    for (PelneVia item : items) {
                        BatchAddPlayHistoryItemParam param = new BatchAddPlayHistoryItemParam();
                        param.setDuration(item.getDuration());
                        param.setSactionUuid(item.getSactionUuid());
                        param.setTime(item.getTime());
                        param.setVodUuid(item.getVodUuid());
                        param.setUpdateTime(item.getUpdateTime());//毫秒
                        serializableItems.add(param);
                    }

                    // Each page is copied into its own list before posting, because
                    // serializableItems is cleared and refilled for the next page, possibly before
                    // the posted runnable has run.
                    final List<BatchAddPlayHistoryItemParam> batch = new ArrayList<>();
                    batch.addAll(serializableItems);

                    // LiveData.observeForever must be called on the main thread, so each batch
                    // request is observed there.
                    postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            repository.batchAddHistory(batch).observeForever(noneObserver);
                        }
                    });

                    serializableItems.clear();

                    idx += items.size();
                } while (items.size() >= 50);
            }
        });
    }

    /**
     * One shared observer subscribed to every upload's LiveData; it ignores each result.
     */
    private Observer<Resource<NoneModel>> noneObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(Resource<NoneModel> resource) {
            //忽略回调
        }
    };

    public void clearAll() {
        runOnIoThread(new Runnable() {
            @Override
            public void run() {
                AppDatabaseHolder.getPelneViaDao().deleteAll();
            }
        });
    }

    public void release() {
        // Only the static reference is dropped; tasks already queued keep using this instance.
        instance = null;
    }

    public void getHistoryByVodUuid(final String vodUuid, final ItemCallback<PlayHistory> callback) {
        runOnIoThread(new Runnable() {
            @Override
            public void run() {
                // Cleanup runs in the same IO task, just before the lookup.
                deleteOldHistory();
                PelneVia rawResult = AppDatabaseHolder.getPelneViaDao().findLatestByVodUuid(vodUuid);
                // A missing row becomes null, and that null is still posted, so the callback also
                // runs when nothing was found.
                final PlayHistory result = toPlayHistory(rawResult);
                if (AppInfoModel.isHKArea(MddApplication.getApp()))
                    ChineseTransformer.getInstance().transformObject(result);
                if (callback != null) {
                    postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.accept(result);
                        }
                    });
                }
            }
        });
    }


    public void queryHistory(final int vodType, final int offset, final int limit, final ItemCallback<List<PlayHistory>> callback) {
        runOnIoThread(new Runnable() {
            @Override
            public void run() {
                //顺便清理
                deleteOldHistory();

                List<PelneVia> rawResult = null;
                // -1 selects all video types, the same convention mergeHistory uses.
                if (vodType == -1) {
                    rawResult = AppDatabaseHolder.getPelneViaDao().findRecentPage(offset, limit);
                } else {
                    rawResult = AppDatabaseHolder.getPelneViaDao().findByVodTypePage(vodType, offset, limit);
                }

                if (callback != null) {
                    // Conversion and transformation only happen when there is a callback to
                    // receive the result.
                    final List<PlayHistory> result = toPlayHistoryList(rawResult);
                    if (AppInfoModel.isHKArea(MddApplication.getApp()))
                        ChineseTransformer.getInstance().transformObject(result);
                    postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.accept(result);
                        }
                    });
                }
            }
        });
    }


    public void saveHistory(final PelneVia pelneVia) {
        runOnIoThread(new Runnable() {
            @Override
            public void run() {
                PelneVia exists = null;
                // An empty vodUuid skips the lookup; otherwise an existing row for the same video
                // lends its id, so the insert uses that row's key instead of a new one.
                if (!TextUtils.isEmpty(pelneVia.getVodUuid())) {
                    exists = AppDatabaseHolder.getPelneViaDao().findByVodUuid(pelneVia.getVodUuid());
                }
                if (exists != null) {
                    pelneVia.setId(exists.getId());
                }
                AppDatabaseHolder.getPelneViaDao().insert(pelneVia);
            }
        });
    }

    private void runOnIoThread(Runnable r) {
        // Every database task in this class, from merges and reads to writes and uploads, is
        // submitted through this one method.
        IoExecutor.getInstance().executeSingle(r);
    }
}
