package com.lorbenia.itcvector.database;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

@Entity
public interface SyncInfo {

    @Key
    @Generated
    int getId();

    int getTodayIn();

    int getTodayOut();

    int getMonthIn();

    int getMonthOut();

}
