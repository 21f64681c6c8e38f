// Stand-in for the Lebo (hpplay) cast SDK, which no registry serves: cast devices are not rebuilt,
// and none is ever found. What is being cast.
package com.hpplay.sdk.source.bean;

public class CastBean {
    public String url;
}
