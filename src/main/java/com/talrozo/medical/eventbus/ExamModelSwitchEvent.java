package com.talrozo.medical.eventbus;

/**
 * Posted when the question screen switches between answer and memorise modes.
 */
public class ExamModelSwitchEvent {
}
