package com.lorbenia.itcvector;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.lorbenia.itcvector.database.Models;

import io.requery.Persistable;
import io.requery.android.sqlite.DatabaseSource;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveSupport;
import io.requery.sql.EntityDataStore;

import org.json.JSONException;
import org.json.JSONObject;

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

    /**
     * Whether an active network reports connected, checked before each server call.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The body of a request for the logged-in AE's own data, {"ae_id": ...}; null, with a toast,
     * when there is no network.
     */
    public JSONObject aeRequest() {
        if (!isNetworkAvailable()) {
            Toast.makeText(this, "Network Not Available", Toast.LENGTH_SHORT).show();
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ae_id", audit_id);
        } catch (JSONException e) {
            Log.i("productapplication", "exception=" + e.toString());
            return null;
        }
        return jsonObject;
    }
}
