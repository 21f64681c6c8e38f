/*
 * Immutable option entry: nullable id, name, description, image URL, vote count and rate, plus two
 * Integer flags, all set once in the constructor and read through final getters.
 */
package com.veldato.maiduidui.libs.repository.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class PostComponentOptionModel {

    private final @Nullable
    String uuid;
    private final @Nullable String optionName;
    private final @Nullable String optionDescription;

    /**
     * Under Gson the JSON key is imgUrl, not imageUrl; renaming the Java field keeps that mapping,
     * while editing this string changes which key is read and written.
     */
    @SerializedName("imgUrl")
    private final @Nullable String imageUrl;

    private final @Nullable Integer voteNum;
    /**
     * The Float is stored as given; nothing here scales it or checks its range.
     */
    private final @Nullable Float voteRate;
    /**
     * Integer flags rather than booleans, and nullable, so isSelected() and isAnswerOption()
     * return Integer and callers must check for null before unboxing.
     */
    private final @Nullable Integer isSelected;
    private final @Nullable Integer isAnswerOption;

    public PostComponentOptionModel(
            @Nullable String uuid,
            @Nullable String optionName,
            @Nullable String optionDescription,
            @Nullable String imageUrl,
            @Nullable Integer voteNum,
            @Nullable Float voteRate,
            @Nullable Integer isSelected,
            @Nullable Integer isAnswerOption
    ) {
        this.uuid = uuid;
        this.optionName = optionName;
        this.optionDescription = optionDescription;
        this.imageUrl = imageUrl;
        this.voteNum = voteNum;
        this.voteRate = voteRate;
        this.isSelected = isSelected;
        this.isAnswerOption = isAnswerOption;
    }

    public final @Nullable String getImageUrl() {
        return this.imageUrl;
    }

    public final @Nullable String getOptionDescription() {
        return this.optionDescription;
    }

    public final @Nullable String getOptionName() {
        return this.optionName;
    }

    public final @Nullable String getUuid() {
        return this.uuid;
    }

    public final @Nullable Integer getVoteNum() {
        return this.voteNum;
    }

    public final @Nullable Float getVoteRate() {
        return this.voteRate;
    }

    public final @Nullable Integer isAnswerOption() {
        return this.isAnswerOption;
    }

    public final @Nullable Integer isSelected() {
        return this.isSelected;
    }
}
