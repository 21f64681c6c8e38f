/*
 * Holds one sentence of a practice clip: its slang entry, audio, subtitles, Mandarin text, play
 * window and a practice flag.
 */
package com.veldato.maiduidui.libs.repository.model

data class CantoneseGoldenPhrasesSentence(
    val uuid: Long = 0,
    val cantoneseSlang: CantoneseSlang? = null,
    val sentenceAudio: String? = null,
    val cantoneseSubtitles: String? = null,
    val sentenceMandarin: String? = null,
    val playStartTime: Long = 0,
    val playEndTime: Long = 0,
    val isPracticeSentence: Int = 0
)
