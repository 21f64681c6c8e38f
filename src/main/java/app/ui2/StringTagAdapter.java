/*
 * Shows a list of strings as tag cells in a list-style widget. Each cell gets a rounded background
 * filled and stroked with #F4F7F9, and its text is cut to seven characters plus an ellipsis. After
 * setting the text, getView calls the overridable bindText hook with the full string.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldato.maiduidui.R;

import java.util.List;

import app.util5.DrawableUtils;

public class StringTagAdapter extends BaseAdapter {
    public List<String> items = null;

    public Context context;

    /**
     * This is read only when a cell is inflated, so a change shows only on cells created
     * afterwards. The layout must contain a TextView with id tag_btn.
     */
    public int layoutId = R.layout.tagview;

    public StringTagAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {

        return items.size();
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		TagHolder holder = null;
		if (convertView == null) {

			view = LayoutInflater.from(context).inflate(layoutId, null);
			holder = new TagHolder();
			holder.tagText = (TextView) view.findViewById(R.id.tag_btn);
            // The background is applied once at inflation, with stroke width 0 and corner 30, so
            // recycled cells keep it.
            DrawableUtils.applyBackground(holder.tagText,DrawableUtils.strokedRoundedColored(view.getContext(), Color.parseColor("#F4F7F9"), Color.parseColor("#F4F7F9"),0,30));
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (TagHolder) view.getTag();
		}

		String temp = getItem(position);

        // For example, "abcdefghij" (10 characters) shows as "abcdefg...", while a 7-character tag
        // is shown whole.
        if(temp.length() > 7){
            holder.tagText.setText(temp.substring(0,7)+"...");
        }else{
            holder.tagText.setText(temp);
        }

        // The hook receives the untruncated string after the truncated text is set, so an override
        // in a subclass can restyle the tag or replace its text.
        bindText(holder.tagText,temp);

        return view;
	}

    public static class TagHolder {
        public TextView tagText;
    }

	public void bindText(TextView tagText, String temp) {
		
	}



}
