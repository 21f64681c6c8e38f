/*
 * Supplies the common log bean for a page and for a tag, each for a shown or hidden state.
 */
package pagelog;

import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;

/**
 * 页面日志的提供者
 */
public interface PageLogProvider {

    MddParentLogCommonBean getPageLogData(boolean isShow);

    MddParentLogCommonBean getTagLogData(boolean isShow);
}
