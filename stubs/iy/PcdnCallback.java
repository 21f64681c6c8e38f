// Stand-in for the Qiniu PCDN SDK's resolve callback (no registry serves the SDK): told the URL a
// source URL was resolved to.
package iy;

public interface PcdnCallback {
    void onResolved(String url);
}
