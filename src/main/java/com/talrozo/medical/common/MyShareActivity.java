/*
 * Base activity that adds WeChat sharing on top of MyActivity. A share starts at
 * showShareChoiceDialog, whose two buttons lead to shareToFriend or shareToCircle; both go through
 * shareByType. shareByType shows the loading dialog, posts the share type and optional item ID to
 * /app/share/query, and passes the returned ShareInfoEntity to doShare. doShare builds the web
 * content through ShareHelper and sends it with Umeng's ShareAction to WeChat chat or Moments,
 * calling the ShareCallback only when the SDK reports success.
 */
package com.talrozo.medical.common;

import com.talrozo.medical.R;
import com.talrozo.medical.helper.share.ShareHelper;
import com.talrozo.medical.helper.share.ShareType;
import com.talrozo.medical.http.entity.ShareInfoEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.common.dialog.ShareDialog;
import com.rxjava.rxlife.RxLife;
import rxhttp.RxHttp;

/**
 *    desc   : 支持分享功能
 */
public abstract class MyShareActivity extends MyActivity {

    /**
     * Values for the shareTo argument; they pick the target and are separate from shareType, the
     * content category sent to the server.
     */
    public static final int SHARE_TYPE_FRIEND = 1;
    public static final int SHARE_TYPE_CIRCLE = 2;

    /**
     * Invoked only from the SDK's success callback; errors and cancels only show a toast.
     */
    public interface ShareCallback {
        public void onShareResult();
    }
    /**
     * 分享 - 带回调
     * @param shareType 分享类别
     * @param shareCallback 分享回调
     */
    public void share(int shareType, ShareCallback shareCallback) {
        // Passes no item ID, so the request carries only shareType, and the choice dialog shows
        // its cancel button.
        shareWithConfirm(shareType, null, shareCallback);
    }

    /**
     * 分享好友
     * @param shareType 分享类别
     * @param goodsOrQuestionId 商品或者问题 ID
     * @param shareCallback 分享回调
     */
    public void shareToFriend(int shareType, Long goodsOrQuestionId, ShareCallback shareCallback) {
        shareByType(shareType, goodsOrQuestionId, shareCallback, SHARE_TYPE_FRIEND);
    }

    /**
     * 分享到微信朋友圈
     * @param shareType 分享类别
     * @param goodsOrQuestionId 商品或者问题 ID
     * @param shareCallback 分享回调
     */
    public void shareToCircle(int shareType, Long goodsOrQuestionId, ShareCallback shareCallback) {
        shareByType(shareType, goodsOrQuestionId, shareCallback, SHARE_TYPE_CIRCLE);
    }

    public void shareWithConfirm(int shareType, Long goodsOrQuestionId, ShareCallback shareCallback) {
        showShareChoiceDialog(true, shareType, goodsOrQuestionId, shareCallback);
    }

    /**
     * Like shareWithConfirm with no item ID, but the caller chooses whether the cancel button is
     * shown.
     */
    public void shareWithDialog(boolean showCancel, int shareType, ShareCallback shareCallback) {
        showShareChoiceDialog(showCancel, shareType, null, shareCallback);
    }

    public void showShareChoiceDialog(boolean showCancel, int shareType, Long goodsOrQuestionId, ShareCallback shareCallback) {
        // Each button runs the full request-then-share path for its target, reusing the same
        // shareType, ID and callback.
        new ShareDialog.Builder(this).setCancelVisible(showCancel).setListener(new ShareDialog.OnShareListener() {
            @Override
            public void onWechat() {
                shareToFriend(shareType, goodsOrQuestionId, shareCallback);
            }

            @Override
            public void onWeCircle() {
                shareToCircle(shareType, goodsOrQuestionId, shareCallback);
            }
        }).show();
    }

    private void shareByType(int shareType, Long goodsOrQuestionId, ShareCallback shareCallback, int shareTo) {
        // The loading dialog is shown before the request and dismissed in both the success and the
        // error handler, which keeps dialogCount balanced.
        showLoadingDialog();
        RxHttp request = RxHttp.postJson("/app/share/query");
        request.add("shareType", shareType);
        // With a null ID, neither questionId nor goodsId is sent.
        if (goodsOrQuestionId != null) {
            // 分享类别为 8 时传问题 ID，否则传商品 ID
            if (shareType == ShareType.SHARE_TYPE_QUESTION) {
                request.add("questionId", goodsOrQuestionId);
            } else {
                request.add("goodsId", goodsOrQuestionId);
            }
        }
        // RxLife.toMain delivers the result on the main thread and ties the subscription to this
        // activity's lifecycle.
        request.asResponse(ShareInfoEntity.class)
                .to(RxLife.toMain(this))
                .subscribe(shareInfo -> {
                    doShare(shareInfo, shareType, shareCallback, shareTo);
                    dismissLoadingDialog();
                }, throwable -> {dismissLoadingDialog();});
    }
    public void doShare(ShareInfoEntity shareInfo, int shareType, ShareCallback shareCallback, int shareTo) {
        // Starts as chat, so any shareTo other than SHARE_TYPE_CIRCLE, including an unknown value,
        // shares to WeChat chat.
        SHARE_MEDIA plat = SHARE_MEDIA.WEIXIN;
        if (SHARE_TYPE_FRIEND == shareTo) {
            plat = SHARE_MEDIA.WEIXIN;
        } else if (SHARE_TYPE_CIRCLE == shareTo) {
            plat = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        new ShareAction(this).withMedia(ShareHelper.getUmWeb(this, shareInfo)).setPlatform(plat).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (null != shareCallback) {
                    shareCallback.onShareResult();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // Failures and cancels only toast, and shareCallback is not invoked for them.
                toastRes(R.string.share_failed);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                toastRes(R.string.share_cancel);
            }
        }).share();
    }
}
