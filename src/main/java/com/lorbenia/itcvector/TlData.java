package com.lorbenia.itcvector;

/**
 * One TL of the AE's team as the server sends it. change marks a row the AE has edited.
 */
public class TlData {
    String tlId, password, tlName, location, phoneNumber;
    boolean change;

    public String getTlId() {
        return tlId;
    }

    public String getPassword() {
        return password;
    }

    public String getTlName() {
        return tlName;
    }

    public void setTlName(String tlName) {
        this.tlName = tlName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }
}
