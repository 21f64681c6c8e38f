/*
 * Immutable holder for a voting plugin's uuid, name and option list.
 */
package com.veldato.maiduidui.libs.repository.model

class PlayerPluginVotingModel (
        val uuid: Long?,
        val name :String?,
        val votingOptionList :List<VodPlayVotePluginOptionModel>?

)
