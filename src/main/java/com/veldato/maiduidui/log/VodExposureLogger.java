/*
 * Reports vod list item shows and clicks for one log category. Each report builds a label from the
 * item uuid and a value holding the item position, tab, module and style. Both go to the legacy
 * LogManager.logEvent path as old-format text and to recordBaseLog; a click is also passed to
 * recordClick. The tab and module come from isSearchPage, so the search_page category reports
 * fixed ids while others report the caller's tabId.
 */
package com.veldato.maiduidui.log;

import android.content.Context;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VodExposureLogger {
    @Nullable
    public final Context context;

    @NotNull
    public final String logCategory;

    /**
     * pageIndex starts at 1 and tabId at 0; callers change both through the setters, and only
     * tabId feeds the reports.
     */
    public int pageIndex;
    public int tabId;



    public VodExposureLogger(@Nullable Context context, @NotNull String logCategory) {
        this.context = context;
        this.logCategory = logCategory;
        this.pageIndex = 1;
        this.uuids = new ArrayList<>();
    }

    /**
     * The search page always reports tab "1" and module "3". Other pages report tabId and module
     * "-1". Only clicks are also recorded for the page.
     */
    public final void reportVodClick(@NotNull String uuid, int index) {
        LogLabelJsonData loglabelJsonData = LogVodShowClickLabelData.createDef(context, uuid);

        // index becomes the sequence number, and the style is always ActionCodes.VOD_STYLE.
        LogValueJsonData logValueJsonData = LogFormatter.createLogValue(context).setSeq(Integer.valueOf(index)).setTabId(isSearchPage() ? "1" : String.valueOf(tabId)).setModuleId(isSearchPage() ? "3" : "-1").setStyle(ActionCodes.VOD_STYLE);

        LogDetailJsonData logDetailJsonData = LogFormatter.createLogDetail(context);

        // The same label and value go to the legacy vod_click event and to the base log under the
        // action click.
        LogManager.logEvent(MddApplication.app, logCategory, "vod_click", loglabelJsonData.createOldLabel(), logValueJsonData.createOldValue());
        LogManager.recordBaseLog(logCategory, "click", loglabelJsonData, logValueJsonData, logDetailJsonData);
        LogManager.INSTANCE.recordClick(context, logCategory, -1);
    }


    /**
     * Builds the same label and value as reportVodClick but logs vod_show and exposure, and makes
     * no recordClick call.
     */
    public final void reportVodShow(@NotNull String uuid, int index) {
        LogLabelJsonData loglabelJsonData = LogVodShowClickLabelData.createDef(context, uuid);
        LogValueJsonData logValueJsonData = LogFormatter.createLogValue(context).setSeq(Integer.valueOf(index)).setTabId(isSearchPage() ? "1" : String.valueOf(tabId)).setModuleId(isSearchPage() ? "3" : "-1").setStyle(ActionCodes.VOD_STYLE);
        LogDetailJsonData logDetailJsonData = LogFormatter.createLogDetail(context);
        LogManager.logEvent(MddApplication.app, logCategory, "vod_show", loglabelJsonData.createOldLabel(), logValueJsonData.createOldValue());
        LogManager.recordBaseLog(logCategory, "exposure", loglabelJsonData, logValueJsonData, logDetailJsonData);
    }


    @Nullable
    public final Context getContext() {
        return this.context;
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    @NotNull
    public final String getLogCategory() {
        return this.logCategory;
    }

    public final int getTabId() {
        return this.tabId;
    }

    @NotNull
    public final List<String> getUuids() {
        // Returns the field itself, so changes made through the returned list land in this
        // logger's list.
        return this.uuids;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final boolean isSearchPage() {
        // Exact, case-sensitive comparison; any other category, including a differently cased one,
        // uses tabId and module "-1".
        return "search_page".equals(this.logCategory);
    }

    public final void setTabId(int tabId) {
        this.tabId = tabId;
    }

    /**
     * Assigned once in the constructor as an empty ArrayList; getUuids hands out this same list.
     */
    @NotNull
    public final List<String> uuids;

}
