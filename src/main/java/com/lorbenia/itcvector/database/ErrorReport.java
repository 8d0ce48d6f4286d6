package com.lorbenia.itcvector.database;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

@Entity
public interface ErrorReport {

    //Primary Key
    @Key
    @Generated
    int getId();

    String getError();
    String getThreadName();
    boolean getSyncStatus();
}
