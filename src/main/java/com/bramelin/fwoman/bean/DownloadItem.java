/*
 * Plain mutable record with a getter and a setter for each of its eleven fields and no other
 * logic; nothing here links one field to another.
 */
package com.bramelin.fwoman.bean;

//下载列表的每一项
public class DownloadItem {

    private int id;
    private String type;
    private String title;
    private String cover;
    private String downloadUrl;
    /**
     * duration is a long here, while DownloadInfo stores duration as an int.
     */
    private long duration;
    /**
     * status is a bare int with no constants defined here; its values come from callers.
     */
    private int status;
    /**
     * finish_length and total_length are longs, and finishNum and totalNum are ints. No code here
     * keeps a finished value at or below its total, or computes a ratio from them.
     */
    private long finish_length;
    private long total_length;
    private int finishNum;
    private int totalNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getFinish_length() {
        return finish_length;
    }

    public void setFinish_length(long finish_length) {
        this.finish_length = finish_length;
    }

    public long getTotal_length() {
        return total_length;
    }

    public void setTotal_length(long total_length) {
        this.total_length = total_length;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
