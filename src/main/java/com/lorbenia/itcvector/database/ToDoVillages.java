package com.lorbenia.itcvector.database;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

@Entity
public interface ToDoVillages {
    @Key @Generated
    int getId();

    String getVillageName();

    double getLatitude();

    double getLongitude();

    boolean getCompleteFlag();

}
