/*
 * Payload holding the uploaded image urls and a request method, both fixed at construction with no
 * accessors.
 */
package com.bramelin.fwoman.bean.req;

import java.util.List;

//上传完成后回传给网页的数据
public class JImagePut {

    private List<String> urls;
    private String requestMethod;

    public JImagePut(List<String> urls, String requestMethod) {
        this.urls = urls;
        this.requestMethod = requestMethod;
    }
}
