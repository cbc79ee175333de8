/*
 * Playback-history record with uneven accessors: morph_id, morph_type, chapter_id and type can
 * only be set, id and update_time can only be read, and chapter_no and duration have both. Because
 * it is Serializable, it can travel in a Bundle or an Intent extra.
 */
package com.bramelin.fwoman.bean.req;

import java.io.Serializable;

//播放历史: 上传时作请求体, 也是书籍/课程中返回的历史记录. duration 单位为秒
public class History implements Serializable {

    /**
     * id and update_time stay 0 unless deserialization fills them, since neither has a setter.
     */
    private int id;
    private int morph_id;
    private String morph_type;
    private int chapter_id;
    private int chapter_no;
    private long duration;
    private String type;
    private long update_time;

    public History() {
    }

    public int getId() {
        return id;
    }

    public void setMorph_id(int morph_id) {
        this.morph_id = morph_id;
    }

    public void setMorph_type(String morph_type) {
        this.morph_type = morph_type;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public int getChapter_no() {
        return chapter_no;
    }

    public void setChapter_no(int chapter_no) {
        this.chapter_no = chapter_no;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUpdate_time() {
        return update_time;
    }
}
