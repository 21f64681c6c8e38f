/*
 * Remembers the last danmaku placed on each of up to 30 horizontal lines, so callers can count how
 * many lines have room for a new one. init must give a positive lineHeight before put records
 * anything. getSpaceLine then frees slots as their danmaku leave, and resetAll empties every slot.
 */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmaRunRect {

    private final int MAX_CACHE_NUM = 30;
    private int maxLine = -1;
    private int danmuViewWidth = 0;
    private int lineHeight = 0;
    private BaseDanmaku[] danmaRightSizes = new BaseDanmaku[MAX_CACHE_NUM];
    private int marginRight  = 150;

    /**
     * Before any put it returns danmuSpace unchanged. Otherwise it scans at most the first 30
     * lines and counts empty slots plus slots whose danmaku is outside or whose right edge plus
     * 150 is below requireWidth, clearing the latter.
     */
    public int getSpaceLine(int requireWidth, int danmuSpace){
        if(maxLine < 0)
            return danmuSpace;

        int spaceCount = 0;
        for(int i = 0; i < danmuSpace; ++i){
            if(i > (MAX_CACHE_NUM - 1))
                break;
            BaseDanmaku danmu = danmaRightSizes[i];
            if(danmu == null){
                spaceCount += 1;
                continue;
            }

            if(danmu.isOutside() || (danmu.getRight() + marginRight) < requireWidth){
                spaceCount += 1;
                danmaRightSizes[i] = null; //已经被弹幕清除内存引用
            }
        }

        return spaceCount;
    }

    public DanmaRunRect(){

    }

    public void init(int lineHeight, int danmuViewWidth){
        this.lineHeight = lineHeight;
        this.danmuViewWidth = danmuViewWidth;
    }

    public void put(BaseDanmaku danmu){
        if(danmu == null || lineHeight <= 0)
            return;

        float topPadding = danmu.getTop();
        int lineIndex = (int)(topPadding / lineHeight);
        if(Math.abs((lineIndex * lineHeight) - danmu.getTop()) > 30)
            lineIndex += 1;

        if(lineIndex >= MAX_CACHE_NUM)
            return;
        if(lineIndex < 0)
            return;

        if(lineIndex >= maxLine)
            maxLine = lineIndex;

        danmaRightSizes[lineIndex] = danmu;
    }

    public void resetAll(){
        maxLine = -1;
        for(int i = 0; i < MAX_CACHE_NUM; ++i)
            danmaRightSizes[i] = null;
    }
}
