package com.talrozo.medical.eventbus;

/**
 * Posted when the user logs out or the token is found invalid.
 */
public class LogoutEvent {
}
