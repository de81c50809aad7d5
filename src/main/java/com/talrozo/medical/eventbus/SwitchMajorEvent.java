package com.talrozo.medical.eventbus;

/**
 * Posted after the user picks another major.
 */
public class SwitchMajorEvent {
}
