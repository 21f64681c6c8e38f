/*
 * Supplies a new MddVodFreeTimeAnalysisManager each time it is invoked as a factory.
 */
package com.veldato.maiduidui.videoplayer.utils

internal object MddVodFreeTimeAnalysisManagerInstanceInitializer : () -> MddVodFreeTimeAnalysisManager {
    override fun invoke(): MddVodFreeTimeAnalysisManager = MddVodFreeTimeAnalysisManager()
}
