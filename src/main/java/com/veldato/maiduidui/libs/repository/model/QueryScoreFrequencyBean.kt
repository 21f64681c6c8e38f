package com.veldato.maiduidui.libs.repository.model

/*
{
"frequency":500,
"times":10
}*/
data class QueryScoreFrequencyBean(
    var frequency: Long = 500,
    var times: Int = 10
)
