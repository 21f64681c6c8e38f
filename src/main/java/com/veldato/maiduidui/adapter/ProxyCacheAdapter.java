/*
 * Lists proxy cache entries for inspection, showing each entry's stored fields next to the real
 * file's timestamp and size on disk. Deletion is not done here. One shared click listener reads
 * the row position from the delete button's tag and passes it to the owner's OnDelListener.
 */
package com.veldato.maiduidui.adapter;

import android.view.View;
import android.widget.TextView;

import app.cache2.CacheInfo;
import app.download5.FileSizeFormatter;
import app.util5.DateUtils2;
import app.util5.JsonUtils2;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;

import java.io.File;
import java.util.List;

public class ProxyCacheAdapter extends BaseAdapter<CacheInfo> {

    public interface OnDelListener {
        void onDelete(int position);
    }

    private OnDelListener delListener;

    public ProxyCacheAdapter(List<CacheInfo> data) {
        super(data);
    }

    @Override
    public void convert(BaseHolder holder, CacheInfo model) {
        TextView textTitle = (TextView) holder.getView(R.id.text_title);
        View btnDel = holder.getView(R.id.btn_del);
        TextView textFileLog = (TextView) holder.getView(R.id.text_file_log);

        // The stored size is divided by 1024 * 1024 to express it in MB.
        String info = String.format("配置 : %s - %s(MB) \n\n %s \n\n %s", model.getFileType(), model.getFileSize() / (1024 * 1024), model.getUrl(), model.getPath());
        textTitle.setText(info);

        // The tag holds the position as of this bind, and the listener reports that value, so rows
        // must be rebound after the list changes for positions to stay current.
        btnDel.setTag(holder.getAdapterPosition());
        btnDel.setOnClickListener(onClickListener);

        // Reads the file on disk; for a missing file, File.lastModified and length both return 0.
        File file = new File(model.getPath());
        String dateStr = DateUtils2.formatTimestamp(file.lastModified());
        String fileSize = FileSizeFormatter.format(file.length());
        String fileInfo = String.format("文件 : 时间(%s),占用大小(%s) uuid(%s) \n %s", dateStr, fileSize, model.getUuid(), JsonUtils2.toJson4(model));
        textFileLog.setText(fileInfo);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_proxy_cache;
    }

    /**
     * One listener instance serves every row, which is why the position travels in the view tag;
     * with no delListener set, a tap does nothing beyond click tracking.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int adapterPosition = (int) v.getTag();
            if (delListener != null) {
                delListener.onDelete(adapterPosition);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void setDelListener(OnDelListener delListener) {
        this.delListener = delListener;
    }
}
