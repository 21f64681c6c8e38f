package com.veldato.maiduidui.http.params;

/**
 * 用户信息接口参数
 */
public class GetUserLiveInfoParam extends BaseParam {
}
