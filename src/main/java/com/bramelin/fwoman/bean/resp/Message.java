/*
 * Holds a title, content text, a long creation time and a SchemeUrl to open. Each field is
 * readable only through its getter, and nothing here changes one after creation.
 */
package com.bramelin.fwoman.bean.resp;

//消息
public class Message {

    private String title;
    private String content;
    private long create_time;
    private SchemeUrl url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public SchemeUrl getUrl() {
        return url;
    }
}
