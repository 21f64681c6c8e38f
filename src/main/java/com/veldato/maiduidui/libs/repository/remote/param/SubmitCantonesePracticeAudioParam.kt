/*
 * Request data for submitting practice audio; ids default to 0, moduleUuid to null.
 */
package com.veldato.maiduidui.libs.repository.remote.param

data class SubmitCantonesePracticeAudioParam(
    val goldenPhrasesUuid: Long = 0,
    val sentenceUuid: Long = 0,
    val practiceAudio: String = "",
    val moduleUuid: String? = null
) : RemoteParam()
