/*
 * Exposes Cantonese talk-practice operations to the UI layer. Each public method passes its param
 * straight to a lazily created CantoneseTalkRepository and returns that repository's Flow of
 * Resource unchanged, so collection and error handling are left to the repository and the caller.
 * Apart from that repository, the view model holds no state. A private builder puts together a
 * CantoneseGoldenPhrasesSentence from fixed sample media and text and can attach a slang entry.
 */
package com.veldato.maiduidui.viewmodel

import androidx.lifecycle.ViewModel

import com.veldato.maiduidui.libs.repository.model.CantoneseGoldenPhrasesSentence
import com.veldato.maiduidui.libs.repository.model.CantonesePracticeModel
import com.veldato.maiduidui.libs.repository.model.CantoneseSlang
import com.veldato.maiduidui.libs.repository.model.CantoneseSlangCollectionItemModel
import com.veldato.maiduidui.libs.repository.model.CantoneseSlangCollectionResultModel
import com.veldato.maiduidui.libs.repository.model.QueryCantonesePracticeScoreModel
import com.veldato.maiduidui.libs.repository.model.SlangAnalysisVod
import com.veldato.maiduidui.libs.repository.model.SubmitCantonesePracticeAudioModel
import com.veldato.maiduidui.libs.repository.remote.param.CantonesePracticeParam
import com.veldato.maiduidui.libs.repository.remote.param.CantoneseSlangCollectionListParam
import com.veldato.maiduidui.libs.repository.remote.param.CantoneseSlangCollectionParam
import com.veldato.maiduidui.libs.repository.remote.param.QueryCantonesePracticeScoreParam
import com.veldato.maiduidui.libs.repository.remote.param.SubmitCantonesePracticeAudioParam
import com.veldato.maiduidui.libs.repository.remote.repository.CantoneseTalkRepository

import api.Resource

import kotlinx.coroutines.flow.Flow

class CantoneseTalkViewModel : ViewModel() {

    /**
     * The repository is created on first access, so building the view model does no repository
     * setup, and that one instance then serves every call for the view model's lifetime.
     */
    private val repository by lazy { CantoneseTalkRepository() }

    /**
     * 测试用
     */
    private fun createTestData(
        id: Long,
        type: Int,
        withSlang: Boolean,
        title: String,
        word: String,
        createTime: Long,
        updateTime: Long
    ): CantoneseGoldenPhrasesSentence {
        // Both stay null when withSlang is false, which gives a sentence whose cantoneseSlang is
        // null.
        var analysisVod: SlangAnalysisVod? = null
        var cantoneseSlang: CantoneseSlang? = null
        if (withSlang) {
            // The analysis video is built first because the slang entry below refers to it through
            // slangAnalysisVod.
            analysisVod = SlangAnalysisVod(
                uuid = "9c3240f4509c439bad3fb887f9ee07aa",
                name = "测试俚语解析视频",
                coverImage = "http://203.0.113.10/img/test_cover.jpg",
                playUrl = "http://203.0.113.10/video/test.mp4"
            )
            // Only the word argument varies here and becomes slangCantonese; every other slang
            // field is fixed text, and uuid is always 1 whatever id is passed.
            cantoneseSlang = CantoneseSlang(
                uuid = 1,
                slangCantonese = word,
                slangCantonesePin = "ce si lei yu ce si lei yuce si lei yuce si lei yuce si lei yuce si lei yuce si lei yuce si lei yu ce si lei yuce si lei yuce si lei yuce si lei yuce si lei yuce si lei yuce si lei yu ce si lei yuce si lei yuce si lei yuce si lei yuce si lei yuce si lei yu",
                slangPronunciationAudio = "http://203.0.113.10/mp3/cat.mp3",
                slangTextExplanation = "这是测试俚语的解释说明这是测试俚语的解释说明这是测试俚语的解释说明这是测试俚语的解释说明这是测试俚语的解释说明这是测试俚语的解释说明这是测试俚语的解释说明",
                slangAnalysisVod = analysisVod,
                slangPurpose = "测试俚语用途测试俚语用途测试俚语用途测试俚语用途测试俚语用途测试俚语用途测试俚语用途测试俚语用途测试俚语用途测试俚语用途测试俚语用途",
                slangExample = "测试俚语例子测试俚语例子测试俚语例子测试俚语例子测试俚语例子测试俚语例子测试俚语例子测试俚语例子测试俚语例子测试俚语例子测试俚语例子测试俚语例子测试俚语例子~~~~"
            )
        }
        // createTime is stored as playStartTime and updateTime as playEndTime; the audio URL is the
        // same as the slang's.
        val sentence = CantoneseGoldenPhrasesSentence(
            uuid = id,
            cantoneseSlang = cantoneseSlang,
            sentenceAudio = "http://203.0.113.10/mp3/cat.mp3",
            cantoneseSubtitles = title,
            playStartTime = createTime,
            playEndTime = updateTime,
            isPracticeSentence = type
        )
        return sentence
    }

    /**
     * 添加粤语俚语收藏
     */
    fun addCantoneseSlangCollection(param: CantoneseSlangCollectionParam): Flow<Resource<CantoneseSlangCollectionResultModel>> {
        // This method does not collect the flow; the caller's collector drives it.
        return repository.addCantoneseSlangCollection(param)
    }

    /**
     * 删除粤语俚语收藏
     */
    fun deleteCantoneseSlangCollection(param: CantoneseSlangCollectionParam): Flow<Resource<CantoneseSlangCollectionResultModel>> {
        // Takes the same param type as the add call, and only the repository method chosen
        // differs.
        return repository.deleteCantoneseSlangCollection(param)
    }

    /**
     * 获取粤语训练
     */
    fun getCantonesePractice(param: CantonesePracticeParam): Flow<Resource<CantonesePracticeModel>> {
        return repository.getCantonesePractice(param)
    }


    /**
     * 获取粤语俚语收藏列表
     */
    fun getCantoneseSlangCollectionList(param: CantoneseSlangCollectionListParam): Flow<Resource<List<CantoneseSlangCollectionItemModel>>> {
        // The result wraps the whole List of collection items in one Resource rather than emitting
        // the items one by one.
        return repository.getCantoneseSlangCollectionList(param)
    }

    /**
     * 查询粤语训练评分结果
     */
    fun queryCantonesePracticeScore(param: QueryCantonesePracticeScoreParam): Flow<Resource<QueryCantonesePracticeScoreModel>> {
        // This pairs with submitCantonesePracticeAudio below, but this view model enforces no
        // order between the two, so any sequencing is up to the caller.
        return repository.queryCantonesePracticeScore(param)
    }

    /**
     * 提交粤语训练语音
     */
    fun submitCantonesePracticeAudio(param: SubmitCantonesePracticeAudioParam): Flow<Resource<SubmitCantonesePracticeAudioModel>> {
        return repository.submitCantonesePracticeAudio(param)
    }

}
