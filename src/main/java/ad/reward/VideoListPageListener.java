/*
 * Signals when the video list page is shown or hidden.
 */
package ad.reward;

public interface VideoListPageListener {

    void videoListPageShow();

    void videoListPageHide();
}
