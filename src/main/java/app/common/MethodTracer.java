/*
 * Records Android method traces into .trace files under the app's files directory and manages
 * those files. startTracing and startTracingNamed run one session at a time. The running flag, the
 * session's Config and its output file are kept in static fields that stopTracing clears. Starting
 * again, trimming or deleting first stops any running session. listTraceFiles feeds the count,
 * size, trim and delete helpers, and getDebugInfo summarises this state as text. Config describes
 * a session and comes from its Builder or its presets.
 */
package app.common;

import android.os.Debug;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;

import kotlin.comparisons.ComparisonsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.runtime.AppRuntime;

import kotlin.text.StringsKt;

public final class MethodTracer {

   @NotNull
   public static final String TAG = "DebugMethodTracing";
   @NotNull
   public static final String DIR_NAME = "method_tracing";
   /**
    * 8388608 bytes is 8 × 1024 × 1024, an 8 MB buffer. The same value and the interval 1000 are
    * also the literal defaults inside Config.
    */
   public static final int BUFFER_SIZE = 8388608;
   public static final int SAMPLING_INTERVAL = 1000;
   public static final int DEFAULT_INTERVAL = 5000;
   /**
    * Volatile, so the unsynchronized readers isTracing and getDebugInfo see writes made under the
    * class lock.
    */
   public static volatile boolean tracing = false;
   @Nullable
   public static Config currentConfig = null;
   @Nullable
   public static File currentFile = null;
   @NotNull
   public static final MethodTracer INSTANCE = new MethodTracer();
   @NotNull
   public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());

   @JvmStatic
   public static final synchronized int trimTraces(int maxFileCount) {
      // A running session is stopped first, so the file it writes is finished before the list is
      // taken.
      if (tracing) {
         stopTracing();
      }

      List files = listTraceFiles(true);
      if (files.size() <= maxFileCount) {
         return 0;
      } else {
         int deletedCount = 0;
         int count = files.size();

         // The list is newest first, so entries past the first maxFileCount are the oldest. For
         // example, 7 files with maxFileCount 5 delete indexes 5 and 6. A negative maxFileCount
         // makes its negative indexes throw inside the try and be skipped, so every file is
         // deleted.
         for (int index = maxFileCount; index < count; ++index) {
            try {
               File file = (File)files.get(index);
               if (file.delete()) {
                  ++deletedCount;
               }
            } catch (Exception e) {
               // a file that cannot be deleted is skipped
            }
         }

         return deletedCount;
      }
   }

   @JvmStatic
   public static final synchronized int deleteAllTraces() {
      if (tracing) {
         stopTracing();
      }

      int deletedCount = 0;
      // Mask 1 applies the default newest-first order; here the order has no effect, since every
      // listed file is deleted.
      Iterator iterator = listTraceFiles$default(false, 1, (Object)null).iterator();

      while(iterator.hasNext()) {
         File file = (File)iterator.next();
         try {
            if (file.delete()) {
               ++deletedCount;
            }
         } catch (Exception e) {
            // a file that cannot be deleted is skipped
         }
      }

      return deletedCount;
   }

   @JvmStatic
   @NotNull
   public static final File getTraceDir() {
      // The directory is not created here. startTracing makes it on demand, and listing returns an
      // empty list while it does not exist.
      File dir = new File(AppRuntime.getInstance().getContext().getFilesDir(), "method_tracing");
      return dir;
   }

   @JvmStatic
   @NotNull
   public static final List<File> listTraceFiles(boolean newestFirst) {
      File dir = getTraceDir();
      if (dir.exists() && dir.isDirectory()) {
         // Only regular files ending in .trace are taken, so other files in the directory are
         // never counted, trimmed or deleted.
         File[] traceFiles = dir.listFiles(file -> isTraceFile(file));
         List files = traceFiles == null ? CollectionsKt.emptyList() : ArraysKt.toList(traceFiles);
         // Newest first swaps the arguments so that larger lastModified values sort ahead; oldest
         // first compares in natural order.
         return newestFirst ? CollectionsKt.sortedWith(files, new Comparator<File>() {
            @Override
            public final int compare(File file, File other) {
               return ComparisonsKt.compareValues(other.lastModified(), file.lastModified());
            }
         }) : CollectionsKt.sortedWith(files, new Comparator<File>() {
            @Override
            public final int compare(File file, File other) {
               return ComparisonsKt.compareValues(file.lastModified(), other.lastModified());
            }
         });
      } else {
         return CollectionsKt.emptyList();
      }
   }

   // Applies the default argument values selected by mask.
   public static List listTraceFiles$default(boolean newestFirst, int mask, Object marker) {
      if ((mask & 1) != 0) {
         newestFirst = true;
      }

      return listTraceFiles(newestFirst);
   }

   @JvmStatic
   @NotNull
   public static final String getDebugInfo() {
      // Lists the directory twice, once for the count and once for the total size. The config
      // block and current file are added only while they are set.
      StringBuilder sb = new StringBuilder();
      sb.append("=== DebugMethodTracing Info ===\n");
      sb.append("Is Tracing: " + tracing + "\n");
      sb.append("Trace Directory: " + getTraceDir().getAbsolutePath() + "\n");
      sb.append("Trace Files Count: " + getTraceFileCount() + "\n");
      sb.append("Total Size: " + INSTANCE.formatSize(getTotalSize()) + "\n");
      Config config = currentConfig;
      if (config != null) {
         sb.append("Current Config:\n");
         sb.append("  - Name: " + config.getTraceName() + "\n");
         sb.append("  - Sampling Interval: " + config.getSamplingInterval() + " μs\n");
         // The buffer limit is in bytes, so the default prints as 8.00 MB.
         sb.append("  - Buffer Size: " + INSTANCE.formatSize((long)config.getBufferLimit()) + "\n");
      }

      File file = currentFile;
      if (file != null) {
         sb.append("Current Trace File: " + file.getAbsolutePath() + "\n");
      }

      String info = sb.toString();
      return info;
   }

   @JvmStatic
   @Nullable
   public static final synchronized File startTracingNamed(@NotNull String traceName) {
      return startTracing((new Config.Builder()).traceName(traceName).enabled(true).build());
   }

   @JvmStatic
   @Nullable
   public static final synchronized File startTracing(@NotNull Config config) {
      // A disabled config returns null and leaves any running session untouched.
      if (!config.isTracingEnabled()) {
         return null;
      } else {
         // Only one session can run, so a running one is stopped and its file finished before the
         // new file is chosen.
         if (tracing) {
            stopTracing();
         }

         try {
            File dir = getTraceDir();
            if (!dir.exists()) {
               dir.mkdirs();
            }

            String timestamp = dateFormat.format(new Date());
            // The file name is traceName, an underscore, the yyyyMMdd_HHmmss stamp and .trace, so
            // the default name gives method_trace_<stamp>.trace.
            String fileName = config.getTraceName() + '_' + timestamp + ".trace";
            File traceFile = new File(dir, fileName);
            // An interval of zero or less records every method call within the buffer limit; a
            // positive interval samples the stack once per that many microseconds.
            if (config.getSamplingInterval() <= 0) {
               Debug.startMethodTracing(traceFile.getAbsolutePath(), config.getBufferLimit());
            } else {
               Debug.startMethodTracingSampling(traceFile.getAbsolutePath(), config.getBufferLimit(), config.getSamplingInterval());
            }

            tracing = true;
            currentConfig = config;
            currentFile = traceFile;
            return traceFile;
         } catch (Exception e) {
            // On any failure all three fields are reset, and null tells the caller that no session
            // started.
            tracing = false;
            currentConfig = null;
            currentFile = null;
            return null;
         }
      }
   }

   @JvmStatic
   @Nullable
   public static final synchronized File stopTracing() {
      if (!tracing) {
         return null;
      } else {
         File file;
         try {
            // The finished file is returned only when stopMethodTracing succeeds. Either way all
            // three state fields are cleared, so a failed stop leaves nothing recorded as running.
            Debug.stopMethodTracing();
            file = currentFile;
            tracing = false;
            currentConfig = null;
            currentFile = null;
         } catch (Exception e) {
            tracing = false;
            currentConfig = null;
            currentFile = null;
            file = null;
         }

         return file;
      }
   }

   public final String formatSize(long bytes) {
      String size;
      // Uses binary units: 1536 bytes prints 1.50 KB and 8388608 prints 8.00 MB. String.format
      // uses the default locale, so the decimal separator may be a comma.
      if (bytes < 1024L) {
         size = bytes + " B";
      } else if (bytes < 1048576L) {
         Object[] args = new Object[]{(double)bytes / (double)1024};
         size = String.format("%.2f KB", Arrays.copyOf(args, args.length));
      } else {
         Object[] args = new Object[]{(double)bytes / (double)1048576};
         size = String.format("%.2f MB", Arrays.copyOf(args, args.length));
      }

      return size;
   }

   // Applies the default argument values selected by mask.
   public static File startTracingNamed$default(String traceName, int mask, Object marker) {
      // Mask bit 1 replaces the name with method_trace; startTracingNamed still builds the session
      // with enabled true.
      if ((mask & 1) != 0) {
         traceName = "method_trace";
      }

      return startTracingNamed(traceName);
   }

   @JvmStatic
   @Nullable
   public static final Config getCurrentConfig() {
      return currentConfig;
   }

   @JvmStatic
   @Nullable
   public static final File getCurrentFile() {
      return currentFile;
   }

   @JvmStatic
   public static final int getTraceFileCount() {
      return listTraceFiles$default(false, 1, (Object)null).size();
   }

   public static final boolean isTraceFile(File file) {
      boolean traceFile;
      if (file.isFile()) {
         String name = file.getName();
         // The suffix check is case-sensitive, so a file ending in .TRACE is not listed.
         if (StringsKt.endsWith(name, ".trace", false)) {
            traceFile = true;
            return traceFile;
         }
      }

      traceFile = false;
      return traceFile;
   }

   @JvmStatic
   public static final long getTotalSize() {
      // Sums the byte length of each listed trace file; a missing directory gives 0.
      Iterator iterator = listTraceFiles$default(false, 1, (Object)null).iterator();
      long totalSize = 0L;
      while (iterator.hasNext()) {
         totalSize += ((File)iterator.next()).length();
      }

      return totalSize;
   }

   @JvmStatic
   public static final boolean isTracing() {
      return tracing;
   }

   public static final class Config {
      @NotNull
      public static final Companion Companion = new Companion(null);
      /**
       * Mask 15 takes every default: method_trace, interval 1000, 8 MB buffer, disabled.
       * FULL_TRACE's mask 5 defaults only the name and buffer, keeping interval 0 (full tracing)
       * and enabled false. LOW_OVERHEAD does the same with interval 5000. All three are disabled,
       * so passing one unchanged to startTracing returns null.
       */
      @NotNull
      public static final Config DEFAULT = new Config(null, 0, 0, false, 15, null);
      @NotNull
      public static final Config FULL_TRACE = new Config(null, 0, 0, false, 5, null);
      @NotNull
      public static final Config LOW_OVERHEAD = new Config(null, 5000, 0, false, 5, null);
      @NotNull
      public final String traceName;
      public final int samplingInterval;
      public final int bufferSize;
      public final boolean enabled;

      public Config(@NotNull String traceName, int samplingInterval, int bufferSize, boolean enabled) {
         this.traceName = traceName;
         this.samplingInterval = samplingInterval;
         this.bufferSize = bufferSize;
         this.enabled = enabled;
      }

      // Applies the default argument values selected by mask.
      public Config(String traceName, int samplingInterval, int bufferSize, boolean enabled, int mask, DefaultConstructorMarker marker) {
         // Bits select defaults field by field: 1 name, 2 interval, 4 buffer size, 8 enabled. For
         // example, mask 5 = 1 + 4 defaults the name and buffer and keeps the given interval and
         // enabled.
         this((mask & 1) != 0 ? "method_trace" : traceName, (mask & 2) != 0 ? 1000 : samplingInterval,
                 (mask & 4) != 0 ? 8388608 : bufferSize, (mask & 8) != 0 ? false : enabled);
      }

      public Config() {
         this(null, 0, 0, false, 15, null);
      }

      public static final Config access$getDEFAULT$cp() {
         return DEFAULT;
      }

      public static final Config access$getFULL_TRACE$cp() {
         return FULL_TRACE;
      }

      public static final Config access$getLOW_OVERHEAD$cp() {
         return LOW_OVERHEAD;
      }

      // Applies the default argument values selected by mask.
      public static Config copy$default(Config config, String traceName, int samplingInterval, int bufferSize,
                                        boolean enabled, int mask, Object marker) {
         // Here a set bit keeps the existing field from config instead of the passed argument. For
         // example, mask 14 changes only the name.
         return config.copy((mask & 1) != 0 ? config.traceName : traceName,
                 (mask & 2) != 0 ? config.samplingInterval : samplingInterval,
                 (mask & 4) != 0 ? config.bufferSize : bufferSize, (mask & 8) != 0 ? config.enabled : enabled);
      }

      /**
       * component1 to component4 return the fields in constructor order: name, interval, buffer
       * size, enabled.
       */
      @NotNull
      public final String component1() {
         return traceName;
      }

      public final int component2() {
         return samplingInterval;
      }

      @Override
      public boolean equals(@Nullable Object o) {
         if (this == o) {
            return true;
         }
         if (!(o instanceof Config)) {
            return false;
         }
         Config other = (Config) o;
         if (!traceName.equals(other.traceName)) {
            return false;
         }
         if (samplingInterval != other.samplingInterval) {
            return false;
         }
         if (bufferSize != other.bufferSize) {
            return false;
         }
         return enabled == other.enabled;
      }

      public final int component3() {
         return bufferSize;
      }

      public final boolean component4() {
         return enabled;
      }

      @NotNull
      public final Config copy(@NotNull String traceName, int samplingInterval, int bufferSize, boolean enabled) {
         return new Config(traceName, samplingInterval, bufferSize, enabled);
      }

      @Override
      public int hashCode() {
         return ((traceName.hashCode() * 31 + samplingInterval) * 31 + bufferSize) * 31 + Boolean.hashCode(enabled);
      }

      public final int getBufferLimit() {
         return bufferSize;
      }

      public final boolean isTracingEnabled() {
         return enabled;
      }

      public final int getSamplingInterval() {
         return samplingInterval;
      }

      @NotNull
      public final String getTraceName() {
         return traceName;
      }

      @Override
      @NotNull
      public String toString() {
         return "Config(traceName=" + traceName + ", samplingInterval=" + samplingInterval + ", bufferSize="
                 + bufferSize + ", enabled=" + enabled + ")";
      }

      public static final class Builder {
         /**
          * enabled starts false, so a built Config does not trace unless enabled(true) is called;
          * the other defaults match Config's.
          */
         public boolean enabled;
         @NotNull
         public String traceName = "method_trace";
         public int samplingInterval = 1000;
         public int bufferSize = 8388608;

         @NotNull
         public final Config build() {
            return new Config(traceName, samplingInterval, bufferSize, enabled);
         }

         @NotNull
         public final Builder bufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
         }

         @NotNull
         public final Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
         }

         // A sampling interval of 0 selects full method tracing.
         @NotNull
         public final Builder fullTracing() {
            samplingInterval = 0;
            return this;
         }

         @NotNull
         public final Builder samplingInterval(int samplingInterval) {
            this.samplingInterval = samplingInterval;
            return this;
         }

         @NotNull
         public final Builder traceName(@NotNull String name) {
            traceName = name;
            return this;
         }
      }

      public static final class Companion {
         public Companion() {}

         public Companion(DefaultConstructorMarker marker) {
            this();
         }

         /**
          * These accessors return the shared preset instances held in Config's static fields.
          */
         @NotNull
         public final Config getDEFAULT() {
            return Config.access$getDEFAULT$cp();
         }

         @NotNull
         public final Config getFULL_TRACE() {
            return Config.access$getFULL_TRACE$cp();
         }

         @NotNull
         public final Config getLOW_OVERHEAD() {
            return Config.access$getLOW_OVERHEAD$cp();
         }
      }
   }
}
