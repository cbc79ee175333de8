/*
 * Holds the API base address and a path built from it. UPLOAD_FILES is concatenated when the class
 * loads, so a later change to API_HOST does not update it.
 */
package com.bramelin.fwoman.net;

public class Urls {

    public static String API_HOST = "https://api.sample-app.example/api/v1/";

    /**
     * 上传文件
     */
    public static String UPLOAD_FILES = API_HOST + "upload/files";
}
