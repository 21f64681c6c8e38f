/*
 * Carries a title, a subtitle and a page-of-total pair to subscribers. post fills a new instance
 * through its setters and then sends it through the default EventDispatcher.
 */
package app.event2;

import app.bus.EventDispatcher;

public class PagedTitleEvent {

    public String title;
    public String subtitle;
    public int page;
    public int total;

    /**
     * Page and total are stored as given and are not checked against each other. For example, page
     * 5 with total 3 is posted unchanged.
     */
    public static void post(String title, String subtitle, int page, int total) {
        PagedTitleEvent event = new PagedTitleEvent();
        event.setTitle(title);
        event.setSubtitle(subtitle);
        event.setPage(page);
        event.setTotal(total);
        EventDispatcher.getDefault().post(event);
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
