/*
 * Lists the logged-in AE's TLs for editing and posts the edited ones back to the survey server.
 * getTeam refills tlDataList in place from the server and notifies the adapter built on it.
 * saveTeam reads two flags: the adapter's isChange, which gates the whole save, and each TlData's
 * change flag, which picks the rows sent. Flags are cleared only after a reply containing success,
 * so a failed save leaves the same rows pending for the next tap.
 */
package com.lorbenia.itcvector;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lorbenia.itcvector.adapterclasses.AdapterClassMyTeamAe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The AE's TLs, with name, location and mobile editable; save sends the edited rows.
 */
public class AeMyTeam extends AppCompatActivity {

    RecyclerView recyclerView;
    Button save;
    List<TlData> tlDataList = new ArrayList<>();
    AdapterClassMyTeamAe adapter;
    final String TAG = "aemyteam";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ae_my_team);

        recyclerView = findViewById(R.id.ae_team_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterClassMyTeamAe(this, tlDataList);
        recyclerView.setAdapter(adapter);

        save = findViewById(R.id.save_team);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTeam();
            }
        });

        getTeam();
    }

    private void getTeam() {
        JSONObject jsonObject = ((ProductApplication) getApplication()).aeRequest();
        if (jsonObject == null) {
            return;
        }

        Call<List<TlData>> call = RetrofitProductApi.create(ConstantValues.survey_url).getAeTeamList(jsonObject);
        call.enqueue(new Callback<List<TlData>>() {
            @Override
            public void onResponse(Response<List<TlData>> response, Retrofit retrofit) {
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                tlDataList.clear();
                tlDataList.addAll(response.body());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable t) {
                Log.i(TAG, "error=" + t.toString());
                Toast.makeText(getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void saveTeam() {
        // This is checked before the network, so an unchanged screen reports no changes rather
        // than a network error.
        if (!adapter.isChange) {
            Toast.makeText(getApplicationContext(), "No Changes To Save", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!((ProductApplication) getApplication()).isNetworkAvailable()) {
            Toast.makeText(getApplicationContext(), "Network Not Available", Toast.LENGTH_SHORT).show();
            return;
        }
        // changed keeps exactly the objects put in this request, so on success only their flags
        // are cleared. A row first flagged while the call is in flight keeps its flag.
        final List<TlData> changed = new ArrayList<>();
        JSONArray array = new JSONArray();
        // A JSONException from put stops the save with only a log line: no toast, nothing sent and
        // no flag cleared.
        try {
            for (TlData tlData : tlDataList) {
                if (tlData.isChange()) {
                    JSONObject object = new JSONObject();
                    object.put("tl_id", tlData.getTlId());
                    object.put("tl_name", tlData.getTlName());
                    object.put("location", tlData.getLocation());
                    object.put("phone_number", tlData.getPhoneNumber());
                    array.put(object);
                    changed.add(tlData);
                }
            }
        } catch (JSONException e) {
            Log.i(TAG, "exception=" + e.toString());
            return;
        }

        // If isChange is set but no row is flagged, the loop adds nothing and an empty array is
        // posted.
        Call<String> call = RetrofitProductApi.create(ConstantValues.survey_url).updateTlData(array);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Response<String> response, Retrofit retrofit) {
                // Success is any text body containing success. A null body from an error status,
                // or any other text, counts as failure and leaves every flag set.
                if (response.body() != null && response.body().contains("success")) {
                    for (TlData tlData : changed) {
                        tlData.setChange(false);
                    }
                    // Clearing the adapter flag makes the next tap report no changes until the
                    // flag is set again.
                    adapter.isChange = false;
                    Toast.makeText(getApplicationContext(), "Team Updated Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Error While Saving", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.i(TAG, "error=" + t.toString());
                Toast.makeText(getApplicationContext(), "Error While Saving", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
