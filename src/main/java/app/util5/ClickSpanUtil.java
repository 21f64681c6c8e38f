/*
 * Builds clickable, colored Android spans for post text: topics written as #name# and mentions
 * written as @name followed by a tab become link spans that pass their id and a type constant to
 * clickListener when tapped. Output can start with a reply prefix and a media span, and in
 * abstract mode is cut to maxLines measured lines and maxLength characters, followed by a
 * clickable expand label. buildSpan and the short build helpers all lead into buildFromParams,
 * which checks the soft-reference cache first and stores a fully parsed result there afterwards.
 * paint and lineWidth must be set before a build for line measuring to work, and a full build
 * clears paint again. buildTruncated, buildReply and buildReplyWithMedia are separate, simpler
 * builders.
 */
package app.util5;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import app.common.toast.CenteredImageSpan;

import com.veldato.maiduidui.common.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ClickSpanUtil {

    public final String TAG = "ClickSpanUtil";
    /**
     * Used for topic links, the expand label and media text; each span reads the color when it is
     * created, so changing it later does not recolor results already cached.
     */
    public int linkColor = Color.parseColor("#63A8F7");
    public int highlightColor = Color.parseColor("#4A90E2");

    /**
     * Character limit that buildFromParams applies only in abstract mode and that buildTruncated
     * always applies.
     */
    public int maxLength = DEFAULT_MAX_LENGTH;
    /**
     * Pixel width of one line for measureLines; while it is 0, every segment counts as a single
     * line.
     */
    public int lineWidth;
    /**
     * buildFromParams sets this to null at the end of each full build, so it must be set again
     * before every build that needs measured line counts.
     */
    public TextPaint paint;
    // strong SpannableStringBuilder
    public ArrayMap<String,SpannableStringBuilder> spanCache = new ArrayMap<>();
    // 软引用MAP
    public ArrayMap<String, SoftReference<SpannableStringBuilder>> softCache = new ArrayMap<>();
    /**
     * Supplies the 0–999 part of each placeholder token that buildFromParams puts in place of a
     * topic or mention.
     */
    public Random random = new Random();
    /**
     * In abstract mode, lines stop being added once the running measured total reaches this value.
     */
    public int maxLines = 5;
    /**
     * When true, a topic name containing a newline is never added as an extra alias of an existing
     * name.
     */
    public boolean splitNewlines = false;

    /**
     * Found in content as "@" + nickname + tab; when used as replyTo, withColon picks " : " rather
     * than " " after the name.
     */
    public static class Mention {
        public String userId;      // @用户的userId
        public String nickname;    // 显示的昵称
        public boolean withColon;  // 是否需要冒号

        public Mention(String userId, String nickname, boolean withColon) {
            this.userId = userId;
            this.nickname = nickname;
            this.withColon = withColon;
        }
    }

    /**
     * 清理缓存
     */
    public void clearCache() {
        // The only place spanCache entries are removed.
        spanCache.clear();
        softCache.clear();
    }

    /**
     * 获取软缓存
     * @param key
     * @return
     */
    public SpannableStringBuilder getCached(String key) {
        // Reads only the soft cache, never spanCache; returns null when the key is absent or its
        // builder was collected, otherwise the very builder that was stored, so changing it
        // changes the cached entry.
        if (softCache.containsKey(key)) {
            SoftReference<SpannableStringBuilder> cached = softCache.get(key);
            if (cached != null && cached.get() != null) {
                Logger2.log(TAG, "在内存中获取缓存:" + key);
                return cached.get();
            }
        }

        return null;
    }

    public final int measureLines(String text) {
        // Empty text counts as zero lines; a missing paint or zero width counts as one line.
        if (TextUtils.isEmpty(text)) return 0;

        if (paint == null) return 1;

        float width = paint.measureText(text);

        if (lineWidth == 0) {
            return 1;
        }

        if (width < lineWidth) {
            return 1;
        }

        // Rounds down and adds one: width 250 with lineWidth 100 gives 3, and a width of exactly
        // 200 also gives 3.
        return (int) (width / lineWidth) + 1;
    }

    /**
     * 缓存数据
     * @param key
     * @param result
     */
    public final void putCache(String key, SpannableStringBuilder result) {
        Logger2.log(TAG, "添加缓存:" + key);
        // Held only softly, so the garbage collector may drop it under memory pressure and the
        // next build parses the text again.
        softCache.put(key, new SoftReference<>(result));
    }

    /**
     * The type passed to the click listener, telling it what kind of text was tapped.
     */
    public static final int TYPE_FULL_TEXT = 0;  // 全文显示
    public static final int TYPE_TOPIC = 1;      // 话题
    public static final int TYPE_REPLY = 2;      // @用户
    public static final int TYPE_CONTENT = 3;      // 内容


    public static final int DEFAULT_MAX_LENGTH = 100;

    public int defaultTextColor = Color.parseColor("#222222");

    /**
     * 使用核心的Span创建方法
     *
     * @param processedContent
     * @param id
     * @param type
     * @return
     */
    @NonNull
    public SpannableString createClickSpan(String processedContent, String id, int type) {
        SpannableString spanText = new SpannableString(processedContent);

        // The link span covers the whole text, and it keeps the listener and color in effect at
        // this moment.
        spanText.setSpan(new ClickableLinkSpan(clickListener, linkColor, id, type, processedContent), 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * 创建带OBJECT对象
     *
     * @param processedContent
     * @param id
     * @param type
     * @param color
     * @param tagObject
     * @return
     */
    public SpannableString createSpan(String processedContent, String id, int type, int color, Object tagObject) {
        SpannableString spanText = new SpannableString(processedContent);

        // tagObject is handed to the span unchanged and may be null.
        spanText.setSpan(new ClickableLinkSpan(clickListener, color, id, type, processedContent, tagObject), 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }


    public final SpannableString createSpanWithColor(String processedContent, String id, int type, int color) {
        return createSpan(processedContent, id, type, color, null);
    }

    public final SpannableString createUnderlineSpan(String processedContent, String id, int type, int color) {
        SpannableString spanText = new SpannableString(processedContent);

        spanText.setSpan(new ClickableLinkSpan(clickListener, color, id, type, processedContent), 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The underline is added on top of the link span over the same range.
        spanText.setSpan(new UnderlineSpan(), 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    public SpannableStringBuilder buildSpan(String id, String origin, List<String> atNamesParam, List<String> atIdsParam,
                                              List<String> topicNamesParam, List<Mention> newMentionsParam, Mention replay,
                                              boolean isAbstract, boolean showTip, String tmpId) {
        // params.media stays null here, so results from this path never contain a media span;
        // tmpId becomes the cache key.
        SpanParams spanParams = new SpanParams();
        spanParams.id = id;
        spanParams.content = origin;
        spanParams.atNames = atNamesParam;
        spanParams.atIds = atIdsParam;
        spanParams.topicNames = topicNamesParam;
        spanParams.mentions = newMentionsParam;
        spanParams.replyTo = replay;
        spanParams.splitLong = isAbstract;
        spanParams.showExpand = showTip;
        spanParams.cacheKey = tmpId;

        return buildFromParams(spanParams);
    }


    /**
     * 用SpanParams来简化方法
     */
    public SpannableStringBuilder buildFromParams(SpanParams params) {
        // 提取参数
        String id = params.id;
        String origin = params.content;
        List<String> atNamesParam = params.atNames;
        List<String> atIdsParam = params.atIds;
        List<String> topicNamesParam = params.topicNames;
        List<Mention> newMentionsParam = params.mentions;
        Mention replay = params.replyTo;
        boolean isAbstract = params.splitLong;
        boolean showTip = params.showExpand;
        String tmpId = params.cacheKey;

        // Empty or null content returns null before the cache is checked, so callers must handle
        // null.
        if (TextUtils.isEmpty(origin)) {
            return null;
        }

        // Without an explicit cache key, results are cached under the item id.
        if (tmpId == null) {
            tmpId = id;
        }

        // On a hit, every other argument is ignored, so a changed list, reply or color has no
        // effect until the entry is dropped.
        SpannableStringBuilder cacheResult = getCached(tmpId);
        if (cacheResult != null) {
            return cacheResult;
        }

        boolean hasExpand = false;

        if (isAbstract) {

            // Each newline gets a timestamp marker after it, so that blank lines become non-empty
            // pieces and survive split; trailing empty pieces would otherwise be discarded.
            String tmpSplit = "" + System.currentTimeMillis();
            String replaceStr = "\n" + tmpSplit;
            origin = origin.replace("\n", replaceStr);

            String[] newSplits = origin.split("\n");

            Logger2.log(TAG, "切割数据:" + newSplits.length + "  " + origin);
            StringBuffer lastStr = new StringBuffer();
            int lines = 0;
            int i = 0;
            for (String split : newSplits) {
                // Example: "a\n\nb" becomes pieces "a", marker, marker + "b"; once the marker is
                // removed the middle piece is empty and skipped, giving "a\nb".
                split = split.replace(tmpSplit, "");
                // 如果只有分割符，则跳过
                if (split.isEmpty()) {
                    // A skipped blank line still advances i, so the last-piece check below counts
                    // it.
                    i++;
                    continue;
                }

                // A piece that wraps adds several lines, and it is appended in full even if it
                // goes past maxLines.
                lines += measureLines(split);
                lastStr.append(split);
                // 如果不足最大行数，且不是最后一行,且不是分割符,则加点换行符
                if (lines < maxLines) {
                    if (i < newSplits.length - 1) {
                        lastStr.append("\n");
                    }
                } else {
                    // Stopping before the last piece means text was left out, so the expand label
                    // will be shown.
                    if (i < newSplits.length - 1) {
                        hasExpand = true;
                    }
                    break;
                }

                i++;
            }

            // 超过最大行数后，就进行标记下
            if (lines >= maxLines) {
                // Reaching the limit marks the text as cut only when there were more pieces than
                // maxLines.
                if (newSplits.length > maxLines) {
                    hasExpand = true;
                }
            }

            origin = lastStr.toString();

        }

        // 把@和#的都统一在一起
        List<String> atNames = new ArrayList<>();
        // Both lists are copied so that adding mentions and topic aliases below never changes the
        // caller's lists.
        if (atNamesParam != null) {
            atNames.addAll(atNamesParam);
        }

        List<String> atIds = new ArrayList<>();
        if (atIdsParam != null) {
            atIds.addAll(atIdsParam);
        }

        // 从此下标开始是mentions中的@用户
        int oldIdLen = atIds.size();

        // Mention entries are added after the given names; indexes from oldIdLen up to newIdLen
        // mark entries written with "@" and a tab, and every other index uses the #name# form.
        if (newMentionsParam != null && !newMentionsParam.isEmpty()) {
            for (Mention mention : newMentionsParam) {
                atNames.add(mention.nickname);
                atIds.add(mention.userId);
            }
        }

        int newIdLen = atIds.size();

        Logger2.log(TAG, "创建新的:" + id);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Keeps the text before truncation and before placeholders are inserted, for the fallback
        // when split returns nothing.
        String tmpOrigin = new String(origin);

        int contentLength = origin.length();

        // 仅在摘要模式下截断
        boolean textOverflow = contentLength > maxLength && isAbstract;

        if (textOverflow) {
            // Example: with maxLength 100, a 150-character abstract keeps its first 100 characters
            // and gains "...".
            origin = origin.substring(0, maxLength) + "...";
            textOverflow = true;
        }

        // Cutting lines forces the expand label even when the character count is within limits.
        if (hasExpand) {

            textOverflow = true;
        }

        // 构造@用户名部分
        if (replay != null) {
            // The reply prefix uses defaultTextColor for the name and a TYPE_REPLY span carrying
            // the replied user's id.
            String replayTag = ResourceHelper.getString2(R.string.reply);
            builder.append(replayTag + " ");
            String tmp = replay.nickname;
            builder.append(createSpanWithColor(tmp, replay.userId, TYPE_REPLY, defaultTextColor));
            if (replay.withColon) {
                builder.append(" : ");
            } else {
                builder.append(" ");
            }

            if (params.media != null) {
                SpannableStringBuilder mediaBuider = new SpannableStringBuilder();
                // The media text becomes a TYPE_CONTENT link whose id is media.url.
                mediaBuider.append(createSpan(params.media.text, params.media.url, TYPE_CONTENT, linkColor, params.media.tagObject));
                if (params.media.drawable != null && params.media.range != null) {
                    CenteredImageSpan imageSpan = new CenteredImageSpan(params.media.drawable);
                    imageSpan.setSpacing(params.media.drawMode);
                    // range indexes count within media.text, because the image span is set on this
                    // small builder before it is appended.
                    mediaBuider.setSpan(imageSpan, params.media.range[0], params.media.range[1], 1);
                }
                builder.append(mediaBuider);
            }
        } else {

            if (params.media != null) {
                SpannableStringBuilder mediaBuider = new SpannableStringBuilder();
                mediaBuider.append(createSpan(params.media.text, params.media.url, TYPE_CONTENT, linkColor, params.media.tagObject));
                if (params.media.drawable != null && params.media.range != null) {
                    CenteredImageSpan imageSpan = new CenteredImageSpan(params.media.drawable);
                    imageSpan.setSpacing(params.media.drawMode);
                    mediaBuider.setSpan(imageSpan, params.media.range[0], params.media.range[1], 1);
                }
                builder.append(mediaBuider);
            }

        }

        boolean invalid = false;

        if (atNames.isEmpty() || atIds.isEmpty()) {
            invalid = true;
        }

        // Without a usable name–id pairing, the content goes in as plain text; this result is not
        // cached and paint is left set.
        if (invalid || atNames.size() != atIds.size()) {
            builder.append(origin);
            if (textOverflow && showTip) {
                if (hasExpand) {
                    builder.append("\n");
                }
                builder.append(createClickSpan("全文", id, TYPE_FULL_TEXT));
            }
            return builder;
        }


        // Matches each trimmed topic to a name; if the untrimmed form is not yet listed it is
        // added with the same id, e.g. names ["cat"] and topic " cat " add " cat " with the id of
        // "cat".
        if (topicNamesParam != null) {
            for (String tmpTopicName : topicNamesParam) {
                String tmpStraightName = tmpTopicName.trim();
                int j = 0;
                for (; j < atNames.size(); j++) {
                    if (tmpStraightName.equals(atNames.get(j))) {
                        // 如果需要严格校验，且名称中存在多行的，就直接跳过
                        if (splitNewlines && tmpTopicName.contains("\n")) {
                            // This continue only moves to the next name, so a multi-line topic is
                            // never added as an alias.
                            continue;
                        }

                        // 如果列表中没有这个名称，就要手动加上去
                        if (!atNames.contains(tmpTopicName)) {
                            atNames.add(tmpTopicName);
                            atIds.add(atIds.get(j));
                        }
                        break;
                    }
                }
            }
        }
        // 每个名称对应的替换标记
        List<String> replaceResult = new ArrayList<>();
        // 把名称替换成以分割符开头的标记
        String tmpSplit = "" + System.currentTimeMillis();
        // Each token mixes a random number with the index i, e.g. "&_42" + "3" + "_&"; the
        // timestamp before it becomes the split point.
        for (int i = 0; i < atNames.size(); i++) {
            String random = "&_" + this.random.nextInt(1000) + i + "_&";
            // 先把@的给替换掉

            String splitMark = tmpSplit + random;
            replaceResult.add(random);

            if (!TextUtils.isEmpty(atNames.get(i))) {
                // Mentions match only "@name" followed by a tab, which is used up by the
                // replacement; all other names match "#name#".
                if (i >= oldIdLen && i < newIdLen) {
                    origin = origin.replace("@" + atNames.get(i) + "\t", splitMark);
                } else {
                    origin = origin.replace("#" + atNames.get(i) + "#", splitMark);
                }
            }
        }

        // Every piece after the first begins with the token of the name that was there; the first
        // piece holds any text before the first match.
        String[] stringSplits = origin.split(tmpSplit);

        // 说明原来的有问题
        if (stringSplits == null || stringSplits.length == 0) {
            return builder.append(tmpOrigin);
        }

        for (int i = 0; i < stringSplits.length; i++) {
            String tmpSplitStr = stringSplits[i];
            boolean hasMatch = false;
            // The first token found anywhere in the piece decides the span, and the remainder is
            // appended with that token removed.
            for (int j = 0; j < replaceResult.size(); j++) {
                if (tmpSplitStr.contains(replaceResult.get(j))) {
                    hasMatch = true;
                    // 走後半段
                    if (j >= oldIdLen && j < newIdLen) {
                        // The mention is shown as "@" + name in highlightColor; the tab removed
                        // earlier is not put back.
                        builder.append(createSpanWithColor("@" + atNames.get(j), atIds.get(j), TYPE_REPLY, highlightColor));
                        builder.append(tmpSplitStr.replace(replaceResult.get(j), ""));
                    } else {
                        builder.append(createClickSpan("#" + atNames.get(j) + "#", atIds.get(j), TYPE_TOPIC));
                        builder.append(tmpSplitStr.replace(replaceResult.get(j), ""));
                    }
                    break;
                }
            }

            if (!hasMatch) {
                builder.append(tmpSplitStr);
            }
        }

        // The expand label goes on a new line only when lines were cut; a character cut keeps it
        // right after the "...".
        if (textOverflow && showTip) {
            // 要根据最后一行显示，决定是否要添加换行
            if (hasExpand) {
                builder.append("\n");
            }
            builder.append(createClickSpan("全文", id, TYPE_FULL_TEXT));
        }

        // 以软引用缓存结果
        putCache(tmpId, builder);

        // Clearing paint here means the next build counts one line per segment unless setPaint is
        // called again.
        paint = null;

        return builder;
    }

    /**
     * Arguments for buildFromParams; splitLong turns on abstract mode, showExpand allows the
     * expand label, and media is optional.
     */
    public static class SpanParams {
        public String id;
        public String content;
        public List<String> atNames;
        public List<String> atIds;
        public List<String> topicNames;
        public List<Mention> mentions;
        public Mention replyTo;
        public boolean splitLong;
        public boolean showExpand;
        public String cacheKey;
        public SpanInfo media;
    }

    // 简化参数类
    public static class SpanInfo {
        /**
         * text is the clickable media label, range holds the start and end of the image span
         * within it, and drawMode is passed to setSpacing.
         */
        public String text;
        public String url;
        public Object tagObject;
        public Drawable drawable;
        public int[] range;
        public int drawMode;
    }

    /**
     * 设置是否需要严格换行
     *
     * @param splitNewlines
     */
    public void setStrictNewline(boolean splitNewlines) {
        // Read by the topic matching in buildFromParams.
        this.splitNewlines = splitNewlines;
    }


    /**
     * The default only logs; spans keep the listener in effect when built, so set a real one
     * before building.
     */
    public ViewEventListener clickListener = new ViewEventListener() {
        @Override
        public void onViewEvent(View view, String url, int type) {
            Logger2.log(TAG, "话题连接点击 默认实现" + url + "," + type);
        }
    };

    // 保留必要的简化方法
    public SpannableStringBuilder buildSimple(String tmpId, String content, List<String> atNames, List<String> atIds, List<String> topicNames) {
        // Abstract mode and the expand label are both on, and the first argument serves as both id
        // and cache key.
        return buildWithSplit(tmpId, content, atNames, atIds, topicNames, true);
    }

    public SpannableStringBuilder buildWithSplit(String tmpId, String content, List<String> atNames, List<String> atIds, List<String> topicNames, boolean split) {
        // One flag drives both abstract mode and the expand label; no mentions or reply are used.
        return buildSpan(tmpId, content, atNames, atIds, topicNames, null, null, split, split, null);
    }

    public SpannableStringBuilder buildWithListeners(String tmpId, String content, List<String> atNames, List<String> atIds, List<String> topicNames, List<Mention> mentions, Mention replyTo, boolean isAbstract, boolean showTip) {
        // Passes null as cache key, so results are cached under the id.
        return buildSpan(tmpId, content, atNames, atIds, topicNames, mentions, replyTo, isAbstract, showTip, null);
    }

    @Deprecated
    public SpannableStringBuilder buildTruncated(String tmpId, String nickName, String content) {
        // Uses the strong map, so entries stay until clearCache, and it ignores the soft cache.
        SpannableStringBuilder cache = spanCache.get(tmpId);
        if (cache != null) {
            return cache;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();

        boolean textOverflow = false;
        if (content.length() > maxLength) {
            // Example: with maxLength 100, 120 characters become a space, the first 100 characters
            // and "..."; text that is not cut gets no leading space.
            content = " " + content.substring(0, maxLength) + "...";
            textOverflow = true;
        }

        // The nickname is a TYPE_TOPIC link whose id is tmpId.
        builder.append(createClickSpan(nickName, tmpId, ClickSpanUtil.TYPE_TOPIC));
        builder.append(content);

        if (textOverflow) {
            builder.append(createClickSpan("全文", tmpId, ClickSpanUtil.TYPE_FULL_TEXT));
        }

        spanCache.put(tmpId, builder);

        return builder;
    }

    /**
     * 添加回复内容
     *
     * @param tmpId
     * @param origin
     * @param replyName
     * @return
     */
    public SpannableStringBuilder buildReply(String tmpId, String origin, String replyName) {
        // Null content is treated as empty so the appends below never receive null.
        if (origin == null) {
            origin = "";
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // 没有回复信息
        if (TextUtils.isEmpty(replyName)) {
            // With no reply name, plain content is returned without spans; none of this method's
            // output is cached.
            builder.append(origin);
            return builder;
        }

        String replyTag = ResourceHelper.getString2(R.string.reply);
        builder.append(replyTag + " ");
        // The trailing space belongs to the clickable span.
        String notation = replyName + " ";

        // 添加回复人名称，作为@回复，所以不带话题那样以#为标准
        builder.append(createSpanWithColor(notation, tmpId, ClickSpanUtil.TYPE_REPLY, defaultTextColor));

        // 添加回复的内容
        builder.append(origin);
        return builder;
    }

    /**
     * 添加回复的内容
     *
     * @param tmpId
     * @param origin
     * @param extraContent
     * @param mediaHint
     * @param replyName
     * @param mediaDrawable
     * @return
     */
    public SpannableStringBuilder buildReplyWithMedia(String tmpId, String origin, String extraContent, String mediaHint, String replyName, Drawable mediaDrawable) {

        // Null content is treated as empty before anything is appended.
        if (origin == null) {
            origin = "";
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // 没有回复信息
        if (TextUtils.isEmpty(replyName)) {
            builder.append(origin);
            return builder;
        }

        String replyFixedTag = ResourceHelper.getString2(R.string.reply);
        builder.append(replyFixedTag + " ");

        // Here the name is followed by ": " inside the clickable span.
        String oldNotation = replyName + ": ";
        // 添加回复人名称，作为@回复，所以不带话题那样以#为标准
        builder.append(createSpanWithColor(oldNotation, tmpId, ClickSpanUtil.TYPE_REPLY, defaultTextColor));

        // 添加回复的内容
        builder.append(origin);

        //需要加个空格，增加多媒体字样的点击事件
        builder.append(" ");

        String content = mediaHint;
        // Finds the last bracketed multimedia label; -1 when the hint lacks it, in which case no
        // image is set.
        int searchIndex = content.lastIndexOf("[" + ResourceHelper.getString2(R.string.multimedia) + "]");

        // The media hint is a TYPE_CONTENT link in a fixed color, not linkColor.
        SpannableString spanText = createSpanWithColor(mediaHint, tmpId, TYPE_CONTENT, Color.parseColor("#63A8F7"));

        // 必须同时满足这两个字段的要求
        if (mediaDrawable != null && searchIndex >= 0) {
            CenteredImageSpan imageSpan = new CenteredImageSpan(mediaDrawable);
            // The image covers a fixed five characters from the start of the bracketed label.
            spanText.setSpan(imageSpan, searchIndex, searchIndex + 5, 1);
        }

        builder.append(spanText);
        return builder;
    }

    /**
     * 记录最大行数
     * @param approximateLines
     */
    public void setMaxLines(int approximateLines) {
        // Compared with the running total from measureLines in abstract mode.
        this.maxLines = approximateLines;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public int getLinkColor() {
        return linkColor;
    }

    public void setHighlightColor(int color) {
        highlightColor = color;
    }

    public void setLinkColor(int color) {
        linkColor = color;
    }

    public void setClickListener(ViewEventListener clickListener) {
        // Affects only spans built after this call; cached results keep the listener they were
        // built with.
        this.clickListener = clickListener;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setLineWidth(int lineWidth) {
        // Pixel width used by measureLines; leave 0 to count each segment as one line.
        this.lineWidth = lineWidth;
    }

    public void setPaint(TextPaint paint) {
        // Must be set before each abstract build, because a full build clears it.
        this.paint = paint;
    }

    public void setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
    }
}
