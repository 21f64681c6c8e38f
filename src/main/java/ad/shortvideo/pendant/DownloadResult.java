/*
 * Holds the outcome of a download as an immutable value: a payload of any type, a map from string
 * keys to files, and a success flag. It is built through the constructor or copy and read through
 * two sets of getters that return the same fields. Equality and hashing use all three fields
 * together.
 */
package ad.shortvideo.pendant;

import java.io.File;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DownloadResult<T> {
    public final T payload;
    @NotNull
    public final Map<String, File> fileMap;
    public final boolean success;

    @NotNull
    public Map<String, File> getFiles(){
        return fileMap;
    }

    public T getData() {
        return payload;
    }

    public boolean isSuccessFlag(){
        return success;
    }

    public DownloadResult(T payload, @NotNull Map<String, ? extends File> fileMap, boolean success) {
        // Intrinsics throws at once on a null map, so fileMap is never null; payload may be null.
        Intrinsics.checkNotNullParameter(fileMap, "fileMap");
        this.payload = payload;
        // The caller's map is stored by reference, so later changes to it show through here; the
        // cast only narrows the wildcard type.
        this.fileMap = (Map<String, File>)fileMap;
        this.success = success;
    }

    public static DownloadResult copy$default(DownloadResult result, Object payload, Map fileMap, boolean success, int mask, Object marker) {
        // A set bit keeps this result's field and a clear bit takes the argument: bit 1 is
        // payload, bit 2 fileMap and bit 4 success. Mask 5 therefore keeps payload and success and
        // swaps in the given map.
        return result.copy((mask & 1) != 0 ? result.payload : payload, (mask & 2) != 0 ? result.fileMap : fileMap,
                (mask & 4) != 0 ? result.success : success);
    }

    public final T getPayload() {
        return this.payload;
    }

    @NotNull
    public final Map<String, File> getFileMap() {
        return this.fileMap;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    @NotNull
    public final DownloadResult<T> copy(T payload, @NotNull Map<String, ? extends File> fileMap, boolean success) {
        Intrinsics.checkNotNullParameter(fileMap, "fileMap");
        return new DownloadResult<T>(payload, fileMap, success);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DownloadResult)) {
            return false;
        } else {
            DownloadResult  that = (DownloadResult)other;
            if (!Intrinsics.areEqual(this.payload, that.payload)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fileMap, that.fileMap)) {
                return false;
            } else {
                return this.success == that.success;
            }
        }
    }

    @Override
    public int hashCode() {
        T payload = this.payload;

        // A null payload counts as 0. For example, a null payload, an empty map (hash 0) and
        // success true give (0*31+0)*31+1231 = 1231.
        return ((payload == null ? 0 : payload.hashCode()) * 31 + this.fileMap.hashCode()) * 31 + Boolean.hashCode(this.success);
    }

    @NotNull
    public String toString() {
        T payload = this.payload;

        Map fileMap =  this.fileMap;
        boolean success =  this.success;

        return "DownStyleResultBean(obj=" + payload + ", fileMap=" + fileMap + ", isSuccess=" + success + ")";
    }
}
