/*
 * Shows Photo items in a three-column grid whose order can be changed by dragging, with an
 * "add_photo" placeholder entry appended while fewer than nine entries exist. The view hands its
 * imgUrls list to the adapter and edits it from the drag listener and setImgUrls. It registers for
 * events on construction, and on a media-selection event it drops the adapter's last entry and
 * appends the picked photos; unregister ends the subscription.
 */
package com.veldato.maiduidui.view.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.NinePictureAdapter;
import com.veldato.maiduidui.adapter.viewholder.NinePictureViewHolder;
import com.veldato.maiduidui.model.Photo;
import com.veldato.maiduidui.model.PhotoResultBean;
import com.veldato.maiduidui.view.SpaceItemDecoration;

import app.event.MediaSelectEvent;

import app.util5.EventBusHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

public class NinePictureView extends FrameLayout implements NinePictureAdapter.NinePictureCallback {
    public NinePictureView(@NonNull Context context) {
        this(context, null);
    }

    public NinePictureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView recyclerView;
    public NinePictureItemTouchHelper itemTouchHelper;
    public NinePictureAdapter adapter;
    public List<Photo> imgUrls;
    public Context context;

    public NinePictureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EventBusHelper.register(this);
        this.context = context;
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SelectMediaEvent(MediaSelectEvent event) {
        // Only events with a count of zero apply, and an empty photo list changes nothing; e.g.
        // [a, add_photo] plus two picks becomes [a, p1, p2] before isShowAddPhoto runs.
        if (event.getCount() == 0) {
            PhotoResultBean photo = event.getPhoto();
            if (photo.getPhotoLists().size() > 0) {
                adapter.getImgUrls().remove(adapter.getImgUrls().size() -1);
                for (Photo p : photo.getPhotoLists()){
                    adapter.getImgUrls().add(p);
                }
                adapter.isShowAddPhoto();
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_nine_picture_view, this);
        recyclerView = findViewById(R.id.rv_nine_picture);
        imgUrls = new ArrayList<>();
        adapter = new NinePictureAdapter(context, imgUrls);
        adapter.setNinePictureCallback(this);
        // Field initialisers run before the constructor body calls initView, so
        // touchCallbackListener is already non-null here.
        itemTouchHelper = new NinePictureItemTouchHelper(new NinePictureItemTouchHelpCallback(touchCallbackListener));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(3, 7));
        recyclerView.setAdapter(adapter);
    }

    //拖拽切换位置回调
    public NinePictureItemTouchHelpCallback.OnItemTouchCallbackListener touchCallbackListener = new NinePictureItemTouchHelpCallback.OnItemTouchCallbackListener() {
        @Override
        public void onSwiped(int adapterPosition) {
            //滑动删除回调
            if (imgUrls != null) {
                // Swiping is disabled in the callback by default, so this runs only after
                // setSwipeEnable(true).
                imgUrls.remove(adapterPosition);
                adapter.notifyItemRemoved(adapterPosition);
            }
        }

        @Override
        public boolean onMove(int srcPosition, int targetPosition) {
            //拖拽交换位置回调
            if (imgUrls != null) {
                // E.g. [a, b, add_photo] with a dragged onto b gives [b, a, add_photo]; a drop on
                // the placeholder changes nothing but still returns true.
                if (!"add_photo".equals(imgUrls.get(targetPosition).getPath())) {   //不与添加图片项交换
                    //更新数据源
                    Collections.swap(imgUrls, srcPosition, targetPosition);
                    //更新UI
                    adapter.notifyItemMoved(srcPosition, targetPosition);
                }
                return true;
            }
            return false;
        }

        // A full refresh after release rebinds every cell once the individual move notifications
        // from the drag are done.
        @Override
        public void complete() {
            //结束拖拽回调
            adapter.notifyDataSetChanged();
        }
    };


    /**
     * Appends to the current list rather than replacing it, then adds one placeholder if the total
     * is under nine: five photos give six entries, nine give nine. A second call can add a second
     * placeholder.
     */
    public void setImgUrls(List<Photo> list) {
        imgUrls.addAll(list);
        if (imgUrls.size() < 9){
            Photo photo = new Photo();
            photo.setPath("add_photo");
            imgUrls.add(photo);
        }
        adapter.notifyDataSetChanged();
    }

    //选择图片
    @Override
    public boolean onAddImage() {
        return false;
    }

    @Override
    public void onDelImage(int index) {

    }

    /**
     * Unregisters from the default EventBus; without this, the registration made in the
     * constructor keeps the view subscribed.
     */
    public void unregister(){
        EventBus.getDefault().unregister(this);
    }

    public List<Photo> getImgUrls() {
        return imgUrls;
    }

    /**
     * startDrag works even though long-press dragging stays disabled in the callback unless
     * setDragEnable is called.
     */
    @Override
    public void onStartDrag(NinePictureViewHolder holder) {
        //开始拖拽
        itemTouchHelper.startDrag(holder);
    }
}
