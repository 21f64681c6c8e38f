/*
 * Keeps page-level logging parameters for screens whose Context implements PageLogProvider, and
 * hands them from one page to the next. The begin methods reset the page's own bean, copy the tag
 * data into it, then set a category (and optionally a seq) and call begin. The end methods finish
 * a bean and copy it into the next Context's tag data, so it becomes that page's parent data. One
 * companion bean, parentLogBean, is used by both snapshotParentLog and endRouterLog, so each
 * snapshot resets whatever router state it held.
 */
package com.veldato.maiduidui.log

import android.content.Context
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData
import com.veldato.maiduidui.log.model.dot.LogValueJsonData
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean
import pagelog.PageLogProvider

class PageLogHelper {

    companion object {

        /**
         * Shared by snapshotParentLog and endRouterLog; callers of snapshotParentLog receive this
         * same instance, not a copy.
         */
        val parentLogBean : MddParentLogCommonBean = MddParentLogCommonBean()

        val className= PageLogHelper::class.java.simpleName


        /**
         * view页面开始
         */
        fun beginPageLog(context: Context?, category: String) {
            // When context is null or doesn't implement PageLogProvider, every step below is a
            // no-op.
            val pageLog = asLogProvider(context)?.getPageLogData(true)
            val referParentLog = asLogProvider(context)?.getTagLogData(true)
            // Order matters: reset first so values from a previous visit don't survive, then seed
            // from the tag data with the flag true.
            pageLog?.reset()?.copyFrom(referParentLog,true)
            pageLog?.removeParentValue()
            //设置本页面数据
            pageLog?.setParentCategory(category)?.begin()
        }

        fun beginPageLogWithSeq(context: Context?, category: String, seq:Int) {
            val pageLog = asLogProvider(context)?.getPageLogData(true)
            val referParentLog = asLogProvider(context)?.getTagLogData(true)
            // Unlike beginPageLog, removeParentValue is not called, so parent values copied from
            // the tag data stay on this bean.
            pageLog?.reset()?.copyFrom(referParentLog,true)
            //设置本页面数据
            pageLog?.setParentCategory(category)?.setParentSeq(seq)?.begin()
        }


        fun resetPageLogWithBlockInfo(context: Context?): MddParentLogCommonBean? {
            return resetPageLog(context, true)
        }

        /**
         * Reseeds the bean without calling begin; returns null when the Context is no provider.
         */
        private fun resetPageLog(context: Context?, isBlockPageInfo: Boolean) : MddParentLogCommonBean? {
            /**本页面公参*/
            val pageLog = asLogProvider(context)?.getPageLogData(true)
            val referParentLog = asLogProvider(context)?.getTagLogData(true)
            pageLog?.reset()?.copyFrom(referParentLog,isBlockPageInfo)
            return pageLog
        }





        /**
         *  获取父级数据
         *  @param isRemoveRecommendData 是否去除推荐数据
         */
        fun snapshotParentLog(context: Context?, isRemoveRecommendData: Boolean): MddParentLogCommonBean? {
            val resultParentLog = parentLogBean
            val referParentLog = asLogProvider(context)?.getTagLogData(true)
            // Resetting here discards anything endRouterLog or an earlier snapshot left on the
            // shared bean.
            resultParentLog.reset()?.copyFrom(referParentLog,true)
            resultParentLog.removeParentValue()
            if (isRemoveRecommendData) {
                //去除推荐数据
                resultParentLog.removeRecommendData()
            }
            return resultParentLog
        }

        /**
         * Only a Context that implements PageLogProvider supplies log data.
         */
        private fun asLogProvider(context: Context?) : PageLogProvider? {
            if (context == null) {
                return null
            }
            if (context is PageLogProvider) {
                return context
            }
            return null
        }


        fun endPageLog(context: Context?, nextActivity: Context?) {
            val pageLog = asLogProvider(context)?.getPageLogData(false)
            if (pageLog == null) {
                return
            }

            // A non-router page bean is not ended; the shared parentLogBean is ended instead, and
            // only if it is itself a router.
            if (pageLog?.isRouter() == false) {
                endRouterLog(nextActivity)
                return
            }
            //结束本页面数据，并设置给下一个页面
            pageLog.end()
            //记录给父页面
            val referParentLog = asLogProvider(nextActivity)?.getTagLogData(true)
            if (referParentLog == null) {
                return
            }
            // The flag is false here, whereas the begin paths pass true, so the next page's tag
            // data receives this page's data copied with the flag false.
            referParentLog.copyFrom(pageLog,false)
        }



        fun endRouterLog(nextActivity: Context?) {
            val routerLog = parentLogBean
            // Nothing is ended or copied when the shared bean is not a router.
            if (!routerLog.isRouter()) {
                return
            }
            routerLog.end()
            val referParentLog = asLogProvider(nextActivity)?.getTagLogData(true)
            if (referParentLog == null) {
                return
            }
            referParentLog.copyFrom(routerLog,false)
        }



        /**
         *  直接获取页面上的公参数据
         */
        fun getTagLogData(context: Context?) : MddParentLogCommonBean? {
            return asLogProvider(context)?.getTagLogData(true)
        }


        /**
         * 添加详情附带数据
         */
        fun wrapDetailLog(context: Context?, data : LogDetailJsonData?) {
            // Null data skips the call; a Context that is no provider passes null to
            // wrapperParentLog.
            data?.wrapperParentLog(asLogProvider(context)?.getTagLogData(true))
        }


        fun wrapValueLog(context: Context?, data: LogValueJsonData?) {
            data?.wrapperParentLog(asLogProvider(context)?.getTagLogData(true))
        }

    }

}
