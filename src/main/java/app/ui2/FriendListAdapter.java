/*
 * Supplies the rows of an indexable friend picker. Title rows carry the index letter, and content
 * rows show a FriendBean's avatar, nickname, selection state and a badge. Holders are created from
 * two layouts and bound by casting to the matching holder type, so each create method must return
 * the class its bind method expects.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util5.SvgaImageCache;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.viewholder.IndexableItemContentViewHolder;
import com.veldato.maiduidui.adapter.viewholder.IndexableItemTitleViewHolder;
import com.veldato.maiduidui.common.view.indexablerv.IndexableAdapter;
import com.veldato.maiduidui.model.bean.FriendBean;

public class FriendListAdapter extends IndexableAdapter<FriendBean> {

    public Context context;

    public FriendListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder viewHolder, String indexTitle) {
        ((IndexableItemTitleViewHolder)viewHolder).indexView.setText(indexTitle);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.indexable_item_title, parent, false);
        return new IndexableItemTitleViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.indexable_item_content, parent, false);
        IndexableItemContentViewHolder groupMemberHolder = new IndexableItemContentViewHolder(view);
        return groupMemberHolder;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, FriendBean data) {
        // A null item returns early, leaving a recycled holder showing whatever it was last bound
        // to.
        if (null==data){
            return;
        }
        IndexableItemContentViewHolder contentVH = (IndexableItemContentViewHolder)viewHolder;
        // Avatar loading is handed to SvgaImageCache with the URL from the bean.
        SvgaImageCache.getInstance().loadDefaultLogo(context,contentVH.imageView,data.getHeadimgurl());
        contentVH.nameView.setText(data.getNickName());
        // Both branches write the toggle, and later the badge visibility, so a reused holder never
        // keeps a previous friend's state; a vipLevel of 0 or less hides the badge.
        if (data.isSelected()){
            contentVH.selectToggle.setChecked(true);
        }else {
            contentVH.selectToggle.setChecked(false);
        }
        if (data.getVipLevel()>0){
            contentVH.ivAuthenticateImg.setVisibility(View.VISIBLE);
        }else {
            contentVH.ivAuthenticateImg.setVisibility(View.GONE);
        }
    }
}
