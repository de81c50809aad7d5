// Plain stand-in for the Aliyun VOD SDK's PrivateService (com.aliyun.private_service), which reads the
// vendor's encryption file for secure downloads, a vendor video service that can't run here; written
// from the app's calls. The file path is only kept.
package com.aliyun.private_service;

import android.content.Context;

public class PrivateService {

    private static String sEncryptFilePath;

    public static void initService(Context context, String encryptFilePath) {
        sEncryptFilePath = encryptFilePath;
    }
}
