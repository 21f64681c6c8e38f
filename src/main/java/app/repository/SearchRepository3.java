/*
 * Runs video searches and keeps a keyword history in a local database DAO. searchVideos first
 * queues the keyword for storage, then sends the search through a RemoteResource. History inserts,
 * deletes and reads all run on the default API's disk executor rather than the caller's thread.
 * KeywordLiveData reloads the stored list each time it gains an active observer and publishes it
 * with postValue.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.db.AppDatabaseHolder;
import app.db.dao.VideoSearchKeywordDao;
import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.db.entity.VideoSearchKeyword;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.VideoSearchModel;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.SearchVideoParam;

import java.util.List;

public class SearchRepository3 extends BaseRepository2 {
    public VideoSearchKeywordDao searchHistoryDao = AppDatabaseHolder.getVideoSearchKeywordDao();

    public LiveData<Resource<List<VideoSearchModel>>> searchVideos(SearchVideoParam param) {
        // The keyword is queued for saving before the request is built, so it is stored whether or
        // not the search succeeds.
        recordKeyword(param.getKeyword());
        RequestParam request = buildParam("api/module/search.action", param);
        return new RemoteResource<List<VideoSearchModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<VideoSearchModel>>>> createSource() {
                return getMainApi().searchVideo(request);
            }
        }.getResult();
    }

    /**
     * Removes the history rows that deleteKeyword matches for word, on the disk executor rather
     * than the calling thread.
     */
    public void saveKeyword(final String word) {
        getDefaultApi().getDiskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                searchHistoryDao.deleteKeyword(word);
            }
        });
    }

    public LiveData<List<VideoSearchKeyword>> getKeywordHistory() {
        // Each call returns a fresh LiveData, so each holder triggers its own database load once
        // it becomes active.
        return new KeywordLiveData(this);
    }

    public final void recordKeyword(final String word) {
        getDefaultApi().getDiskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                VideoSearchKeyword keyword = new VideoSearchKeyword();
                keyword.setKeyword(word);
                searchHistoryDao.insertKeyword(keyword);
                // Trimming runs in the same task right after the insert, so the new keyword is
                // already stored when the history is cut down.
                searchHistoryDao.trimKeywordHistory();
            }
        });
    }

    public static class KeywordLiveData extends LiveData<List<VideoSearchKeyword>> {
        final SearchRepository3 repository;

        @Override
        public void onActive() {
            super.onActive();
            // Loads the stored keywords off the main thread whenever an observer becomes active
            repository.getDefaultApi().getDiskExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    List<VideoSearchKeyword> keywords = repository.searchHistoryDao.getAllKeywords();
                    // postValue rather than setValue, because this runs on a disk executor thread.
                    // LiveData delivers the list to observers on the main thread.
                    postValue(keywords);
                }
            });
        }

        public KeywordLiveData(SearchRepository3 repository) {
            this.repository = repository;
        }
    }

}
