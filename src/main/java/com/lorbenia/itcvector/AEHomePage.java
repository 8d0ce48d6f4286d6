/*
 * Runs a home screen that opens the survey, dashboard and team screens and pushes locally stored
 * survey data and photos to a server. The Sync Data button sends unsynced store detail rows over
 * Retrofit and, after they succeed or when none are pending, sends unsynced brand attribute rows.
 * Both steps also start a match score upload guarded by isMatchSyncing. The same button posts
 * saved image links, while Sync Images moves photo files through three folders and uploads them
 * one at a time to Firebase Storage, saving each download URL as a row for the next link upload.
 * Every part shares the requery store in data and the agent id in ConstantValues.audit_id, and
 * updateRecords refreshes the on-screen counters after each stage.
 */
package com.lorbenia.itcvector;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbenia.itcvector.database.ImageUrlEntity;
import com.lorbenia.itcvector.database.MapperInfoEntity;
import com.lorbenia.itcvector.database.MatchingScoreEntity;
import com.lorbenia.itcvector.database.StoreDataEntity;
import com.lorbenia.itcvector.database.StoreDetailsEntity;
import com.lorbenia.itcvector.villagesactivities.VillageListActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The activity owns the sync flags and folder handles used by the background threads and callbacks
 * it starts, so they live as fields rather than locals.
 */
public class AEHomePage extends AppCompatActivity{


    private Button survey,dashboard,myTeam,dataSync,imageSync,logout;
    /**
     * The application-wide requery store, used here from the UI thread, plain worker threads and
     * Rx IO threads alike.
     */
    private ReactiveEntityStore<Persistable> data;
    /**
     * imgFolder holds photos waiting to upload, imgProcess holds the one being uploaded, and
     * imgComplete holds photos already uploaded until the next image pass clears it.
     */
    File imgFolder,imgProcess,imgComplete,databsePath;
    /**
     * Root of the default Firebase Storage bucket; uploads go under its images/ child.
     */
    private StorageReference mStorageRef;
    /**
     * Counters for today's surveys, unsynced store rows and photos not yet uploaded, all filled by
     * updateRecords.
     */
    TextView todayData,pendingData,pendingImages;
    final String TAG = "aehomepage";
    /**
     * isImgError is set by a failed upload and cleared each time a pass reaches the upload step.
     */
    boolean isSyncing,isImgError = false;
    /**
     * True while match scores are out, so a second call doesn't send the same scores again.
     */
    volatile boolean isMatchSyncing = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aehome_page);

        mStorageRef = FirebaseStorage.getInstance().getReference();

        data = ((ProductApplication)getApplication()).getData();

        survey = findViewById(R.id.survey_ae);
        dashboard = findViewById(R.id.dashboard_ae);
        myTeam = findViewById(R.id.my_team_ae);
        dataSync = findViewById(R.id.sync_data_ae);
        imageSync = findViewById(R.id.sync_images_ae);
        logout = findViewById(R.id.logout_ae);

        imgFolder = new File(ConstantValues.imagepath);
        imgProcess = new File(ConstantValues.imageprocess);
        imgComplete = new File(ConstantValues.imagecomplete);
        databsePath = new File(ConstantValues.dataBasePath);

        todayData = findViewById(R.id.today_surveys_ae);
        pendingData = findViewById(R.id.data_sync_pending_ae);
        pendingImages = findViewById(R.id.images_pending_ae);


        // Each launch button disables itself before starting its screen so a double tap can't open
        // it twice; onPostResume enables them all again on return.
        survey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                survey.setEnabled(false);
                startActivity(new Intent(getApplicationContext(),StoreListActivity.class));
            }
        });
        
        dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dashboard.setEnabled(false);
                startActivity(new Intent(getApplicationContext(),AEDashBoard.class));
            }
        });
        
        myTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTeam.setEnabled(false);
                startActivity(new Intent(getApplicationContext(),AeMyTeam.class));
            }
        });
        
        dataSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dataSync.setEnabled(false);
                // Both uploads start together and neither waits for the other; syncData chains
                // store details into brand data, while UploadImageUrls posts saved image links on
                // its own thread.
                syncData();
                UploadImageUrls();
            }
        });
        
        imageSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imageSync.setEnabled(false);
                // UploadImages also makes the button unclickable and half transparent, and
                // endImagePass restores enabled, clickable and alpha together.
                UploadImages();
            }
        });
        
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The delete runs blocking on the UI thread and removes every MapperInfoEntity row
                // before audit_id is cleared.
                data.delete(MapperInfoEntity.class).get().value();
                ConstantValues.audit_id = "";
                startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                // Finishing means Back from the login screen can't return to this signed-out home
                // screen.
                finish();
            }
        });

    }


    /**
     * Sets todayData directly, so it must be called on the UI thread; only the two pending
     * counters are posted through runOnUiThread.
     */
    private void updateRecords() {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd",Locale.ENGLISH);

        String modifiedDate = dateFormat.format(calendar.getTime());

        // The date prefix plus "%" matches every survey time string that starts with today's
        // yyyy.MM.dd date, counted only for the current agent.
        int count = data.count(StoreDetailsEntity.class).where(StoreDetailsEntity.SURVEY_TIME.like(modifiedDate + "%"))
                .and(StoreDetailsEntity.UPDATION_AGENT_ID.eq(ConstantValues.audit_id)).get().value();
        todayData.setText("" + count);


        int count1 = 0, count2 = 0;

        // listFiles returns null when the folder is missing or unreadable, so the count then stays
        // 0 instead of throwing.
        File[] files = imgFolder.listFiles();

        if (files != null)
            count1 = files.length;

        File[] files2 = imgProcess.listFiles();
        if (files2 != null)
            count2 = files2.length;

        // Photos in imgProcess still count as pending, since a pass moves them back to imgFolder
        // before trying again; imgComplete is left out.
        final int totalImage = count1 + count2;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pendingData.setText(String.valueOf(data.count(StoreDetailsEntity.class).where(StoreDetailsEntity.SYNC_STATUS.eq(false))
                        .and(StoreDetailsEntity.UPDATION_AGENT_ID.eq(ConstantValues.audit_id)).get().value()));
                pendingImages.setText("" + totalImage);
            }
        });

    }


    private void syncData() {


        // Without a network no step starts, not even the match scores, and the button comes back
        // at once.
        if(!isNetworkAvailable()){
            Toast.makeText(getApplicationContext(),"Network Not Available",Toast.LENGTH_SHORT).show();
            dataSync.setEnabled(true);
            return;
        }

        syncMatchScore();

        dataSync.setEnabled(false);

        // The query runs on the UI thread and selects unsynced rows for every agent id, unlike the
        // pending counter, which filters by audit_id. The list is final so the callback marks
        // exactly the rows that were sent; rows saved later wait for the next sync.
        final List<StoreDetailsEntity> entities = data.select(StoreDetailsEntity.class)
                .where(StoreDetailsEntity.SYNC_STATUS.eq(false))
                .get().toList();

        // With no store rows pending, brand data is sent straight away instead of after a store
        // upload.
        if(entities.size() <= 0){
            dataSync.setEnabled(true);
            syncBrandData();
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                JSONArray jsonArray = new JSONArray();

                for(StoreDetailsEntity entity : entities){

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("store_id",entity.getStoreId());
                        jsonObject.put("store_name",entity.getStoreName());
                        jsonObject.put("landmark",entity.getLandmark());
                        jsonObject.put("store_type",entity.getStoreType());
                        // Rows saved without an agent id are sent under the current audit_id,
                        // while rows that have one keep it.
                        if(entity.getUpdationAgentId().isEmpty()){

                            Log.i("aehomepage","empty changing=" + ConstantValues.audit_id);
                            jsonObject.put("updation_agent_id",ConstantValues.audit_id);
                        }else {
                            Log.i("aehomepage","not empty=" + entity.getUpdationAgentId());
                            jsonObject.put("updation_agent_id",entity.getUpdationAgentId());
                        }
                        jsonObject.put("latitude",entity.getLatitude());
                        jsonObject.put("longitude",entity.getLongitude());
                        jsonObject.put("accuracy", entity.getAccuracy());
                        jsonObject.put("mobile",entity.getMobileNo());
                        jsonObject.put("time",entity.getSurveyTime());
                        jsonObject.put("owner_name",entity.getOwnerName());

                        jsonArray.put(jsonObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // jsonarray object creation error
                        Log.i("aehomepage","json exception=" + e.toString());
                        errorMsg();
                        // One row that fails to serialise stops the whole batch before anything is
                        // sent; errorMsg gives the button back.
                        return;
                    }
                }


                // Retrofit tries converter factories in the order added, so the string converter
                // is consulted before Gson.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(ConstantValues.survey_url)
                        .addConverterFactory(new ToStringConverterFactory())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                RetrofitProductApi productApi = retrofit.create(RetrofitProductApi.class);
                 Call<String> call = productApi.syncStoreDetails(jsonArray);

                 call.enqueue(new Callback<String>() {
                     @Override
                     public void onResponse(Response<String> response, Retrofit retrofit) {

                       // Retrofit leaves the body null for a non-2xx status, so server errors end
                       // up here as well as empty replies.
                       if (response.body() == null){

                           Log.i("aehomepage","null response");
                           errorMsg();
                       }else {
                           Log.i("aehomepage","response=" + response.body());
                           // Success means the reply text contains "success" anywhere, not a
                           // parsed status field.
                           if(response.body().contains("success")){

                               // The flags are set on the same entity objects that the batch
                               // update below writes back.
                               for (StoreDetailsEntity entity : entities){

                                   entity.setSyncStatus(true);
                                   data.update(entity);
                               }
                               isSyncing =false;

                               // This refresh may still see the old pending count because the
                               // batch write below is asynchronous; the consumer refreshes again
                               // after the write.
                               runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       updateRecords();
                                   }
                               });

                               // The write runs on an IO thread and the consumer on the main
                               // thread, so it can touch views and start the brand upload.
                               data.update(entities).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                       .subscribe(new Consumer<Iterable<StoreDetailsEntity>>() {
                                           @Override
                                           public void accept(@NonNull Iterable<StoreDetailsEntity> storeDetailsEntities) throws Exception {

                                               Log.i("aehomepage","completed");
                                               isSyncing =false;
                                               updateRecords();
                                               // Shown once the rows are marked synced, and it
                                               // re-enables the sync button. syncBrandData shows
                                               // its own message later.
                                               successMsg();
                                               // Brand rows go out only after the store rows have
                                               // been marked synced; a failed store upload ends the
                                               // chain without sending them.
                                               syncBrandData();
                                           }
                                       });

                           }else{
                               errorMsg();
                           }

                       }

                     }

                     @Override
                     public void onFailure(Throwable t) {

                         Log.i("aehomepage","error=" + t.toString());
                         // Network and IO failures show the same toast as a rejected reply and
                         // re-enable the button.
                         errorMsg();

                     }
                 });
            }
        }).start();

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and is connected; a network that is still
        // connecting counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void UploadImageUrls(){

        new Thread(new Runnable() {
            @Override
            public void run() {

                // No toast here, because syncData already reports a missing network for the same
                // click.
                if(!isNetworkAvailable())
                    return;

                JSONArray array = new JSONArray();
                // Rows are deleted once sent, so every row in the table is pending; an empty table
                // still posts an empty array.
                List<ImageUrlEntity> list = data.select(ImageUrlEntity.class).get().toList();
                final List<ImageUrlEntity> sent = new ArrayList<>();

                for (int i=0;i<list.size();i++){
                    JSONObject object = new JSONObject();
                    try {
                        object.put("storeid",list.get(i).getStoreId());
                        object.put("imageurl",list.get(i).getImageUrl());

                        array.put(object);
                        // A row whose JSON fails is skipped and left out of sent, so it stays in
                        // the table for the next sync.
                        sent.add(list.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(ConstantValues.survey_url)
                        .addConverterFactory(new ToStringConverterFactory())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                RetrofitProductApi productApi = retrofit.create(RetrofitProductApi.class);
                Call<String> call = productApi.synImageUrls(array);

                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Response<String> response, Retrofit retrofit) {

                        if(response.body() == null){
                            // A null body deletes nothing, so every row is sent again next time.
                            Log.i(TAG,"responce=null");
                        }else{

                             if(response.body().contains("success")){
                                 // On success the rows sent are deleted rather than marked as
                                 // synced; rows added meanwhile wait for the next sync.
                                 data.toBlocking().delete(sent);
                             }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Log.i("imageurl","url upload error=" + t.toString());
                    }
                });

            }
        }).start();

    }

    /**
     * This uploads at most one image per pass on a background thread. The button is dimmed first
     * and stays dimmed when a move fails.
     */
    private void UploadImages(){

        new Thread( new Runnable() {
            @Override
            public void run() {


                AEHomePage.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageSync.setClickable(false);
                        imageSync.setAlpha(0.5f);
                    }
                });

                // With no network the pass ends here and the button is restored.
                if(!isNetworkAvailable()){

                    endImagePass("Network Not Available");
                    return;
                }

                // If any of the three folders is missing, all are created and the pass goes on.
                if(!imgFolder.isDirectory() || !imgProcess.isDirectory() || !imgComplete.isDirectory()){

                    // mkdirs also returns false when the folder already exists, so these logs also
                    // fire for folders that were present.
                    if(!imgFolder.mkdirs())
                        Log.i("folder","creation error persists for imgfolder");
                    if(!imgProcess.mkdirs())
                        Log.i("folder","creation error persists for imgProcess");
                    if(!imgComplete.mkdirs())
                        Log.i("folder","creation error persists for imgComplete");
                }

                // Files already uploaded are cleared at the start of each pass, so they are kept
                // only until the next one.
                File[] files = imgComplete.listFiles();
                for(int i=0; i<files.length; i++){
                    files[i].delete();
                }
                // Anything left in imgProcess comes from an upload that failed or never finished,
                // so it is moved back to imgFolder and queued again under the same name.
                File[] processfiles = imgProcess.listFiles();
                if(processfiles.length > 0){

                    for(int i=0; i<processfiles.length; i++){

                       if(!processfiles[i].renameTo(new File(imgFolder + "/" + processfiles[i].getName()))) {


                            Log.i("firebase", "file moving error");
                            return;
                        }else {
                           Log.i("firebase","success copying file");
                        }
                    }
                }

                // A fresh listing is taken after the restore so the photos moved back are
                // included.
                File[] files1 = imgFolder.listFiles();

                if(files1.length > 0){

                    isImgError = false;
                    for(int i=0;i<files1.length;i++){

                        // only one image is uploaded per pass; the success callback starts the next pass
                        if(i < 1){
                            if(isImgError)
                                break;
                            // The photo moves into imgProcess before the upload, so an upload that
                            // never finishes leaves it where the next pass moves it back.
                            if(!files1[i].renameTo(new File(imgProcess + "/" + files1[i].getName()))){

                                Log.i("firebase","file moving error");
                                return;
                            }else {
                                Log.i("firebase","success copying file");
                            }
                            // The restore above emptied imgProcess, so its only file is the one
                            // just moved, and index 0 names the same file as the Uri.
                            File[] processfiles1 = imgProcess.listFiles();
                            if(processfiles1.length > 0) {
                                Uri file = Uri.fromFile(new File(imgProcess + "/" + files1[i].getName()));
                                StorageReference imageRef = mStorageRef.child("images/"+processfiles1[0].getName());

                                // Task listeners added without an executor run on the main thread,
                                // which is why the callbacks below can show toasts and call
                                // updateRecords.
                                UploadTask uploadTask = imageRef.putFile(file);
                                uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                                    @Override
                                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                                        Toast.makeText(getApplicationContext(),"Upload image success",Toast.LENGTH_SHORT).show();

                                        Uri downloadUrl = taskSnapshot.getDownloadUrl();

                                        //save image url to the database
                                        String url = downloadUrl.toString();
                                        ImageUrlEntity imageUrlEntity = new ImageUrlEntity();
                                        imageUrlEntity.setImageUrl(url);
                                        // "images%2F" is the encoded "images/" prefix and is 9
                                        // characters long, so the cut starts right after it and
                                        // ends before "?alt". A URL ending in
                                        // images%2F123.jpg?alt=media gives str "123.jpg", and the
                                        // store id becomes "123", the part before the first dot.
                                        String str = url.substring
                                                (url.indexOf("images%2F")+9,url.indexOf("?alt"));
                                        imageUrlEntity.setStoreId(str.substring(0,str.indexOf('.')));

                                        // The link row is inserted on an IO thread and is posted
                                        // to the server later by UploadImageUrls.
                                        data.insert(imageUrlEntity).observeOn(AndroidSchedulers.mainThread())
                                                .subscribeOn(Schedulers.io()).subscribe(new Consumer<ImageUrlEntity>() {
                                            @Override
                                            public void accept(@NonNull ImageUrlEntity imageUrlEntity) throws Exception {
                                                Log.i("imageurl","saved successfully");
                                            }
                                        });

                                        // The file is found again by the name taken from the
                                        // download URL, which matches the name it was uploaded
                                        // under.
                                        File file1 = new File(imgProcess + "/" + str);
                                        if(file1.exists()){

                                            Log.i("firebase","image name=" + str + "exists");

                                            // If the move to imgComplete fails the file is deleted
                                            // instead, and no next pass starts from here.
                                            if(!file1.renameTo(new File(imgComplete + "/" + file1.getName()))){

                                                file1.delete();
                                            }else {

                                                Log.i("firebase","success moving image");
                                                updateRecords();
                                                // Each success starts a new pass on a new thread.
                                                // The chain ends when imgFolder is empty, and that
                                                // branch makes the button tappable and opaque again.
                                                UploadImages();
                                            }

                                        }else {
                                            // When the named file is gone, no next pass starts and
                                            // the button is not restored from this branch.
                                            Log.i("firebase","image name=" + str + " not exiists");
                                        }

                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@android.support.annotation.NonNull Exception e) {

                                        // Failure sets the flag, and no retry is started. The
                                        // file stays in imgProcess until the next manual pass
                                        // moves it back, and the button is given back for it.
                                        isImgError = true;
                                        endImagePass("Error While Syncing Images");

                                    }
                                });
                            }
                        }
                    }

                }else{

                    // An empty imgFolder is the normal end of the chain started by the success
                    // callback.
                    endImagePass("Images updated successfully");

                }

            }
        }).start();

    }

    /**
     * Makes Sync Images tappable and opaque again and shows how the pass ended.
     */
    private void endImagePass(final String message){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // setEnabled undoes the click handler's disable, while clickable and alpha undo
                // the dimming done at the start of the pass.
                imageSync.setEnabled(true);
                imageSync.setClickable(true);
                imageSync.setAlpha(1.0f);
                Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This sends unsynced match scores and does nothing when none are pending. It can run from
     * both syncData and syncBrandData, and does nothing while an earlier call's scores are out.
     */
    private void syncMatchScore(){

        // Every shown caller runs on the main thread, so two calls reach this check one after the
        // other.
        if(isMatchSyncing)
            return;
        isMatchSyncing = true;
        new Thread(new Runnable() {
            @Override
            public void run() {

                final List<MatchingScoreEntity> scoreEntityList = data.select(MatchingScoreEntity.class)
                        .where(MatchingScoreEntity.SYNC_STATUS.eq(false))
                        .get().toList();

                // With nothing pending the flag is cleared quietly and no toast is shown.
                if(scoreEntityList.size() < 1) {
                    isMatchSyncing = false;
                    return;
                }

                JSONArray array = new JSONArray();

                for (MatchingScoreEntity scoreEntity : scoreEntityList){

                    JSONObject object = new JSONObject();
                    try {
                        object.put("storeid", scoreEntity.getStoreId());
                        object.put("tlid", scoreEntity.getTlId());
                        object.put("tl_match_score", scoreEntity.getTlMatchScore());
                        object.put("time",scoreEntity.getSurveyTime());
                        object.put("ae_id",scoreEntity.getAeId());
                        array.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A row that fails to serialise is logged and left out of the array, but
                        // the loop carries on with the rest.
                        Log.i("aehomepage","error =" + e.toString());
                    }
                }

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(ConstantValues.survey_url)
                        .addConverterFactory(new ToStringConverterFactory())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                RetrofitProductApi productApi = retrofit.create(RetrofitProductApi.class);
                Call<String> call = productApi.syncMatchData(array);

                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Response<String> response, Retrofit retrofit) {

                        if(response.body() == null){

                            Log.i("aehomepage","null match response");
                            isMatchSyncing = false;
                        }else{
                            Log.i("aehomepage","match response=" + response.body());
                            // Like the other uploads, success is judged by the reply containing
                            // "success".
                            if(response.body().contains("success")){

                                for(MatchingScoreEntity entity : scoreEntityList){

                                    entity.setSyncStatus(true);
                                    data.update(entity);
                                }
                                isSyncing =false;

                                data.update(scoreEntityList).observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Consumer<Iterable<MatchingScoreEntity>>() {
                                            @Override
                                            public void accept(@NonNull Iterable<MatchingScoreEntity> matchingScoreEntityList) throws Exception {

                                                Log.i("aehomepage","match sync completed");
                                                isSyncing = false;
                                                isMatchSyncing = false;
                                                // This also re-enables Sync Data, so a match score
                                                // success can show its own toast alongside the store
                                                // or brand result.
                                                successMsg();
                                            }
                                        });

                            }else{
                                isMatchSyncing = false;
                                // Only a rejected reply shows a toast; a null body or a network
                                // failure just clears the flag and logs.
                                errorMsg();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Log.i("aehomepage","match error=" + t.toString());
                        isMatchSyncing = false;
                    }
                });


            }
        }).start();

    }

    private void syncBrandData(){

        // When syncData has already started a match upload, the guard makes this a no-op; on the
        // later path its scores may be done, so newly pending ones are sent.
        syncMatchScore();

        new Thread(new Runnable() {
            @Override
            public void run() {

                JSONArray jsonArray = new JSONArray();

                // Unlike syncData, this query runs on the worker thread, and it also selects rows
                // for every agent.
                final List<StoreDataEntity> dataEntities = data.select(StoreDataEntity.class)
                        .where(StoreDataEntity.SYNC_STATUS.eq(false))
                        .get().toList();

                // No pending brand rows still ends the chain with a success toast and the button
                // restored.
                if(dataEntities.size() <= 0){
                    successMsg();
                    return;
                }

                for(StoreDataEntity entity : dataEntities){


                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("store_id",entity.getStoreId());
                        jsonObject.put("attribute_id",entity.getAttributeId());
                        jsonObject.put("attribute_value",entity.getAttributeValue());
                        jsonObject.put("agent_id",entity.getAgentId());
                        jsonObject.put("time",entity.getSurveyTime());

                        jsonArray.put(jsonObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // jsonarray object creation error
                        Log.i("aehomepage","json exception=" + e.toString());
                        errorMsg();
                        // As with store rows, one row that fails to serialise stops the batch
                        // before anything is sent.
                        return;
                    }
                }

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(ConstantValues.survey_url)
                        .addConverterFactory(new ToStringConverterFactory())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                RetrofitProductApi productApi = retrofit.create(RetrofitProductApi.class);
                Call<String> call = productApi.syncStoreData(jsonArray);

                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Response<String> response, Retrofit retrofit) {

                        if (response.body() == null){
                            errorMsg();
                        }else {

                                Log.i("aehomepage","brand response =" + response.body());

                            if(response.body().contains("success")){

                                for(StoreDataEntity entity : dataEntities){
                                    entity.setSyncStatus(true);
                                    data.update(entity);
                                }
                                isSyncing = false;
                                // This first refresh can run before the batch write below
                                // completes; the consumer refreshes again afterwards.
                                updateRecords();

                                data.update(dataEntities).observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Consumer<Iterable<StoreDataEntity>>() {
                                            @Override
                                            public void accept(@NonNull Iterable<StoreDataEntity> storeDataEntities) throws Exception {

                                                Log.i("synccheck","completed");
                                                isSyncing =false;
                                                updateRecords();
                                                successMsg();
                                            }
                                        });

                            }else {

                                errorMsg();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Log.i("aehomepage","error=" + t.toString());
                        errorMsg();
                    }
                });

            }
        }).start();

    }
    
    /**
     * Posts to the UI thread so worker threads and network callbacks can call it, and gives Sync
     * Data back for another try.
     */
    private void errorMsg(){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(),"Error While Syncing",Toast.LENGTH_SHORT).show();
                dataSync.setEnabled(true);
            }
        });
    }
    
    /**
     * Shares errorMsg's UI-thread posting and button restore and can run more than once per click,
     * once from the match scores and once from the store or brand chain.
     */
    private void successMsg(){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(),"Sync Completed Successfully",Toast.LENGTH_SHORT).show();
                dataSync.setEnabled(true);
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Re-enables the buttons the click handlers disabled when a launched screen returns to
        // this one.
        survey.setEnabled(true);
        dashboard.setEnabled(true);
        myTeam.setEnabled(true);
        dataSync.setEnabled(true);
        imageSync.setEnabled(true);
        logout.setEnabled(true);
        // Runs on the UI thread, which updateRecords needs because it sets todayData directly.
        updateRecords();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.app_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

       if(id == R.id.about){

            // The about dialog shows a fixed app name and the version from ConstantValues and can
            // be dismissed by tapping outside it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("App Info");
            View view = LayoutInflater.from(this).inflate(R.layout.about_info,null,false);
            TextView appName = view.findViewById(R.id.app_name);
            TextView versionName = view.findViewById(R.id.app_version);

            appName.setText("Teer");
            versionName.setText("" + ConstantValues.app_version);

            builder.setView(view);
            builder.setCancelable(true);

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        else if(id == R.id.village_mapping){
            startActivity(new Intent(getApplicationContext(), VillageListActivity.class));
        }

        // Both handled items still fall through to the superclass, which returns its own result.
        return super.onOptionsItemSelected(item);
    }
}
