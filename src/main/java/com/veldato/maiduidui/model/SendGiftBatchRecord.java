/*
 * Plain record of one gift-sending batch, tied to a live session by liveUuid and to one gift
 * model.
 */
package com.veldato.maiduidui.model;

import com.veldato.maiduidui.http.model.LiveGiftModel;

import java.util.concurrent.atomic.AtomicInteger;

public class SendGiftBatchRecord {
    public String batchUuid;

    /**
     * Atomic counters, so callbacks on different threads can increment them without a lock.
     */
    public AtomicInteger finishCount = new AtomicInteger(0);
    public AtomicInteger successCount = new AtomicInteger(0);

    public int num;
    public int total;

    public long liveUuid;

    public LiveGiftModel giftModel;
}
