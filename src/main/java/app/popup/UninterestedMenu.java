/*
 * Builds a single-choice reason picker shown in an ArrowPopupWindow: a TagFlowLayout of five fixed
 * reasons plus a confirm button. selectedIndex holds the tapped tag, and it drives both the tag
 * backgrounds drawn by ReasonAdapter and the button style from applyConfirmStyle. show3 creates
 * the popup on first use and anchors the inflated root view to the given view. Confirm passes the
 * chosen Reason to the registered listener and dismisses the popup. Nothing resets the selection,
 * so it carries over between shows.
 */
package app.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import dimen.DimenUtils;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

public class UninterestedMenu {

    /**
     * Filled once in the constructor; the adapter reads it by position.
     */
    public List<Reason> reasons = new ArrayList<>();
    public final ReasonAdapter adapter;
    public final TagFlowLayout tagLayout;
    public View rootView;
    public Activity activity;
    public OnReasonSelectedListener listener;
    /**
     * Position of the chosen reason, or -1 when none is chosen.
     */
    public int selectedIndex = -1;
    public final TextView confirmButton;
    /**
     * Created on the first show3 call and reused afterwards.
     */
    public ArrowPopupWindow popupWindow;

    public UninterestedMenu(Activity activity) {
        reasons.clear();
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_article_uninterested_pop_window, null);
        tagLayout = rootView.findViewById(R.id.tag_flow_layout);
        confirmButton = rootView.findViewById(R.id.tv_ok);
        // 初始化数据源
        reasons.add(new Reason(0, "对此内容不感兴趣"));
        // Types follow insertion order 0 to 4, so list position and type match for every entry.
        reasons.add(new Reason(1, activity.getString(R.string.post_menu_report_marketing_fraud)));
        reasons.add(new Reason(2, activity.getString(R.string.post_menu_report_porn)));
        reasons.add(new Reason(3, activity.getString(R.string.post_menu_report_politically_sensitive)));
        reasons.add(new Reason(4, activity.getString(R.string.post_menu_report_others)));

        // 初始化适配器
        adapter = new ReasonAdapter();
        tagLayout.setAdapter(adapter);
        tagLayout.setItemClickListener(new TagFlowLayout.ItemClickListener() {
            @Override
            public void onItemClick(TagFlowLayout parent, int position) {
                // 再次点击同一项则取消选择，否则选中新项
                selectedIndex = (selectedIndex == position) ? -1 : position;
                // Redrawing the whole list repaints both the old and the new selected tag; e.g.
                // with 2 selected, a tap on 2 gives -1 and a tap on 3 gives 3.
                adapter.notifyDataSetChanged();
                applyConfirmStyle();
            }
        });
        // The first call shows the disabled look, since nothing is selected yet.
        applyConfirmStyle();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The button stays clickable in either style; this range check decides, and -1
                // fails it.
                if (selectedIndex >= 0 && selectedIndex < reasons.size()) {
                    Reason r = reasons.get(selectedIndex);
                    // The listener is optional; without one, confirming only dismisses the popup.
                    if (listener != null && r != null) listener.onReasonSelected(r);
                    popupWindow.dismiss();
                } else {
                    // With nothing selected, a short toast asks for a choice and the popup stays
                    // open.
                    Toast.makeText(activity, "请先选择原因", Toast.LENGTH_SHORT).show();
                }
                // Click tracking runs in both branches.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public View show3(View view) {
        if (popupWindow == null) {
            // Width is the screen width minus 88dp; because it is positive, ArrowPopupWindow keeps
            // it instead of measuring the content.
            popupWindow = new ArrowPopupWindow(activity, DimenUtils.getScreenWidth(activity) - DisplayUtils.dpToPxCompat(activity, 88), ViewGroup.LayoutParams.WRAP_CONTENT);

        }

        // Each call runs attach again, recomputing the offsets and arrow for the new anchor.
        popupWindow.attach(rootView, view);
        popupWindow.show();
        // Returns the same inflated root view every time.
        return rootView;
    }

    /**
     * 选项POJO类
     */
    public class Reason {
        public String text;
        public int type;

        public Reason(int type, String name) {
            this.text = name;
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 选项点击监听器
     */
    public interface OnReasonSelectedListener {
        void onReasonSelected(Reason reason);
    }

    /**
     * 根据选中状态更新确认按钮样式
     */
    public final void applyConfirmStyle() {
        // Only the look changes; the click handler checks the selection itself.
        if (selectedIndex >= 0) {
            // 可用状态：渐变背景 + 深色文字
            DrawableUtils.applyBackground(confirmButton, DrawableUtils.roundedGradientDp(
                    activity,
                    Color.parseColor("#FFD676"),
                    Color.parseColor("#FFDC54"),
                    6,
                    GradientDrawable.Orientation.LEFT_RIGHT
            ));
            confirmButton.setTextColor(Color.parseColor("#4A4A4A"));
        } else {
            // 禁用状态：灰色背景 + 浅色文字
            DrawableUtils.applyBackground(confirmButton, DrawableUtils.roundedGradientDp(
                    activity,
                    Color.parseColor("#E7EBEF"),
                    Color.parseColor("#E7EBEF"),
                    6,
                    GradientDrawable.Orientation.LEFT_RIGHT
            ));
            confirmButton.setTextColor(Color.parseColor("#C5CAD2"));
        }
    }

    /**
     * 适配器
     */
    public class ReasonAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return reasons.size();
        }

        @Override
        public Object getItem(int position) {
            return reasons.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Holder pattern: a new item view caches its TextView in its tag, and recycled views
            // reuse it.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_uninterested_tag, null);
                viewHolder = new ViewHolder();
                viewHolder.nameView = convertView.findViewById(R.id.tv_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Reason reason = reasons.get(position);
            viewHolder.nameView.setText(reason.text);
            // The selected position gets the selected drawable and every other position the
            // unselected one, so each redraw reflects selectedIndex.
            if (selectedIndex == position) {
                viewHolder.nameView.setBackground(activity.getResources().getDrawable(R.drawable.ic_uninsterest_item_select));
            } else {
                viewHolder.nameView.setBackground(activity.getResources().getDrawable(R.drawable.uninsterest_item_unselect_shape));
            }
            return convertView;
        }

        public class ViewHolder {
            public TextView nameView;
        }
    }

    /**
     * Replaces any earlier listener; null is accepted because confirm checks for it.
     */
    public void setOnUninteresteListener(OnReasonSelectedListener listener) {
        this.listener = listener;
    }
}
