package com.veldato.maiduidui.player;

/**
 * On a bitrate switch, onPreSwitchBitrateRenderCreate is called only when this callback is set.
 * Its result goes straight to setRenderType of the new player before the video path is set.
 */
public interface MddVideoColorSpaceRecCallback {
    /**
     * 返回要使用的渲染框架  （如果需要子进程预解码，必须使用com.earcool.MaiDuiRender 可以内部设置使用子进程解码的解码库）
     * @param change_bs_idx 要切换的码率流
     * @return - 0 不切换 , >=6 is android.view.SurfaceView , < 6 是参考  renders 里面的是com.earcool.MaiDuiRender内置渲染类型
     */
    int onPreSwitchBitrateRenderCreate(int change_bs_idx);

    /**
     * @param profile [in] : 解码后得到的profile
     * @param level   [in] : 解码后得到的level
     * @param width   [in] : 解码后得到的视频宽度
     * @param height  [in] : 解码后得到的视频高度
     * profile色彩空间：看AV_PIX_FMT_UYVY422, src/libavutil/pixfmt.h
     * level色彩范围 ：code : AVCOL_RANGE_MPEG //TV   1  AVCOL_RANGE_JPEG //PC   2
     * @return 0 : 不使用该回调 使用传统渲染,
     * 1 : use textureSurface 子进程渲染,
     * -1 : 跟随业务层（此时3个SDR生效。） (需要注意和 MddVideoColorSpaceRecCallback.isHDR(..) 作为共同作用是否使用子进程渲染)
     * -2 : 使用解码渲染,
     * 2  : use textureSurface  子进程渲染 HDR和非HDR切换,
     * 3  : 基于FFmpeg的int8渲染,
     * 4  : 基于FFmpeg的int10渲染,
     * 5  : 基于servHDR的int8渲染 BL 8bit,
     * 6  : 基于servHDR的int10渲染 BL 8bit,
     * 7  : 继承GLSurfaceView的渲染类型,
     * 8  : 继承SurfaceView的渲染类型,
     * 9  : 纯支持Dobv不转换的SurfaceView渲染器 ,
     * 10  : 通过FFmpeg的7.11支持EL&BL的纯OESTexture 8bit,
     * 11  : 通过FFmpeg的7.11支持EL&BL的纯OESTexture 10bit,
     * 12  : 通过FFmoeg转换DOVI->HDR10的OPENGL的纯OESTexture 10bit,
     */
    int onVideoColorSpaceRecCallback(int isEnablePreHDR, int profile, int level, int width, int height);

    /**
     * for horizontal screen: Whether the hardware supports HDR
     * @return * HDR10,"SDR","HDR10","HLG","DOBV"
     */
    boolean isHDR(int width, int height, int profile);

}
