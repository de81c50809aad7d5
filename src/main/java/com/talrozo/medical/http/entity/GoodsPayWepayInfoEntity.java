/*
 * Gson-mapped answer holding a payment record id and a nested set of WeChat Pay parameters. The
 * nested fields take their JSON names from the field names, except package, which is renamed
 * through SerializedName. There is no logic beyond getters and setters.
 */
package com.talrozo.medical.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay data of an order, signed by the server: payData is copied unchanged into a PayReq.
 */
public class GoodsPayWepayInfoEntity {

    /**
     * Stays 0 when the answer lacks this key, since Gson leaves absent fields at their defaults.
     */
    public int recordId;
    /**
     * Null when the answer has no payData, so check it before reading the nested fields.
     */
    public WepayInfoEntity payData;

    public int getRecordId() {
        return recordId;
    }

    public WepayInfoEntity getPayData() {
        return payData;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setPayData(WepayInfoEntity payData) {
        this.payData = payData;
    }

    public static class WepayInfoEntity {

        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * The JSON key is "package", a Java keyword.
         */
        @SerializedName("package")
        public String packageX;
        public String noncestr;
        /**
         * Declared as String, so a numeric JSON timestamp is still read, because Gson's String
         * adapter accepts numbers.
         */
        public String timestamp;
        /**
         * The server's signature over the other six values; changing any of them through a setter
         * without a new sign makes the set no longer match.
         */
        public String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
