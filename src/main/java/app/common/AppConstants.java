package app.common;

import com.talrozo.medical.http.entity.WapConfigEntity;

public class AppConstants {

    /**
     * The web page addresses from /app/sit/config/wap/url/query, kept once fetched.
     */
    public static WapConfigEntity wapConfig;

    /**
     * Folders under AliyunDownloadHelper.getDir for the encryption file and the downloads.
     */
    public static final String ENCRYPT_DIR_PATH = "encrypt/";
    public static final String DOWNLOAD_DIR_PATH = "download/";
}
