/*
 * Turns the growing completeSize of one DownloadTaskModel into a speed text for display. Each
 * updateSpeed call measures the size gained since the last sample and converts it to a rate with
 * FileSizeFormatter. calSpeed then averages the last three rates into the cached string. getSpeed
 * hands that string out only while the task is running.
 */
package com.veldato.maiduidui.downloader.model;

import app.download5.FileSizeFormatter;

/**
 * 下载速度model
 */
public class TransferSpeed
{
    /**
     * Start of the interval used as the divisor; moved forward no more often than every 800 ms.
     */
    private long lastUpdateDBTime = 0L;
    private long updateUiTime = 0L;
    /**
     * completeSize at the last sample; while it is 0 every call takes a sample.
     */
    private long updateFileSize = 0L;
    /**
     * Number of samples taken; it picks the ring slot and how many slots count as filled.
     */
    private int updateSpeendCount = 0;

    private static final int SECOND = 1000;
    /** 更新缓存数据, ui 800ms, 计算数据 800ms */
    private static final int FLUSH_TIME = 800;
    private static final int FLUSH_UI_TIME = 800;
    private static final int FLUSH_SIZE = -1;
    private static final int SPEED_ARRAYS_LEN = 3;
    public static final float TRANSFER_MAX_PROGRESS = 0.98F;

    private DownloadTaskModel taskModel;

    /**
     * Ring of the last SPEED_ARRAYS_LEN rates, allocated on the first sample.
     */
    private float[] speedArrays;
    private String speed = "0K/S";

    public TransferSpeed(DownloadTaskModel taskModel)
    {
        this.taskModel = taskModel;
    }

    /**
     * Any other status, or no task, gives 0K/S without touching the cached value.
     */
    public String getSpeed()
    {
        if(taskModel != null && taskModel.getTaskStatus() == TaskStatus.running)
        {
            return speed;
        }
        else
        {
            return "0K/S";
        }
    }

    public void updateSpeed()
    {
        try
        {
            long now = System.currentTimeMillis();

            long fileSize = 0;

            long size = 0;
            try{
                fileSize = this.taskModel.getCompleteSize();
                size = fileSize - updateFileSize;
            }catch (Exception e){
                e.printStackTrace();
            }
            // && binds tighter than ||, so a 0 updateFileSize samples regardless of timing or
            // size. Otherwise size must be 0 or more and over 800 ms must have passed since the
            // last sample.
            if (size > FLUSH_SIZE && (now - updateUiTime > FLUSH_UI_TIME) || updateFileSize == 0)
            {
                long time = now - lastUpdateDBTime;
                // The interval is floored at one second; a 500 ms gap that gained 100 units is
                // divided by 1000 ms, not 500.
                if(time < 1000){
                    time = 1000;
                }
                float speedValue = FileSizeFormatter.computeSpeed(size, time);
                updateFileSize = fileSize;
                calSpeed(speedValue);
                updateUiTime = now;
            }

            // The interval start moves only after 800 ms, and only when the size has not shrunk.
            if (now - lastUpdateDBTime > FLUSH_TIME && size > FLUSH_SIZE)
            {
                lastUpdateDBTime = now;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    private void calSpeed(float realTimeSpeed)
    {
        if(speedArrays == null)
        {
            speedArrays = new float[SPEED_ARRAYS_LEN];
        }

        // Example: the fourth sample arrives with count 3, goes to slot 0 and replaces the oldest
        // rate.
        speedArrays[updateSpeendCount % speedArrays.length] = realTimeSpeed;
        updateSpeendCount ++;

        double speedSum = 0.0;
        for (float s : speedArrays)
        {
            speedSum += s;
        }
        int size = 0;
        // Unfilled slots hold 0, so dividing by the samples taken so far, at most 3, gives the
        // true mean; samples of 10 and 20 sum to 30, divided by 2 gives 15.
        if(updateSpeendCount > speedArrays.length)
        {
            size = speedArrays.length;
        } else
        {
            size = updateSpeendCount;
        }
        // Below 98% of fileSize the mean is shown, and from there on only the latest rate. With
        // fileSize 1000, averaging stops once completeSize reaches 980.
        if(taskModel.getFileSize() * TRANSFER_MAX_PROGRESS > taskModel.getCompleteSize()){
            speed = FileSizeFormatter.formatSpeedValue((float) (speedSum / size));
        } else{
            speed = FileSizeFormatter.formatSpeedValue(realTimeSpeed);
        }
    }

    public DownloadTaskModel getTaskModel() {
        return taskModel;
    }

    public void setTaskModel(DownloadTaskModel taskModel) {
        this.taskModel = taskModel;
    }
}
