package com.bramelin.fwoman.events;

import com.bramelin.fwoman.bean.resp.Chapter;

/**
 * The chapter picked from the play list.
 */
public class MusicChangeEvent {
    private Chapter chapter;

    public MusicChangeEvent(Chapter chapter) {
        this.chapter = chapter;
    }

    public Chapter getChapter() {
        return chapter;
    }
}
