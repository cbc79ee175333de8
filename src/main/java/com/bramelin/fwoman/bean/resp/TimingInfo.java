/*
 * Holds a name, a long time, an int status and a long endTime. Only endTime has a setter, so it is
 * the one field that can change after the object is built.
 */
package com.bramelin.fwoman.bean.resp;

//定时关闭选项
public class TimingInfo {

    private String name;
    private long time;
    private int status;
    private long endTime;

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
