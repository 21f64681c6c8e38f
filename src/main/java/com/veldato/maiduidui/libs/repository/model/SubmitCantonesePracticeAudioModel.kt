/*
 * Keeps an id plus a raw JSON string, and reads frequency and times out of that string each time
 * they are accessed.
 */
package com.veldato.maiduidui.libs.repository.model

import app.util5.JsonUtils2

data class SubmitCantonesePracticeAudioModel(
    val uuid: Long = 0,
    val queryScoreFrequency: String?
) {
    /**
     * Parses the JSON again on every read and falls back to 500 when the parsed bean or its field
     * is null.
     */
    val frequency: Long
        get() {
            return JsonUtils2.fromJson3(QueryScoreFrequencyBean::class.java, queryScoreFrequency)?.frequency
                ?: 500L
        }

    /**
     * Falls back to 10 in the same way.
     */
    val times: Int
        get() {
            return JsonUtils2.fromJson3(QueryScoreFrequencyBean::class.java, queryScoreFrequency)?.times
                ?: 10
        }
}
