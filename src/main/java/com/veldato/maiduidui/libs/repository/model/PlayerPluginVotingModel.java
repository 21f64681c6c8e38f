/*
 * Immutable holder of a nullable id, a name and a list of VodPlayVotePluginOptionModel options,
 * all set once in the constructor and read through final getters.
 */
package com.veldato.maiduidui.libs.repository.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class PlayerPluginVotingModel {
    private final @Nullable Long uuid;
    private final @Nullable String name;
    private final @Nullable
    List<VodPlayVotePluginOptionModel> votingOptionList;

    public PlayerPluginVotingModel(
            @Nullable Long uuid,
            @Nullable String name,
            @Nullable List<VodPlayVotePluginOptionModel> votingOptionList
    ) {
        this.uuid = uuid;
        this.name = name;
        // Stores the list reference as passed, without a copy, so later changes to the caller's
        // list show up through getVotingOptionList, and a null list stays null.
        this.votingOptionList = votingOptionList;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final Long getUuid() {
        return this.uuid;
    }

    @Nullable
    public final List<VodPlayVotePluginOptionModel> getVotingOptionList() {
        return this.votingOptionList;
    }
}
