/*
 * Pairs an event bundle with a log bundle so that shared keys can be written to both at once.
 */
package com.cmic.promopush.bean;

import com.cmic.tyrz_android_common.utils.ConcurrentBundle;

public class LogAndEventWapper {
    public ConcurrentBundle event;
    public ConcurrentBundle log;

    public LogAndEventWapper(ConcurrentBundle event, ConcurrentBundle log) {
        this.event = event;
        this.log = log;
    }

    /**
     * Writes the same key and value to both bundles; if either bundle is null, this throws.
     */
    public void putCommonString(String key,String value){
        this.event.putString(key,value);
        this.log.putString(key,value);
    }

    public ConcurrentBundle getEvent() {
        return event;
    }

    public ConcurrentBundle getLog() {
        return log;
    }
}
