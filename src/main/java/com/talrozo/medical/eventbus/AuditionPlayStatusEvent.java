package com.talrozo.medical.eventbus;

/**
 * Tells the resource list of a course detail which audition resource plays.
 */
public class AuditionPlayStatusEvent {

    public long resourceId;
    public boolean playing;

    public AuditionPlayStatusEvent(long resourceId, boolean playing) {
        this.resourceId = resourceId;
        this.playing = playing;
    }

    public long getResourceId() {
        return resourceId;
    }

    public boolean isPlaying() {
        return playing;
    }
}
