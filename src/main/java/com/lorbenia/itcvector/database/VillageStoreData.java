/*
 * Declares a store record as a requery @Entity interface: getters for location, naming, contact,
 * yes-or-no flags, survey time and sync status, with no setters declared.
 */
package com.lorbenia.itcvector.database;

import io.requery.Entity;
import io.requery.Key;

@Entity
public interface VillageStoreData {
    @Key
    String getStoreId();

    String getMapperId();

    double getStoreLatitude();

    double getStoreLongitude();

    float getStoreAccuracy();

    String getStoreName();

    String getStoreCategory();

    String getStoreCondition();

    boolean getIsOtpSent();

    boolean getIsOtpVerified();

    String getMobile();

    String getSurveyTime();

    boolean getIsCigarettes();

    boolean getIsAtta();

    boolean getIsBiscuits();

    boolean getIsSnacks();

    String getStoreLandmark();

    String getStoreType();

    boolean getSyncStatus();

}
