/*
 * LiveData holding the saved search-keyword history. It reloads from the repository's keyword DAO
 * on the disk executor each time it gains an active observer. LoadKeywordsTask runs the query and
 * returns the list through postKeywords.
 */
package app.repository;

import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.db.entity.VideoSearchKeyword;

import java.util.List;

public class KeywordHistoryLiveData extends LiveData<List<VideoSearchKeyword>> {
    /**
     * Public so LoadKeywordsTask can reach the repository's keywordDao and executor.
     */
    public final SearchRepository2 repository;

    public KeywordHistoryLiveData(SearchRepository2 repository) {
        this.repository = repository;
    }

    @Override
    public void onActive() {
        super.onActive();
        // 当LiveData有活跃观察者时，加载关键字
        repository.getDefaultApi().getDiskExecutor().execute(new LoadKeywordsTask(this));
    }

    // postValue 是 protected，供加载任务发布结果
    public static void postKeywords(KeywordHistoryLiveData liveData, List<VideoSearchKeyword> keywords) {
        liveData.postValue(keywords);
    }
}
