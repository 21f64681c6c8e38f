/*
 * Builds a debug panel that lists cached crash-log files, shows crash and switch counters, and
 * offers buttons that probe file-descriptor usage or raise a test crash. Each constructor inflates
 * the layout and calls init. init binds the views, fills crashLogFiles and attaches
 * CrashLogAdapter to the list. All displayed text goes through showLog, which posts to the view's
 * queue so worker threads can call it. The posted task reveals the scroll view and sets the shared
 * log text, and the close button hides that scroll view again.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennerel.util.FdInfo;
import com.zennerel.util.SignUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.util.AppCrashCountHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import app.core2.Bootstrap;
import com.veldato.maiduidui.log.LogManager;
import app.common.toast.ToastUtils;
import app.common2.FileUtil;

public class XCrashLogListView extends FrameLayout {

    public RecyclerView recyclerView;
    public TextView errorCountText;
    public TextView logText;
    public CrashLogAdapter adapter;
    /**
     * init fills this list. The initializer runs right after the superclass constructor, so the
     * list already exists when a constructor calls init.
     */
    public List<File> crashLogFiles = new ArrayList<>();
    public TextView xcrashLogText;

    public XCrashLogListView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_layout_xcrash_list, this);
        errorCountText = findViewById(R.id.text_error_count_log);
        logText = findViewById(R.id.text_log);
        recyclerView = findViewById(R.id.recycle_view);
        scrollView = findViewById(R.id.scroll_layout);
        closeButton = findViewById(R.id.btn_close_log_detail);
        xcrashLogText = findViewById(R.id.text_xcrash_log);

        // The counters are read only once here, so this text stays fixed while the view is shown.
        errorCountText.setText(String.format("统计: switchFlag=%s , sentry=%s", AppCrashCountHelper.getInstance().getAppSwitchCount(), AppCrashCountHelper.getInstance().getCrashCount()));
        // This only hides the detail pane. The log text stays set until the next showLog replaces
        // it.
        closeButton.setOnClickListener(v -> {
            scrollView.setVisibility(GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Inserting each file at index 0 reverses the returned order, so the last entry appears
        // first. A null array leaves the list empty.
        File[] files = Bootstrap.getCacheDirs();
        if (files != null) {
            for (File f : files) {
                crashLogFiles.add(0, f);
            }
        }

        logText.setText(LogManager.describeCounters());

        adapter = new CrashLogAdapter(crashLogFiles);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        initDebugButtons();
    }

    /**
     * Wires each debug button. Every listener reports the click to the tracking helper after doing
     * its own work.
     */
    public final void initDebugButtons() {
        findViewById(R.id.btn_fd_bug).setOnClickListener(v -> {
            // The file is created if missing before its path goes to testFd. A failed create is
            // only printed, and the call still runs.
            File file = new File(getContext().getCacheDir(), "fd_test.txt");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            new SignUtil().testFd(file.toString());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        findViewById(R.id.btn_read_fd_count).setOnClickListener(view -> {
            int fdCount = SignUtil.getFdCountFromJava();
            int maxFdCount = SignUtil.getFdLimitFromJava();
            ToastUtils.showShortMessage(getContext(), String.format("FD数量:%s  FD限制:%s", fdCount, maxFdCount));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        findViewById(R.id.btn_show_native_fd_count).setOnClickListener(view -> {
            String info = SignUtil.getFdInfoFromC();
            showLog(this, "Native FD:\n" + info);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        findViewById(R.id.btn_show_java_fd_count).setOnClickListener(view -> {
            String info = SignUtil.getFdInfoFromJava();
            showLog(this, "Java FD:\n" + info);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        findViewById(R.id.btn_show_java_fd_list).setOnClickListener(view -> {
            List<FdInfo> fdList = SignUtil.getFdListFromJava();
            StringBuilder sb = new StringBuilder();
            // Counts descriptors per type. EnumMap iterates in enum declaration order, so the
            // summary order is stable. For entries of types X, X, Y the summary reads total=3, X =
            // 2, Y = 1.
            Map<FdInfo.Type, Integer> counterMap = new EnumMap<>(FdInfo.Type.class);
            for (FdInfo info : fdList) {
                Integer counter = counterMap.get(info.getType());
                counterMap.put(info.getType(), 1 + (counter == null ? 0 : counter));
            }
            sb.append("total=").append(fdList.size()).append('\n');
            for (Map.Entry<FdInfo.Type, Integer> e : counterMap.entrySet()) {
                sb.append(e.getKey()).append(" = ").append(e.getValue()).append('\n');
            }

            // List at most the first 100 descriptors
            StringBuilder builder = new StringBuilder();
            int limit = Math.min(fdList.size(), 100);
            for (int i = 0; i < limit; i++) {
                builder.append(fdList.get(i).toString()).append('\n');
            }
            // With 250 descriptors, 100 lines are listed and a trailer repeats the total of 250.
            if (fdList.size() > limit) {
                builder.append("... 共 ").append(fdList.size()).append(" 条，详见日志");
            }
            showLog(this, sb + "\n" + builder.toString());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });


        findViewById(R.id.btn_fd_error).setOnClickListener(v -> {
            String msg = new SignUtil().setFdScanLevel(true);
            ToastUtils.showPlaceholder(getContext(), msg);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        findViewById(R.id.btn_fd_warn).setOnClickListener(v -> {
            String msg = new SignUtil().setFdScanLevel(false);
            ToastUtils.showPlaceholder(getContext(), msg);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.btn_normal_java_crash).setOnClickListener(v -> {
            RuntimeException e = new RuntimeException("测试JavaCrash!");
            // Tracking runs before the throw because nothing after the throw in this lambda would
            // execute.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            throw e;
        });
    }

    public XCrashLogListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XCrashLogListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Binds each File to an item row. The same listener instance serves every row and finds its
     * file through the button's tag.
     */
    public class CrashLogAdapter extends BaseAdapter<File> {

        public CrashLogAdapter(List<File> list) {
            super(list);
        }

        @Override
        public int getLayoutRes(int viewType) {
            return R.layout.item_xcrash;
        }

        @Override
        public void convert(BaseHolder holder, File item) {
            TextView textView = holder.getView(R.id.text);
            Button btn = holder.getView(R.id.btn_show);
            // The row text is the formatted file length followed by the full path.
            textView.setText(FileUtil.formatFileSize(item.length()) + " \t" + item.toString());
            // The tag is how readLogListener knows which file a tapped button belongs to.
            btn.setTag(item);
            btn.setOnClickListener(readLogListener);
        }

        // Reads the tagged log file on a worker thread, keeping at most the first 501 lines
        public View.OnClickListener readLogListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Each tap starts a new thread, so the reading stays off the UI thread. Several
                // taps start several threads, and whichever posts last leaves its text shown.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        File file = (File) view.getTag();
                        BufferedReader reader = null;
                        StringBuffer sb = new StringBuffer();
                        try {
                            reader = new BufferedReader(new FileReader(file));
                            String line = null;
                            int limit = 500;
                            int i = 0;
                            while ((line = reader.readLine()) != null) {
                                sb.append(line + '\n' + '\r');
                                // A line is appended before the count is checked. A 10-line file
                                // is read whole, and the loop ends when readLine returns null.
                                if (++i > limit) {
                                    break;
                                }
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (reader != null) {
                                try {
                                    reader.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // This runs in finally, so the pane opens even when the file is
                            // missing or unreadable. It then shows whatever was read, possibly
                            // nothing.
                            showLog(XCrashLogListView.this, sb.toString());
                        }
                    }
                }.start();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };

    }

    public ScrollView scrollView;
    public Button closeButton;

    /**
     * The posted task in showLogText uses these static accessors.
     */
    public static TextView getLogTextView(XCrashLogListView v) {
        return v.xcrashLogText;
    }

    public static ScrollView getScrollView(XCrashLogListView v) {
        return v.scrollView;
    }

    public static void showLog(XCrashLogListView v, String text) {
        v.showLogText(text);
    }

    /**
     * View.post queues the Runnable for the UI thread, so the reader threads can call this.
     */
    public final void showLogText(final String text) {
        post(new Runnable() {
            @Override
            public void run() {
                getScrollView(XCrashLogListView.this).setVisibility(VISIBLE);
                getLogTextView(XCrashLogListView.this).setText(text);
            }
        });
    }
}
