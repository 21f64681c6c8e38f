/*
 * Shows saved search keywords as tags in a list-style widget and reports taps to an
 * OnTagActionListener. Each cell shows the keyword, cut to ten characters plus an ellipsis, and a
 * delete icon that is visible only in edit mode. Tapping delete tells the listener, removes the
 * entry from the shared items list, reports when the list becomes empty and redraws. Tapping the
 * text passes the keyword on. Until setListener is called, taps do nothing beyond tracking.
 */
package app.ui2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.db.entity.VideoSearchKeyword;

import java.util.List;

public class SearchTagAdapter extends BaseAdapter {
    public Context context;

    public List<VideoSearchKeyword> items;
    public boolean isEditable() {
        return editable;
    }

    public boolean editable = false;

    public SearchTagAdapter(Context context, List<VideoSearchKeyword> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public VideoSearchKeyword getItem(int position) {
        // A position at or past the end yields a fresh VideoSearchKeyword instead of throwing.
        return items.size() <= position ? new VideoSearchKeyword():(items == null ? new VideoSearchKeyword() : items.get(position));
    }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public int getCount() {
      return items == null ? 0 : items.size();
   }

   public void setEditable(boolean editable){
       this.editable = editable;
       // Redrawing makes every visible cell show or hide its delete icon for the new mode.
       notifyDataSetChanged();
   }

   @Override
   public View getView( final int position, View convertView, ViewGroup parent) {
      View view = null;
      TagViewHolder holder = null;
      if (convertView == null) {
         view = LayoutInflater.from(context).inflate(R.layout.layout_search_tag, null);
         holder = new TagViewHolder();
          holder.deleteIcon = (ImageView) view.findViewById(R.id.iv_delete);
         holder.tagText = (TextView) view.findViewById(R.id.tv_tag);
         holder.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root);
         view.setTag(holder);
      } else {
         view = convertView;
         holder = (TagViewHolder)view.getTag();
      }

      final VideoSearchKeyword item = getItem(position);
      if(item != null && !TextUtils.isEmpty(item.getKeyword())){
          holder.rootLayout.setVisibility(View.VISIBLE);
          holder.tagText.setText(item.getKeyword());
          // For example, a 12-character keyword shows its first 10 characters plus "...", while a
          // 10-character one is shown whole.
          if(item.getKeyword().length() > 10){
              holder.tagText.setText(item.getKeyword().substring(0,10)+"...");
          }else{
              holder.tagText.setText(item.getKeyword());
          }
      }else{
          // A missing or empty keyword hides the whole cell content.
          holder.rootLayout.setVisibility(View.GONE);
      }

       holder.deleteIcon.setVisibility(editable  ? View.VISIBLE : View.GONE);
       // Listeners are set again on every bind because they capture this bind's item and position,
       // which change when the view is reused.
       holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
           @Override
           @SensorsDataInstrumented
           public void onClick(View v) {
               if(listener != null && item != null && items.size() > 0){
                   listener.onTagDelete(item.getKeyword());
                   // This removes from the list the caller passed in, so the caller's list shrinks
                   // too.
                   items.remove(position);

                   // onTagsEmpty fires after the last entry is removed and before the redraw.
                   if(items.size() <=0){
                       listener.onTagsEmpty();
                   }

                   notifyDataSetChanged();
               }
               // The click is tracked whether or not anything was removed.
               SensorsDataAutoTrackHelper.trackViewOnClick(v);
           }
       });

       holder.tagText.setOnClickListener(new View.OnClickListener() {
           @Override
           @SensorsDataInstrumented
           public void onClick(View v) {
               if(listener != null ){
                   listener.onTagClick(item.getKeyword());
               }
               SensorsDataAutoTrackHelper.trackViewOnClick(v);
           }
       });

      return view;
   }

    /**
     * This stays null until setListener is called; both click handlers check it first.
     */
    public OnTagActionListener listener;

    public void setListener(OnTagActionListener l){
        listener = l;
    }

    public class TagViewHolder{
        public RelativeLayout rootLayout;
        public TextView tagText;
        public ImageView deleteIcon;
    }

    public interface OnTagActionListener {
        void onTagDelete(String keyword);
        void onTagClick(String keyword);

        void onTagsEmpty();
    }
}
