/*
 * Holds server addresses as static constants, with the upload, voice and image endpoints built by
 * appending path segments to BASE_URL; getInstance lazily creates one shared object, although
 * every field is static.
 */
package com.evdaza.bank.helper;

public class ServerUrls {
    public static final String  BASE_URL   = "https://api.example/";
    public static final String  LOCAL_URL   = "http://203.0.113.10/";
    public static final String  SECONDARY_URL   = "http://secondary.example/";
    /**
     * Built from BASE_URL at compile time, so changing BASE_URL moves all three endpoints.
     */
    public static final String  UPLOAD_URL   = BASE_URL + "upload/";
    public static final String  VOICES_URL   = BASE_URL + "voices/";
    public static final String  IMAGES_URL   = BASE_URL + "images/";

    private static ServerUrls instance;

    public static ServerUrls getInstance(){
        if(instance==null) instance = new ServerUrls();
        return instance;
    }
}
