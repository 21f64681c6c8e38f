/*
 * Binds vote notification messages to list rows through the project's BaseAdapter, whose convert
 * callback fills one row for each VoteMsgModel. Each row shows status text chosen by message type,
 * a description taken from the linked post, an unread marker, the formatted creation time and the
 * vote title. One shared click listener reads the row position from the item view's tag and passes
 * it to the RecyclerItemClickListener set by setOnRecyclerItemClickListener.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.VoteMsgModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;

import adapterlog.RecyclerItemClickListener;

import app.topic.holder.NewTopicHolderUtil;
import app.util5.DateUtils2;

import java.util.List;

public class VoteMsgAdapter extends BaseAdapter<VoteMsgModel> {
    private RecyclerItemClickListener onRecyclerItemClickListener;

    private Context context;

    public VoteMsgAdapter(Context context, List<VoteMsgModel> mDatas) {
        super(R.layout.adapter_item_vote_msg, mDatas);
        this.context = context;
    }

    @Override
    public void convert(BaseHolder holder, VoteMsgModel item) {
        // A null item leaves the recycled row showing whatever it held before.
        if (item == null) {
            return;
        }

        // Type 1 reports how many people joined the user's vote yesterday; for example, joinNum 5
        // puts 5 in the tip. Any other type is shown as an ended vote.
        if (item.getMsgType() == 1) {
            holder.setText(R.id.vote_status_view, R.string.mine_msg_vote_notification);
            holder.setText(R.id.vote_tips_view, "昨天有" + item.getJoinNum() + "人参与了你的投票");
        } else {
            holder.setText(R.id.vote_status_view, "投票结束");
            holder.setText(R.id.vote_tips_view, "你参与的投票已过期");
        }

        PostModel post = item.getPostInfo();
        if (post != null) {
            String countDownText = NewTopicHolderUtil.getRemainingTextOf(post);
            // A nonzero click count is put before the countdown; for example, 12 gives "12埋堆 "
            // followed by the countdown text. At zero, only the countdown shows.
            if (post.getClickNum() != 0){
                holder.setText(R.id.vote_description_view, post.getClickNum() + "埋堆 " + countDownText);
            }else {
                holder.setText(R.id.vote_description_view, countDownText);
            }
        } else {
            // Cleared explicitly so a recycled row does not keep another post's description.
            holder.setText(R.id.vote_description_view, "");
        }

        TextView unReadFlagView = holder.getView(R.id.unread_flag_view);
        // isRead 1 hides the unread marker; any other value shows it.
        if (item.getIsRead() == 1) {
            unReadFlagView.setVisibility(View.GONE);
        } else {
            unReadFlagView.setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.date_view, DateUtils2.formatDateTime(item.getCreateTimestamp()));

        holder.setText(R.id.vote_title_view, item.getVotePostTitle());

        // The position is rewritten on every bind because rows are recycled, and the shared
        // listener recovers it from this tag.
        holder.itemView.setTag(holder.getAdapterPosition());
        holder.itemView.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Unboxes the Integer position stored by convert.
            int position = (int) v.getTag();
            if (onRecyclerItemClickListener != null) {
                onRecyclerItemClickListener.onRecyclerItemClick(v, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    public void setOnRecyclerItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}
