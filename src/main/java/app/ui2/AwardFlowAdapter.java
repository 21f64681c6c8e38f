/*
 * Shows award entries as icon-plus-text cells in a list-style widget, one cell per entry of the
 * awards list. getView inflates a cell once, keeps its two child views in an AwardHolder stored as
 * the view's tag, and reuses them when the widget passes back a recycled view. The award type
 * picks the icon drawable, the icon width (wide or small, both at the same height) and the text
 * built from the value. A null entry hides both child views.
 */
package app.ui2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.TaskItemAwardModel;

import java.util.List;

import app.util5.DisplayUtils;

public class AwardFlowAdapter extends BaseAdapter{
    public List<TaskItemAwardModel> awards;
    public Context context;

    /**
     * All three sizes are converted from dp to pixels once in the constructor: 12dp high for every
     * icon, 13dp wide for small icons and 22dp for wide ones.
     */
    public int iconHeight;
    public int wideIconWidth;
    public int smallIconWidth;

    public AwardFlowAdapter(Context context, List<TaskItemAwardModel> awards){
        this.context = context;
        this.awards = awards;
        this.iconHeight = DisplayUtils.dpToPxCompat(context,12);
        this.smallIconWidth = DisplayUtils.dpToPxCompat(context,13);
        this.wideIconWidth = DisplayUtils.dpToPxCompat(context,22);
    }

    public class AwardHolder{
        public ImageView iconView;
        public TextView valueView;
    }

    @Override
    public TaskItemAwardModel getItem(int position) {
        // A null list yields null; on a non-null list, an out-of-range position throws from
        // List.get.
        return awards == null ? null : awards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the widget shows nothing rather than failing.
        return awards == null ? 0 : awards.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        AwardHolder holder = null;
        if (convertView == null) {

            // Inflated with no parent, so any layout params on the layout's root element are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_item_task_awards_flow, null);
            holder = new AwardHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.award_icon_view);
            holder.valueView = (TextView)view.findViewById(R.id.award_value_view);

            // The holder rides on the view's tag, so a recycled view skips the findViewById
            // lookups.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (AwardHolder) view.getTag();
        }

        TaskItemAwardModel model = getItem(position);
        if(model != null){
            holder.iconView.setVisibility(View.VISIBLE);
            holder.valueView.setVisibility(View.VISIBLE);

            // This is the icon's own params object; the branches below write width and height
            // straight into it.
            ViewGroup.LayoutParams lp = holder.iconView.getLayoutParams();
            // Only types 0 to 3, 10 and 11 are handled. Any other type sets neither icon, text nor
            // size, so a reused cell keeps what it last showed.
            int type = model.getType();
            // Type 0 appends the optional text in parentheses. For example, value 50 with text "x"
            // gives "50", the suffix, then "(x)"; an empty or null text adds nothing.
            if(type == 0){
                //经验
                lp.width = wideIconWidth;
                lp.height= iconHeight;

                String text = model.getText();
                if(TextUtils.isEmpty(text)){
                    text = "";
                }else{
                    text = "("+text+")";
                }

                holder.iconView.setImageResource(R.drawable.icon_task_center_exp);
                holder.valueView.setText(model.getValue() +"经验"+text);
            }else if(type == 1){
                //堆豆
                lp.width = smallIconWidth;
                lp.height= iconHeight;

                holder.iconView.setImageResource(R.drawable.icon_task_center_points);
                holder.valueView.setText(model.getValue() +"堆豆");
            }else if(type == 2){
                //vip 会员
                lp.width = smallIconWidth;
                lp.height= iconHeight;

                holder.iconView.setImageResource(R.drawable.icon_task_center_vip);
                holder.valueView.setText(model.getValue() +"天");
            }else if(type == 3){
                //勋章
                lp.width = smallIconWidth;
                lp.height= iconHeight;

                holder.iconView.setImageResource(R.drawable.icon_task_center_medal);
                holder.valueView.setText(model.getValue() +"勋章");
            }else if(type == 10){
                // Type 10 uses the wide icon and shows the value with no suffix.
                lp.width = wideIconWidth;
                lp.height= iconHeight;
                holder.iconView.setImageResource(R.drawable.icon_task_center_drama);
                holder.valueView.setText(model.getValue());

            }else if (type == 11){
                //体验会员奖励
                {
                    lp.width = wideIconWidth;
                    lp.height= iconHeight;
                    holder.iconView.setImageResource(R.drawable.icon_task_center_vip_medal);
                    holder.valueView.setText(model.getValue()+"天体验会员奖励");
                }
            }
        }else{
            // Only the children are hidden; the cell itself still takes its place in the list.
            holder.iconView.setVisibility(View.GONE);
            holder.valueView.setVisibility(View.GONE);
        }

        return view;
    }
}
