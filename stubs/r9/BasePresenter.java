// Stand-in for the download-source options of the Kingsoft KCG PCDN SDK (no registry serves the
// SDK): a preload task is built with it.
package r9;

public class BasePresenter {
}
