package com.talrozo.medical.eventbus;

/**
 * Asks MainActivity to show the tab at naviPosition.
 */
public class SelectMainNaviEvent {

    public int naviPosition;

    public SelectMainNaviEvent(int naviPosition) {
        this.naviPosition = naviPosition;
    }

    public int getNaviPosition() {
        return naviPosition;
    }
}
