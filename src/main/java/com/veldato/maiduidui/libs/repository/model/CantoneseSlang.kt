/*
 * Describes one slang entry with text, audio, explanation and video fields; isCollected is a var,
 * so its collected flag can change on the same object.
 */
package com.veldato.maiduidui.libs.repository.model

data class CantoneseSlang(
    val uuid: Long = 0,
    val slangCantonese: String? = null,
    val slangCantonesePin: String? = null,
    //语音
    val slangPronunciationAudio: String? = null,
    //解释
    val slangTextExplanation: String? = null,
    val slangAnalysisVod: SlangAnalysisVod? = null,
    val slangPurpose: String? = null,
    val slangExample: String? = null,
    var isCollected:Int=0 ,
){
    /**
     * Only the value 1 counts as collected; 0 or any other number reads as not collected.
     */
    fun isCollection() = isCollected == 1

}
