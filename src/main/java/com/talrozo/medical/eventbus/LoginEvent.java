package com.talrozo.medical.eventbus;

/**
 * Posted after a successful login.
 */
public class LoginEvent {
}
