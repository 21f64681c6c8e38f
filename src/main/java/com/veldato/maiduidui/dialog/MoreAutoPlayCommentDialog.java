/*
 * Bottom sheet offering up to four actions on a comment, chosen by the caller. The caller queues
 * type codes with addType and may set a listener, an index and tag data, then shows the dialog.
 * When the view is bound, bindView collects four slot views, rounds the panel's top corners and
 * lets initTypeData fill one slot per queued type, in order, hiding the rest. A tap on a slot
 * hands its type code to onItemClick, and any tap, cancel included, then closes the dialog.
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

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import theme.ColorResolver;

public class MoreAutoPlayCommentDialog extends BaseBottomDialog implements View.OnClickListener  {

    /**
     * Type codes a caller passes to addType; setStyle maps each one to a label and icon, and
     * onClick hands the same code back through onItemClick.
     */
    public static final int COPY = 0;// 复制
    public static final int COLLECTION = 1;// 收藏
    public static final int REPORT = 2;// 举报
    public static final int DEL = 3;// 删除
    public static final int REPLY = 4;// 回复
    private View layoutDialogContent;
    private TextView textCancel;
    private boolean isUserCancel = true;
    /**
     * Parallel lists: entry i of layouts, imgs and textViews is slot i's row, icon and label. They
     * are cleared before being refilled, so a second bindView leaves four entries rather than
     * eight.
     */
    public List<LinearLayout> layouts=new ArrayList<>();
    public List<ImageView> imgs=new ArrayList<>();
    public List<TextView> textViews=new ArrayList<>();
    /**
     * Requested actions in addType order; entry i is shown in slot i, so only the first four take
     * effect.
     */
    private List<Integer> types=new ArrayList<>();
    private MoreAutoPlayCommentItemListener morePostListener;
    /**
     * Index and tagData are held only for the caller to read back, for example inside onItemClick
     * through getIndex and getTagData; nothing in the dialog reads them.
     */
    private int index;
    private Object tagData;

    public interface MoreAutoPlayCommentItemListener {
        void onItemClick(int type);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_auto_more_comment;
    }

    @Override
    public void bindView(View v) {
        layoutDialogContent=v.findViewById(R.id.layout_dialog_content);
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

        // Rounds only the panel's top edge. The radii array holds x and y pairs for top-left,
        // top-right, bottom-right and bottom-left, so the first four entries get r and the bottom
        // corners stay square, which suits a sheet rising from the bottom of the screen.
        float r = DisplayUtils.dpToPxCompat(getContext(), 8.0F);
        float[] radii = { r, r, r, r,// 左上、右上
                0, 0,// 右下
                0, 0 };// 左下
        DrawableUtils.applyBackground(layoutDialogContent, DrawableUtils.solidRadii(ColorResolver.getColor(getContext(), R.color.dialog_bg_color), radii));

        // Must run after the three lists above are filled, since initTypeData indexes into all of
        // them.
        initTypeData();
    }
    /**
     * Walks the four slots against the type list. With types [COPY, REPORT], slots 1 and 2 show
     * copy and report and slots 3 and 4 are GONE; with six types, the last two are never shown.
     * Each visible slot stores its code under R.id.tag_data for onClick. This runs only from
     * bindView, so types added after binding appear only when the view is bound again.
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
     * A code outside the five constants changes neither text nor image, so its slot keeps whatever
     * the layout defines yet still reports that code when tapped.
     */
    private void setStyle(int type,ImageView imageView,TextView textView){
        if(type==COPY){
            textView.setText(R.string.copy);
            imageView.setImageResource(R.drawable.ic_dialog_item_copy);
        }else if(type==COLLECTION){
            textView.setText(R.string.collect);
            imageView.setImageResource(R.drawable.ic_collection_false);
        }else if(type==REPORT){
            textView.setText(R.string.report);
            imageView.setImageResource(R.drawable.ic_more_vertical_vod_report);
        }else if(type==DEL){
            textView.setText(R.string.delete);
            imageView.setImageResource(R.drawable.ic_more_del);
        }else if(type==REPLY){
            textView.setText(R.string.reply);
            imageView.setImageResource(R.drawable.ic_dialog_item_reply);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        isUserCancel=false;
        if(v==textCancel){
            isUserCancel=true;
        }else {
            // Any other view reaching this branch is a slot row, whose tag is the boxed Integer
            // set in initTypeData; the cast unboxes it.
            int type=(int)v.getTag(R.id.tag_data);
            if(morePostListener!=null){
                morePostListener.onItemClick(type);
            }
        }
        // Every tap, whether on an item or on cancel, closes the dialog after the listener has
        // already run.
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
    public void setMorePostListener(MoreAutoPlayCommentItemListener morePostListener) {
        this.morePostListener = morePostListener;
    }
    /**
     * There is no bound or duplicate check: adding COPY twice fills two slots with the same
     * action.
     */
    public void addType(int type){
        types.add(type);
    }
    /**
     * Types persist across shows of the same instance. Clear them before re-adding, or the new
     * codes are appended after the old ones and may be pushed past slot four.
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

    /**
     * Only delegates; closing without tapping an item sends nothing to the listener.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


}
