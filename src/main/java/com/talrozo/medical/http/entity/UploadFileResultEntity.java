/*
 * Holds the file key the server returns after an upload, with one getter.
 */
package com.talrozo.medical.http.entity;

/**
 * class: 文件上传结果
 */
public class UploadFileResultEntity {

    /**
     * 文件key，提交头像、反馈图片时传给服务器
     */
    public String fileKey;

    public String getFileKey() {
        return fileKey;
    }
}
