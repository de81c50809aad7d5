/*
 * Single-method callback for the back button on the tips layer.
 */
package app.common.player.view.tips;

/**
 * 提示层上返回按钮的点击回调
 */
public interface TipsBackClickListener {
    void onBackClick();
}
