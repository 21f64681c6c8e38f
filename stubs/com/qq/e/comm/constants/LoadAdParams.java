// Stand-in for the GDT ad SDK's load parameters (com.qq.e, not served by any registry).
package com.qq.e.comm.constants;

public class LoadAdParams {
}
