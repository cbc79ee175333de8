/*
 * Groups the data for sharing one item: id, type, title, intro, poster title and subtitle, image
 * and link strings, plus a Bitmap. The class has only getters, so nothing here ever sets
 * screenImage.
 */
package com.bramelin.fwoman.bean.resp;

import android.graphics.Bitmap;

//分享信息
public class ShareInfo {

    private int id;
    private String type;
    private String title;
    private String intro;
    private String posterTitle;
    private String posterSubTitle;
    private String shareImage;
    private String shareLink;
    /**
     * transient keeps the Bitmap out of Java serialization and out of any serializer that honours
     * the modifier. The field is null after such a round trip.
     */
    private transient Bitmap screenImage;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getPosterTitle() {
        return posterTitle;
    }

    public String getPosterSubTitle() {
        return posterSubTitle;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareLink() {
        return shareLink;
    }

    public Bitmap getScreenImage() {
        return screenImage;
    }
}
