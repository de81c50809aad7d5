package app.common.player.config;

/**
 * 播放器的全局设置
 */
public class AppConfig {

    /**
     * 页面不可见时是否继续播放（后台播放），默认关闭
     */
    public static boolean backgroundPlay = false;
}
