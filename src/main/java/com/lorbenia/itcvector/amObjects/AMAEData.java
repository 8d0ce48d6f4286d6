/*
 * Holds four string fields of one record, with a constructor that sets them all and a getter and
 * setter for each; values are stored as given, nulls included.
 */
package com.lorbenia.itcvector.amObjects;

public class AMAEData {
   String aeName,aeId,aeMobile,aeLocation;

    /**
     * The order is name, id, mobile, location; all four are Strings, so the compiler does not
     * catch a swap.
     */
    public AMAEData(String aeName, String aeId, String aeMobile, String aeLocation) {
        this.aeName = aeName;
        this.aeId = aeId;
        this.aeMobile = aeMobile;
        this.aeLocation = aeLocation;
    }

    public String getAeName() {
        return aeName;
    }

    public void setAeName(String aeName) {
        this.aeName = aeName;
    }

    public String getAeId() {
        return aeId;
    }

    public void setAeId(String aeId) {
        this.aeId = aeId;
    }

    public String getAeMobile() {
        return aeMobile;
    }

    public void setAeMobile(String aeMobile) {
        this.aeMobile = aeMobile;
    }

    public String getAeLocation() {
        return aeLocation;
    }

    public void setAeLocation(String aeLocation) {
        this.aeLocation = aeLocation;
    }
}
