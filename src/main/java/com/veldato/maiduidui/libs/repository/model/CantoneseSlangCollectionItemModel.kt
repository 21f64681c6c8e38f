/*
 * Holds one slang entry with its text, pinyin, audio, explanation, videos and examples, plus a
 * mutable collected flag read through helpers.
 */
package com.veldato.maiduidui.libs.repository.model

data class CantoneseSlangCollectionItemModel(
    // 粤语俚语单元id
    val uuid: Long = 0L,
    // 粤语俚语
    val slangCantonese: String? = null,
    // 粤语俚语拼音
    val slangCantonesePin: String? = null,
    // 粤语俚语发音音频
    val slangPronunciationAudio: String? = null,
    // 粤语俚语文字解释
    val slangTextExplanation: String? = null,
    // 俚语所属视频id
    val vodUuid: String? = null,
    // 对应解析视频id
    val slangAnalysisVodUuid: String? = null,
    // 使用场合
    val slangPurpose: String? = null,
    // 情景实例
    val slangExample: String? = null,
    // 收藏状态
    var isCollected: Int? = null
) {
    fun getAnalysisVodUuid(): String? {
        // Blank text such as "  " is returned as null.
        return if (slangAnalysisVodUuid.isNullOrBlank()) {
            null
        } else {
            slangAnalysisVodUuid
        }
    }

    // 收藏状态为空或不为0时返回true
    fun isCollection(): Boolean {
        return isCollected.let {
            // Only 0 yields false; null or any other value, e.g. 1, yields true.
            it == null || it != 0
        }
    }
}
