/*
 * Groups a practice theme with its video and sentences; both finders scan the sentences in list
 * order and use the first one whose isPracticeSentence is 1.
 */
package com.veldato.maiduidui.libs.repository.model

data class CantonesePracticeModel (
    val uuid: Long = 0,
    val theme: String?= null,
    val coverImage: String? = null,
    val practiceVod: PracticeVod? = null,
    val cantoneseGoldenPhrasesSentence: List<CantoneseGoldenPhrasesSentence>? = null,
    var memberCantonesePractice: MemberAntonesePractice? = null,
    ){

    fun findGoldenPhrasesText(): String? {
        cantoneseGoldenPhrasesSentence?.forEach {
            if (it.isPracticeSentence == 1) return it.cantoneseSubtitles
        }
        return null
    }

    /**
     * Gives end minus start, clamped at zero, so 5000 and 3000 give 2000 and a reversed window
     * gives 0; a null list or no flagged sentence also gives 0.
     */
    fun findRecordDuration(): Long {
        cantoneseGoldenPhrasesSentence?.forEach {
            if (it.isPracticeSentence == 1) return (it.playEndTime - it.playStartTime).coerceAtLeast(0)
        }
        return 0
    }
    fun getPlayOriUrl(): String? = practiceVod?.oriUrl
}
