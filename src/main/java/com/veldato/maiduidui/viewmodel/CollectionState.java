/*
 * Models the screen states of a paged collection as a closed set of immutable value types: an idle
 * singleton, plus loading, empty, error and content states that each carry a CollectionKey. Code
 * observing the state can branch on the concrete subclass. The content state carries the paging
 * fields nextPage, isLoadingMore and hasMore, and it is moved forward by copying with new values,
 * since every field is final. Each keyed state rejects a null key at construction through
 * Intrinsics checks, and rejects null items or a null message the same way. Its equals and
 * hashCode cover every field, so two states with the same fields compare equal.
 */
package com.veldato.maiduidui.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import collection.CollectionItem;
import collection.CollectionKey;

/**
 * Base of the state family, with all subclasses nested here. Each subclass constructor passes null
 * to the marker constructor, which only delegates to the no-argument one.
 */
public abstract class CollectionState {

    public CollectionState() {
    }

    public CollectionState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Holds loaded page data for one key. A new page or a change to the loading flag is recorded
     * by building a new instance through copy or copy$default.
     */
    public static final class ContentState extends CollectionState {

        @NotNull
        public static final ContentStateCompanion Companion = new ContentStateCompanion(null);
        /**
         * Page number a content state gets when mask bit 0x8 is set in the mask constructor.
         */
        public static final int DEFAULT_NEXT_PAGE = 1;
        @NotNull
        public final CollectionKey key;
        @org.jetbrains.annotations.Nullable
        public final String collectionCoverImage;
        @NotNull
        public final List<CollectionItem> items;
        /**
         * Next page to request. The class does not check it against any range.
         */
        public final int nextPage;
        /**
         * True while a further page is being fetched. The mask constructor defaults it to false.
         */
        public final boolean isLoadingMore;
        /**
         * Whether more pages may follow. The mask constructor defaults it to true.
         */
        public final boolean hasMore;

        /**
         * Fills defaults from mask bits: 0x8 gives nextPage 1, 0x10 gives isLoadingMore false and
         * 0x20 gives hasMore true. Key, cover and items always come from the arguments. For
         * example, mask 0x38 yields nextPage 1, not loading and hasMore true, whatever was passed
         * for those three.
         */
        public ContentState(CollectionKey key, String quellteCoverImage, List items, int nextPage, boolean isLoadingMore, boolean hasMore, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this(key, quellteCoverImage, (List<CollectionItem>) items, (mask & 0x8) != 0 ? DEFAULT_NEXT_PAGE : nextPage, (mask & 0x10) != 0 ? false : isLoadingMore, (mask & 0x20) != 0 ? true : hasMore);
        }

        public ContentState(@NotNull CollectionKey key, @org.jetbrains.annotations.Nullable String quellteCoverImage, @NotNull List<CollectionItem> items, int nextPage, boolean isLoadingMore, boolean hasMore) {
            super(null);
            // Key and items must be non-null, while the cover image may be null.
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(items, "items");
            this.key = key;
            this.collectionCoverImage = quellteCoverImage;
            this.items = items;
            this.nextPage = nextPage;
            this.isLoadingMore = isLoadingMore;
            this.hasMore = hasMore;
        }

        /**
         * Each set bit in mask keeps the current value of one field (0x1 key, 0x2 cover, 0x4
         * items, 0x8 nextPage, 0x10 isLoadingMore, 0x20 hasMore), and each clear bit takes the
         * argument, so mask 0x3F returns an equal copy. The result goes through copy, so the
         * non-null checks still apply.
         */
        public static ContentState copy$default(ContentState contentState, CollectionKey key, String quellteCoverImage, List items, int nextPage, boolean isLoadingMore, boolean hasMore, int mask, Object obj) {
            return contentState.copy((mask & 0x1) != 0 ? contentState.key : key, (mask & 0x2) != 0 ? contentState.collectionCoverImage : quellteCoverImage, (mask & 0x4) != 0 ? contentState.items : items, (mask & 0x8) != 0 ? contentState.nextPage : nextPage, (mask & 0x10) != 0 ? contentState.isLoadingMore : isLoadingMore, (mask & 0x20) != 0 ? contentState.hasMore : hasMore);
        }

        @NotNull
        public final CollectionKey getKey() {
            return this.key;
        }

        @org.jetbrains.annotations.Nullable
        public final String getCollectionCoverImage() {
            return this.collectionCoverImage;
        }

        @NotNull
        public final List<CollectionItem> getItems() {
            return this.items;
        }

        public final int getNextPage() {
            return this.nextPage;
        }

        public final boolean isLoadingMore() {
            return this.isLoadingMore;
        }

        public final boolean isHasMore() {
            return this.hasMore;
        }

        @Override
        public boolean equals(@Nullable Object that) {
            if (this == that) {
                return true;
            }
            if (!(that instanceof ContentState)) {
                return false;
            }
            ContentState contentState = (ContentState) that;
            // All six fields must match. Items are compared with List.equals, so two lists holding
            // equal elements in the same order count as equal.
            if (!Intrinsics.areEqual(this.key, contentState.key) || !Intrinsics.areEqual(this.collectionCoverImage, contentState.collectionCoverImage) || !Intrinsics.areEqual(this.items, contentState.items) || this.nextPage != contentState.nextPage || this.isLoadingMore != contentState.isLoadingMore) {
                return false;
            }
            return this.hasMore == contentState.hasMore;
        }

        @NotNull
        public final ContentState copy(@NotNull CollectionKey key, @org.jetbrains.annotations.Nullable String quellteCoverImage, @NotNull List<CollectionItem> items, int i, boolean isLoadingMore, boolean hasMore) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(items, "items");
            return new ContentState(key, quellteCoverImage, items, i, isLoadingMore, hasMore);
        }

        @Override
        @NotNull
        public String toString() {
            // Labels the state as Content, without the State suffix.
            return "Content(key=" + this.key + ", collectionCoverImage=" + this.collectionCoverImage + ", items=" + this.items + ", nextPage=" + this.nextPage + ", isLoadingMore=" + this.isLoadingMore + ", hasMore=" + this.hasMore + ")";
        }

        @Override
        public int hashCode() {
            // Folds the fields in declaration order with multiplier 31, counting a null cover as
            // 0. Example: key hash 1, null cover, empty items (hash 1), nextPage 1, not loading
            // and hasMore give ((((1*31+0)*31+1)*31+1)*31+1237)*31+1231 = 28699481.
            int hashCode = this.key.hashCode() * 0x1f;
            String str = this.collectionCoverImage;
            return (((((((hashCode + (str == null ? 0x0 : str.hashCode())) * 0x1f) + this.items.hashCode()) * 0x1f) + this.nextPage) * 0x1f) + Boolean.hashCode(this.isLoadingMore)) * 0x1f + Boolean.hashCode(this.hasMore);
        }

        /**
         * Returns the same cover field as getCollectionCoverImage. The accessors below likewise
         * return the same fields as the getters above.
         */
        @org.jetbrains.annotations.Nullable
        public final String getCoverImage() {
            return this.collectionCoverImage;
        }

        public final boolean isHasMoreFlag() {
            return this.hasMore;
        }

        @NotNull
        public final List<CollectionItem> getItemsList() {
            return this.items;
        }

        @NotNull
        public final CollectionKey getKeyValue() {
            return this.key;
        }

        public final int getNextPageValue() {
            return this.nextPage;
        }

        public final boolean isLoadingMoreFlag() {
            return this.isLoadingMore;
        }

        /**
         * Holder type for the static Companion field; it keeps no state.
         */
        public static final class ContentStateCompanion {

            public ContentStateCompanion() {
            }

            public ContentStateCompanion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

        }

    }

    /**
     * Result for a key that loaded no items; it still carries the cover image.
     */
    public static final class EmptyState extends CollectionState {

        @NotNull
        public final CollectionKey key;
        @org.jetbrains.annotations.Nullable
        public final String collectionCoverImage;

        public EmptyState(@NotNull CollectionKey key, @org.jetbrains.annotations.Nullable String quellteCoverImage) {
            super(null);
            Intrinsics.checkNotNullParameter(key, "key");
            this.key = key;
            this.collectionCoverImage = quellteCoverImage;
        }

        /**
         * Mask bit 0x1 keeps the current key and bit 0x2 keeps the current cover. With mask 0,
         * both come from the arguments.
         */
        public static EmptyState copy$default(EmptyState emptyState, CollectionKey key, String quellteCoverImage, int mask, Object obj) {
            if ((mask & 0x1) != 0) {
                key = emptyState.getKey();
            }
            if ((mask & 0x2) != 0) {
                quellteCoverImage = emptyState.getCollectionCoverImage();
            }
            return emptyState.copy(key, quellteCoverImage);
        }

        @NotNull
        public final CollectionKey getKey() {
            return this.key;
        }

        @org.jetbrains.annotations.Nullable
        public final String getCollectionCoverImage() {
            return this.collectionCoverImage;
        }

        @NotNull
        public final EmptyState copy(@NotNull CollectionKey key, @org.jetbrains.annotations.Nullable String quellteCoverImage) {
            Intrinsics.checkNotNullParameter(key, "key");
            return new EmptyState(key, quellteCoverImage);
        }

        @Override
        @NotNull
        public String toString() {
            return "Empty(key=" + this.key + ", collectionCoverImage=" + this.collectionCoverImage + ")";
        }

        @Override
        public int hashCode() {
            // Key hash times 31 plus the cover hash, with 0 for a null cover. For example, key
            // hash 2 and no cover give 62.
            int hashCode = this.key.hashCode() * 0x1f;
            String str = this.collectionCoverImage;
            return hashCode + (str == null ? 0x0 : str.hashCode());
        }

        @org.jetbrains.annotations.Nullable
        public final String getCoverImage() {
            return this.collectionCoverImage;
        }

        @Override
        public boolean equals(@org.jetbrains.annotations.Nullable Object that) {
            if (this == that) {
                return true;
            }
            if (!(that instanceof EmptyState)) {
                return false;
            }
            EmptyState emptyState = (EmptyState) that;
            if (!Intrinsics.areEqual(this.key, emptyState.key) || !Intrinsics.areEqual(this.collectionCoverImage, emptyState.collectionCoverImage)) {
                return false;
            }
            return true;
        }

        @NotNull
        public final CollectionKey getKeyValue() {
            return this.key;
        }

    }

    /**
     * Failure for a key, with a non-null message text.
     */
    public static final class ErrorState extends CollectionState {

        @NotNull
        public final CollectionKey key;
        @NotNull
        public final String message;

        public ErrorState(@NotNull CollectionKey key, @NotNull String message) {
            super(null);
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(message, "message");
            this.key = key;
            this.message = message;
        }

        /**
         * Bit 0x1 keeps the current key and bit 0x2 keeps the current message. The copy still
         * rejects a null message.
         */
        public static ErrorState copy$default(ErrorState errorState, CollectionKey key, String message, int mask, Object obj) {
            if ((mask & 0x1) != 0) {
                key = errorState.getKey();
            }
            if ((mask & 0x2) != 0) {
                message = errorState.getMessage();
            }
            return errorState.copy(key, message);
        }

        @NotNull
        public final CollectionKey getKey() {
            return this.key;
        }

        @NotNull
        public final String getMessage() {
            return this.message;
        }

        @NotNull
        public final ErrorState copy(@NotNull CollectionKey key, @NotNull String message) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(message, "message");
            return new ErrorState(key, message);
        }

        @Override
        @NotNull
        public String toString() {
            CollectionKey key = getKey();
            String message = getMessage();
            return "Error(key=" + key + ", message=" + message + ")";
        }

        @Override
        public int hashCode() {
            // Example: key hash 2 and message hash 3 give 2*31+3 = 65.
            int hashCode = getKey().hashCode();
            return (hashCode * 0x1f) + getMessage().hashCode();
        }

        @Override
        public boolean equals(@org.jetbrains.annotations.Nullable Object that) {
            if (this == that) {
                return true;
            }
            if (!(that instanceof ErrorState)) {
                return false;
            }
            ErrorState errorState = (ErrorState) that;
            if (!Intrinsics.areEqual(getKey(), errorState.getKey()) || !Intrinsics.areEqual(getMessage(), errorState.getMessage())) {
                return false;
            }
            return true;
        }

        @NotNull
        public final CollectionKey getKeyValue() {
            return this.key;
        }

        @NotNull
        public final String getMessageText() {
            return this.message;
        }

    }

    /**
     * State before any key is known. It does not override equals, so separate instances compare by
     * identity and never equal each other; using the shared INSTANCE keeps comparisons consistent.
     */
    public static final class IdleState extends CollectionState {
        @NotNull
        public static final IdleState INSTANCE = new IdleState();

        public IdleState() {
            super(null);
        }
    }

    /**
     * Fetch in progress for one key. Equality and hash depend on the key alone, so two loading
     * states for the same key are equal.
     */
    public static final class LoadingState extends CollectionState {

        @NotNull
        public final CollectionKey key;

        public LoadingState(@NotNull CollectionKey key) {
            super(null);
            Intrinsics.checkNotNullParameter(key, "key");
            this.key = key;
        }

        /**
         * Bit 0x1 keeps the current key; otherwise the argument is used.
         */
        public static LoadingState copy$default(LoadingState loadingState, CollectionKey key, int mask, Object obj) {
            if ((mask & 0x1) != 0) {
                key = loadingState.getKey();
            }
            return loadingState.copy(key);
        }

        @NotNull
        public final CollectionKey getKey() {
            return this.key;
        }

        @NotNull
        public final LoadingState copy(@NotNull CollectionKey key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return new LoadingState(key);
        }

        @Override
        @NotNull
        public String toString() {
            return "Loading(key=" + this.key + ")";
        }

        @Override
        public int hashCode() {
            return this.key.hashCode();
        }

        @Override
        public boolean equals(@org.jetbrains.annotations.Nullable Object that) {
            if (this == that) {
                return true;
            }
            if (!(that instanceof LoadingState)) {
                return false;
            }
            LoadingState loadingState = (LoadingState) that;
            if (!Intrinsics.areEqual(this.key, loadingState.key)) {
                return false;
            }
            return true;
        }

        @NotNull
        public final CollectionKey getKeyValue() {
            return this.key;
        }

    }
}
