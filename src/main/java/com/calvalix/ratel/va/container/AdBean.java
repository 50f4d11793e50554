/*
 * Holds one in-site ad: its id, a resource URL, the package the ad promotes and the URL to
 * download that package. All four fields are set once in the constructor and are only read after
 * that.
 */
package com.calvalix.ratel.va.container;

/***
 * 站内广告
 */
public class AdBean {

    private String adid;
    private String resurl;
    private String packagename;
    private String downloadurl;

    public AdBean(String adid, String resurl, String packagename, String downloadurl) {
        this.adid = adid;
        this.resurl = resurl;
        this.packagename = packagename;
        this.downloadurl = downloadurl;
    }

    public String getAdid() {
        return adid;
    }

    public String getResurl() {
        return resurl;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    /**
     * Joins the four fields with single spaces, so a null field prints as the text null.
     */
    @Override
    public String toString() {
        return adid + " " + resurl + " " + packagename + " " + downloadurl;
    }
}
