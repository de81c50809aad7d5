package com.talrozo.medical.eventbus;

/**
 * Posted when completed downloads changed, so their list reloads.
 */
public class RefreshDownloadCompleteEvent {
}
