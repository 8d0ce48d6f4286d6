package com.lorbenia.itcvector.database;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

@Entity
public interface MapperInfo {
    @Key @Generated
    int getId();
    String getAuditId();
}
