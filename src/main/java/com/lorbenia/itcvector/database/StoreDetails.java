/*
 * Declares a persisted store record keyed by store id alone, with descriptive fields, adding and
 * updating agent ids, a coordinate fix with accuracy, and a sync flag.
 */
package com.lorbenia.itcvector.database;

import io.requery.Entity;
import io.requery.Key;

@Entity
public interface StoreDetails {
    @Key
    String getStoreId();

    String getStoreName();

    String getStoreType();

    String getAdditionAgentId();

    String getUpdationAgentId();

    String getLandmark();

    String getSurveyTime();

    String getOwnerName();

    String getMobileNo();

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    boolean getSyncStatus();
}
