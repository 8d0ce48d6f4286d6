/*
 * Declares the fields of a stored matching-score record, keyed by its store id string.
 */
package com.lorbenia.itcvector.database;

import io.requery.Entity;
import io.requery.Key;

@Entity
public interface MatchingScore {

    String getAeId();

    @Key
    String getStoreId();

    String getSurveyTime();

    boolean getSyncStatus();

    String getTlId();

    String getTlMatchScore();
}
