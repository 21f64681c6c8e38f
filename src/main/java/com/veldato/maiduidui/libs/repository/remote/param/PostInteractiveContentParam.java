/*
 * Request body holding an optional video UUID, which has no getter here.
 */
package com.veldato.maiduidui.libs.repository.remote.param;

import org.jetbrains.annotations.Nullable;

public final class PostInteractiveContentParam extends RemoteParam {

    @Nullable
    private final String vodUuid;

    /**
     * @param vodUuid 视频uuid
     */
    public PostInteractiveContentParam(@Nullable String vodUuid) {
        this.vodUuid = vodUuid;
    }

    /**
     * Shorthand for a param with no video UUID: it delegates with null.
     */
    public PostInteractiveContentParam() {
        this(null);
    }

}
