package com.lorbenia.itcvector.database;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

@Entity
public interface GpsCoordinated {

    //Primary key
    @Key
    @Generated
    int getId();

    String getProvider();
    String getAgentId();
    Double getLatitude();
    Double getLongitude();
    String getcaptureTime();
    float getAccuracy();
    float getSpeed();
}
