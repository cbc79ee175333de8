/*
 * Holds the data of one chapter as a mutable bean: identity and ordering (id, book_id, no), free
 * and purchase state, audio, video and English audio sources with their durations and lengths,
 * playback history, parent title and cover, and a check flag. Every field but check is read and
 * written only through its plain getter and setter; check can also be flipped by toggleCheck. The
 * class implements Serializable, so instances can pass through Java serialization, and every field
 * it declares is a primitive or a String.
 */
package com.bramelin.fwoman.bean.resp;

import java.io.Serializable;

//课程中的每一章
public class Chapter implements Serializable {

    /**
     * Unset int fields stay 0, so an id of 0 cannot be told apart from a missing id; getStringId
     * turns the id into text for callers that need a String key.
     */
    private int id;
    private int free;
    private String title;
    /**
     * Audio and video durations are int, while the English audio duration and all three length
     * fields are long, so copying a value from a long field into an int field needs a cast.
     */
    private int audio_duration;
    private int video_duration;
    private int history_duration;
    private int play_count;
    private int book_id;
    private int no;
    private String audio;
    private String video;
    private String video_cover;

    /**
     * The free_ durations sit beside the full durations; nothing in this class checks that a free
     * part is not longer than the whole.
     */
    private int free_audio_duration;
    private int free_video_duration;
    /**
     * Defaults to false until setBought is called.
     */
    private boolean bought;
    private long audio_length;
    private long video_length;

    private String parent_title;
    private String parent_cover;
    private String type;

    //是否选中
    private boolean check;
    /**
     * history_id and history_duration both stay 0 when no history was set.
     */
    private int history_id;

    //英文音频地址
    private String english_audio;
    private long english_audio_duration;
    private long english_audio_length;
    //章节作者名称
    private String authorName;

    public int getId() {
        return id;
    }

    /**
     * Builds the text with String.valueOf, so id 42 gives "42" and an unset id gives "0"; it never
     * returns null.
     */
    public String getStringId() {
        return String.valueOf(id);
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAudio_duration() {
        return audio_duration;
    }

    public void setAudio_duration(int audio_duration) {
        this.audio_duration = audio_duration;
    }

    public int getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }

    public int getHistory_duration() {
        return history_duration;
    }

    public void setHistory_duration(int history_duration) {
        this.history_duration = history_duration;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public int getFree_audio_duration() {
        return free_audio_duration;
    }

    public void setFree_audio_duration(int free_audio_duration) {
        this.free_audio_duration = free_audio_duration;
    }

    public int getFree_video_duration() {
        return free_video_duration;
    }

    public void setFree_video_duration(int free_video_duration) {
        this.free_video_duration = free_video_duration;
    }

    public boolean isBought() {
        return bought;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
    }

    public long getAudio_length() {
        return audio_length;
    }

    public void setAudio_length(long audio_length) {
        this.audio_length = audio_length;
    }

    public long getVideo_length() {
        return video_length;
    }

    public void setVideo_length(long video_length) {
        this.video_length = video_length;
    }

    /**
     * Reflects the last setCheck or toggleCheck call, and is false until one of them runs.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getParent_title() {
        return parent_title;
    }

    public void setParent_title(String parent_title) {
        this.parent_title = parent_title;
    }

    public String getParent_cover() {
        return parent_cover;
    }

    public void setParent_cover(String parent_cover) {
        this.parent_cover = parent_cover;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getHistory_id() {
        return history_id;
    }

    public void setHistory_id(int history_id) {
        this.history_id = history_id;
    }

    public String getEnglish_audio() {
        return english_audio;
    }

    public void setEnglish_audio(String english_audio) {
        this.english_audio = english_audio;
    }

    public long getEnglish_audio_duration() {
        return english_audio_duration;
    }

    public void setEnglish_audio_duration(long english_audio_duration) {
        this.english_audio_duration = english_audio_duration;
    }

    public long getEnglish_audio_length() {
        return english_audio_length;
    }

    public void setEnglish_audio_length(long english_audio_length) {
        this.english_audio_length = english_audio_length;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    /**
     * Inverts the selection flag in place: false becomes true and true becomes false, so two calls
     * restore the starting state. The result is the same as setCheck(!isCheck()).
     */
    public void toggleCheck() {
        if (check) {
            check = false;
        } else {
            check = true;
        }
    }
}
