// Stand-in for the ad SDK's per-space display options (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): a plain holder parsed from the
// stored option config.
package com.my.adpoymer.model;

public class OpEntry {
    private int fre;
    private int dis;
    private boolean sk;
    private boolean re;
    private int dresp;
    private boolean sc;
    private int at;
    private String twi;

    public int getFre() {
        return fre;
    }

    /** Minimum interval, in minutes. */
    public int getDis() {
        return dis;
    }

    public boolean isSk() {
        return sk;
    }

    public boolean isRe() {
        return re;
    }

    public int getDresp() {
        return dresp;
    }

    public boolean isSc() {
        return sc;
    }

    public int getAt() {
        return at;
    }

    public String getTwi() {
        return twi;
    }
}
