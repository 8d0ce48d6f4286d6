package com.lorbenia.itcvector;

import android.app.Application;

import com.lorbenia.itcvector.database.Models;

import io.requery.Persistable;
import io.requery.android.sqlite.DatabaseSource;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveSupport;
import io.requery.sql.EntityDataStore;

/**
 * Holds the logged-in id and the one data store that every screen shares.
 */
public class ProductApplication extends Application {

    public static String audit_id = "";

    private ReactiveEntityStore<Persistable> dataStore;

    public ReactiveEntityStore<Persistable> getData() {
        if (dataStore == null) {
            DatabaseSource source = new DatabaseSource(this, Models.DEFAULT, 1);
            dataStore = ReactiveSupport.toReactiveStore(new EntityDataStore<Persistable>(source.getConfiguration()));
        }
        return dataStore;
    }
}
