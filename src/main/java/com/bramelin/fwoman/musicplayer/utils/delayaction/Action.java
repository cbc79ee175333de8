/*
 * Declares a single callback that takes no arguments and returns nothing.
 */
package com.bramelin.fwoman.musicplayer.utils.delayaction;

public interface Action {
    void call();
}
