/*
 * A Runnable, given to the disk executor, that reads every stored keyword from the repository's
 * DAO and publishes the list into its KeywordHistoryLiveData.
 */
package app.repository;

import com.veldato.maiduidui.db.entity.VideoSearchKeyword;

import java.util.List;

public class LoadKeywordsTask implements Runnable {
    private final KeywordHistoryLiveData liveData;

    public LoadKeywordsTask(KeywordHistoryLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void run() {
        List<VideoSearchKeyword> keywords = liveData.repository.keywordDao.getAllKeywords();
        // It goes through postKeywords because postValue is protected. postValue is the LiveData
        // setter meant for use off the main thread.
        KeywordHistoryLiveData.postKeywords(liveData, keywords);
    }
}
