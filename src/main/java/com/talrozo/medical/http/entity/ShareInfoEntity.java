/*
 * A plain holder for one share entry: an id and type, a name, intro text, a target address and an
 * icon address. Each field has a getter and setter, and there is no other logic.
 */
package com.talrozo.medical.http.entity;

public class ShareInfoEntity {

    public String shareAddress;
    public String shareIconAddress;
    public int shareId;
    public String shareIntro;
    public String shareName;
    /**
     * shareType is a bare int, and this class declares no constants for it, so its meaning comes
     * from the code that reads it.
     */
    public int shareType;

    public String getShareAddress() {
        return shareAddress;
    }

    public String getShareIconAddress() {
        return shareIconAddress;
    }

    public int getShareId() {
        return shareId;
    }

    public String getShareIntro() {
        return shareIntro;
    }

    public String getShareName() {
        return shareName;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareAddress(String shareAddress) {
        this.shareAddress = shareAddress;
    }

    public void setShareIconAddress(String shareIconAddress) {
        this.shareIconAddress = shareIconAddress;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public void setShareIntro(String shareIntro) {
        this.shareIntro = shareIntro;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
