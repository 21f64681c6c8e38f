// Stand-in for the stream-source options of the Kingsoft KCG PCDN SDK (no registry serves the
// SDK): a playback task is built with it.
package r9;

public class QuickOptions {
}
