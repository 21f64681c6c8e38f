package app.dlna.control

/**
 * 对外可见的渲染器能力，
 * 组合播放控制、渲染控制与内容目录接口。
 */
interface Renderer : PlaybackControls, RenderingControl, ContentDirectory
