/*
 * Row object for DOWNLOAD_INFO, which DownloadInfoDao writes and reads column by column. The full
 * constructor takes the columns in the order readEntity reads them, and the empty one lets callers
 * fill a new row through setters before insert.
 */
package com.bramelin.fwoman.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

//已加入下载的章节音频, 表 DOWNLOAD_INFO
@Entity
public class DownloadInfo {

    /**
     * id is null until DownloadInfoDao.updateKeyAfterInsert copies the new row id in; an object
     * with a null id gets a fresh autoincrement key on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * chapter_id has no unique constraint, so the table itself does not stop two rows for the same
     * chapter.
     */
    private int chapter_id;
    private String downloadUri;
    //音频时长
    private int duration;
    private String title;
    //book / lesson
    private String type;
    //文件大小
    private long length;
    //所属书籍/课程
    private int parentId;
    private String parent_title;
    private String cover;
    /**
     * create_time, like the other primitive fields, is stored NOT NULL and is 0 if never set.
     */
    private long create_time;

    /**
     * Argument order must match column order 0 to 10 in DownloadInfoDao, because readEntity passes
     * the cursor values by position.
     */
    public DownloadInfo(Long id, int chapter_id, String downloadUri, int duration, String title, String type,
                        long length, int parentId, String parent_title, String cover, long create_time) {
        this.id = id;
        this.chapter_id = chapter_id;
        this.downloadUri = downloadUri;
        this.duration = duration;
        this.title = title;
        this.type = type;
        this.length = length;
        this.parentId = parentId;
        this.parent_title = parent_title;
        this.cover = cover;
        this.create_time = create_time;
    }

    public DownloadInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getDownloadUri() {
        return downloadUri;
    }

    public void setDownloadUri(String downloadUri) {
        this.downloadUri = downloadUri;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getParent_title() {
        return parent_title;
    }

    public void setParent_title(String parent_title) {
        this.parent_title = parent_title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
