/*
 * Carries a key, a label, a count and a total to EventBus subscribers. The static post helper
 * builds a fresh instance, fills all four values through setters and sends it non-sticky on the
 * default EventBus.
 */
package app.event2;

import org.greenrobot.eventbus.EventBus;

public class ItemEvent {

    public String key;

    public String label;

    public int count;

    public int total;


    public ItemEvent() {
        super();
    }

    public static void post(String key, String label, int count, int total) {
        // Each call creates a new object, so subscribers never share one instance across posts.
        ItemEvent event = new ItemEvent();
        event.setKey(key);
        event.setLabel(label);
        event.setCount(count);
        event.setTotal(total);
        EventBus.getDefault().post(event);
    }

    public int getTotal() {
        return total;
    }

    public String getKey() {
        return key;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
