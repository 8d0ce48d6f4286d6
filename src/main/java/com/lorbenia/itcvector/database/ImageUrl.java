package com.lorbenia.itcvector.database;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

@Entity
public interface ImageUrl {
    @Key @Generated
    int getId();
    String getImageUrl();
    String getStoreId();
}
