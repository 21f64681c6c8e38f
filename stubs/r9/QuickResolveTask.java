// Stand-in for the playback (stream) task of the Kingsoft KCG PCDN SDK (no registry serves the
// SDK): no PCDN network, so the URL resolves to itself; reported player states are kept.
package r9;

public class QuickResolveTask {

    private final QuickOptions options;
    private volatile int lastEvent;
    private volatile int lastValue;

    public QuickResolveTask(QuickOptions options) {
        this.options = options;
    }

    public String resolve(String url) {
        return url;
    }

    public void report(int event, int value) {
        lastEvent = event;
        lastValue = value;
    }
}
