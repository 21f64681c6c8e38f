// Stand-in for the preload (download) task of the Kingsoft KCG PCDN SDK (no registry serves the
// SDK): no PCDN network, so the URL resolves to itself; stop ends the task.
package r9;

public class DanmuCache2 {

    private final BasePresenter source;
    private volatile boolean stopped;

    public DanmuCache2(BasePresenter source) {
        this.source = source;
    }

    public String resolve(String url) {
        return stopped ? null : url;
    }

    public void stop() {
        stopped = true;
    }
}
