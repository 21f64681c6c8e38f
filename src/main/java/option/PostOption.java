package option;

import android.content.Context;

import app.callback.SearchKeywordFilter;
import app.topic.holder.NewTopicHolderUtil;
import uo.ReadRecord;

/**
 * Options of one feed list, shared by all its post, article and video rows: the dot provider, the
 * flow display policy, the article read record and the post row helper that binds the top and
 * bottom of posts with them.
 */
public class PostOption {
    public Context context;
    public DotProvider dotProvider;
    public FlowDisplayPolicy flowDisplayPolicy = new FlowDisplayPolicy();
    public ReadRecord articleOption = new ReadRecord();
    public NewTopicHolderUtil topBottomHelper;
    public SearchKeywordFilter spanClickListener;

    public PostOption(Context context) {
        this.context = context;
        this.dotProvider = new DotProvider(context);
    }

    public DotProvider getDotProvider() {
        return dotProvider;
    }

    public PostOption setDotProvider(DotProvider dotProvider) {
        this.dotProvider = dotProvider;
        if (topBottomHelper != null) {
            topBottomHelper.setTopicContext(this);
        }
        return this;
    }

    public FlowDisplayPolicy getFlowDisplayPolicy() {
        return flowDisplayPolicy;
    }

    public PostOption setFlowDisplayPolicy(FlowDisplayPolicy flowDisplayPolicy) {
        this.flowDisplayPolicy = flowDisplayPolicy;
        return this;
    }

    public ReadRecord getArticleOption() {
        return articleOption;
    }

    /**
     * The helper is made on first use and reads this option's dot provider.
     */
    public NewTopicHolderUtil getTopBottomHelper() {
        if (topBottomHelper == null) {
            topBottomHelper = new NewTopicHolderUtil(context);
            topBottomHelper.setTopicContext(this);
            topBottomHelper.setPostHelper(spanClickListener);
        }
        return topBottomHelper;
    }

    /**
     * Link taps in post text that this filter matches do not open the post detail.
     */
    public PostOption setSpanClickListener(SearchKeywordFilter spanClickListener) {
        this.spanClickListener = spanClickListener;
        if (topBottomHelper != null) {
            topBottomHelper.setPostHelper(spanClickListener);
        }
        return this;
    }
}
