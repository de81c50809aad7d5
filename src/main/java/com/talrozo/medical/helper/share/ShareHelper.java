/*
 * Builds the web-link share object that the Umeng social library sends. It fills the link, title,
 * description and thumbnail from a server share record, or uses fixed default text and the
 * launcher icon when there is no record.
 */
package com.talrozo.medical.helper.share;

import android.content.Context;
import android.util.Log;

import com.talrozo.medical.R;
import com.talrozo.medical.http.entity.ShareInfoEntity;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {
    public static UMWeb getUmWeb(Context context, ShareInfoEntity shareInfoEntity) {
        UMWeb web;
        // A null record still yields a shareable object, so callers can share without checking for
        // null first.
        if (shareInfoEntity == null) {
            web = new UMWeb("默认分享");
            web.setTitle("默认分享");
            web.setDescription("默认分享");
            web.setThumb(new UMImage(context, R.mipmap.ic_launcher));
        } else {
            web = new UMWeb(shareInfoEntity.getShareAddress());
            web.setTitle(shareInfoEntity.getShareName());
            web.setDescription(shareInfoEntity.getShareIntro());
            web.setThumb(new UMImage(context, shareInfoEntity.getShareIconAddress()));
        }
        Log.e("asdf", "getUmWeb: =========" + web);
        return web;
    }

}
