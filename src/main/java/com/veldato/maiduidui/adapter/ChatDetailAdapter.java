/*
 * Renders the rows of a one-to-one chat as a list adapter on top of BaseAdapter. getItemViewType
 * reads each bean's type, getLayoutRes turns that type into a row layout, and createBaseHolder
 * sets the status-icon side and the dark background once per new holder. convert then dispatches
 * by type: text, image and unknown rows each have one helper, while every share row first runs
 * showShareCommend (avatar, timestamp, bottom spacer, send status) and then a filler for its
 * payload. Avatar and profile strings come from initUserData and clicks go to the ChatCallback
 * from setCallBack, so both should be set before rows are bound. The row beans reach the shared
 * listeners through view tags.
 */
package com.veldato.maiduidui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.db.entity.ChatMessage;
import com.veldato.maiduidui.db.entity.chatBean.ChatImgData;
import com.veldato.maiduidui.db.entity.chatBean.ChatShareData;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.view.ChatMsgStatusView;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import ad.shortvideo.pendant.ChatBubbleType;

import app.analytics.LetterPageLogger;
import app.util5.DateUtils2;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import preview.ImagePreview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Even type codes are the other party's rows (left side) and odd codes are the user's own rows
 * (right side), except 4, which is a loading row with no side.
 */
public class ChatDetailAdapter
      extends BaseAdapter<ChatBubbleType> {

   /**
    * Avatar URL for the user's own rows; it and the next four fields are filled only by
    * initUserData and stay null until then.
    */
   private String mineLogo;
   private String mineName;
   /**
    * Avatar URL shown on left-side rows.
    */
   private String otherLogo;
   private String otherName;
   /**
    * Member id opened by onClickLogoListener when a left-side avatar is tapped.
    */
   private String otherUuid;
   /**
    * Used for dp conversion, resources, image loads and the member page; imgClickListener casts it
    * to Activity, so an image tap needs an Activity here or the cast throws ClassCastException.
    */
   private Context context;
   /**
    * When true, createBaseHolder paints each new row with the live-chat session background colour.
    */
   private boolean isBlackTheme = false;
   /**
    * Full date with year, used when the message falls in a different year from the current one.
    */
   public static final SimpleDateFormat TIME_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
   /**
    * Month-day-time only, used for messages from the current year.
    */
   public static final SimpleDateFormat TIME_2 = new SimpleDateFormat("MM-dd HH:mm");

   /**
    * Exposure logger called by the share fillers; the constructor makes sure it is never null.
    */
   private LetterPageLogger chatDetailLog = null;
   /**
    * Top padding in pixels applied only to the row at absolute position 0.
    */
   private int firstMsgTopPaddingOffset = 0;

   /**
    * 消息回调
    */
   private ChatCallback callBack;
   /** 长按消息回调 */
   private View.OnLongClickListener msgLongClickListener = new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
         if (callBack != null) {
            callBack.onMsgLongClick(v);
         }
         return true;
      }
   };

   /** 消息点击回调 */
   private View.OnClickListener msgClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         if (callBack != null) {
            callBack.onMsgClick(v);
         }
      }
   };
   /** 发送状态点击回调 */
   private View.OnClickListener chatStatusClick = new View.OnClickListener() {
      @Override public void onClick(View v) {
         Object tag = v.getTag(R.id.tag_data);
         if (tag == null) {
            return;
         }
         ChatBubbleType bean = (ChatBubbleType)tag;
         if (callBack != null) {
            callBack.onChatStatusClick(bean);
         }
      }
   };

   /**
    * Opens a one-image preview for a picture bubble. showImgMsg stores the displayed source under
    * tag_data and the full-size source under tag_first, and clears both when no source exists, so
    * either check stops a tap on a placeholder.
    */
   private View.OnClickListener imgClickListener = new View.OnClickListener() {
      @Override public void onClick(View v) {
         Object obj = v.getTag(R.id.tag_data);
         if (obj == null) {
            return;
         }
         if (v.getTag(R.id.tag_first) == null) {
            return;
         }
         String tag = (String)v.getTag(R.id.tag_data);
         String tagFirst = (String)v.getTag(R.id.tag_first);
         // The displayed source goes in as the small image and the original as the large one. For
         // example, a thumbnail "http…/t.jpg" with original "http…/o.jpg" previews o.jpg with
         // t.jpg as its small version.
         ArrayList<String> urlList = new ArrayList<>();
         urlList.add(tag);
         List<String> picList = new ArrayList<>();
         picList.add(tagFirst);
         // Anything not starting with "http" is treated as a local file path; that is the case
         // when only getFilePath was available in showImgMsg.
         boolean isFile = true;
         if (tag.startsWith("http")) {
            isFile = false;
         }
         new ImagePreview.ImagePreviewBuilder((Activity) context).setImages(picList).setSmallImages(urlList).setLocal(isFile).setCurrentIndex(0)
               .setShowIndicator(true).setShowDownload(true).show();

      }
   };

   /**
    * Calendar taken when the adapter is created; setTimeValue reads the current year only from
    * this instance.
    */
   public Calendar cal = Calendar.getInstance();

   /**
    * Keeps the supplied logger when there is one. Otherwise a new LetterPageLogger bound to this
    * context is made, so the share fillers can call chatDetailLog without null checks.
    */
   public ChatDetailAdapter(Context context, List<ChatBubbleType> datas,
         LetterPageLogger pageLogger) {
      super(datas);
      this.context = context;
      this.chatDetailLog = pageLogger;
      if (pageLogger == null) {
         this.chatDetailLog = new LetterPageLogger();
         this.chatDetailLog.setContext(context);
      }
   }

   /**
    * 计算动态大小
    */
   private int[] handleImgSize(ChatBubbleType object) {
      int[] array = new int[2];
      int defaultSize = DisplayUtils.dpToPx(context, 150);
      int finalWidth = defaultSize;
      int finalHeight = defaultSize;
      if (object == null) {
         array[0] = finalWidth;
         array[1] = finalHeight;
         return array;
      }
      int maxWidth = DisplayUtils.dpToPx(context, 200);
      int minWidth = DisplayUtils.dpToPx(context, 99);
      // Reads the image metadata without a null check, so a non-null bean must carry a message
      // with image data.
      int height = object.getMessage().getImgData().getHeight();
      int width = object.getMessage().getImgData().getWidth();
      // A zero size from the metadata becomes 150dp. This keeps the ratio finite, because height
      // is a divisor further down.
      if (height == 0) {
         height = DisplayUtils.dpToPx(context, 150);
      }
      if (width == 0) {
         width = DisplayUtils.dpToPx(context, 150);
      }
      finalHeight = DisplayUtils.dpToPx(context, 150);

      int imgHeight =0;
      // Worked at density 1: a 100x150 image is tall but not over double, so its width is
      // 100*150/150 = 100. A 100x250 image is over double (250 > 200), so it gets the 99dp
      // minimum.
      if (height > width) { // 高图(高度固定，宽度按实际比例动态)
         if (height > width * 2) {
            finalWidth = minWidth;
         } else {
            finalWidth = (width * finalHeight) / height;
         }
      } else { // 宽图(宽度按比例，不超过最大宽度)
         imgHeight = (width * finalHeight) / height;
         finalWidth = imgHeight > maxWidth ? maxWidth : imgHeight;

      }
      // Last clamp to the minimum. For example, 50x450 at density 1 is over double and already at
      // 99, but a 140x150 image gives 140*150/150 = 140 and passes unchanged.
      finalWidth = finalWidth >= minWidth ? finalWidth : minWidth;
      array[0] = finalWidth;
      array[1] = finalHeight;
      return array;
   }

   /**
    * Shows the timestamp above a row only for the first row and for rows more than five minutes
    * after or before the row above. It uses the year-free format when the message year matches the
    * adapter's calendar year.
    */
   private void setTimeValue(TextView time, int position) {
      // This reads the adapter's list, so position must be a valid index; callers pass
      // getAdapterPosition, which is only valid while the holder is attached.
      ChatMessage msg1 = data.get(position).getMessage();
      if (msg1 == null) {
         return;
      }
      ChatMessage msg2 = null;
      if (position > 0) {
         msg2 = data.get(position - 1).getMessage();
      }
      int nowYear = cal.get(Calendar.YEAR);
      // Date.getYear counts from 1900, so adding 1900 gives the calendar year to compare with
      // cal's YEAR field.
      int time1Year = new Date(msg1.getCreateTime()).getYear() + 1900;
      if (msg2 == null) {
         time.setVisibility(View.VISIBLE);
         if (nowYear == time1Year) {
            time.setText(DateUtils2.formatWith(msg1.getCreateTime(), TIME_2));
         } else {
            time.setText(DateUtils2.formatWith(msg1.getCreateTime(), TIME_1));
         }
         return;
      }
      // The limit is 300000 ms. For example, messages at 10:00:00 and 10:04:59 share one
      // timestamp, while 10:00:00 and 10:05:01 show a second one. abs makes the order of the two
      // rows irrelevant.
      if (Math.abs(msg1.getCreateTime() - msg2.getCreateTime()) > 1000 * 60 * 5) {
         time.setVisibility(View.VISIBLE);
         if (nowYear == time1Year) {
            time.setText(DateUtils2.formatWith(msg1.getCreateTime(), TIME_2));
         } else {
            time.setText(DateUtils2.formatWith(msg1.getCreateTime(), TIME_1));
         }
      } else {
         time.setVisibility(View.GONE);
      }
   }

   /**
    * Runs once per new holder, not per bind. The status icon is placed left for types 0, 2 and 100
    * and right for 1, 3 and 101; share layouts keep their layout default.
    */
   @Override public void createBaseHolder(BaseHolder baseHolder, ViewGroup viewGroup, int viewType) {
      super.createBaseHolder(baseHolder, viewGroup, viewType);
      if (viewType == 0) {
         ChatMsgStatusView downView = baseHolder.getView(R.id.view_status);
         downView.alignLeft();
      } else if (viewType == 1) {
         ChatMsgStatusView downView = baseHolder.getView(R.id.view_status);
         downView.alignRight();
      } else if (viewType == 2) {
         ChatMsgStatusView downView = baseHolder.getView(R.id.view_status);
         downView.alignLeft();
      } else if (viewType == 3) {
         ChatMsgStatusView downView = baseHolder.getView(R.id.view_status);
         downView.alignRight();
      } else if (viewType == 100) {
         ChatMsgStatusView downView = baseHolder.getView(R.id.view_status);
         downView.alignLeft();
      } else if (viewType == 101) {
         ChatMsgStatusView downView = baseHolder.getView(R.id.view_status);
         downView.alignRight();
      }
      // Only ever sets the colour and never clears it, so turning the theme off does not undo
      // holders already created.
      if(isBlackTheme) {
         baseHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.live_chat_session_bg));
      }
   }

   /**
    * Types missing from this chain, including any new code added to convert, fall back to
    * item_none. The unknown-message types 100 and 101 reuse the text layouts, which is why
    * showNoneMsg can fill the same text_msg view.
    */
   @Override public int getLayoutRes(int viewType) {
      if (viewType == 0) {
         return R.layout.item_chat_left_text;
      } else if (viewType == 1) {
         return R.layout.item_chat_right_text;
      } else if (viewType == 2) {
         return R.layout.item_chat_left_img;
      } else if (viewType == 3) {
         return R.layout.item_chat_right_img;
      } else if (viewType == 4) {
         return R.layout.item_chat_msg_load;
      } else if (viewType == 102) {
         return R.layout.item_chat_left_topic;
      } else if (viewType == 103) {
         return R.layout.item_chat_right_topic;
      } else if (viewType == 104) {
         return R.layout.item_chat_left_share_user;
      } else if (viewType == 105) {
         return R.layout.item_chat_right_share_user;
      } else if (viewType == 106) {
         return R.layout.item_chat_left_mda;
      } else if (viewType == 107) {
         return R.layout.item_chat_right_mda;
      } else if (viewType == 108) {
         return R.layout.item_chat_left_share_episode;
      } else if (viewType == 109) {
         return R.layout.item_chat_right_share_episode;
      } else if (viewType == 110) {
         return R.layout.item_chat_left_share_post;
      } else if (viewType == 111) {
         return R.layout.item_chat_right_share_post;
      } else if (viewType == 112) {
         return R.layout.item_chat_left_share_video;
      } else if (viewType == 113) {
         return R.layout.item_chat_right_share_video;
      } else if (viewType == 114) {
         return R.layout.item_chat_left_share_article;
      } else if (viewType == 115) {
         return R.layout.item_chat_right_share_article;
      } else if (viewType == 116) {
         return R.layout.item_chat_left_share_vote;
      } else if (viewType == 117) {
         return R.layout.item_chat_right_share_vote;
      } else if (viewType == 118) {
         return R.layout.item_chat_left_share_special;
      } else if (viewType == 119) {
         return R.layout.item_chat_right_share_special;
      } else if (viewType == 100) {
         return R.layout.item_chat_left_text;
      } else if (viewType == 101) {
         return R.layout.item_chat_right_text;
      } else if (viewType == 120) {
         return R.layout.item_chat_left_share_live;
      } else if (viewType == 121) {
         return R.layout.item_chat_right_share_live;
      }

      return R.layout.item_none;
   }

   /**
    * The type code stored in the bean drives both layout choice and the dispatch in convert, so
    * the two chains must list matching codes.
    */
   @Override public int getItemViewType(int position) {
      return data.get(position).getType();
   }

   /**
    * Saves the profile fields read by every bind; only rows bound after this call pick up new
    * values.
    */
   public void initUserData(String otherUuid, String mineLogo, String mineName, String otherLogo,
         String otherName) {
      this.mineLogo = mineLogo;
      this.mineName = mineName;
      this.otherLogo = otherLogo;
      this.otherName = otherName;

      this.otherUuid = otherUuid;

   }

   /**
    * Binds a text row. Type 0 gets the other party's tappable avatar, and any other value gets the
    * user's avatar with its click cleared, because recycled holders may still hold the old
    * listener.
    */
   private void showTextMsg(BaseHolder baseHolder, ChatBubbleType object, int viewType) {
      ChatMessage msg = object.getMessage();
      TextView msgText = baseHolder.getView(R.id.text_msg);
      TextView time = baseHolder.getView(R.id.time);
      View viewLoad = baseHolder.getView(R.id.view_load);
      ImageView logo = (ImageView) baseHolder.getView(R.id.logo);
      if (viewType == 0) {
         SvgaImageCache.getInstance().loadDefaultLogo(context, logo, otherLogo);
         logo.setOnClickListener(onClickLogoListener);

      } else {
         SvgaImageCache.getInstance().loadDefaultLogo(context, logo, mineLogo);
         logo.setOnClickListener(null);
      }
      ChatMsgStatusView statusView = baseHolder.getView(R.id.view_status);
      // A message still marked sending (1) more than 60 seconds after its creation time is
      // rewritten to failed (2) on the message object itself. That keeps it failed on later binds.
      if (msg.getSendType() == 1
            && Math.abs(System.currentTimeMillis() - msg.getCreateTime()) > 60 * 1000) {
         // 判断超过一分钟还在状态发送中，变为发送失败
         msg.setSendType(2);
      }
      // Send type maps to icon state: 2 gives status 1 and 3 gives status 2, both with the bean
      // tagged for chatStatusClick. 1 gives status 0 and any other value gives -1, and neither is
      // clickable.
      if (msg.getSendType() == 2) {
         statusView.setStatus(1);
         statusView.setTag(R.id.tag_data, object);
         statusView.setOnClickListener(chatStatusClick);
      } else if (msg.getSendType() == 3) {
         statusView.setStatus(2);
         statusView.setTag(R.id.tag_data, object);
         statusView.setOnClickListener(chatStatusClick);
      } else if(msg.getSendType()==1){
         statusView.setStatus(0);
         statusView.setOnClickListener(null);
      } else{
         statusView.setStatus(-1);
         statusView.setOnClickListener(null);
      }
      // Text rows always hide the load view here, but convert runs afterwards and shows it again
      // for position 0.
      viewLoad.setVisibility(View.GONE);
      setTimeValue(time, baseHolder.getAdapterPosition());
      msgText.setText(msg.getTextData().getContent());
      // The bottom spacer is shown only on the last row of the list.
      View lastLine = baseHolder.getView(R.id.msg_last_line);
      if (baseHolder.getAdapterPosition() == data.size() - 1) {
         lastLine.setVisibility(View.VISIBLE);
      } else {
         lastLine.setVisibility(View.GONE);
      }
   }

   /**
    * Binds a message whose type has no renderer. It matches showTextMsg except that type 100 is
    * the left side and the bubble shows fixed placeholder text instead of message content.
    */
   private void showNoneMsg(BaseHolder baseHolder, ChatBubbleType object, int viewType) {
      ChatMessage msg = object.getMessage();
      TextView msgText = baseHolder.getView(R.id.text_msg);
      TextView time = baseHolder.getView(R.id.time);
      View viewLoad = baseHolder.getView(R.id.view_load);
      ImageView logo = (ImageView) baseHolder.getView(R.id.logo);
      if (viewType == 100) {
         SvgaImageCache.getInstance().loadDefaultLogo(context, logo, otherLogo);
         logo.setOnClickListener(onClickLogoListener);
      } else {
         SvgaImageCache.getInstance().loadDefaultLogo(context, logo, mineLogo);
         logo.setOnClickListener(null);
      }
      ChatMsgStatusView statusView = baseHolder.getView(R.id.view_status);
      if (msg.getSendType() == 1
            && Math.abs(System.currentTimeMillis() - msg.getCreateTime()) > 60 * 1000) {
         // 判断超过一分钟还在状态发送中，变为发送失败
         msg.setSendType(2);
      }
      if (msg.getSendType() == 2) {
         statusView.setStatus(1);
         statusView.setTag(R.id.tag_data, object);
         statusView.setOnClickListener(chatStatusClick);
      } else if (msg.getSendType() == 3) {
         statusView.setStatus(2);
         statusView.setTag(R.id.tag_data, object);
         statusView.setOnClickListener(chatStatusClick);
      } else if(msg.getSendType()==1){
         statusView.setStatus(0);
         statusView.setOnClickListener(null);
      } else{
         statusView.setStatus(-1);
         statusView.setOnClickListener(null);
      }
      viewLoad.setVisibility(View.GONE);
      setTimeValue(time, baseHolder.getAdapterPosition());
      msgText.setText("未知消息");
      View lastLine = baseHolder.getView(R.id.msg_last_line);
      if (baseHolder.getAdapterPosition() == data.size() - 1) {
         lastLine.setVisibility(View.VISIBLE);
      } else {
         lastLine.setVisibility(View.GONE);
      }
   }

   /**
    * Fills the vote card on top of showShareCommend. From here on the local named data holds the
    * share payload and shadows the adapter's list field.
    */
   private void showVoteMsg(BaseHolder baseHolder, ChatBubbleType object, int viewType) {
      ChatMessage msg = object.getMessage();
      if (msg == null) {
         return;
      }
      ChatShareData data = msg.getShareData();
      ImageView img = baseHolder.getView(R.id.img);
      // Vote shares are logged through topicShow, the same call the post and live fillers use.
      chatDetailLog.topicShow(data.getUuid());
      // A post status of 0 always gets the default vote icon. Any other status uses the cover
      // image and falls back to that icon only when the cover is empty.
      if (data.getPostStatus() == 0) {
         img.setImageResource(R.drawable.ic_chat_default_vote);
      } else {
         if (TextUtils.isEmpty(data.getCoverImage())) {
            img.setImageResource(R.drawable.ic_chat_default_vote);
         } else {
            SvgaImageCache.getInstance().loadImageCircle(context, img, data.getCoverImage());
         }
      }
      baseHolder.setText(R.id.text_title, data.getTitle());
      // Counts are wrapped in strong tags and parsed with Html.fromHtml so the numbers render in
      // bold.
      baseHolder.setText(R.id.text_vote_num,
            Html.fromHtml("<strong>" + data.getVoteNum() + "</strong>"));
      baseHolder.setText(R.id.text_read_num,
            Html.fromHtml("<strong>" + data.getVoteReadNum() + "</strong>"));
   }

   /**
    * Binds a picture row. It does the shared avatar, time and status steps, then sizes the image
    * view with handleImgSize and loads the best available source.
    */
   private void showImgMsg(BaseHolder baseHolder, ChatBubbleType object, int viewType) {
      ChatMessage msg = object.getMessage();
      TextView time = baseHolder.getView(R.id.time);
      setTimeValue(time, baseHolder.getAdapterPosition());
      View lastLine = baseHolder.getView(R.id.msg_last_line);
      if (baseHolder.getAdapterPosition() == data.size() - 1) {
         lastLine.setVisibility(View.VISIBLE);
      } else {
         lastLine.setVisibility(View.GONE);
      }
      ImageView logo = (ImageView) baseHolder.getView(R.id.logo);
      if (viewType == 2) {
         SvgaImageCache.getInstance().loadDefaultLogo(context, logo, otherLogo);
         logo.setOnClickListener(onClickLogoListener);
      } else {
         SvgaImageCache.getInstance().loadDefaultLogo(context, logo, mineLogo);
         logo.setOnClickListener(null);
      }
      ChatMsgStatusView statusView = baseHolder.getView(R.id.view_status);
      if (msg.getSendType() == 1
            && Math.abs(System.currentTimeMillis() - msg.getCreateTime()) > 60 * 1000) {
         // 判断超过一分钟还在状态发送中，变为发送失败
         msg.setSendType(2);
      }
      if (msg.getSendType() == 2) {
         statusView.setStatus(1);
         statusView.setTag(R.id.tag_data, object);
         statusView.setOnClickListener(chatStatusClick);
      } else if (msg.getSendType() == 3) {
         statusView.setStatus(2);
         statusView.setTag(R.id.tag_data, object);
         statusView.setOnClickListener(chatStatusClick);
      } else if(msg.getSendType()==1){
         statusView.setStatus(0);
         statusView.setOnClickListener(null);
      } else{
         statusView.setStatus(-1);
         statusView.setOnClickListener(null);
      }
      ImageView img = baseHolder.getView(R.id.img);
      // Assumes the image's parent is a LinearLayout in both image layouts; other parent params
      // would fail the cast.
      LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) img.getLayoutParams();
      int[] size = handleImgSize(object);
      lp.width = size[0];
      lp.height = size[1];
      // A 3dp margin on every side, reapplied on each bind, around the computed size.
      int offset = DisplayUtils.dpToPx(this.context, 3);
      lp.topMargin = offset;
      lp.bottomMargin = offset;
      lp.leftMargin = offset;
      lp.rightMargin = offset;
      img.setLayoutParams(lp);
      ChatImgData imgData = msg.getImgData();

      // Source priority is thumbnail, then remote URL, then local file path. The original for the
      // preview is the remote URL, or the displayed source when there is no URL.
      String imgUrl = null;
      String originalUrl = imgData.getUrl();
      if(!TextUtils.isEmpty(imgData.getThumbnail())){
         imgUrl = imgData.getThumbnail();
      }else if(!TextUtils.isEmpty(imgData.getUrl())){
         imgUrl =  imgData.getUrl();
      }else if(!TextUtils.isEmpty(imgData.getFilePath())){
         imgUrl =  imgData.getFilePath();
      }
      if(TextUtils.isEmpty(originalUrl)){
         originalUrl = imgUrl;
      }
      // Both tags are written on every bind, including null in the else branch, so a recycled view
      // never opens another message's picture.
      if (!TextUtils.isEmpty(imgUrl)) {
         SvgaImageCache.getInstance().loadImageWithPlaceholder(context, img, imgUrl, PlaceholderDrawable2.createDefault(context));
         img.setTag(R.id.tag_data,imgUrl);
         img.setTag(R.id.tag_first,originalUrl);
      } else {
         img.setImageResource(R.drawable.default_photo);
         img.setTag(R.id.tag_data,null);
         img.setTag(R.id.tag_first,null);
      }

      img.setOnClickListener(imgClickListener);
      // The position and bean go on the image itself, because the picture covers the bubble and
      // gets its own long press.
      img.setTag(R.id.tag_index, baseHolder.getAdapterPosition());
      img.setTag(R.id.tag_object, object);
      img.setOnLongClickListener(msgLongClickListener);
   }

   /**
    * Implemented by the screen hosting the list. Click and long-click receive the tapped view,
    * whose tag_index and tag_object tags hold the row position and bean; the status tap receives
    * the bean directly.
    */
   public interface ChatCallback {
      public void onMsgLongClick(View v);

      public void onMsgClick(View v);

      public void onChatStatusClick(ChatBubbleType object);
   }

   /**
    * Dispatches on the bean's type. Type 4 and any unlisted code match no branch, so only the
    * common steps after the chain run for them. Each share branch calls showShareCommend before
    * its filler.
    */
   @Override public void convert(BaseHolder baseHolder, ChatBubbleType object) {
      if (object.getType() == 0) {
         // 左边文字
         showTextMsg(baseHolder, object, 0);
      } else if (object.getType() == 1) {
         // 右边文字
         showTextMsg(baseHolder, object, 1);
      } else if (object.getType() == 2) {
         // 左边图片
         showImgMsg(baseHolder, object, 2);
      } else if (object.getType() == 3) {
         // 右边图片
         showImgMsg(baseHolder, object, 3);
      } else if (object.getType() == 116) {
         //  左边投票
         showShareCommend(baseHolder, object, true);
         // Runs after showShareCommend, which has already done the avatar, timestamp and send
         // status for this vote row.
         showVoteMsg(baseHolder, object, 116);
      } else if (object.getType() == 117) {
         //  右边投票
         showShareCommend(baseHolder, object, false);
         showVoteMsg(baseHolder, object, 117);
      } else if (object.getType() == 100) {
         //  未知消息
         showNoneMsg(baseHolder, object, 100);
      } else if (object.getType() == 101) {
         //  未知消息
         showNoneMsg(baseHolder, object, 101);
      } else if (object.getType() == 102) {
         //  左边话题
         showShareCommend(baseHolder, object, true);
         showShareTopic(baseHolder, object);
      } else if (object.getType() == 103) {
         //  右边话题
         showShareCommend(baseHolder, object, false);
         showShareTopic(baseHolder, object);
      } else if (object.getType() == 104) {
         //  左边用户
         showShareCommend(baseHolder, object, true);
         showShareUser(baseHolder, object);
      } else if (object.getType() == 105) {
         //  右边用户
         showShareCommend(baseHolder, object, false);
         showShareUser(baseHolder, object);
      } else if (object.getType() == 106) {
         //  左边MDA
         showShareCommend(baseHolder, object, true);
         showShareMda(baseHolder, object);
      } else if (object.getType() == 107) {
         //  右边MDA
         showShareCommend(baseHolder, object, false);
         showShareMda(baseHolder, object);
      } else if (object.getType() == 108) {
         //  左边分集
         showShareCommend(baseHolder, object, true);
         showShareEpisode(baseHolder, object);
      } else if (object.getType() == 109) {
         //  右边分集
         showShareCommend(baseHolder, object, false);
         showShareEpisode(baseHolder, object);
      } else if (object.getType() == 110) {
         //  左边帖子
         showShareCommend(baseHolder, object, true);
         showSharePost(baseHolder, object);
      } else if (object.getType() == 111) {
         //  右边帖子
         showShareCommend(baseHolder, object, false);
         showSharePost(baseHolder, object);
      } else if (object.getType() == 112) {
         //  左边视频
         showShareCommend(baseHolder, object, true);
         showShareVideo(baseHolder, object);
      } else if (object.getType() == 113) {
         //  右边视频
         showShareCommend(baseHolder, object, false);
         showShareVideo(baseHolder, object);
      } else if (object.getType() == 114) {
         //  左边文章
         showShareCommend(baseHolder, object, true);
         showShareArticle(baseHolder, object);
      } else if (object.getType() == 115) {
         //  右边文章
         showShareCommend(baseHolder, object, false);
         showShareArticle(baseHolder, object);
      } else if (object.getType() == 118) {
         //  左边专题
         showShareCommend(baseHolder, object, true);
         showShareSpecial(baseHolder, object);
      } else if (object.getType() == 119) {
         //  右边专题
         showShareCommend(baseHolder, object, false);
         showShareSpecial(baseHolder, object);
      } else if (object.getType() == 120) {
         //  左边直播
         showShareCommend(baseHolder, object, true);
         showShareLive(baseHolder, object);
      } else if (object.getType() == 121) {
         //  右边直播
         showShareCommend(baseHolder, object, false);
         showShareLive(baseHolder, object);
      }

      // 设置所有view的点击和长按事件
      View view = baseHolder.getView(R.id.msg_main);
      // Layouts without msg_main, such as the loading row, skip click wiring.
      if (view != null) {
         view.setTag(R.id.tag_index, baseHolder.getAdapterPosition()); // 存储消息所在的位置
         view.setTag(R.id.tag_object, object);
         view.setOnLongClickListener(msgLongClickListener);
         view.setOnClickListener(msgClickListener);
      }

      // 让加载视图在第一条时显示
      View loadView = baseHolder.getView(R.id.view_load);
      // Shown only at adapter position 0, which also overrides the GONE that the text and unknown
      // helpers set.
      if (loadView != null) {
         if (baseHolder.getAdapterPosition() == 0) {
            loadView.setVisibility(View.VISIBLE);
         } else {
            loadView.setVisibility(View.GONE);
         }
      }

      // Uses the absolute position rather than the adapter position checked above. Padding is
      // reset in the else branch because recycled holders keep the padding from their last bind.
      if(baseHolder.getAbsoluteAdapterPosition()==0) {
         baseHolder.itemView.setPadding( 0,firstMsgTopPaddingOffset, 0, 0);
      } else {
         baseHolder.itemView.setPadding(0, 0, 0, 0);
      }
   }

   /**
    * Only attached to left-side avatars, so it always opens the other party's page using the
    * otherUuid from initUserData.
    */
   private View.OnClickListener onClickLogoListener = new View.OnClickListener() {
      @Override public void onClick(View v) {
         MemberPageActivity.startIntent(context, otherUuid);
      }
   };

   /**
    * Fills a topic card. Title and info are each hidden when empty, so a recycled card never keeps
    * text from a previous bind.
    */
   private void showShareTopic(BaseHolder baseHolder, ChatBubbleType object) {
      ChatMessage msg = object.getMessage();
      if (msg == null) {
         return;
      }
      ChatShareData data = msg.getShareData();
      ImageView img = baseHolder.getView(R.id.img);
      // Topic cards log through subjShow, unlike vote, post and live cards, which use topicShow.
      chatDetailLog.subjShow(data.getUuid());
      SvgaImageCache.getInstance().loadImageCircle(context, img, data.getCoverImage());
      if (!TextUtils.isEmpty(data.getTitle())) {
         baseHolder.setVisable(R.id.text_title, View.VISIBLE);
         baseHolder.setText(R.id.text_title, data.getTitle());
      } else {
         baseHolder.setVisable(R.id.text_title, View.GONE);
      }
      if (!TextUtils.isEmpty(data.getInfo())) {
         final int layoutId = R.id.text_info;
         baseHolder.setText(layoutId, data.getInfo());
         baseHolder.setVisable(layoutId, View.VISIBLE);
      } else {
         baseHolder.setVisable(R.id.text_info, View.GONE);
      }
   }

   /**
    * Fills a live-stream card; when the title is empty the info text is shown in the title slot.
    */
   private void showShareLive(BaseHolder baseHolder, ChatBubbleType object) {
      ChatMessage msg = object.getMessage();
      if (msg == null) {
         return;
      }
      ChatShareData data = msg.getShareData();
      ImageView img = baseHolder.getView(R.id.img);
      TextView textLiveTitle = baseHolder.getView(R.id.text_live_title);
      chatDetailLog.topicShow(data.getUuid());
      // Set on every bind because showSharePost can change the scale type on a reused view.
      img.setScaleType(ImageView.ScaleType.CENTER_CROP);

      SvgaImageCache.getInstance().loadImageCircle(context, img, data.getCoverImage());
      if (!TextUtils.isEmpty(data.getTitle())) {
         baseHolder.setVisable(R.id.text_title, View.VISIBLE);
         baseHolder.setText(R.id.text_title, data.getTitle());
      } else if (!TextUtils.isEmpty(data.getInfo())) {
         baseHolder.setVisable(R.id.text_title, View.VISIBLE);
         baseHolder.setText(R.id.text_title, data.getInfo());
      } else {
         baseHolder.setVisable(R.id.text_title, View.GONE);
      }

      // When the sender id equals the shared item's uuid, the sender is sharing their own stream
      // and the invitation wording is used; otherwise the forwarded-share wording is used.
      if (TextUtils.equals(msg.getSenderId(), data.getUuid())) {
         textLiveTitle.setText("我在直播,快来看!");
      } else {
         textLiveTitle.setText("我给你分享了一个直播");
      }
   }

   /**
    * Fills a shared-user card with cover and title only; it logs no exposure, unlike the other
    * share fillers.
    */
   private void showShareUser(BaseHolder baseHolder, ChatBubbleType object) {
      ChatMessage msg = object.getMessage();
      if (msg == null) {
         return;
      }
      ChatShareData data = msg.getShareData();
      ImageView img = baseHolder.getView(R.id.img);
      SvgaImageCache.getInstance().loadImageCircle(context, img, data.getCoverImage());
      baseHolder.setText(R.id.text_title, data.getTitle());
   }

   /**
    * Common part of every share row: timestamp, bottom spacer, avatar chosen by the left flag, and
    * send status. It uses the same 60-second sending-to-failed rewrite and status mapping as the
    * text and image helpers.
    */
   private void showShareCommend(BaseHolder baseHolder, ChatBubbleType object, boolean left) {
      ChatMessage msg = object.getMessage();
      if (msg == null) {
         return;
      }
      TextView time = baseHolder.getView(R.id.time);
      // This method reads the adapter list field, not a share payload, because it declares no
      // local named data.
      setTimeValue(time, baseHolder.getAdapterPosition());
      ImageView logo = (ImageView) baseHolder.getView(R.id.logo);
      View lastLine = baseHolder.getView(R.id.msg_last_line);
      if (baseHolder.getAdapterPosition() == data.size() - 1) {
         lastLine.setVisibility(View.VISIBLE);
      } else {
         lastLine.setVisibility(View.GONE);
      }
      if (left) {
         SvgaImageCache.getInstance().loadDefaultLogo(context, logo, otherLogo);
         logo.setOnClickListener(onClickLogoListener);
      } else {
         SvgaImageCache.getInstance().loadDefaultLogo(context, logo, mineLogo);
         logo.setOnClickListener(null);
      }
      ChatMsgStatusView statusView = baseHolder.getView(R.id.view_status);
      if (msg.getSendType() == 1
            && Math.abs(System.currentTimeMillis() - msg.getCreateTime()) > 60 * 1000) {
         // 判断超过一分钟还在状态发送中，变为发送失败
         msg.setSendType(2);
      }
      if (msg.getSendType() == 2) {
         statusView.setStatus(1);
         statusView.setTag(R.id.tag_data, object);
         statusView.setOnClickListener(chatStatusClick);
      } else if (msg.getSendType() == 3) {
         statusView.setStatus(2);
         statusView.setTag(R.id.tag_data, object);
         statusView.setOnClickListener(chatStatusClick);
      } else if(msg.getSendType()==1){
         statusView.setStatus(0);
         statusView.setOnClickListener(null);
      } else{
         statusView.setStatus(-1);
         statusView.setOnClickListener(null);
      }
   }

   /**
    * Fills a card for the MDA share type, with the same title and info hiding rules as topic
    * cards, logged through mdaShow.
    */
   private void showShareMda(BaseHolder baseHolder, ChatBubbleType object) {
      ChatMessage msg = object.getMessage();
      if (msg == null) {
         return;
      }
      ChatShareData data = msg.getShareData();
      ImageView img = baseHolder.getView(R.id.img);
      chatDetailLog.mdaShow(data.getUuid());
      SvgaImageCache.getInstance().loadImageCircle(context, img, data.getCoverImage());
      if (!TextUtils.isEmpty(data.getTitle())) {
         baseHolder.setVisable(R.id.text_title, View.VISIBLE);
         baseHolder.setText(R.id.text_title, data.getTitle());
      } else {
         baseHolder.setVisable(R.id.text_title, View.GONE);
      }
      if (!TextUtils.isEmpty(data.getInfo())) {
         final int layoutId = R.id.text_info;
         baseHolder.setText(layoutId, data.getInfo());
         baseHolder.setVisable(layoutId, View.VISIBLE);
      } else {
         baseHolder.setVisable(R.id.text_info, View.GONE);
      }
   }

   /**
    * Fills a shared-post card. The image depends on content type and on whether the post status
    * allows a cover (status 1); titles fall back to info as on live cards.
    */
   private void showSharePost(BaseHolder baseHolder, ChatBubbleType object) {
      ChatMessage msg = object.getMessage();
      if (msg == null) {
         return;
      }
      ChatShareData data = msg.getShareData();
      ImageView img = baseHolder.getView(R.id.img);
      chatDetailLog.topicShow(data.getUuid());
      // Reset on every bind because the voice branch below switches the same view to FIT_XY.
      img.setScaleType(ImageView.ScaleType.CENTER_CROP);
      boolean showCover = data.getPostStatus() == 1;
      // Type 5 swaps in the iv_face view and hides the whole image layout; every other type does
      // the reverse, so reused holders always get the right container.
      if (data.getContentType() == 5) {
         baseHolder.setVisable(R.id.iv_face, View.VISIBLE);
         baseHolder.setVisable(R.id.img_layout, View.GONE);
      } else {
         baseHolder.setVisable(R.id.iv_face, View.GONE);
         baseHolder.setVisable(R.id.img_layout, View.VISIBLE);
      }
      // Types 1 and 2 are handled alike; type 3 uses a fixed voice drawable instead of the cover
      // even when a cover is allowed.
      if (data.getContentType() == 0) {
         //纯文字类型
         img.setVisibility(View.GONE);
      } else if (data.getContentType() == 1) {
         img.setVisibility(View.VISIBLE);
         if (showCover) {
            SvgaImageCache.getInstance().loadImageCircle(context, img, data.getCoverImage());
         } else {
            img.setImageResource(R.drawable.ic_chat_default_post);
         }
      } else if (data.getContentType() == 2) {
         img.setVisibility(View.VISIBLE);
         if (showCover) {
            SvgaImageCache.getInstance().loadImageCircle(context, img, data.getCoverImage());
         } else {
            img.setImageResource(R.drawable.ic_chat_default_post);
         }
      } else if (data.getContentType() == 3) {
         //语音
         img.setVisibility(View.VISIBLE);
         if (showCover) {
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setImageResource(R.drawable.ic_chat_default_voice_post);
         } else {
            img.setImageResource(R.drawable.ic_chat_default_post);
         }

      } else if (data.getContentType() == 5) {
         // Type 5 parses the payload's source JSON into a PostModel. If parsing yields null or no
         // face URL, both image views are hidden.
         PostModel postBean = PostModel.toBean(data.getSourceContentJson());
         ImageView iv_face = baseHolder.getView(R.id.iv_face);
         if (postBean != null && !TextUtils.isEmpty(postBean.getFaceUrl())) {
            iv_face.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            SvgaImageCache.getInstance().loadImageCircle(context, iv_face, postBean.getFaceUrl());
         }else{
            iv_face.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
         }
      }else{
         img.setVisibility(View.GONE);
      }
      if (!TextUtils.isEmpty(data.getTitle())) {
         baseHolder.setVisable(R.id.text_title, View.VISIBLE);
         baseHolder.setText(R.id.text_title, data.getTitle());
      } else if (!TextUtils.isEmpty(data.getInfo())) {
         baseHolder.setVisable(R.id.text_title, View.VISIBLE);
         baseHolder.setText(R.id.text_title, data.getInfo());
      } else {
         baseHolder.setVisable(R.id.text_title, View.GONE);
      }
   }

   /**
    * Fills a shared-video card with cover and title.
    */
   private void showShareVideo(BaseHolder baseHolder, ChatBubbleType object) {
      ChatMessage msg = object.getMessage();
      if (msg == null) {
         return;
      }
      ChatShareData data = msg.getShareData();
      ImageView img = baseHolder.getView(R.id.img);
      // Video and episode shares both log through vodExposure.
      chatDetailLog.vodExposure(data.getUuid());
      SvgaImageCache.getInstance().loadImageCircle(context, img, data.getCoverImage());
      baseHolder.setText(R.id.text_title, data.getTitle());
   }

   /**
    * Fills a special-topic card, logged through stShow, with title and info hidden when empty.
    */
   private void showShareSpecial(BaseHolder baseHolder, ChatBubbleType object) {
      ChatMessage msg = object.getMessage();
      if (msg == null) {
         return;
      }
      ChatShareData data = msg.getShareData();
      ImageView img = baseHolder.getView(R.id.img);
      chatDetailLog.stShow(data.getUuid());
      SvgaImageCache.getInstance().loadImageCircle(context, img, data.getCoverImage());
      if (!TextUtils.isEmpty(data.getTitle())) {
         baseHolder.setVisable(R.id.text_title, View.VISIBLE);
         baseHolder.setText(R.id.text_title, data.getTitle());
      } else {
         baseHolder.setVisable(R.id.text_title, View.GONE);
      }
      if (!TextUtils.isEmpty(data.getInfo())) {
         final int layoutId = R.id.text_info;
         baseHolder.setText(layoutId, data.getInfo());
         baseHolder.setVisable(layoutId, View.VISIBLE);
      } else {
         baseHolder.setVisable(R.id.text_info, View.GONE);
      }
   }

   /**
    * Fills a shared-episode card with cover and title.
    */
   private void showShareEpisode(BaseHolder baseHolder, ChatBubbleType object) {
      ChatMessage msg = object.getMessage();
      if (msg == null) {
         return;
      }
      ChatShareData data = msg.getShareData();
      ImageView img = baseHolder.getView(R.id.img);
      chatDetailLog.vodExposure(data.getUuid());
      SvgaImageCache.getInstance().loadImageCircle(context, img, data.getCoverImage());
      baseHolder.setText(R.id.text_title, data.getTitle());
   }

   /**
    * Fills a shared-article card, logged through articleShow.
    */
   private void showShareArticle(BaseHolder baseHolder, ChatBubbleType object) {
      ChatMessage msg = object.getMessage();
      if (msg == null) {
         return;
      }
      ChatShareData data = msg.getShareData();
      ImageView img = baseHolder.getView(R.id.img);
      chatDetailLog.articleShow(data.getUuid());
      SvgaImageCache.getInstance().loadImageCircle(context, img, data.getCoverImage());
      baseHolder.setText(R.id.text_title, data.getTitle());
   }

   public int getFirstMsgTopPaddingOffset() {
      return firstMsgTopPaddingOffset;
   }

   /**
    * Read only in createBaseHolder, so it should be set before rows are created.
    */
   public void setBlackTheme(boolean blackTheme) {
      isBlackTheme = blackTheme;
   }

   /**
    * A null callback turns message clicks, long presses and status taps into no-ops.
    */
   public void setCallBack(
         ChatCallback callBack) {
      this.callBack = callBack;
   }

   /**
    * Takes effect on the next bind of the first row; it does not refresh rows already shown.
    */
   public void setFirstMsgTopPaddingOffset(int firstMsgTopPaddingOffset) {
      this.firstMsgTopPaddingOffset = firstMsgTopPaddingOffset;
   }
}
