/*
 * Fetches the AE's to-do stores once per creation, keeps them in the local To_do table and lists
 * the ones not complete. onCreate wires the list and starts the fetch. onResume rereads the table
 * each time the screen comes back, so a store marked complete elsewhere drops off. The reply is
 * applied row by row with blocking writes, and then showStores runs again, because the read in
 * onResume may come before the reply.
 */
package com.lorbenia.itcvector;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorbenia.itcvector.database.To_doEntity;

import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The AE's to-do stores. The server's list is kept as To_do rows, and the rows not yet complete
 * are listed; a tap opens the edit page for that store.
 */
public class StoreListActivity extends AppCompatActivity {

    private ReactiveEntityStore<Persistable> data;
    ListView storeList;
    /**
     * Replaced by each showStores call. storeNames, in contrast, is cleared and refilled in place
     * because the ArrayAdapter holds that list object.
     */
    List<To_doEntity> stores = new ArrayList<>();
    List<String> storeNames = new ArrayList<>();
    ArrayAdapter<String> adapter;
    final String TAG = "storelist";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        data = ((ProductApplication) getApplication()).getData();

        storeList = findViewById(R.id.store_list);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, storeNames);
        storeList.setAdapter(adapter);
        storeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), AeEditPage.class);
                // position indexes stores directly, which holds because showStores builds
                // storeNames from stores in the same order.
                intent.putExtra("storeid", stores.get(position).getStoreId());
                startActivity(intent);
            }
        });

        getStores();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is the first fill from the table,
        // before any reply.
        showStores();
    }

    private void showStores() {
        stores = data.select(To_doEntity.class).where(To_doEntity.COMPLETE_FLAG.eq(false)).get().toList();
        storeNames.clear();
        for (To_doEntity entity : stores) {
            // Each entry shows the store name with the landmark on a second line, for example
            // Store S1, then Near S1.
            storeNames.add(entity.getStoreName() + "\n" + entity.getLandmark());
        }
        adapter.notifyDataSetChanged();
    }

    private void getStores() {
        JSONObject jsonObject = ((ProductApplication) getApplication()).aeRequest();
        if (jsonObject == null) {
            return;
        }

        Call<JsonArray> call = RetrofitProductApi.create(ConstantValues.survey_url).getToDoList(jsonObject);
        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Response<JsonArray> response, Retrofit retrofit) {
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A store already kept keeps its complete flag; a new one starts not complete.
                for (JsonElement element : response.body()) {
                    JsonObject store = element.getAsJsonObject();
                    // Each get(...).getAs... call throws when its key is missing or JSON null. The
                    // exception ends the loop, with the stores before it already saved.
                    String storeId = store.get("store_id").getAsString();
                    To_doEntity entity = data.select(To_doEntity.class)
                            .where(To_doEntity.STORE_ID.eq(storeId)).get().firstOrNull();
                    if (entity == null) {
                        entity = new To_doEntity();
                        entity.setStoreId(storeId);
                        entity.setCompleteFlag(false);
                    }
                    // Every server field is overwritten on each fetch, for new and kept stores
                    // alike.
                    entity.setStoreName(store.get("store_name").getAsString());
                    entity.setStoreType(store.get("store_type").getAsString());
                    entity.setOwnerName(store.get("owner_name").getAsString());
                    entity.setMobileNo(store.get("mobile").getAsString());
                    entity.setLatitude(store.get("latitude").getAsDouble());
                    entity.setLongitude(store.get("longitude").getAsDouble());
                    entity.setAccuracy(store.get("accuracy").getAsFloat());
                    entity.setLandmark(store.get("landmark").getAsString());
                    entity.setAdditionAgentId(store.get("addition_agent_id").getAsString());
                    // The updating agent is the logged-in id, not a value from the reply.
                    entity.setUpdationAgentId(ProductApplication.audit_id);
                    // upsert writes the row whether it was just created or read back above, and
                    // blocks until the write is done.
                    data.toBlocking().upsert(entity);
                }
                // Rereads the table rather than the reply, so complete stores stay hidden.
                showStores();
            }

            @Override
            public void onFailure(Throwable t) {
                Log.i(TAG, "error=" + t.toString());
                Toast.makeText(getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
