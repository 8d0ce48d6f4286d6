package com.lorbenia.itcvector.database;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

@Entity
public interface DeviceInfo {

    //Primary key
    @Key
    @Generated
    int getID();

    String getOsVersion();
    String getDeviceId();
    String getAuditId();

}
