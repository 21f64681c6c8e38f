// Stand-in for the qumeng ad SDK's banner type (com.qumeng.advlib, not served by any registry) that the remote-library loader maps to an
// implementation class by name; the callers use the type only.
package com.qumeng.advlib.ui.banner;

public interface Banner {
}
