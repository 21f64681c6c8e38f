package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.http.model.ChatMsgBean;
import com.veldato.maiduidui.http.model.ChatSessionModel;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.model.AppInfoModel;

import java.util.List;

import app.util5.DateUtils2;
import app.util5.SvgaImageCache;

import app.callback.SessionListener;

/**
 * Session list: type 9 is the header row with four shortcut entries, types 4 to 7 are fixed
 * entries, 3 is the admin session, 2 is the unfollowed group, and any other value is a one-to-one
 * chat.
 */
public class ChatSessionAdapter extends BaseAdapter<ChatSessionModel> {

  public Context context;

  public ChatSessionModel adminSessionModel;//服管消息

  private ConstraintSet defaultSet = new ConstraintSet();//消息标题定位

  private ConstraintSet centerSet = new ConstraintSet();//消息最后一条内容为空时定位

  public ChatSessionAdapter(Context context, List<ChatSessionModel> data) {
    super(R.layout.adapter_item_chat_session, data);
    this.context = context;
    // Both constraint sets are read once here; showMsgItem then switches the same row view between
    // them, normal first and centered only when the message line ends up empty.
    defaultSet.clone(context, R.layout.adapter_item_chat_session);
    centerSet.clone(context, R.layout.adapter_item_chat_session_center);
  }

  @Override
  public int getLayoutRes(int viewType) {
    // Only type 9 gets the header layout; every other type, 8 included, uses the normal row
    // layout.
    if (viewType == 8) {
      return R.layout.adapter_item_chat_session;
    } else if (viewType == 9) {
      return R.layout.adapter_item_chat_session_head;
    }
    return R.layout.adapter_item_chat_session;
  }

  @Override
  public void createBaseHolder(BaseHolder baseHolder, ViewGroup parent, int viewType) {
    super.createBaseHolder(baseHolder, parent, viewType);
    // The header shadow is set once when the holder is created, not on every bind.
    if (viewType == 9) {
      QMUIFrameLayout item = baseHolder.getView(R.id.item_memu);
      // 下面的阴影
      item.setRadiusAndShadow(20, 10, 0.3f);
    }
  }

  @Override
  public int getItemCount() {
    return data == null ? 0 : data.size();
  }

  @Override
  public int getItemViewType(int position) {
    return data.get(position).getChatSessionType();
  }

  @Override
  public void convert(BaseHolder holder, ChatSessionModel item) {
    if (item == null) {
      return;
    }
    if (item.getChatSessionType() == 9) {
      //头部消息item
      showMsgHead(holder, item);
    } else {
      showMsgItem(holder, item);
    }
  }

  /**
   * 初始化头部消息
   *
   * @param holder
   * @param item
   */
  private void showMsgHead(BaseHolder holder, ChatSessionModel item) {
    TextView likeMsgView = holder.getView(R.id.view_new_msg_1);
    TextView forwardMsgView = holder.getView(R.id.view_new_msg_2);
    TextView commentMsgView = holder.getView(R.id.view_new_msg_3);
    TextView atMeMsgView = holder.getView(R.id.view_new_msg_4);
    View view1 = holder.getView(R.id.layout_menu_1);
    View view2 = holder.getView(R.id.layout_menu_2);
    View view3 = holder.getView(R.id.layout_menu_3);
    View view4 = holder.getView(R.id.layout_menu_4);
    // These tags match session types 4 to 7, so clickHeadListener reports the same type a fixed
    // row would have.
    view1.setTag(R.id.tag_data, 4);
    view2.setTag(R.id.tag_data, 5);
    view3.setTag(R.id.tag_data, 6);
    view4.setTag(R.id.tag_data, 7);
    view1.setOnClickListener(clickHeadListener);
    view2.setOnClickListener(clickHeadListener);
    view3.setOnClickListener(clickHeadListener);
    view4.setOnClickListener(clickHeadListener);
    // Each badge only shows whether its static count is above zero; the number itself is not
    // displayed.
    if (AppInfoModel.LIKE_MSG_COUNT > 0) {
      likeMsgView.setVisibility(View.VISIBLE);
    } else {
      likeMsgView.setVisibility(View.GONE);
    }
    if (AppInfoModel.FORWARD_MSG_COUNT > 0) {
      forwardMsgView.setVisibility(View.VISIBLE);
    } else {
      forwardMsgView.setVisibility(View.GONE);
    }
    if (AppInfoModel.COMMENT_MSG_COUNT > 0) {
      commentMsgView.setVisibility(View.VISIBLE);
    } else {
      commentMsgView.setVisibility(View.GONE);
    }
    if (AppInfoModel.AT_ME_MSG_COUNT > 0) {
      atMeMsgView.setVisibility(View.VISIBLE);
    } else {
      atMeMsgView.setVisibility(View.GONE);
    }
  }

  /**
   * 初始化普通消息
   *
   * @param holder
   * @param item
   */
  private void showMsgItem(BaseHolder holder, ChatSessionModel item) {
    ConstraintLayout constraintLayout = (ConstraintLayout) holder.itemView;
    // The default constraints are reapplied first because a recycled row may still carry the
    // centered layout from an earlier bind.
    defaultSet.applyTo(constraintLayout);
    // All flags and texts are reset before the type branches, so each branch only has to turn on
    // what it needs.
    TextView unreadMsgFlagView = holder.getView(R.id.unread_flag_view);
    unreadMsgFlagView.setVisibility(View.GONE);
    TextView solidTitleView = holder.getView(R.id.solid_title_view);
    solidTitleView.setVisibility(View.GONE);
    ImageView rightArrowView = holder.getView(R.id.right_arrow_view);
    rightArrowView.setVisibility(View.GONE);
    VipCircleImageView imageView = holder.getView(R.id.member_imageview);
    TextView nameView = holder.getView(R.id.name_view);
    nameView.setText("");
    TextView contentMsgView = holder.getView(R.id.message_view);
    contentMsgView.setText("");
    contentMsgView.setMaxLines(2);
    int sessionType = item.getChatSessionType();
    ChatSessionModel sessionModel = item;//会话消息
    // For types 4 to 7 the unread dot follows the global AppInfoModel counters, not the session's
    // own unread count.
    if (sessionType == 4) {
      //点赞消息
      solidTitleView.setText(R.string.my_like_title);
      solidTitleView.setVisibility(View.VISIBLE);
      rightArrowView.setVisibility(View.VISIBLE);
      if (AppInfoModel.LIKE_MSG_COUNT > 0) {
        unreadMsgFlagView.setVisibility(View.VISIBLE);
      }
      imageView.setImageResource(R.drawable.msg_like_avatar);
    } else if (sessionType == 5) {
      //转发消息
      solidTitleView.setText(R.string.my_repost_title);
      solidTitleView.setVisibility(View.VISIBLE);
      rightArrowView.setVisibility(View.VISIBLE);
      if (AppInfoModel.FORWARD_MSG_COUNT > 0) {
        unreadMsgFlagView.setVisibility(View.VISIBLE);
      }
      imageView.setImageResource(R.drawable.msg_forward_avatar);
    } else if (sessionType == 6) {
      //评论消息
      solidTitleView.setText(R.string.my_reply_title);
      solidTitleView.setVisibility(View.VISIBLE);
      rightArrowView.setVisibility(View.VISIBLE);
      if (AppInfoModel.COMMENT_MSG_COUNT > 0) {
        unreadMsgFlagView.setVisibility(View.VISIBLE);
      }
      imageView.setImageResource(R.drawable.msg_comment_avatar);
    } else if (sessionType == 7) {
      //@我的消息
      solidTitleView.setText("@我的");
      solidTitleView.setVisibility(View.VISIBLE);
      rightArrowView.setVisibility(View.VISIBLE);
      if (AppInfoModel.AT_ME_MSG_COUNT > 0) {
        unreadMsgFlagView.setVisibility(View.VISIBLE);
      }
      imageView.setImageResource(R.drawable.msg_at_me_avatar);
    } else if (sessionType == 3) {
      //服管消息
      if (adminSessionModel != null) {
        adminSessionModel.setChatSessionType(3);
        sessionModel = adminSessionModel;
      }
      imageView.setImageResource(R.drawable.default_admin_avatar);
      nameView.setText("堆仔");
    } else if (sessionType == 2) {
      imageView.setImageResource(R.drawable.default_unfollow_avatar);
      nameView.setText(R.string.mine_msg_chat_unfollow_session);
      contentMsgView.setMaxLines(1);
    } else {
      //其他消息
      imageView.setImageResource(R.drawable.ic_default_logo);
      MemberInfoModel memberInfoModel = item.getChatMemberInfo();
      if (memberInfoModel != null) {
        nameView.setText(memberInfoModel.getNickName());
        SvgaImageCache.getInstance().loadDefaultLogo(context, imageView, memberInfoModel.getHeadimgurl());
      } else {
        nameView.setText("");
      }
    }
    //初始化消息内容
    ChatMsgBean msgBean = sessionModel.getLastChatMsg();
    if (msgBean != null) {
      // Unfollowed sessions prefix the sender name, for example "Tom : hello"; with no sender info
      // the prefix is empty and the text starts with " : ".
      if (sessionType == 2) {
        MemberInfoModel senderMemberInfo = msgBean.getSenderMemberInfo();
        String senderName = "";
        if (senderMemberInfo != null) {
          senderName = senderMemberInfo.getNickName();
        }
        int msgType = msgBean.getMsgType();
        if (msgType == 1) {
          //图片消息
          contentMsgView.setText(senderName + " : " + context.getString(R.string.mine_msg_chat_send_pic));
        } else if (msgType == 5) {
          //分享消息
          contentMsgView.setText(senderName + " : " + msgBean.getShareMsgTips());
        } else {
          contentMsgView.setText(senderName + " : " + msgBean.getContent());
        }
      } else {
        int msgType = msgBean.getMsgType();
        if (msgType == 1) {
          //图片消息
          contentMsgView.setText(R.string.mine_msg_chat_send_pic);
        } else if (msgType == 5) {
          //分享消息
          contentMsgView.setText(msgBean.getShareMsgTips());
        } else {
          contentMsgView.setText(msgBean.getContent());
        }
      }
      holder.setText(R.id.time_view, DateUtils2.formatDateTime(msgBean.getCreateTimestamp()));
    } else {
      //没有最后一条消息
      contentMsgView.setText("");
      holder.setText(R.id.time_view, "");
      // The hook runs after the content is cleared, so a subclass can fill in text; if it leaves
      // it empty, the row switches to the centered layout below.
      handlerNoLastMsg(contentMsgView, sessionModel);
    }
    if (TextUtils.isEmpty(contentMsgView.getText())) {
      //消息内容为空时，title居中
      centerSet.applyTo(constraintLayout);
    }
    TextView newMsgTipView = holder.getView(R.id.new_msg_num_view);
    int unReadMsgCount = sessionModel.getUnreadMsgCount();
    // The count is capped for display: 150 shows "99+", 0 or negative hides the badge.
    if (unReadMsgCount <= 0) {
      newMsgTipView.setVisibility(View.GONE);
    } else if (unReadMsgCount > 99) {
      newMsgTipView.setVisibility(View.VISIBLE);
      newMsgTipView.setText("99+");
    } else {
      newMsgTipView.setVisibility(View.VISIBLE);
      newMsgTipView.setText(String.valueOf(unReadMsgCount));
    }
    //配置数据
    holder.itemView.setTag(R.id.tag_index, holder.getAdapterPosition());
    holder.itemView.setTag(R.id.tag_object, sessionModel);
    holder.itemView.setOnClickListener(onItemClickListener);
    holder.itemView.setOnLongClickListener(onItemLongClickListener);
  }

  /**
   * 其他的消息内容展示（子类扩展）
   */
  public void handlerNoLastMsg(TextView contentMsgView, ChatSessionModel item) {
  }

  private View.OnClickListener clickHeadListener = new View.OnClickListener() {
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
      // Works only for views tagged in showMsgHead; any other view has no int tag and the unboxing
      // fails.
      int sessionType = (int) v.getTag(R.id.tag_data);
      if (onChatSessionItemListener != null) {
        onChatSessionItemListener.onSessionHeadClick(sessionType);
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
  };

  private android.view.View.OnClickListener onItemClickListener = new android.view.View.OnClickListener() {
    @Override
    @SensorsDataInstrumented
    public void onClick(android.view.View v) {
      ChatSessionModel data = (ChatSessionModel) v.getTag(R.id.tag_object);
      if (data == null) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        return;
      }
      int index = (int) v.getTag(R.id.tag_index);
      if (onChatSessionItemListener != null) {
        onChatSessionItemListener.onSessionItemClick(index, data);
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
  };

  private android.view.View.OnLongClickListener onItemLongClickListener = new android.view.View.OnLongClickListener() {
    @Override
    public boolean onLongClick(android.view.View view) {
      ChatSessionModel data = (ChatSessionModel) view.getTag(R.id.tag_object);
      if (data == null) {
        return false;
      }
      if (onChatSessionItemListener != null) {
        onChatSessionItemListener.onSessionItemLongClick(view, data);
      }
      // The long click is always reported as not consumed, even after the listener has been
      // called.
      return false;
    }
  };

  public void setOnChatSessionItemListener(SessionListener onChatSessionItemListener) {
    this.onChatSessionItemListener = onChatSessionItemListener;
  }

  public SessionListener onChatSessionItemListener;

  /**
   * Redraws the whole list because the admin row reads this field on every bind.
   */
  public void setAdminSessionModel(ChatSessionModel adminSessionModel) {
    this.adminSessionModel = adminSessionModel;
    notifyDataSetChanged();
  }

  /**
   * 标记已读
   */
  public void setMarkChatReadByChatUuid(String chatUuid) {
    if (TextUtils.isEmpty(chatUuid)) {
      return;
    }
    if (data == null || data.size() <= 0) {
      return;
    }
    // Only the first session with a matching chatUuid is cleared; the list is redrawn even when
    // nothing matched.
    for (int i = 0; i < data.size(); i++) {
      if (data.get(i) == null) {
        continue;
      }
      if (chatUuid.equals(data.get(i).getChatUuid())) {
        data.get(i).setUnreadMsgCount(0);
        break;
      }
    }
    notifyDataSetChanged();
  }

  /**
   * 全部标记已读
   */
  public void setMarkAllChatRead() {
    if (data == null || data.size() <= 0) {
      return;
    }
    for (int i = 0; i < data.size(); i++) {
      if (data.get(i) == null) {
        continue;
      }
      // Unfollowed sessions keep their unread count when everything else is marked read.
      if (data.get(i).getChatSessionType() == 2) {
        //未关注消息
        continue;
      }
      data.get(i).setUnreadMsgCount(0);
    }
    notifyDataSetChanged();
  }

  /**
   * 根据chatUuid删除聊天会话记录
   *
   * @param chatUuid
   */
  public void deleteChaSessionByChatUuid(String chatUuid) {
    if (TextUtils.isEmpty(chatUuid)) {
      return;
    }
    if (data == null || data.size() <= 0) {
      return;
    }
    for (int i = 0; i < data.size(); i++) {
      if (data.get(i) == null) {
        continue;
      }
      if (chatUuid.equals(data.get(i).getChatUuid())) {
        // Breaking right after the removal avoids iterating over shifted indices; only the first
        // match is removed.
        data.remove(i);
        break;
      }
    }
    notifyDataSetChanged();
  }
}
