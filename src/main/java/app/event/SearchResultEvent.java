/*
 * Holds one page of search results for a keyword together with a load status. It has no post
 * helper, so callers fill it through setters and post it themselves.
 */
package app.event;

import com.veldato.maiduidui.libs.repository.model.SearchResultModel;
import com.veldato.maiduidui.libs.repository.remote.Status;

import java.util.List;

public class SearchResultEvent {
    public String keyword;
    public List<SearchResultModel> results;
    public int page;
    /**
     * A new event reports LOADING until setStatus replaces it.
     */
    public Status status = Status.LOADING;

    public List<SearchResultModel> getResults() {
        return results;
    }

    public String getKeyword() {
        return keyword;
    }

    public Status getStatus() {
        return status;
    }
    public int getPage() {
        return page;
    }

    public void setResults(List<SearchResultModel> results) {
        this.results = results;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
