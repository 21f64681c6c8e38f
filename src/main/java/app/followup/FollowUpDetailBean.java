/*
 * Holds the immutable data for a follow-up detail page: three strings (a theme banner, a check-in
 * background colour and a rules page), the long torveTiaUuid and a FollowUpModuleModel. The
 * constructor and copy reject null reference arguments, so every reference field is non-null for
 * the object's whole life. copy$default builds a new bean from an existing one, taking the fields
 * selected by a bit mask from that bean, and copy then runs the same null checks. equals and
 * hashCode cover all five fields, so two beans with equal contents are interchangeable as map or
 * set keys. Each field can be read through two getters, one with a suffixed name and one with a
 * short name; FollowUpTracker uses the short ones.
 */
package app.followup;

import com.veldato.maiduidui.libs.repository.model.FollowUpModuleModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FollowUpDetailBean {

    @NotNull
    public final String activityThemeBanner;

    @NotNull
    public final String checkInPageBackgroundColor;

    @NotNull
    public final String h5ActivityRulesPage;

    public final long torveTiaUuid;

    @NotNull
    public final FollowUpModuleModel moduleData;

    /**
     * torveTiaUuid is a primitive, so it is the only argument not checked for null.
     */
    public FollowUpDetailBean(@NotNull String activityThemeBanner, @NotNull String checkInPageBackgroundColor, @NotNull String h5ActivityRulesPage, long torveTiaUuid, @NotNull FollowUpModuleModel moduleData) {
        // checkNotNullParameter throws, naming the parameter, as soon as a null reference arrives,
        // so a bad bean is never built.
        Intrinsics.checkNotNullParameter(activityThemeBanner, "activityThemeBanner");
        Intrinsics.checkNotNullParameter(checkInPageBackgroundColor, "checkInPageBackgroundColor");
        Intrinsics.checkNotNullParameter(h5ActivityRulesPage, "h5ActivityRulesPage");
        Intrinsics.checkNotNullParameter(moduleData, "moduleData");

        this.activityThemeBanner = activityThemeBanner;
        this.checkInPageBackgroundColor = checkInPageBackgroundColor;
        this.h5ActivityRulesPage = h5ActivityRulesPage;
        this.torveTiaUuid = torveTiaUuid;
        this.moduleData = moduleData;
    }

    /**
     * Each mask bit stands for one parameter in declaration order: 1 is the banner, 2 the colour,
     * 4 the rules page, 8 the id and 16 the module. A set bit discards the passed argument and
     * uses the bean's current value instead. For example, mask 5 (1|4) keeps the bean's banner and
     * rules page and takes the given colour, id and module. marker is never read. A null passed
     * for a field whose bit is clear still reaches copy's null checks and throws.
     */
    public static FollowUpDetailBean copy$default(FollowUpDetailBean bean, String activityThemeBanner, String checkInPageBackgroundColor, String h5ActivityRulesPage, long torveTiaUuid, FollowUpModuleModel moduleData, int mask, Object marker) {
        if ((mask & 1) != 0) {
            activityThemeBanner = bean.activityThemeBanner;
        }
        if ((mask & 2) != 0) {
            checkInPageBackgroundColor = bean.checkInPageBackgroundColor;
        }
        if ((mask & 4) != 0) {
            h5ActivityRulesPage = bean.h5ActivityRulesPage;
        }
        if ((mask & 8) != 0) {
            torveTiaUuid = bean.torveTiaUuid;
        }
        if ((mask & 16) != 0) {
            moduleData = bean.moduleData;
        }
        return bean.copy(activityThemeBanner, checkInPageBackgroundColor, h5ActivityRulesPage, torveTiaUuid, moduleData);
    }

    @NotNull
    public final String getActivityThemeBanner$wileless_profile_business_followup_release() {
        return this.activityThemeBanner;
    }

    @NotNull
    public final String getCheckInPageBackgroundColor$wileless_profile_business_followup_release() {
        return this.checkInPageBackgroundColor;
    }

    @NotNull
    public final String getH5ActivityRulesPage$wileless_profile_business_followup_release() {
        return this.h5ActivityRulesPage;
    }

    public final long getTorveTiaUuid$wileless_profile_business_followup_release() {
        return this.torveTiaUuid;
    }

    @NotNull
    public final FollowUpModuleModel getModuleData$wileless_profile_business_followup_release() {
        return this.moduleData;
    }

    /**
     * Fields are compared in declaration order and the method returns false at the first mismatch;
     * the instanceof test also returns false for null.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FollowUpDetailBean)) {
            return false;
        }

        FollowUpDetailBean bean = (FollowUpDetailBean) obj;

        if (!Intrinsics.areEqual(this.activityThemeBanner, bean.activityThemeBanner)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.checkInPageBackgroundColor, bean.checkInPageBackgroundColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.h5ActivityRulesPage, bean.h5ActivityRulesPage)) {
            return false;
        }

        // This field is compared directly because it is a primitive long; the other fields go
        // through Intrinsics.areEqual.
        long comparisonVal = this.torveTiaUuid;
        long otherVal = bean.torveTiaUuid;

        if (comparisonVal != otherVal) {
            return false;
        }
        if (!Intrinsics.areEqual(this.moduleData, bean.moduleData)) {
            return false;
        }
        return true;
    }

    /**
     * Always returns a new instance, even when every argument equals the current value; the
     * receiver is left unchanged.
     */
    @NotNull
    public final FollowUpDetailBean copy(@NotNull String activityThemeBanner, @NotNull String checkInPageBackgroundColor, @NotNull String h5ActivityRulesPage, long torveTiaUuid, @NotNull FollowUpModuleModel moduleData) {
        Intrinsics.checkNotNullParameter(activityThemeBanner, "activityThemeBanner");
        Intrinsics.checkNotNullParameter(checkInPageBackgroundColor, "checkInPageBackgroundColor");
        Intrinsics.checkNotNullParameter(h5ActivityRulesPage, "h5ActivityRulesPage");
        Intrinsics.checkNotNullParameter(moduleData, "moduleData");

        return new FollowUpDetailBean(activityThemeBanner, checkInPageBackgroundColor, h5ActivityRulesPage, torveTiaUuid, moduleData);
    }


    /**
     * Returns the same field as getTorveTiaUuid$wileless_profile_business_followup_release;
     * FollowUpTracker reads the pool UUID through this one.
     */
    public final long getPoolUuid() {
        return this.torveTiaUuid;
    }


    @Override
    public int hashCode() {
        // Folds the same five fields that equals compares, in the same order, with multiplier 31,
        // so equal beans hash equally. hashCode is called directly on the references because the
        // constructor never lets them be null.
        int hash = this.activityThemeBanner.hashCode();
        hash = hash * 31 + this.checkInPageBackgroundColor.hashCode();
        hash = hash * 31 + this.h5ActivityRulesPage.hashCode();

        // Long.hashCode mixes the high and low 32 bits of the long, so ids that differ only in
        // their upper half still give different hashes.
        hash = hash * 31 + Long.hashCode(this.torveTiaUuid);
        hash = hash * 31 + this.moduleData.hashCode();
        return hash;
    }


    /**
     * The short-named getters return the same fields as the suffixed getters above.
     */
    @NotNull
    public final String getThemeBanner() {
        return this.activityThemeBanner;
    }


    @NotNull
    public final String getCheckInBackgroundColor() {
        return this.checkInPageBackgroundColor;
    }


    @NotNull
    public final String getRulesPageUrl() {
        return this.h5ActivityRulesPage;
    }


    @NotNull
    public final FollowUpModuleModel getModule() {
        return this.moduleData;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints all five fields in declaration order; moduleData appears through its own
        // toString.
        return "FollowUpDetailBean(activityThemeBanner=" + this.activityThemeBanner + ", checkInPageBackgroundColor=" + this.checkInPageBackgroundColor + ", h5ActivityRulesPage=" + this.h5ActivityRulesPage + ", torveTiaUuid=" + this.torveTiaUuid + ", moduleData=" + this.moduleData + ')';
    }
}
