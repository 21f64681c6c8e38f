/*
 * Lists the device's audio files from MediaStore, newest first, and lets the user pick one MP3 to
 * send back to the screen that opened it. start passes a caller tag. initView sets up the list and
 * calls getAllSongs, which queries on a background thread and calls back with Song objects that
 * are then applied on the UI thread. A row tap goes from VoicePickAdapter.onClick to onClickVoice,
 * which checks size and type. onSelectVoice then posts a MediaSelectEvent carrying the tag on the
 * default EventBus and closes the screen.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download5.FileSizeFormatter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.model.Song;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.view.SpaceItemDecoration;

import app.event.MediaSelectEvent;
import app.common.toast.ToastUtils;
import app.util5.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class SelectVoiceDataActivity extends BaseActivity {

    /**
     * The activity and VoicePickAdapter share this list, and convert reads rows from it directly
     * by position.
     */
    private List<Song> datas = new ArrayList<Song>();
    private VoicePickAdapter adapter;
    private RecyclerView recycleView;
    /**
     * Set in onDestroy and checked both on the loader thread and inside the UI runnable, since the
     * activity can be destroyed between the two checks.
     */
    private boolean isDestroy = false;
    /**
     * Taken from the "TAG" extra and placed in every MediaSelectEvent, so receivers can tell which
     * caller asked.
     */
    private String tag = null;

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, SelectVoiceDataActivity.class);
        intent.putExtra("TAG",from);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.veldato.maiduidui.R.layout.activity_select_voice_data);
        tag = getIntent().getStringExtra("TAG");
        findViewById(com.veldato.maiduidui.R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        initView();
    }

    private void initView() {
        recycleView = findViewById(com.veldato.maiduidui.R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycleView.addItemDecoration(new SpaceItemDecoration(12, 1));
        adapter = new VoicePickAdapter(datas);
        recycleView.setAdapter(adapter);
        // The callback runs on getAllSongs' worker thread, so the list update is posted with
        // runOnUiThread.
        getAllSongs(MddApplication.getApp(), new OnSongsLoadedListener() {
            @Override
            public void onSongsLoaded(final List<Song> images) {
                if(isDestroy){
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(isDestroy){
                            return;
                        }
                        datas.clear();
                        datas.addAll(images);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }




    private void onClickVoice(Song data) {
        // Files over 100 MB are refused before any type check.
        if(FileSizeFormatter.toMegabytes(data.getSize())>100){
            ToastUtils.showShortMessage(context,"音频超过100M，小吖负荷不了");
            return;
        }
        if(TextUtils.equals(data.getType(),"mp3") ){
            onSelectVoice(data);
        }else if (TextUtils.equals(data.getType(),"*")){
            String key = data.getFileName();
            int index = key.length();
            if(index>5){
                key  = key.substring(index-5,index);
                if(key.contains("mp3")){
                    onSelectVoice(data);
                }else{
                    ToastUtils.showShortMessage(context,"小吖只选取MP3的音频哦~");
                }
            }
        }else{
            ToastUtils.showShortMessage(context,"小吖只选取MP3的音频哦~");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;
    }

    /**
     * Posts the chosen song with the caller's tag and a count of 2, then finishes so the picker
     * closes.
     */
    public void onSelectVoice(Song data){
        MediaSelectEvent event = new MediaSelectEvent(tag);
        event.setCount(2);
        event.setSong(data);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        finish();
    }


    /**
     * One click listener serves every row. Each row carries its Song under tag_data, set in
     * convert, so onClick knows which song was tapped.
     */
    public class VoicePickAdapter extends BaseAdapter<Song> implements View.OnClickListener {

        public VoicePickAdapter(List<Song> data) {
            super(com.veldato.maiduidui.R.layout.item_voice_pick, data);
        }

        @Override
        public void convert(BaseHolder holder, Song item) {
            ImageView ivPhoto = holder.getView(com.veldato.maiduidui.R.id.iv_photo);
            TextView tvName = holder.getView(com.veldato.maiduidui.R.id.tv_name);
            TextView tvSize = holder.getView(com.veldato.maiduidui.R.id.tv_size);
            TextView tvCreateTime = holder.getView(com.veldato.maiduidui.R.id.tv_create_time);
            TextView tvDuration = holder.getView(com.veldato.maiduidui.R.id.tv_duration);
            ConstraintLayout clRoot = holder.getView(com.veldato.maiduidui.R.id.cl_root);
            Song data = datas.get(holder.getAdapterPosition());
            tvName.setText(data.getFileName());
            // Converts bytes to megabytes as a float and keeps at most four characters, truncating
            // rather than rounding. For example, 3,500,000 bytes gives 3.3378… and shows as
            // "3.33M".
            String str = ""+((float)data.getSize()) / 1024 / 1024;
            str = str.substring(0, Math.min(4, str.length()));
            str = str + "M";
            tvSize.setText(str);
            tvCreateTime.setText(data.getYear());
            tvDuration.setText(DateUtils2.formatDuration(data.getDuration()));
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag(com.veldato.maiduidui.R.id.tag_index, holder.getAdapterPosition());
            holder.itemView.setTag(com.veldato.maiduidui.R.id.tag_data, data);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Rows without a tag_data value are only tracked and ignored.
            final Object temp = v.getTag(com.veldato.maiduidui.R.id.tag_data);
            if (temp == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Song data = (Song) temp;
            onClickVoice(data);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * 用于音乐初始化完成后的监听回调
     */
    public interface OnSongsLoadedListener {
        void onSongsLoaded(List<Song> images);
    }

    /**
     * 获取所有的音乐
     *
     * @param context  context
     * @param listener 加载完成后回调
     */
    public static void getAllSongs(final Context context, final OnSongsLoadedListener listener) {
        // Each call starts a new thread. The listener is invoked on that thread, not the main
        // thread.
        new Thread() {
            @Override
            public void run() {
                //查询数据库，按添加日期排序
                Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Audio.Media._ID,
                                MediaStore.Audio.Media.DISPLAY_NAME,
                                MediaStore.Audio.Media.TITLE,
                                MediaStore.Audio.Media.DURATION,
                                MediaStore.Audio.Media.ARTIST,
                                MediaStore.Audio.Media.ALBUM,
                                MediaStore.Audio.Media.YEAR,
                                MediaStore.Audio.Media.MIME_TYPE,
                                MediaStore.Audio.Media.SIZE,
                                MediaStore.Audio.Media.DATA
                        }, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC");
                //声明List集合存储数据
                List<Song> songs = new ArrayList<Song>();
                try {
                if (cursor.moveToFirst()) {
                    do {
                        //新建对象，用于存储音乐
                        Song song = new Song();
                        //将各种信息set
                        song.setFileName(cursor.getString(1));
                        song.setTitle(cursor.getString(2));
                        song.setDuration(cursor.getInt(3));
                        song.setSinger(cursor.getString(4));
                        song.setAlbum(cursor.getString(5));
                        // A null year falls back to the "unknown" string resource.
                        if (cursor.getString(6) != null) {
                            song.setYear(cursor.getString(6));
                        } else {
                            song.setYear(context.getString(R.string.unknown));
                        }
                        String mimeType = cursor.getString(7) == null ? "" : cursor.getString(7).trim();
                        if ("audio/mpeg".equals(mimeType)) {
                            song.setType("mp3");
                        } else if ("audio/aac".equals(mimeType)) {
                            song.setType("aac");
                        } else if ("audio/*".equals(mimeType)) {
                            song.setType("*");
                        }
                        // A null size column is stored as 0, which always passes the 100 MB check.
                        if (cursor.getString(8) != null) {
                            song.setSize(cursor.getInt(8));
                        } else {
                            song.setSize(0);
                        }
                        if (cursor.getString(9) != null) {
                            song.setFileUrl(cursor.getString(9));
                        }
                        songs.add(song);
                    } while (cursor.moveToNext());
                }
                } finally {
                    // The cursor is closed even if reading a row throws.
                    cursor.close();
                }
                // A null listener just drops the loaded songs.
                if (listener != null) {
                    listener.onSongsLoaded(songs);
                }
            }
        }.start();
    }
}
