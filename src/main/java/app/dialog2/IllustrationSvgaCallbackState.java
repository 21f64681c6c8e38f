/*
 * Immutable value that holds two nullable visibility codes and a flag saying whether the
 * illustration animations should start. Instances are built directly or derived from another
 * instance with copy and copyDefault. equals, hashCode and toString all cover the same three
 * fields, so two states with the same values compare and hash alike.
 */
package app.dialog2;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IllustrationSvgaCallbackState {

    /**
     * Null means there is no cover visibility value; equals and hashCode both treat null as a
     * value of its own.
     */
    @Nullable
    public final Integer coverVisibility;
    @Nullable
    public final Integer svgaVisibility;
    public final boolean shouldStartIllustrationAnimations;

    /**
     * Stores the arguments as given, with no checks, so either visibility may be null.
     */
    public IllustrationSvgaCallbackState(
            @Nullable Integer coverVisibility,
            @Nullable Integer svgaVisibility,
            boolean shouldStartIllustrationAnimations
    ) {
        this.coverVisibility = coverVisibility;
        this.svgaVisibility = svgaVisibility;
        this.shouldStartIllustrationAnimations = shouldStartIllustrationAnimations;
    }

    /**
     * Each set mask bit keeps the source's value in place of the argument: bit 1 is
     * coverVisibility, bit 2 is svgaVisibility and bit 4 is the start flag. For example, mask 5
     * keeps the source's cover visibility and flag and takes the given svgaVisibility. Mask 0
     * takes all three arguments, and mask 7 gives a state equal to source.
     */
    public static IllustrationSvgaCallbackState copyDefault(
            IllustrationSvgaCallbackState source,
            Integer coverVisibility,
            Integer svgaVisibility,
            boolean shouldStartIllustrationAnimations,
            int mask,
            Object signatureMarker
    ) {
        Integer nextCoverVisibility = (mask & 1) != 0 ? source.coverVisibility : coverVisibility;
        Integer nextSvgaVisibility = (mask & 2) != 0 ? source.svgaVisibility : svgaVisibility;
        boolean nextShouldStart = (mask & 4) != 0 ? source.shouldStartIllustrationAnimations : shouldStartIllustrationAnimations;
        // The result is always a new instance, even when every value came from source.
        return source.copy(nextCoverVisibility, nextSvgaVisibility, nextShouldStart);
    }

    @Nullable
    public final Integer getCoverVisibility() {
        return coverVisibility;
    }

    @Nullable
    public final Integer getSvgaVisibility() {
        return svgaVisibility;
    }

    public final boolean getShouldStartIllustrationAnimations() {
        return shouldStartIllustrationAnimations;
    }

    @NotNull
    public final IllustrationSvgaCallbackState copy(
            @Nullable Integer coverVisibility,
            @Nullable Integer svgaVisibility,
            boolean shouldStartIllustrationAnimations
    ) {
        return new IllustrationSvgaCallbackState(coverVisibility, svgaVisibility, shouldStartIllustrationAnimations);
    }

    /**
     * Compares field by field with Objects.equals, so two null visibilities count as equal; an
     * object of any other type is never equal.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IllustrationSvgaCallbackState)) {
            return false;
        }
        IllustrationSvgaCallbackState that = (IllustrationSvgaCallbackState) other;
        if (!Objects.equals(this.coverVisibility, that.coverVisibility)) {
            return false;
        }
        if (!Objects.equals(this.svgaVisibility, that.svgaVisibility)) {
            return false;
        }
        return this.shouldStartIllustrationAnimations == that.shouldStartIllustrationAnimations;
    }

    /**
     * These alias getters return the same fields as the plain getters above.
     */
    @Nullable
    public final Integer getCoverVisibilityAlias() {
        return this.coverVisibility;
    }

    public final boolean getShouldStartAlias() {
        return this.shouldStartIllustrationAnimations;
    }

    @Nullable
    public final Integer getSvgaVisibilityAlias() {
        return this.svgaVisibility;
    }

    @Override
    public int hashCode() {
        // A null field adds 0, and each later field is added after multiplying the running result
        // by 31, which keeps the hash consistent with equals.
        int result = coverVisibility != null ? coverVisibility.hashCode() : 0;
        result = 31 * result + (svgaVisibility != null ? svgaVisibility.hashCode() : 0);
        result = 31 * result + Boolean.hashCode(shouldStartIllustrationAnimations);
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "IllustrationSvgaCallbackState(coverVisibility="
                + coverVisibility
                + ", svgaVisibility="
                + svgaVisibility
                + ", shouldStartIllustrationAnimations="
                + shouldStartIllustrationAnimations
                + ")";
    }
}
