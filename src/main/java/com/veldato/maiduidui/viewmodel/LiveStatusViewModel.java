/*
 * Publishes bitrate changes. changeRate wraps the new rate and whether it was automatic in a
 * ChangeBitrateOp and posts it to changeBitrateOp. bitrateData maps each op to just its rate for
 * observers that only need the number. ChangeBitrateOp is an immutable value type with value-based
 * equals and hashCode plus copy helpers.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveStatusViewModel extends ViewModel {

    @NotNull
    private final MutableLiveData<ChangeBitrateOp> changeBitrateOp = new MutableLiveData<>();

    @NotNull
    private final LiveData<Integer> bitrateData;

    public LiveStatusViewModel() {
        // Transformations.map runs only while bitrateData is observed and drops the isAutoChange
        // flag; observers that need the flag must watch changeBitrateOp instead.
        LiveData<Integer> map = Transformations.map(changeBitrateOp, it -> it.getChangedBitrate());
        this.bitrateData = map;
    }

    @NotNull
    public final MutableLiveData<ChangeBitrateOp> getChangeBitrateOp() {
        return changeBitrateOp;
    }

    @NotNull
    public final LiveData<Integer> getBitrateData() {
        return bitrateData;
    }

    public final void changeRate(int rate, boolean isAutoChange) {
        // setValue requires the main thread. Every call emits, even when the rate and flag match
        // the previous op.
        changeBitrateOp.setValue(new ChangeBitrateOp(rate, isAutoChange));
    }

    public static final class ChangeBitrateOp {
        public final int changedBitrate;
        public final boolean isAutoChange;

        public ChangeBitrateOp(int changedBitrate, boolean isAutoChange) {
            this.changedBitrate = changedBitrate;
            this.isAutoChange = isAutoChange;
        }

        // Default-argument form of copy: a set bit in mask keeps the op's current value
        public static ChangeBitrateOp copy$default(ChangeBitrateOp op, int changedBitrate, boolean isAutoChange,
                                                   int mask, Object marker) {
            // Example: mask 1 keeps op.changedBitrate and takes the isAutoChange argument; mask 3
            // returns a copy equal to op; mask 0 uses both arguments.
            return op.copy((mask & 1) != 0 ? op.changedBitrate : changedBitrate,
                    (mask & 2) != 0 ? op.isAutoChange : isAutoChange);
        }

        public final int component1() {
            return changedBitrate;
        }

        public final boolean component2() {
            return isAutoChange;
        }

        @NotNull
        public final ChangeBitrateOp copy(int changedBitrate, boolean isAutoChange) {
            return new ChangeBitrateOp(changedBitrate, isAutoChange);
        }

        public final int getChangedBitrate() {
            return changedBitrate;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChangeBitrateOp)) {
                return false;
            }
            ChangeBitrateOp that = (ChangeBitrateOp) o;
            // Two ops are equal only when both the rate and the auto flag match; the type check
            // also returns false for null.
            if (changedBitrate != that.changedBitrate) {
                return false;
            }
            return isAutoChange == that.isAutoChange;
        }

        public final boolean isAutoChange() {
            return isAutoChange;
        }

        @Override
        public int hashCode() {
            // Example: rate 500 with isAutoChange true gives 31 * 500 + 1231 = 16731, since
            // Boolean.hashCode(true) is 1231; equal ops always hash alike.
            int result = changedBitrate;
            result = 31 * result + Boolean.hashCode(isAutoChange);
            return result;
        }

        @Override
        @NotNull
        public String toString() {
            return "ChangeBitrateOp(changedBitrate=" + changedBitrate + ", isAutoChange=" + isAutoChange + ')';
        }
    }
}
