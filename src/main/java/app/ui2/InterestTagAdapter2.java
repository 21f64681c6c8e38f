/*
 * Adapts a list of interest tags into views that each show one tag's text. getView reuses
 * convertView through a TagViewHolder stored in the view tag. It applies the rounded border
 * background and text color only when inflating, since every row looks the same.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.model.InterestTagModel;

import java.util.List;

import app.util5.DrawableUtils;

public class InterestTagAdapter2 extends BaseAdapter {

    public Context context;

    public List<InterestTagModel.InterestTagsBean> tags;

    public InterestTagAdapter2(Context context, List<InterestTagModel.InterestTagsBean> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // A null list counts as 0 items.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public InterestTagModel.InterestTagsBean getItem(int i) {
        // An index at or past the end returns a new empty bean instead of throwing.
        if(i >= tags.size()){
            return new InterestTagModel.InterestTagsBean();
        }

        return tags == null ? new InterestTagModel.InterestTagsBean() : tags.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TagViewHolder holder = null;
        // Only new views get the background; recycled ones already carry it and just have their
        // holder read back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_member_info_interest_tag, null);
            holder = new TagViewHolder();

            holder.tagView = view.findViewById(R.id.tv_tag);
            holder.rootLayout = view.findViewById(R.id.rl_root);
            final GradientDrawable bg = DrawableUtils.strokedRoundedColored(
                    context,Color.parseColor("#ffffff"),Color.parseColor("#E3E2E7"),1, 4);
            DrawableUtils.applyBackground(holder.tagView, bg);
            holder.tagView.setTextColor(Color.parseColor("#222222"));

            view.setTag(holder);
        } else {
            holder = (TagViewHolder) view.getTag();
        }
        // Text is set on every call because a recycled view still holds the previous row's tag.
        InterestTagModel.InterestTagsBean bean = getItem(i);
        holder.tagView.setText(bean.getTagContent());

        return view;
    }


    public class TagViewHolder {
        public TextView tagView;
        public RelativeLayout rootLayout;
    }
}
