// Stand-in for the byazt download SDK's DownloadTask (com.byazt.lc, not served by any registry); the callers
// use the type only.
package com.byazt.lc;

public class DownloadTask {
}
