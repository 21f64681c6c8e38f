/*
 * Carries an int array of ids; the setter keeps the caller's array, not a copy.
 */
package com.veldato.maiduidui.http.params;

public class BatchDelParam {
    private int[] uuidArray;

    public int[] getUuidArray() {
        return uuidArray;
    }

    public void setUuidArray(int[] uuidArray) {
        this.uuidArray = uuidArray;
    }
}
