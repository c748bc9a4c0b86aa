package com.brivero.app.dynamicstate_old.domain;

/**
 * EventBus message between the feed's fragments, e.g. "goToDiscover".
 */
public class MessageEvent {
    /**
     * Receivers match on the text itself, so sender and receiver must use the same string.
     */
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
