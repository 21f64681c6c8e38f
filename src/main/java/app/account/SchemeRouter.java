/*
 * Holds three scheme handlers and runs config or start on each in list order: sLink, then
 * open-install, then launch. The reset methods bypass the list and call single handlers directly,
 * re-fetching install data or starting a handler.
 */
package app.account;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 统一管理各 SchemeHandler 的配置与启动
 */
public final class SchemeRouter {

    @NotNull
    public final SLinkSchemeHandler sLinkSchemeHandler;
    @NotNull
    public final OpenInstallHandler openInstallSchemeHandler;
    @NotNull
    public final SchemeLaunchHandler mddSchemeHandler;
    @NotNull
    public final List<SchemeHandler> handlers;

    public SchemeRouter(
            @NotNull SLinkSchemeHandler sLinkSchemeHandler,
            @NotNull OpenInstallHandler openInstallSchemeHandler,
            @NotNull SchemeLaunchHandler mddSchemeHandler
    ) {
        this.sLinkSchemeHandler = sLinkSchemeHandler;
        this.openInstallSchemeHandler = openInstallSchemeHandler;
        this.mddSchemeHandler = mddSchemeHandler;
        // The insertion order below fixes the order in which configureAll and startAll reach the
        // handlers.
        handlers = new ArrayList<>();
        handlers.add(sLinkSchemeHandler);
        handlers.add(openInstallSchemeHandler);
        handlers.add(mddSchemeHandler);
    }

    public final void configureAll() {
        for (SchemeHandler handler : handlers) {
            handler.config();
        }
    }

    public final void startAll() {
        for (SchemeHandler handler : handlers) {
            handler.start();
        }
    }

    /**
     * Re-fetches install data and restarts only the launch handler; the sLink handler is not
     * touched.
     */
    public final void resetAll() {
        openInstallSchemeHandler.fetchInstallData();
        mddSchemeHandler.start();
    }

    public final void resetOpenInstall() {
        openInstallSchemeHandler.fetchInstallData();
    }

    public final void resetSLink() {
        openInstallSchemeHandler.start();
    }
}
