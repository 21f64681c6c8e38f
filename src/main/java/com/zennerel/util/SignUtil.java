/*
 * Reports on the process's open file descriptors and their limit, either through natives in
 * mdd-lib or through Java equivalents that read /proc/self/fd and /proc/self/limits. The Java
 * readers list the fd directory, sort it numerically, resolve each entry with readlink, and drop
 * entries that vanished or point back at the directory itself. The results become a text report or
 * classified FdInfo records, and both limit methods share readFdLimits.
 */
package com.zennerel.util;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class SignUtil {
    private static final String TAG = "SignUtil";
    /**
     * Caps the per-fd lines in the text report; descriptors past this still raise the total count
     * but get no line.
     */
    private static final int MAX_FD_DETAIL = 512;

    private static boolean libraryLoaded;
    static {
        try {
            System.loadLibrary("mdd-lib");
            libraryLoaded = true;
        } catch (Exception | UnsatisfiedLinkError e) {
            libraryLoaded = false;
        }
    }

    public static boolean isLibraryLoaded() {
        return libraryLoaded;
    }

    native public String test();
    native public static String getXyXy(String key);
    native public static String md5(String str);
    native public String getKey();
    native public static String bbb(String access_key, String appid,String msg);
    native public String testFd(String msg);
    native public static String testLog(String msg, String msg2,String msg3);
    native public String setFdScanLevel(boolean debugMode);
    native public static int getFdCountFromC();
    native public static String getFdInfoFromC();
    native public static int getFdLimitFromC();

    public static int getFdCountFromJava() {
        String[] list = new File("/proc/self/fd").list();
        if (list == null)
            return -1;

        // Subtracts the listing's own entry, matching the self-link exclusion in the other
        // readers: 10 entries give 9, Math.max keeps an empty listing at 0, and a null listing
        // yields -1.
        return Math.max(list.length - 1, 0);
    }

    /**
     * 提供 fd 总数 + fd 与 target 的映射关系。
     */
    public static String getFdInfoFromJava() {
        String[] list = new File("/proc/self/fd").list();
        if (list == null)
            return "fdCount=ERROR(unreadable) " + getFdLimitFromProc();

        // Numeric order puts fd 10 after fd 9, where plain string order would place "10" before
        // "2".
        Arrays.sort(list, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
            }
        });

        StringBuilder detail = new StringBuilder();

        // Counts only descriptors that survive the filters below, so it can differ from the raw
        // listing length.
        int fdCount = 0;

        for (String s : list) {
            String mapping = "<unknown>";
            try {
                // If readlink fails for any other reason, the mapping stays "<unknown>" and the fd is still counted.
                mapping = android.system.Os.readlink("/proc/self/fd/" + s);
            } catch (ErrnoException e) {
                // An fd closed since the listing, such as the listing's own descriptor, is not open.
                if (e.errno == OsConstants.ENOENT)
                    continue;
            } catch (Exception ignored) {
            }

            // 排除自身 lsof 噪音,因为上面获取的数组会把自身的目录也算进去，所以多算了一个，这里也把自己的fd剔除出去吧
            if ("/proc/self/fd".equals(mapping))
                continue;

            fdCount++;

            // Example: with 600 counted descriptors, the first 512 in numeric order get a line
            // each and the rest only add to the total shown by the truncation line.
            if (fdCount <= MAX_FD_DETAIL) {
                detail.append("fd[").append(s).append("] -> ").append(mapping).append('\n');
            }
        }

        if (fdCount > MAX_FD_DETAIL) {
            detail.append("... truncated, total=").append(fdCount).append('\n');
        }

        String header = "fdCount=" + fdCount + " " + getFdLimitFromProc();

        return header + "\n" + detail.toString();
    }

    /**
     * 提供 fd 软限制。
     */
    public static int getFdLimitFromJava() {
        String[] limits = readFdLimits();
        if (limits == null) return -1;

        // Maps the unlimited keyword to the largest int so callers can compare it numerically; a
        // null read or any other non-numeric value gives -1.
        if ("unlimited".equals(limits[0])) {
            return Integer.MAX_VALUE;
        }

        try {
            return Integer.parseInt(limits[0]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String getFdLimitFromProc() {
        String[] limits = readFdLimits();
        return "softLimit=" + (limits != null ? limits[0] : "N/A")
        + " hardLimit=" + (limits != null ? limits[1] : "N/A");
    }

    private static String[] readFdLimits() {
        BufferedReader br = null;
        try {
            br = new BufferedReader(
                    new InputStreamReader(new FileInputStream("/proc/self/limits"), "UTF-8"));
            String line;
            while ((line = br.readLine()) != null) {
                if (line.startsWith("Max open files")) {
                    // A line such as "Max open files 1024 4096 files" splits into six tokens, so
                    // index 3 is the soft limit and index 4 the hard limit.
                    String[] parts = line.trim().split("\\s+");
                    if (parts.length > 4) {
                        return new String[]{parts[3], parts[4]};
                    }
                    // Only the first matching line is considered; if it is too short the method
                    // returns null, as it also does on any read error.
                    break;
                }
            }
        } catch (Exception e) {
        } finally {
            if (br != null)
                try {
                    br.close();
                } catch (Exception ignored) {
                }
        }
        return null;
    }

    /**
     * 提供 fd 的结构化列表（含分类）。
     */
    public static List<FdInfo> getFdListFromJava() {
        List<FdInfo> result = new ArrayList<>();
        String[] list = new File("/proc/self/fd").list();
        // Returns an empty list rather than null here, and unlike the text report applies no size
        // cap.
        if (list == null) return result;

        Arrays.sort(list, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
            }
        });

        for (String s : list) {
            String target;
            try {
                target = android.system.Os.readlink("/proc/self/fd/" + s);
            } catch (ErrnoException e) {
                // An fd closed since the listing, such as the listing's own descriptor, is not open.
                if (e.errno == OsConstants.ENOENT) continue;
                // Other readlink failures keep the descriptor as UNKNOWN with a placeholder
                // target.
                result.add(new FdInfo(Integer.parseInt(s), "<unknown>", FdInfo.Type.UNKNOWN));
                continue;
            } catch (Exception e) {
                result.add(new FdInfo(Integer.parseInt(s), "<unknown>", FdInfo.Type.UNKNOWN));
                continue;
            }
            if ("/proc/self/fd".equals(target)) continue;
            result.add(new FdInfo(Integer.parseInt(s), target, classifyFdTarget(target)));
        }
        return result;
    }

    /**
     * Checks prefixes in order and returns the first match; /dev/ must come before the plain /
     * test, or device nodes would be classed FILE. Anything matching no prefix is UNKNOWN.
     */
    private static FdInfo.Type classifyFdTarget(String target) {
        if (target.startsWith("socket:["))      return FdInfo.Type.SOCKET;
        if (target.startsWith("pipe:["))        return FdInfo.Type.PIPE;
        if (target.startsWith("anon_inode:"))   return FdInfo.Type.ANON_INODE;
        if (target.startsWith("memfd:"))        return FdInfo.Type.MEMFD;
        if (target.startsWith("/dev/"))         return FdInfo.Type.DEVICE;
        if (target.startsWith("/"))             return FdInfo.Type.FILE;
        return FdInfo.Type.UNKNOWN;
    }
}
