/*
 * Carries a single boolean privilege flag, false until set, with a getter and a setter.
 */
package com.talrozo.medical.http.entity;

public class ChapterTryOutEntity {
    public boolean hasPrivilege;

    public boolean isHasPrivilege() {
        return hasPrivilege;
    }

    public void setHasPrivilege(boolean hasPrivilege) {
        this.hasPrivilege = hasPrivilege;
    }
}
