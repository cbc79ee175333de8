/*
 * Wraps a list of url strings, which getUrls hands out by reference.
 */
package com.bramelin.fwoman.bean.resp;

import java.util.List;

//上传文件的结果
public class ImageUpload {

    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }
}
