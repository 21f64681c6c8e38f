/*
 * Defines the set of events an auto-play screen forwards to its presenter: lifecycle steps,
 * clicks, scrolling, playback progress and load requests. Only bindView is abstract. Every other
 * hook is an empty default, and isPlayBlocked returns false for any position, so a subclass
 * overrides just the events it handles.
 */
package app.autoplay;

import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.http.model.AutoVideoItem;

import java.util.ArrayList;
import java.util.List;

public abstract class AutoPlayBasePresenter {
  /**
   * Starts empty; no code in this class reads or writes it.
   */
  public List<String> logTags = new ArrayList();

  public abstract void bindView(NewAutoPlayActivity activity, AutoPlayPresenter2 state);

  public boolean isPlayBlocked(int position) {
    return false;
  }

  public void onAddVideoClick(String uuid) {
  }

  public void onCollectClick(int position) {
  }

  public void onCommentClick(int position, String uuid, AutoVideoItem item) {
  }

  public void onDestroy() {
  }

  public void onItemClick(int position) {
  }

  public void onLikeClick(int position, AutoVideoItem item) {
  }

  public void onLoadArticle(String uuid) {
  }

  public void onLoadRelated(int page) {
  }

  public void onPause() {
  }

  public void onProgress(int current, int total) {
  }

  public void onRefresh() {
  }

  public void onResume() {
  }

  public void onRetry() {
  }

  public void onScroll(int dx, int dy) {
  }

  public void onShare(AutoVideoItem item) {
  }

  public void onStart() {
  }

  public void onStop() {
  }

  public void onVideoChanged(int position) {
  }
}
