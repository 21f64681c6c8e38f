/*
 * Bottom sheet offering up to four post actions (copy, collect, report, delete) in an order the
 * caller picks. During bindView, initTypeData lays the codes queued with addType into four slot
 * views, hides unused slots and tags each visible slot with its code. A slot tap returns that code
 * through onItemClick, and any tap, cancel included, then closes the dialog.
 */
package com.veldato.maiduidui.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class MorePostDialog extends BaseBottomDialog implements View.OnClickListener  {

    /**
     * Codes accepted by addType and returned unchanged by onItemClick; setStyle has no branch for
     * other values.
     */
    public static final int COPY = 0;// 复制
    public static final int COLLECTION = 1;// 收藏
    public static final int REPORT = 2;// 举报
    public static final int DEL = 3;// 删除
    private TextView textCancel;
    private boolean isUserCancel = true;
    /**
     * Slot i uses index i of all three lists. They are emptied before refilling, so rebinding
     * keeps exactly four entries.
     */
    public List<LinearLayout> layouts=new ArrayList<>();
    public List<ImageView> imgs=new ArrayList<>();
    public List<TextView> textViews=new ArrayList<>();
    /**
     * Queued action codes; a code's position in this list is its slot position.
     */
    private List<Integer> types=new ArrayList<>();
    private MorePostItemListener morePostListener;
    /**
     * Kept for the caller to read back through getIndex and getTagData; the dialog itself does not
     * use them.
     */
    private int index;
    private Object tagData;

    public interface MorePostItemListener{
        void onItemClick(int type);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_post_more;
    }

    @Override
    public void bindView(View v) {
        textCancel=v.findViewById(R.id.text_cancel);
        textCancel.setOnClickListener(this);
        layouts.clear();
        imgs.clear();
        textViews.clear();
        layouts.add(v.findViewById(R.id.layout_1));
        layouts.add(v.findViewById(R.id.layout_2));
        layouts.add(v.findViewById(R.id.layout_3));
        layouts.add(v.findViewById(R.id.layout_4));
        imgs.add(v.findViewById(R.id.img_1));
        imgs.add(v.findViewById(R.id.img_2));
        imgs.add(v.findViewById(R.id.img_3));
        imgs.add(v.findViewById(R.id.img_4));
        textViews.add(v.findViewById(R.id.text_1));
        textViews.add(v.findViewById(R.id.text_2));
        textViews.add(v.findViewById(R.id.text_3));
        textViews.add(v.findViewById(R.id.text_4));
        initTypeData();
    }
    /**
     * For types [DEL], only slot 1 is visible and shows delete, while slots 2 to 4 are GONE; types
     * after the fourth are ignored. Because this runs only from bindView, types must be queued
     * before the view is bound.
     */
    private void initTypeData(){
        for (int i=0;i<layouts.size();i++){
            if(i>=types.size()){
                layouts.get(i).setVisibility(View.GONE);
                continue;
            }
            layouts.get(i).setVisibility(View.VISIBLE);
            setStyle(types.get(i),imgs.get(i),textViews.get(i));
            layouts.get(i).setOnClickListener(this);
            layouts.get(i).setTag(R.id.tag_data,types.get(i));
        }
    }
    /**
     * Unknown codes leave the slot's layout-defined text and icon in place.
     */
    private void setStyle(int type,ImageView imageView,TextView textView){
        if(type==COPY){
            textView.setText(R.string.copy);
            imageView.setImageResource(R.drawable.ic_dialog_copy);
        }else if(type==COLLECTION){
            textView.setText(R.string.collect);
            imageView.setImageResource(R.drawable.ic_collection_false);
        }else if(type==REPORT){
            textView.setText(R.string.report);
            imageView.setImageResource(R.drawable.ic_more_report);
        }else if(type==DEL){
            textView.setText(R.string.delete);
            imageView.setImageResource(R.drawable.ic_more_del);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        isUserCancel=false;
        if(v==textCancel){
            isUserCancel=true;
        }else {
            // Non-cancel clicks come only from slot rows, whose tag_data is the Integer set in
            // initTypeData; the cast unboxes it.
            int type=(int)v.getTag(R.id.tag_data);
            if(morePostListener!=null){
                morePostListener.onItemClick(type);
            }
        }
        // Closes after every tap, once the listener has been called.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    @Override
    public void show(FragmentManager manager) {
        super.show(manager);
        isUserCancel=true;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        isUserCancel=true;
    }
    public void setMorePostListener(MorePostItemListener morePostListener) {
        this.morePostListener = morePostListener;
    }
    /**
     * Duplicates are kept, and each fills its own slot.
     */
    public void addType(int type){
        types.add(type);
    }
    /**
     * Needed before refilling a reused instance, since codes otherwise accumulate across shows.
     */
    public void clearTypeData(){
        types.clear();
    }
    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setTagData(Object tagData) {
        this.tagData = tagData;
    }

    public Object getTagData() {
        return tagData;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


}
