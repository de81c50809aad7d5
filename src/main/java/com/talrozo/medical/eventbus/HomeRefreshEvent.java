package com.talrozo.medical.eventbus;

/**
 * Posted when the home tab is refreshed.
 */
public class HomeRefreshEvent {
}
