/*
 * Declares a boolean check, preCheck(), and a separate action, doValid().
 */
package com.bramelin.fwoman.musicplayer.utils.delayaction;

public interface Valid {
    boolean preCheck();

    void doValid();

}
