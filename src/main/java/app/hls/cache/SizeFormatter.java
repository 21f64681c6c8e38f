/*
 * Turns byte counts and rates into short strings with 1024-based units, formatted in the default
 * locale.
 */
package app.hls.cache;

public class SizeFormatter {

    public static final long KILOBYTE = 1024;
    public static final long MEGABYTE = KILOBYTE * 1024;
    public static final long GIGABYTE = MEGABYTE * 1024;

    /**
     * Picks the largest unit that does not exceed the size, and MB or KB values over 100 drop the
     * decimal: 1536 gives "1.5 KB" and 157286400 gives "150 MB".
     */
    public static String formatSize(long size){
        String value = null;
        if(size >= GIGABYTE){
            value = String.format("%.1f GB",(float)size / GIGABYTE);
        }else if(size >= MEGABYTE){
            float result = (float)size / MEGABYTE;
            value = String.format(result>100?"%.0f MB":"%.1f MB",result);
        }else if(size >= KILOBYTE){
            float result = (float)size / KILOBYTE;
            value = String.format(result>100?"%.0f KB":"%.1f KB",result);
        }else {
            value = String.format("%d B",size);
        }
        return value;
    }

    public static String formatSpeed(float size){
        // Zero or negative rates give "0K/S"; otherwise the thresholds are strict, so exactly 1024
        // shows as "1.00 K/S".
        if(size<=0)
            return "0K/S";
        String speed;
        if(size < KILOBYTE){
            speed = String.format("%.0f B/S",size);
        }else if(size < MEGABYTE){
            speed = String.format("%.2f K/S",size / KILOBYTE);
        }else if(size < GIGABYTE){
            speed = String.format("%.2f M/S",size / MEGABYTE);
        }else {
            speed = String.format("%.2f G/S",size / GIGABYTE);
        }
        return speed;
    }

    /**
     * Bytes per second from a size and a time in milliseconds: 2048 bytes in 500 ms gives 4096,
     * and non-positive inputs give 0.
     */
    public static float calcSpeed(long size, long elapse) {
        if (size <= 0 || elapse <= 0)
            return 0;
        return size / (elapse / 1000f);
    }

    public static SizeFormatter instance = null;
    public static SizeFormatter getInstance(){
        synchronized (SizeFormatter.class){
            if(instance==null){
                instance = new SizeFormatter();
            }
        }
        return instance;
    }
}
