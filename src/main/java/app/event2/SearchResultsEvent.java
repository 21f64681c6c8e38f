/*
 * Holds a page of search results, the keyword that produced them, the page number and a load
 * status.
 */
package app.event2;

import com.veldato.maiduidui.libs.repository.model.SearchResultModel;
import com.veldato.maiduidui.libs.repository.remote.Status;

import java.util.List;

public class SearchResultsEvent {

    /**
     * Starts as null, not as an empty list, until setResults is called.
     */
    public List<SearchResultModel> results;
    public String keyword;
    /**
     * Defaults to LOADING, so an event built without setStatus reads as still loading.
     */
    public Status status = Status.LOADING;
    public int page;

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
