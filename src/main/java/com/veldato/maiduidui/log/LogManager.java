package com.veldato.maiduidui.log;

import android.content.Context;

import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pagelog.PageLogProvider;

public final class LogManager {
    @NotNull
    public static final Companion Companion = new Companion();
    public static final String TAG = LogManager.class.getSimpleName();

    @NotNull
    public static final MddParentLogCommonBean commonBean = new MddParentLogCommonBean();

    public static final MddParentLogCommonBean getCommonBean() {
        return commonBean;
    }

    public static final String getTAG() {
        return TAG;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Getting the page log is not read-only. Each call resets the page data and refills it
         * from the tag data, like resetPageLog with isNewParent set to true.
         */
        @Nullable
        public final MddParentLogCommonBean getPageLog(@Nullable Context tagLogContext) {
            return resetPageLog(tagLogContext, true);
        }

        @Nullable
        public final MddParentLogCommonBean getTagLog(@Nullable Context tagLogContext) {
            PageLogProvider tagLog = toLogContext(tagLogContext);
            if (tagLog != null) {
                return tagLog.getTagLogData(true);
            }
            return null;
        }

        public final void startPage(@Nullable Context context, @NotNull String category) {
            PageLogProvider pageLog = toLogContext(context);
            MddParentLogCommonBean orstPageBean = pageLog != null ? pageLog.getPageLogData(true) : null;
            PageLogProvider tagLog = toLogContext(context);
            MddParentLogCommonBean tagCommonBean = tagLog != null ? tagLog.getTagLogData(true) : null;
            // The page data is reset first and then refilled from the tag data with isNewParent
            // set to true. The order matters because reset would wipe anything copied in before
            // it.
            if (orstPageBean != null) {
                MddParentLogCommonBean obtain = orstPageBean.reset();
                if (obtain != null) {
                    obtain.copyFrom(tagCommonBean, true);
                }
            }
            // This runs after copyFrom, so a parent value copied in from the tag data is removed
            // again before the new category is set.
            if (orstPageBean != null) {
                orstPageBean.removeParentValue();
            }
            if (orstPageBean != null) {
                MddParentLogCommonBean parentCategory = orstPageBean.setParentCategory(category);
                if (parentCategory != null) {
                    parentCategory.begin();
                }
            }
        }

        /**
         * This matches startPage, except that removeParentValue is not called and the parent
         * sequence is set before begin.
         */
        public final void startPageWithSeq(@Nullable Context context, @NotNull String category, int parentSeq) {
            PageLogProvider pageLog = toLogContext(context);
            MddParentLogCommonBean orstPageBean = pageLog != null ? pageLog.getPageLogData(true) : null;
            PageLogProvider tagLog = toLogContext(context);
            MddParentLogCommonBean tagCommonBean = tagLog != null ? tagLog.getTagLogData(true) : null;
            if (orstPageBean != null) {
                MddParentLogCommonBean obtain = orstPageBean.reset();
                if (obtain != null) {
                    obtain.copyFrom(tagCommonBean, true);
                }
            }
            if (orstPageBean != null) {
                MddParentLogCommonBean parentCategory = orstPageBean.setParentCategory(category);
                if (parentCategory != null) {
                    MddParentLogCommonBean parentSeq2 = parentCategory.setParentSeq(parentSeq);
                    if (parentSeq2 != null) {
                        parentSeq2.begin();
                    }
                }
            }
        }

        /**
         * The page bean is returned even when reset returns null, in which case nothing is copied
         * into it.
         */
        @Nullable
        public final MddParentLogCommonBean resetPageLog(@Nullable Context tagLogContext, boolean isNewParent) {
            PageLogProvider pageLog = toLogContext(tagLogContext);
            MddParentLogCommonBean orstPageBean = pageLog != null ? pageLog.getPageLogData(true) : null;
            PageLogProvider tagLog = toLogContext(tagLogContext);
            MddParentLogCommonBean tagCommonBean = tagLog != null ? tagLog.getTagLogData(true) : null;
            if (orstPageBean != null) {
                MddParentLogCommonBean obtain = orstPageBean.reset();
                if (obtain != null) {
                    obtain.copyFrom(tagCommonBean, isNewParent);
                }
            }
            return orstPageBean;
        }

        /**
         * This resets the single static commonBean that all callers share, not data held per
         * context. When onlyBase is false, recommendation data is kept.
         */
        @Nullable
        public final MddParentLogCommonBean resetCommonLog(@Nullable Context tagLogContext, boolean onlyBase) {
            MddParentLogCommonBean pageCommonBean = LogManager.getCommonBean();
            PageLogProvider tagLog = toLogContext(tagLogContext);
            MddParentLogCommonBean tagCommonBean = tagLog != null ? tagLog.getTagLogData(true) : null;
            if (pageCommonBean != null) {
                MddParentLogCommonBean obtain = pageCommonBean.reset();
                if (obtain != null) {
                    obtain.copyFrom(tagCommonBean, true);
                }
            }
            if (pageCommonBean != null) {
                pageCommonBean.removeParentValue();
            }
            // Only base data is kept, so recommendation data is dropped as well
            if (onlyBase && pageCommonBean != null) {
                pageCommonBean.removeRecommendData();
            }
            return pageCommonBean;
        }

        /**
         * Only contexts that implement PageLogProvider carry log data. Any other context, or null,
         * yields null, so every method here then does nothing or returns null.
         */
        public final PageLogProvider toLogContext(Context context) {
            if (context == null) {
                return null;
            }
            if (context instanceof PageLogProvider) {
                return (PageLogProvider) context;
            }
            return null;
        }

        /**
         * The page data is requested with false here, while the start and reset methods pass true.
         */
        public final void endPage(@Nullable Context pageLogContext, @Nullable Context tagLogContext) {
            PageLogProvider pageLog = toLogContext(pageLogContext);
            MddParentLogCommonBean pageCommonBean = pageLog != null ? pageLog.getPageLogData(false) : null;
            if (pageCommonBean != null) {
                // Pages that are not router pages fall back to the shared common log
                if (!pageCommonBean.isRouter()) {
                    endRouterLog(tagLogContext);
                    return;
                }
                // Once the router page has ended, its data is copied into the tag data without
                // starting a new parent, so later logs under tagLogContext carry it.
                pageCommonBean.end();
                PageLogProvider tagLog = toLogContext(tagLogContext);
                MddParentLogCommonBean tagCommonBean = tagLog != null ? tagLog.getTagLogData(true) : null;
                if (tagCommonBean != null) {
                    tagCommonBean.copyFrom(pageCommonBean, false);
                }
            }
        }

        /**
         * This does nothing unless the shared common bean is marked as a router.
         */
        public final void endRouterLog(Context tagLogContext) {
            if (LogManager.getCommonBean().isRouter()) {
                LogManager.getCommonBean().end();
                PageLogProvider tagLog = toLogContext(tagLogContext);
                MddParentLogCommonBean tagCommonBean = tagLog != null ? tagLog.getTagLogData(true) : null;
                if (tagCommonBean != null) {
                    tagCommonBean.copyFrom(LogManager.getCommonBean(), false);
                }
            }
        }

        /**
         * A null logData is ignored. Otherwise the tag data is attached, or null when tagContext
         * is not a PageLogProvider.
         */
        public final void wrapDetailLog(@Nullable Context tagContext, @Nullable LogDetailJsonData logData) {
            if (logData != null) {
                PageLogProvider pageLog = toLogContext(tagContext);
                logData.wrapperParentLog(pageLog != null ? pageLog.getTagLogData(true) : null);
            }
        }

        /**
         * This follows the same rules as wrapDetailLog.
         */
        public final void wrapValueLog(@Nullable Context tagContext, @Nullable LogValueJsonData logData) {
            if (logData != null) {
                PageLogProvider pageLog = toLogContext(tagContext);
                logData.wrapperParentLog(pageLog != null ? pageLog.getTagLogData(true) : null);
            }
        }
    }
}
