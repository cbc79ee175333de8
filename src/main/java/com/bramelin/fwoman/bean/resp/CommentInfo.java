/*
 * Carries one comment as a mutable bean: its id and content, an admire count with a separate
 * boolean admire flag, an ago_time string and an Account. Getters return fields as stored, with no
 * null defaults.
 */
package com.bramelin.fwoman.bean.resp;

public class CommentInfo {
    private int id;
    private String content;
    /**
     * admire_count and admire are separate fields, so changing one through its setter leaves the
     * other unchanged.
     */
    private int admire_count;
    private boolean admire;
    private String ago_time;
    private Account account;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAdmire_count() {
        return admire_count;
    }

    public void setAdmire_count(int admire_count) {
        this.admire_count = admire_count;
    }

    public boolean isAdmire() {
        return admire;
    }

    public void setAdmire(boolean admire) {
        this.admire = admire;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public String getAgo_time() {
        return ago_time;
    }

    public void setAgo_time(String ago_time) {
        this.ago_time = ago_time;
    }
}
