/*
 * Pairs a numeric record id with a result string, both public and exposed through plain getters
 * and setters.
 */
package com.talrozo.medical.http.entity;

public class GoodsPayAliInfoEntity {

    public int recordId;
    public String result;

    public int getRecordId() {
        return recordId;
    }

    public String getResult() {
        return result;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
