/*
 * Declares the persisted fields of a requery entity keyed by getStoreId, which lacks @Generated,
 * so the database does not assign the key.
 */
package com.lorbenia.itcvector.database;

import io.requery.Entity;
import io.requery.Key;

@Entity
public interface To_do {
    @Key
    String getStoreId();

    String getStoreName();

    String getStoreType();

    String getOwnerName();

    String getMobileNo();

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    String getLandmark();

    boolean getCompleteFlag();

    String getAdditionAgentId();

    String getUpdationAgentId();

}
