package com.talrozo.player.constants;

/**
 * 播放参数
 */
public class PlayParameter {

    /**
     * 点播服务所在的地域
     */
    public static String PLAY_PARAM_REGION = "cn-shanghai";
}
