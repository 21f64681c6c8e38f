/*
 * Lists the download task states, each with a fixed integer code from 0 to 7 in declaration order,
 * and maps a code back to its state.
 */
package com.veldato.maiduidui.downloader.model;

public enum TaskStatus{

    waitting(0),
    running(1),
    pendding(2),
    succeed(3),
    paused(4),
    canceled(5),
    failed(6),
    finished(7);

    private int code;

    private TaskStatus(int code){
        this.code = code;
    }

    /**
     * Overloads the enum's built-in valueOf(String); any code outside 0 to 7 returns null instead
     * of throwing.
     */
    public static TaskStatus valueOf(int val){
        switch(val){
            case 0:
                return waitting;
            case 1:
                return running;
            case 2:
                return pendding;
            case 3:
                return succeed;
            case 4:
                return paused;
            case 5:
                return canceled;
            case 6:
                return failed;
            case 7:
                return finished;
            default:
                return null;
        }
    }

    public int getCode(){
        return code;
    }
}
