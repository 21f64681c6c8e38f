// Stand-in for a type of the qumeng ad SDK (com.qumeng.advlib, not served by any registry) that the remote-library loader maps to an
// implementation class by name; the callers use the type only.
package com.qumeng.advlib.core;

public class b_2 {
}
