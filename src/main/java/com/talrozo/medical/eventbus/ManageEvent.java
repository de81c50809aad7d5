package com.talrozo.medical.eventbus;

/**
 * Turns the manage mode of the download tab whose fragment class is fragmentClazz on or off.
 */
public class ManageEvent {

    public boolean manage;
    public Class fragmentClazz;

    public ManageEvent(boolean manage, Class fragmentClazz) {
        this.manage = manage;
        this.fragmentClazz = fragmentClazz;
    }

    public boolean isManage() {
        return manage;
    }

    public Class getFragmentClazz() {
        return fragmentClazz;
    }
}
