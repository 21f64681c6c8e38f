/*
 * Serializable bean pairing an int type code with a version string, plus named int codes to
 * compare that type against and a toString that prints both fields.
 */
package com.veldato.maiduidui.libs.repository.model;

import java.io.Serializable;

public class PcdnModel implements Serializable {

    /**
     * HW, UC, JD, TX, YF and NONE all hold 0, so a pcdnType of 0 equals each of them, and no two
     * of them can be separate case labels in one switch.
     */
    public static final int HW = 0;

    public static final int UC = 0;

    public static final int JD = 0;

    public static final int TX = 0;

    public static final int YF = 0;

    public static final int NONE = 0;

    public static final int QN = 1;

    public static final int WS = 2;

    public static final int XL = 3;

    public static final int KS = 5;

    private int pcdnType;

    private String version;

    public int getPcdnType() {
        return pcdnType;
    }

    public String getVersion() {
        return version;
    }

    public void setPcdnType(int pcdnType) {
        this.pcdnType = pcdnType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "PcdnModel{" +
                "pcdnType=" + pcdnType +
                ", version='" + version + '\'' +
                '}';
    }
}
