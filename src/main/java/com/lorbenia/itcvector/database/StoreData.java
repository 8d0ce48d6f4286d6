/*
 * Declares a persisted entity keyed jointly by store id and attribute id, one value per pair.
 */
package com.lorbenia.itcvector.database;

import io.requery.Entity;
import io.requery.Key;

@Entity
public interface StoreData {
    @Key
    String getStoreId();

    @Key
    int getAttributeId();

    String getAttributeValue();

    String getAgentId();

    String getSurveyTime();

    boolean getSyncStatus();

}
