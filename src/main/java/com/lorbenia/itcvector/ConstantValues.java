package com.lorbenia.itcvector;

import android.os.Environment;

/**
 * Values shared by the screens: the logged-in id, the image folders on external storage, the app
 * version and the server addresses. The addresses are settings, so a run can point them elsewhere.
 */
public class ConstantValues {

    public static String audit_id = "";

    static final String root = Environment.getExternalStorageDirectory() + "/itcvector";
    /**
     * Photos wait in imagepath, sit in imageprocess while they upload, and end in imagecomplete.
     */
    public static String imagepath = root + "/images";
    public static String imageprocess = root + "/process";
    public static String imagecomplete = root + "/complete";
    public static String dataBasePath = root + "/database";

    /**
     * The manifest's versionName.
     */
    public static String app_version = "1.0";

    public static String survey_url = "https://api.survey.example/tl_project/";
    public static String vendor_url = "https://api.vendor.example/itc_tl_project/";
    public static String field_survey_url = "https://api.fieldsurvey.example/tl_project/";
    public static String storage_url = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/";
}
