/*
 * Fills an indexed, sectioned friend list. The base IndexableAdapter asks this class to create and
 * bind two kinds of rows: title rows, which show the index letter, and content rows. Content rows
 * show the friend's avatar and nickname, plus a badge whose visibility and image come from the VIP
 * level.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.viewholder.AtIndexableItemContentViewHolder;
import com.veldato.maiduidui.adapter.viewholder.IndexableItemTitleViewHolder;
import com.veldato.maiduidui.common.view.indexablerv.IndexableAdapter;
import com.veldato.maiduidui.model.bean.FriendBean;

import app.util5.SvgaImageCache;

public class IndexableFriendAdapter extends IndexableAdapter<FriendBean> {
    public Context context;
    public IndexableFriendAdapter(Context context){
        this.context = context;
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast holds only because title holders always come from onCreateTitleViewHolder
        // below.
        IndexableItemTitleViewHolder vh = (IndexableItemTitleViewHolder) holder;
        vh.indexView.setText(indexTitle);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        // Inflated against the parent without attaching, so RecyclerView can apply the parent's
        // layout params itself.
        return new AtIndexableItemContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.at_indexable_item_content, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new IndexableItemTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.indexable_item_title, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, FriendBean entity) {
        // A null entity returns early and leaves the recycled row showing its previous content.
        if (entity == null) {
            return;
        }
        AtIndexableItemContentViewHolder vh = (AtIndexableItemContentViewHolder) holder;
        SvgaImageCache.getInstance().loadDefaultLogo(context,vh.imageView, entity.getHeadimgurl());
        // A level of zero or below hides the badge.
        if (entity.getVipLevel() > 0) {
            vh.ivAuthenticateImg.setVisibility(View.VISIBLE);
        } else {
            vh.ivAuthenticateImg.setVisibility(View.GONE);
        }
        // Level 3 gets the artist drawable. Every other level, including 1, 2 and levels whose
        // badge is hidden, gets the VIP drawable.
        switch (entity.getVipLevel()) {
            case 3:
                vh.ivAuthenticateImg.setImageResource(R.drawable.ic_artist_auth);
                break;
            case 2:
            case 1:
            default:
                vh.ivAuthenticateImg.setImageResource(R.drawable.ic_vip_people);
                break;
        }
        vh.nameView.setText(entity.getNickName());
    }
}
