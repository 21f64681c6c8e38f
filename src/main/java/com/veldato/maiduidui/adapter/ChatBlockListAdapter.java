/*
 * Renders a list of block-list entries. Each row shows the member's avatar and nickname, plus a
 * button whose label reflects the block status. Each row view and its button carry the row's model
 * under the tag_object tag, so the two shared click listeners recover the clicked entry from the
 * view instead of capturing it at bind time. Clicks go to the single BlockListListener set through
 * the setter. Every click is reported to the analytics helper, whether or not a model or listener
 * is present.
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
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.BlockMemberModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;

import java.util.List;

public class ChatBlockListAdapter extends BaseAdapter<BlockMemberModel> {

  private Context context;

  public interface BlockListListener {

    void onBlockClick(BlockMemberModel blockMemberModel);

    void onItemClick(BlockMemberModel blockMemberModel);
  }

  private BlockListListener onChatBlockListLisntener;

  public ChatBlockListAdapter(Context context, List<BlockMemberModel> data) {
    super(R.layout.adapter_item_chat_block, data);
    this.context = context;
  }

  @Override
  public int getItemCount() {
    // A null list is treated as empty, so the count is zero instead of failing on a null size.
    return data == null ? 0 : data.size();
  }

  @Override
  public void convert(BaseHolder holder, BlockMemberModel item) {
    if (item == null) {
      return;
    }
    // The tag is overwritten on every bind, so a recycled row reports its current item rather than
    // the one it showed before.
    holder.itemView.setTag(R.id.tag_object, item);
    holder.itemView.setOnClickListener(onItemClickListener);
    TextView blockBtn = holder.getView(R.id.block_button);
    blockBtn.setTag(R.id.tag_object, item);
    blockBtn.setOnClickListener(onBlockClickListener);
    // Status 1 means the member is already blocked, so the button offers to undo it; any other
    // value shows the block label.
    if (item.getBlockStatus() == 1) {
      //已屏蔽
      blockBtn.setText("解除屏蔽");
    } else {
      blockBtn.setText("屏蔽");
    }
    MemberInfoModel blockMemberInfo = item.getBlockMemberInfo();
    VipCircleImageView imageView = holder.getView(R.id.member_imageview);
    // Without member info, the avatar and name are reset explicitly; otherwise a recycled row
    // would keep the previous member's picture and nickname.
    if (blockMemberInfo != null) {
      ImageLoaderHelper.getInstance().loadImageWithOption(context, imageView, blockMemberInfo.getHeadimgurl(),
          ImageLoaderOption.create().withPlaceholderRes(R.drawable.ic_default_logo));
      holder.setText(R.id.name_view, blockMemberInfo.getNickName());
    } else {
      imageView.setImageResource(R.drawable.ic_default_logo);
      holder.setText(R.id.name_view, "");
    }
  }

  private android.view.View.OnClickListener onItemClickListener = new android.view.View.OnClickListener() {
    @Override
    @SensorsDataInstrumented
    public void onClick(android.view.View v) {
      BlockMemberModel data = (BlockMemberModel) v.getTag(R.id.tag_object);
      // A view with no tagged model skips the callback but still records the click.
      if (data == null) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        return;
      }
      if (onChatBlockListLisntener != null) {
        onChatBlockListLisntener.onItemClick(data);
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
  };

  private View.OnClickListener onBlockClickListener = new View.OnClickListener() {
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
      BlockMemberModel data = (BlockMemberModel) v.getTag(R.id.tag_object);
      if (data == null) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        return;
      }
      // If no listener has been set, the click is only tracked.
      if (onChatBlockListLisntener != null) {
        onChatBlockListLisntener.onBlockClick(data);
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
  };

  public void setOnChatBlockListLisntener(BlockListListener onChatBlockListLisntener) {
    this.onChatBlockListLisntener = onChatBlockListLisntener;
  }
}
