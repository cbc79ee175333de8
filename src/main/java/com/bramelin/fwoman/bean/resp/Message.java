package com.bramelin.fwoman.bean.resp;

//消息
public class Message {

    private long create_time;

    public long getCreate_time() {
        return create_time;
    }
}
