/*
 * Request body whose id, type and content are fixed by the constructor, with no accessors.
 */
package com.bramelin.fwoman.bean.req;

//评论请求体
public class Comment {

    private int id;
    private String type;
    private String content;

    public Comment(int id, String type, String content) {
        this.id = id;
        this.type = type;
        this.content = content;
    }
}
