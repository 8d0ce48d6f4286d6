/*
 * Shows the logged-in AE's dashboard rows in a list and fills them from one server call. onCreate
 * binds the adapter to dashBoardDataList before getData runs. The reply is copied into that same
 * list object, never a new one, and only then is the adapter notified. A missing network, an error
 * reply or a failed call leaves whatever rows the list already held.
 */
package com.lorbenia.itcvector;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.lorbenia.itcvector.adapterclasses.AdapterClassTotalAe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The AE's table: one column per TL and a total, one row per count the server sends.
 */
public class AEDashBoard extends AppCompatActivity {

    RecyclerView recyclerView;
    List<dashBoardData> dashBoardDataList = new ArrayList<>();
    AdapterClassTotalAe adapter;
    final String TAG = "aedashboard";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ae_dash_board);

        recyclerView = findViewById(R.id.ae_dashboard_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterClassTotalAe(this, dashBoardDataList);
        recyclerView.setAdapter(adapter);

        getData();
    }

    private void getData() {
        JSONObject jsonObject = ((ProductApplication) getApplication()).aeRequest();
        // When there is no network, aeRequest has already shown the no-network toast before
        // returning null. A JSON error also returns null, with only a log line. Either way no call
        // is made.
        if (jsonObject == null) {
            return;
        }

        Call<List<dashBoardData>> call = RetrofitProductApi.create(ConstantValues.survey_url).getAeDashboardData(jsonObject);
        call.enqueue(new Callback<List<dashBoardData>>() {
            @Override
            public void onResponse(Response<List<dashBoardData>> response, Retrofit retrofit) {
                // Retrofit gives a null body for an error status, so that case is treated like a
                // failed call.
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                dashBoardDataList.clear();
                dashBoardDataList.addAll(response.body());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable t) {
                Log.i(TAG, "error=" + t.toString());
                Toast.makeText(getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
