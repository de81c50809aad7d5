package com.talrozo.medical.eventbus;

/**
 * Posted when an exam is submitted, so the question pages reveal their results.
 */
public class ExamFinishEvent {
}
