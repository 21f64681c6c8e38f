// Stand-in for a short-named class of the fanwei ad SDK (com.ptg, not served by any registry), as the
// project's hooks name it; they use the type only.
package com.ptg;

public class _ev {
}
