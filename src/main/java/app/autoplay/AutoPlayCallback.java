/*
 * Base class of optional hooks for an auto-play screen: every hook except bind has an empty
 * default body, so a subclass overrides only the events it handles. bind is the one abstract
 * method, which receives the host activity and an AutoPlayPresenter2.
 */
package app.autoplay;

import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.http.model.AutoVideoItem;

import java.util.ArrayList;
import java.util.List;

public abstract class AutoPlayCallback {

    public void onItemBind(AutoVideoItem video) {

    }

    public void onStart() {

    }

    public void onDestroy() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onLoadArticle(String uuid) {

    }

    public void onAttach() {

    }

    public void onRelaLoad(int position) {

    }

    /**
     * Defaults to false, so loading stays off at every position unless a subclass overrides this.
     */
    public boolean isLoadEnabled(int position) {
        return false;
    }

    public void onItemSelected(int position) {

    }

    public abstract void bind(NewAutoPlayActivity host, AutoPlayPresenter2 state);

    /**
     * Each instance starts with its own empty, mutable list, which callers can change directly.
     */
    public List<String> tags = new ArrayList<>();

    public void onCollectClick(int flag) {

    }

    public void onCommentClick(int position, String uuid, AutoVideoItem item) {

    }

    public void onVideoAddClick(String addUrl) {
    }

    public void onPageScroll(int left, int top) {

    }

    public void onScrollChanged(int left, int top) {
    }

    public void onItemOpen(int position) {

    }

    public void onRetry() {

    }

    public void onLikeClick(int targetPosition, AutoVideoItem item) {

    }
}
