package com.lorbenia.itcvector.database;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

@Entity
public interface PolygonCorners {

    @Key @Generated
    int getId();

    double getLatitude();

    double getLongitude();

    String getMapperId();

    String getPolygonKey();

    String getPolygonName();
}
