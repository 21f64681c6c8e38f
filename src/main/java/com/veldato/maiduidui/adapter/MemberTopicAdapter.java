/*
 * Adjusts the rows of NewPostDefaultAdapter for a member's topic list by trimming header spacing.
 * createBaseHolder runs once per new holder and branches on the layoutResId value it receives.
 * Depending on that value, it hides the group_head block and zeroes the top margin of the view
 * below it, or shrinks the spacer row to 1dp. convert defers to the parent and, for view type 4,
 * toggles view_head_line for each item.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.PostModel;

import ad.shortvideo.pendant.FeedEntry;
import app.util5.DisplayUtils;

import java.util.List;

public class MemberTopicAdapter extends NewPostDefaultAdapter {
    public MemberTopicAdapter(Context context, List<FeedEntry> data) {
        super(context,data);
    }

    @Override
    public void convert(BaseHolder holder, FeedEntry item) {
        // The parent binds first, so the head line setting here is the final one for type 4 rows.
        super.convert(holder, item);
        int type=getItemViewType(holder.getAdapterPosition());
        if(type==4){
            View view= holder.getView(R.id.view_head_line);
            PostModel postModel=item.post;
            if(postModel!=null&&view!=null){
                // The head line shows only when the post has no title: an untitled post gets the
                // line and a titled one does not. Rows with no post or no such view keep what the
                // parent bound.
                if(TextUtils.isEmpty(postModel.getTitle())){
                    view.setVisibility(View.VISIBLE);
                }else{
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void createBaseHolder(BaseHolder holder, ViewGroup parent, int layoutResId) {
        super.createBaseHolder(holder, parent, layoutResId);
        // Because these changes happen at creation, they persist across every later bind of the
        // recycled holder. setLayoutParams is called again so that the view applies the changed
        // margin.
        if(layoutResId==0){
            holder.getView(R.id.group_head).setVisibility(View.GONE);
            View  group_content= holder.getView(R.id.group_content);
            ((ViewGroup.MarginLayoutParams)group_content.getLayoutParams()).topMargin=0;
            group_content.setLayoutParams(group_content.getLayoutParams());

        }else if(layoutResId==2){
            holder.getView(R.id.group_head).setVisibility(View.GONE);
            View  group_content= holder.getView(R.id.img);
            ((ViewGroup.MarginLayoutParams)group_content.getLayoutParams()).topMargin=0;
            group_content.setLayoutParams(group_content.getLayoutParams());
        }else if(layoutResId==500){
            holder.getView(R.id.group_head).setVisibility(View.GONE);
            View  group_content= holder.getView(R.id.group_content);
            ((ViewGroup.MarginLayoutParams)group_content.getLayoutParams()).topMargin=0;
            group_content.setLayoutParams(group_content.getLayoutParams());
        }else if(layoutResId==3){
            holder.getView(R.id.group_head).setVisibility(View.GONE);

        }else if(layoutResId==1){
            holder.getView(R.id.group_head).setVisibility(View.GONE);
            View  group_content= holder.getView(R.id.group_content);
            ((ViewGroup.MarginLayoutParams)group_content.getLayoutParams()).topMargin=0;
            group_content.setLayoutParams(group_content.getLayoutParams());
        }else if(layoutResId==4){
            // The head line starts hidden here; convert shows it again for untitled posts.
            holder.getView(R.id.view_head_line).setVisibility(View.GONE);
            View  group_head= holder.getView(R.id.group_head);
            ((ViewGroup.MarginLayoutParams)group_head.getLayoutParams()).topMargin=0;
            group_head.setVisibility(View.GONE);

        }else if(layoutResId==400){
            //间隔
            View itemView = holder.itemView;
            // The spacer row is made 1dp tall, converted to pixels for this screen.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.height = DisplayUtils.dpToPx(context, 1);
            itemView.setLayoutParams(layoutParams);
        }
    }
}
