/*
 * Throttles a download loop by sleeping in limitSpeed when chunks arrive faster than maxBytes per
 * periodMillis; it does nothing until enabled is set. The defaults are 1048576 bytes per 1000 ms.
 * reset clears the counters and timestamps so the instance can be reused.
 */
package app.download5;

import org.jetbrains.annotations.NotNull;

public final class SpeedLimiter {
   public long startTime;
   public long lastUpdateTime;
   public long totalBytes;
   public boolean enabled;
   public long sampleTime;
   public int maxBytes;
   public int periodMillis;
   public long sleepMillis;
   public long elapsedMillis;
   public long averageSpeed;
   public long lastSampleTime;
   @NotNull
   public final String tag;

   public SpeedLimiter() {
      this.tag = "DownSpeedLimitUtil";
      this.maxBytes = 1048576;
      this.periodMillis = 1000;
      this.lastUpdateTime = this.startTime = System.currentTimeMillis();
      this.lastSampleTime = System.currentTimeMillis();
   }

   public final void reset() {
      this.totalBytes = 0L;
      this.lastUpdateTime = this.startTime = System.currentTimeMillis();
      this.sampleTime = this.lastSampleTime = System.currentTimeMillis();
      this.averageSpeed = 0L;
      this.sleepMillis = 0L;
      this.elapsedMillis = 0L;
   }

   /**
    * Throttles the caller by sleeping when chunks arrive faster than
    * maxBytes per periodMillis allows.
    */
   public final void limitSpeed(long length) throws InterruptedException {
      if (!this.enabled) {
         return;
      }

      long previousAverage = this.averageSpeed;
      // Only reset lowers averageSpeed. Each call keeps the larger of the old value and the mean
      // of old and new, so a first 8192-byte chunk after reset gives 4096.
      this.averageSpeed = Math.max(previousAverage, (length + previousAverage) / (long)2);
      // While the average stays at or below 100, chunks are neither counted nor throttled.
      if (this.averageSpeed <= (long)100) {
         return;
      } else {
         this.totalBytes += length;
         this.sampleTime = System.currentTimeMillis();
         this.lastUpdateTime = System.currentTimeMillis();
         this.elapsedMillis = this.sampleTime - this.lastSampleTime;
         long period = (long)this.periodMillis;
         long limit = (long)this.maxBytes;
         long average = this.averageSpeed;
         // Expected milliseconds per chunk: an average of 4096 gives 1048576 / 4096 = 256 and 1000
         // / 256 = 3. Math.max keeps the divisor at least 1 when the average exceeds the limit.
         long expectedMillis = period / Math.max(1L, limit / average);
         this.sleepMillis = expectedMillis;
         this.lastSampleTime = this.sampleTime;
         if (this.sleepMillis > this.elapsedMillis) {
            // Sleeps twice the shortfall; for example, 3 ms expected against 1 ms elapsed sleeps 4
            // ms.
            Thread.sleep(((int) (2 * (this.sleepMillis - this.elapsedMillis))) * 1L);
         }
      }
   }

   @NotNull
   public final String getTag() {
      return this.tag;
   }
}
