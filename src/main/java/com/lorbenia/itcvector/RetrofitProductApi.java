/*
 * Declares the survey server's POST endpoints as Retrofit calls. The sync calls send a JSONArray
 * and get the reply back as text; the fetches send a JSONObject and get Gson-parsed types. create
 * builds a new client on every call for the URL passed in, so a caller that passes
 * ConstantValues.survey_url each time follows any change to that setting.
 */
package com.lorbenia.itcvector;

import com.google.gson.JsonArray;
import com.lorbenia.itcvector.amObjects.AmDashBoardResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * The survey server's calls. Each one posts its object as the body.
 */
public interface RetrofitProductApi {

    /**
     * The calls at baseUrl, with String bodies read as text and everything else by Gson.
     */
    static RetrofitProductApi create(String baseUrl) {
        // Retrofit tries converter factories in the order they are added, so String types are
        // claimed as plain text before Gson sees them.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new ToStringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RetrofitProductApi.class);
    }

    @POST("sync_store_details")
    Call<String> syncStoreDetails(@Body JSONArray array);

    @POST("sync_match_data")
    Call<String> syncMatchData(@Body JSONArray array);

    @POST("sync_store_data")
    Call<String> syncStoreData(@Body JSONArray array);

    @POST("sync_image_urls")
    Call<String> synImageUrls(@Body JSONArray array);

    @POST("am_team_list")
    Call<AMDashboard.myTeam> getAmTeamList(@Body JSONObject object);

    @POST("am_dashboard_data")
    Call<AmDashBoardResponse> getAmDashboardData(@Body JSONObject object);

    @POST("store_data")
    Call<JsonArray> getStoreData(@Body JSONObject object);

    @POST("ae_todo_list")
    Call<JsonArray> getToDoList(@Body JSONObject object);

    @POST("ae_dashboard_data")
    Call<List<dashBoardData>> getAeDashboardData(@Body JSONObject object);

    @POST("ae_team_list")
    Call<List<TlData>> getAeTeamList(@Body JSONObject object);

    @POST("update_tl_data")
    Call<String> updateTlData(@Body JSONArray array);
}
