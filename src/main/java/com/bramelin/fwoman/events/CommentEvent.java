/*
 * Holds no data, so an instance signals nothing beyond its type.
 */
package com.bramelin.fwoman.events;

public class CommentEvent {

    public CommentEvent() {

    }

}
