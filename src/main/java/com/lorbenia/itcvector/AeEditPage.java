/*
 * Edits a surveyed store's record. The form is prefilled from the local to-do row, and the store's
 * stored attribute values are fetched into the fields ending in tl. The user must get a location
 * fix of 25 m or better and a photo before saving to the local requery store. onCreate binds the
 * views and listeners, starts the location tracker and calls updateViews. Submit checks the form
 * in order and calls saveData, which starts two asynchronous upserts and sets the fields ending in
 * ae from the form. Each upsert callback calls completeActivity, which acts only once both are
 * done. It then either marks the to-do row complete and finishes, or shows a comparison dialog
 * whose OK stores a match score before finishing.
 */
package com.lorbenia.itcvector;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbenia.itcvector.database.MatchingScoreEntity;
import com.lorbenia.itcvector.database.StoreDataEntity;
import com.lorbenia.itcvector.database.StoreDetailsEntity;
import com.lorbenia.itcvector.database.To_doEntity;
import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import fr.quentinklein.slt.LocationTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Expects the starting Intent to carry a "storeid" extra; every query, saved row and photo path on
 * this screen is keyed by that value, and the fields below are the only state shared between the
 * listeners, the network callback, the upsert callbacks and completeActivity.
 */
public class AeEditPage extends AppCompatActivity {

    private static final int REQUEST_CHECK_SETTINGS = 1;
    public static long lastTime;

    ImageView mImageView;
    private ReactiveEntityStore<Persistable> data;

    /**
     * Stock flags and prices for this store as returned by the server in updateViews; each stays 0
     * until a matching attribute arrives, and completeActivity shows them beside the fields on the
     * next line.
     */
    private int pltl, actl, tttl, edtl, stltl, gfksptl, fpsptl, bksptl, btlsptl;
    /**
     * The same quantities taken from the form by saveData: a flag becomes 1 when its stock
     * checkbox is checked and a price holds the parsed label of the checked button, while anything
     * left unset keeps 0.
     */
    private int plae, acae, ttae, edae, stlae, gfkspae, fpspae, bkspae, btlspae;
    /**
     * Set true by updateViews when the server returns attribute 15; the comparison dialog does not
     * show it.
     */
    private boolean itcHawkertl = false;
    /**
     * Set by saveData from the hawker-reach answer, true only when its yes button is checked.
     */
    private boolean isItcHawkerae = false;
    Button take_pic, submit;

    RadioGroup playersDepend, totalDepend, stellarDepend, editionsDepend, americanClubDepend;
    CheckBox players, american_club, total, stellar, editions;

    RadioGroup store_category, flake_premium_selling_price, berkeley_selling_price, bristol_selling_price;
    RadioGroup gold_flake_kings_selling_price, gold_flake_filter_selling_price, sellCigarette, itcHawkerReach;
    EditText mobile_number, store_name, landmark;

    LinearLayout root, cigaretteDepend;
    TextView accuracy;

    final String TAG = "aeeditpage";
    /**
     * Back-press state for onBackPressed: goback records that one press happened and back_time
     * records when, in milliseconds.
     */
    private boolean goback = false;
    long back_time = 0;
    /**
     * Stays null when location permission is missing; submit tests for null before it tries to
     * restart the tracker.
     */
    LocationTracker tracker = null;
    /**
     * Best, that is smallest, accuracy seen so far in meters. Starting at 100 means a fix counts
     * only if it reports under 100 m. Submit requires 25 or less, and saveData stores the value
     * with the record.
     */
    float acc = 100;
    /**
     * Replaced by the Intent extra in onCreate; getStringExtra gives null when the extra is
     * absent, so the empty default does not survive that case.
     */
    String storeid = "";
    /**
     * isImage turns true only after a returned photo is recompressed; sell_cigarettes mirrors the
     * yes/no group and decides both whether saveData writes attribute rows and whether
     * completeActivity shows the comparison dialog.
     */
    boolean isImage = false, sell_cigarettes = false;
    /**
     * Coordinates of the fix that last lowered acc; they stay 0.0 until some fix under 100 m
     * arrives.
     */
    double lat_value, lng_value;
    String flake_premium_sp = "", berkeley_sp = "", bristol_sp = "", gold_flake_kings_sp = "";
    File imgfolder;
    /**
     * Completion flags for the two asynchronous upserts in saveData; completeActivity goes ahead
     * only when both are true, whatever order the callbacks arrive in.
     */
    private boolean dataFlag = false, detailsFlag = false;
    /**
     * Formatted once when the activity object is created, so every row saved from this screen, the
     * match score included, carries the same time string.
     */
    String surveyTime = new SimpleDateFormat("yyy.MM.dd.HH.mm.ss", Locale.ENGLISH).format(new Date());
    /**
     * Request code for the photo activity; onActivityResult recompresses and shows the photo only
     * for results carrying this code.
     */
    final int cameraTestReqCode = 608;

    /**
     * Binds every view and listener and starts location tracking before calling updateViews last,
     * because updateViews writes into store_name, landmark and store_category and needs them
     * already found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "oncreate");
        setContentView(R.layout.activity_ae_edit_page);
        // The shared requery store held by the application; updateViews, saveData and
        // completeActivity all read and write through this one instance.
        data = ((ProductApplication) getApplication()).getData();
        // Copies the audit id into ConstantValues, which saveData and the match-score row then
        // read as the agent id.
        ConstantValues.audit_id = ProductApplication.audit_id;
        storeid = getIntent().getStringExtra("storeid");

        mImageView = findViewById(R.id.imageview);
        // Builds the remote image address from storage_url, a folder name, %2F as an encoded
        // slash, the store id and a .jpeg suffix; Glide shows R.drawable.error if this load fails.
        String url = ConstantValues.storage_url + "images" + "%2F" + storeid +
                ".jpeg?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        Glide.with(getApplicationContext()).load(url).error(R.drawable.error).into(mImageView);
        imgfolder = new File(ConstantValues.imagepath);
        take_pic = findViewById(R.id.take_pic);
        submit = findViewById(R.id.submit);
        playersDepend = findViewById(R.id.players_depend);
        americanClubDepend = findViewById(R.id.american_club_depend);
        totalDepend = findViewById(R.id.total_depend);
        stellar = findViewById(R.id.stellar);
        stellarDepend = findViewById(R.id.stellar_depend);
        editionsDepend = findViewById(R.id.editions_depend);
        itcHawkerReach = findViewById(R.id.itc_hawker_reach);
        sellCigarette = findViewById(R.id.sell_cigarette);
        cigaretteDepend = findViewById(R.id.cigarette_depend);
        // The yes button shows the cigarette section and sets sell_cigarettes; any other id, the
        // no button included, hides it. Hiding does not clear the answers inside the section, but
        // saveData reads them only while sell_cigarettes is true.
        sellCigarette.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.yes_sell_cigarette) {
                    cigaretteDepend.setVisibility(View.VISIBLE);
                    sell_cigarettes = true;
                } else {
                    sell_cigarettes = false;
                    cigaretteDepend.setVisibility(View.GONE);
                }
            }
        });

        // Shows the A, B or C grade written by the tracker callback.
        accuracy = findViewById(R.id.accuracy);
        store_name = findViewById(R.id.store_name);
        landmark = findViewById(R.id.landmark);
        store_category = findViewById(R.id.store_category);
        flake_premium_selling_price = findViewById(R.id.flake_premium_selling_price);
        berkeley_selling_price = findViewById(R.id.berkeley_selling_price);
        bristol_selling_price = findViewById(R.id.bristol_selling_price);
        gold_flake_kings_selling_price = findViewById(R.id.gold_flake_kings_selling_price);
        gold_flake_filter_selling_price = findViewById(R.id.gold_flake_filter_selling_price);

        players = findViewById(R.id.players);
        american_club = findViewById(R.id.american_club);
        total = findViewById(R.id.total);

        editions = findViewById(R.id.editions);

        root = findViewById(R.id.rootlayout);
        // A tap on the background layout hides the soft keyboard.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(AeEditPage.this);
            }
        });

        // Each stock checkbox enables or disables the buttons of its dependent radio group and
        // clears that group when unchecked. An unchecked stock type therefore cannot keep a stale
        // choice that the submit checks or saveData would read. The four listeners after this one
        // follow the same pattern for their own groups.
        players.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (int i = 0; i < playersDepend.getChildCount(); i++) {
                    playersDepend.getChildAt(i).setEnabled(b);
                }
                if (!b) {
                    playersDepend.clearCheck();
                }
            }
        });
        american_club.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (int i = 0; i < americanClubDepend.getChildCount(); i++) {
                    americanClubDepend.getChildAt(i).setEnabled(b);
                }
                if (!b) {
                    americanClubDepend.clearCheck();
                }
            }
        });
        total.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (int i = 0; i < totalDepend.getChildCount(); i++) {
                    totalDepend.getChildAt(i).setEnabled(b);
                }
                if (!b) {
                    totalDepend.clearCheck();
                }
            }
        });
        stellar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (int i = 0; i < stellarDepend.getChildCount(); i++) {
                    stellarDepend.getChildAt(i).setEnabled(b);
                }
                if (!b) {
                    stellarDepend.clearCheck();
                }
            }
        });
        editions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (int i = 0; i < editionsDepend.getChildCount(); i++) {
                    editionsDepend.getChildAt(i).setEnabled(b);
                }
                if (!b) {
                    editionsDepend.clearCheck();
                }
            }
        });
        // Maps the checked button id to a price string; any id outside the cases, such as a
        // not-available button or -1 after clearCheck, leaves the previous string in place.
        flake_premium_selling_price.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.flake_premium_7:
                        flake_premium_sp = "7";
                        break;
                    case R.id.flake_premium_8:
                        flake_premium_sp = "8";
                        break;
                }
            }
        });
        berkeley_selling_price.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.berkeley_5:
                        berkeley_sp = "5";
                        break;
                    case R.id.berkeley_6:
                        berkeley_sp = "6";
                        break;
                }
            }
        });
        bristol_selling_price.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.bristol_6:
                        bristol_sp = "6";
                        break;
                    case R.id.bristol_7:
                        bristol_sp = "7";
                        break;
                    case R.id.bristol_8:
                        bristol_sp = "8";
                        break;
                }
            }
        });
        gold_flake_kings_selling_price.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.gold_flake_kings_15:
                        gold_flake_kings_sp = "15";
                        break;
                    case R.id.gold_flake_kings_16:
                        gold_flake_kings_sp = "16";
                        break;
                }
            }
        });
        // The tracker is created only when fine or coarse location is granted. With both denied,
        // tracker stays null and acc stays 100, so submit can never get past its accuracy check.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "Enable Gps", Toast.LENGTH_SHORT).show();
        } else {
            tracker = new LocationTracker(getApplicationContext()) {
                // Keeps a fix only when it is more accurate than the best so far, so acc can only
                // fall. For example, fixes of 40, 18 and 22 m give acc 40, then 18, and the 22 m
                // fix is ignored. The second log prints the coordinates from before this fix is
                // applied.
                @Override
                public void onLocationFound(@NonNull Location location) {
                    Log.i(TAG, "location acc=" + location.getAccuracy());
                    Log.i(TAG, "lat_value=" + lat_value + ",lng_value=" + lng_value);
                    if (location.getAccuracy() < acc) {
                        lat_value = location.getLatitude();
                        lng_value = location.getLongitude();
                        acc = location.getAccuracy();
                        // Grades the kept accuracy: under 15 m is A, over 25 m is C, and 15 to 25
                        // m inclusive is B. For example, 12 gives A, 25 gives B and 25.5 gives C;
                        // only A and B pass the submit check.
                        if (acc < 15)
                            accuracy.setText("Location : A");
                        else if (acc > 25)
                            accuracy.setText("Location : C");
                        else
                            accuracy.setText("Location : B");
                    }
                }

                // Shows the toast through runOnUiThread, so it reaches the screen whichever thread
                // the tracker reports the timeout on.
                @Override
                public void onTimeout() {
                    AeEditPage.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Unable To Get Your Location", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            };
            // Starts delivering fixes to onLocationFound; onDestroy stops them.
            tracker.startListening();
        }

        take_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchTakePictureIntent();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fix above 25 blocks submit. The tracker is stopped and restarted one second
                // later to ask for fresh fixes, unless the screen is destroyed by then.
                // SecurityException is caught because the permission can be withdrawn between
                // those two steps.
                if (acc > 25) {
                    Toast.makeText(getApplicationContext(), "Check Should Be A or B", Toast.LENGTH_SHORT).show();
                    if (tracker == null) {
                        return;
                    }
                    if (tracker.isListening()) {
                        tracker.stopListening();
                    }
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                if (!isDestroyed()) tracker.startListening();
                            } catch (SecurityException e) {
                                Log.i(TAG, "exception=" + e.toString());
                            }
                        }
                    }, 1000);
                    return;
                }
                // The checks run in a fixed order, and each failure shows one toast and returns,
                // so a single tap reports only the first missing answer.
                if (store_name.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Enter Store Name", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (landmark.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Enter Landmark", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isImage) {
                    Toast.makeText(getApplicationContext(), "Take Picture", Toast.LENGTH_SHORT).show();
                    return;
                }
                // getCheckedRadioButtonId returns -1 when no button in the group is checked, which
                // is what every required-group test here compares against.
                if (store_category.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(getApplicationContext(), "Select Store Category", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (sellCigarette.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(getApplicationContext(), "Select If Store Sell Cigarettes", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A store that does not sell cigarettes skips the stock and hawker checks and is
                // saved at once.
                if (sellCigarette.getCheckedRadioButtonId() == R.id.no_sell_cigarette) {
                    saveData();
                    return;
                }
                // A stock type needs its dependent answer only when its checkbox is checked;
                // unchecking a box already cleared its group through the listener.
                if (players.isChecked() && playersDepend.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(getApplicationContext(), "Select Players Stock Type", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (american_club.isChecked() && americanClubDepend.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(getApplicationContext(), "Select American Club Stock Type", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (total.isChecked() && totalDepend.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(getApplicationContext(), "Select Total Stock Type", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (stellar.isChecked() && stellarDepend.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(getApplicationContext(), "Select Stellar Stock Type", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (editions.isChecked() && editionsDepend.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(getApplicationContext(), "Select Editions Stock Type", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The hawker question is required only on the path where the store sells
                // cigarettes.
                if (itcHawkerReach.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(getApplicationContext(), "Check If ITC Hawker Visit Store", Toast.LENGTH_SHORT).show();
                    return;
                }

                saveData();
            }
        });
        updateViews();
    }

    /**
     * Fills the server-side comparison fields and prefills the form. Without a connection it
     * returns before both the request and the local lookup, so name, landmark and category then
     * start empty.
     */
    private void updateViews() {
        if(!isNetworkAvailable()){
            Toast.makeText(getApplicationContext(),"Network Not Available", Toast.LENGTH_SHORT).show();
            return;
        }
        // Request body naming the store. If put throws, a toast appears, but the method continues
        // and sends the request anyway.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("store_id",storeid);
        } catch (JSONException e) {
            Toast.makeText(getApplicationContext(),"Unable To Fetch Data", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        // A new Retrofit client is built against field_survey_url on every call to this method.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ConstantValues.field_survey_url)
                .addConverterFactory(new ToStringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetrofitProductApi api = retrofit.create(RetrofitProductApi.class);
        Call<JsonArray> call = api.getStoreData(jsonObject);
        // enqueue sends the request in the background and returns at once, so the local to-do
        // lookup below runs without waiting. The fields filled by the callback are read only
        // later, in completeActivity; if the reply has not arrived by then, they are still 0.
        call.enqueue(new Callback<JsonArray>() {

            // Walks the returned array and re-parses each element as an org.json object so getInt
            // can be used; each known attribute id sets one comparison field. Ids 1, 2, 13, 3 and
            // 4 set a flag to 1, ids 10, 11, 9 and 12 copy attribute_value, and 15 sets the flag
            // above. Ids 5 to 8 match but change nothing; these are the same ids saveData writes
            // for the same answers.
            @Override
            public void onResponse(Response<JsonArray> response, Retrofit retrofit) {
                JSONObject jsonObject;
                // A null body, as Retrofit returns for an unsuccessful response, leaves every
                // comparison field at 0.
                if (response.body() == null) {
                    Log.i(TAG, "null response");
                    return;
                }

                Iterator<JsonElement> jsonElementIterator = response.body().iterator();
                while (jsonElementIterator.hasNext()) {
                    // The try sits inside the loop, so an element whose attribute_id or
                    // attribute_value is missing or not an integer is skipped with a stack trace
                    // while later elements are still read.
                    try {
                        jsonObject = new JSONObject(jsonElementIterator.next().toString());
                        if (jsonObject.getInt("attribute_id") == 1) {
                            pltl = 1;
                        } else if (jsonObject.getInt("attribute_id") == 5) {

                        } else if (jsonObject.getInt("attribute_id") == 2) {
                            actl = 1;
                        } else if (jsonObject.getInt("attribute_id") == 13) {
                            stltl = 1;
                        } else if (jsonObject.getInt("attribute_id") == 6) {

                        } else if (jsonObject.getInt("attribute_id") == 3) {
                            tttl = 1;
                        } else if (jsonObject.getInt("attribute_id") == 7) {

                        } else if (jsonObject.getInt("attribute_id") == 4) {
                            edtl = 1;
                        } else if (jsonObject.getInt("attribute_id") == 8) {

                        } else if (jsonObject.getInt("attribute_id") == 10) {
                            fpsptl = jsonObject.getInt("attribute_value");
                        } else if (jsonObject.getInt("attribute_id") == 11) {
                            bksptl = jsonObject.getInt("attribute_value");
                        } else if (jsonObject.getInt("attribute_id") == 9) {
                            btlsptl = jsonObject.getInt("attribute_value");
                        } else if (jsonObject.getInt("attribute_id") == 12) {
                            gfksptl = jsonObject.getInt("attribute_value");
                        } else if (jsonObject.getInt("attribute_id") == 15) {
                            itcHawkertl = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed request leaves every comparison field at 0, so the dialog then shows 0 on
            // the server side of each row.
            @Override
            public void onFailure(Throwable t) {

            }
        });
        // Reads this store's local to-do row synchronously on the calling thread; firstOrNull
        // gives null when no row exists.
        To_doEntity entity = data.select(To_doEntity.class)
                .where(To_doEntity.STORE_ID.eq(storeid))
                .get().firstOrNull();
        if (entity == null) {
            Toast.makeText(getApplicationContext(), "No Details Found", Toast.LENGTH_SHORT).show();
            return;
        }
        store_name.setText(entity.getStoreName());
        landmark.setText(entity.getLandmark());
        // Maps the stored type text to a category button by exact match. Any other text leaves
        // store_category unchecked, which submit then rejects until the user picks one.
        if (entity.getStoreType().contentEquals("Cigarette + Tea")) {
            store_category.check(R.id.tea_shop);
        } else if (entity.getStoreType().contentEquals("Cigarette + Pan")) {
            store_category.check(R.id.paan_shop);
        } else if (entity.getStoreType().contentEquals("Kirana/General Store")) {
            store_category.check(R.id.kirana_shop);
        }
    }

    /**
     * Writes the form as two independent asynchronous upserts: one StoreDetailsEntity for the
     * store record and a batch of StoreDataEntity attribute rows. Each completion sets its flag
     * and calls completeActivity, so the first to finish only logs and the second proceeds. It is
     * called only from submit after validation, which guarantees a checked category and, on the
     * yes path, checked dependent groups for the checked stocks.
     */
    private void saveData() {
        StoreDetailsEntity storeDetailsEntity = new StoreDetailsEntity();
        // The coordinates and accuracy are taken as they stand at submit time; submit has already
        // required acc of 25 or less.
        storeDetailsEntity.setStoreId(storeid);
        storeDetailsEntity.setStoreName(store_name.getText().toString());
        storeDetailsEntity.setLatitude(lat_value);
        storeDetailsEntity.setLongitude(lng_value);
        storeDetailsEntity.setAccuracy(acc);
        storeDetailsEntity.setAdditionAgentId("");
        // The record is attributed to the current audit id as updater, with an empty adder id.
        storeDetailsEntity.setUpdationAgentId(ConstantValues.audit_id);
        storeDetailsEntity.setLandmark(landmark.getText().toString());
        // Stores the label text of the checked category button rather than its id; updateViews
        // maps three such texts back to buttons.
        storeDetailsEntity.setStoreType(((RadioButton) findViewById(store_category.getCheckedRadioButtonId())).getText().toString());
        storeDetailsEntity.setSurveyTime(surveyTime);
        storeDetailsEntity.setSyncStatus(false);
        storeDetailsEntity.setOwnerName("");
        storeDetailsEntity.setMobileNo("");
        // subscribeOn(io) runs the upsert off the main thread and observeOn(mainThread) delivers
        // the result there, so the callback can set the flag and build the dialog without locking.
        data.upsert(storeDetailsEntity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<StoreDetailsEntity>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull StoreDetailsEntity entity) throws Exception {
                        detailsFlag = true;
                        completeActivity();
                    }
                });

        // Every attribute row shares storeid, the audit id as agent, surveyTime and syncStatus
        // false; only the attribute id and value differ. With sell_cigarettes false the list stays
        // empty.
        List<StoreDataEntity> dataEntityList = new ArrayList<>();
        StoreDataEntity dataEntity;
        // Attribute 17 with value 1 records that the store sells cigarettes; a no answer writes no
        // row at all.
        if (sell_cigarettes) {
            dataEntity = new StoreDataEntity();
            dataEntity.setStoreId(storeid);
            dataEntity.setAttributeId(17);
            dataEntity.setAttributeValue("1");
            dataEntity.setAgentId(ConstantValues.audit_id);
            dataEntity.setSurveyTime(surveyTime);
            dataEntity.setSyncStatus(false);
            dataEntityList.add(dataEntity);
        }

        if (sell_cigarettes) {
            // A checked stock type writes two rows: its own id with value 1, then a paired id
            // whose value is the tag of the checked dependent button, here ids 1 and 5. The + ""
            // turns the tag object into a string, and a button without a tag yields the text null.
            if (players.isChecked()) {
                plae = 1;
                dataEntity = new StoreDataEntity();
                dataEntity.setStoreId(storeid);
                dataEntity.setAttributeId(1);
                dataEntity.setAttributeValue("1");
                dataEntity.setAgentId(ConstantValues.audit_id);
                dataEntity.setSurveyTime(surveyTime);
                dataEntity.setSyncStatus(false);
                dataEntityList.add(dataEntity);

                dataEntity = new StoreDataEntity();
                dataEntity.setStoreId(storeid);
                dataEntity.setAttributeId(5);
                dataEntity.setAttributeValue(findViewById(playersDepend.getCheckedRadioButtonId()).getTag() + "");
                dataEntity.setAgentId(ConstantValues.audit_id);
                dataEntity.setSurveyTime(surveyTime);
                dataEntity.setSyncStatus(false);
                dataEntityList.add(dataEntity);
            }
            // The same two-row pattern, with ids 2 and 6.
            if (american_club.isChecked()) {
                acae = 1;
                dataEntity = new StoreDataEntity();
                dataEntity.setStoreId(storeid);
                dataEntity.setAttributeId(2);
                dataEntity.setAttributeValue("1");
                dataEntity.setAgentId(ConstantValues.audit_id);
                dataEntity.setSurveyTime(surveyTime);
                dataEntity.setSyncStatus(false);
                dataEntityList.add(dataEntity);

                dataEntity = new StoreDataEntity();
                dataEntity.setStoreId(storeid);
                dataEntity.setAttributeId(6);
                dataEntity.setAttributeValue(findViewById(americanClubDepend.getCheckedRadioButtonId()).getTag() + "");
                dataEntity.setAgentId(ConstantValues.audit_id);
                dataEntity.setSurveyTime(surveyTime);
                dataEntity.setSyncStatus(false);
                dataEntityList.add(dataEntity);
            }
            // The same two-row pattern, with ids 3 and 7.
            if (total.isChecked()) {
                ttae = 1;
                dataEntity = new StoreDataEntity();
                dataEntity.setStoreId(storeid);
                dataEntity.setAttributeId(3);
                dataEntity.setAttributeValue("1");
                dataEntity.setAgentId(ConstantValues.audit_id);
                dataEntity.setSurveyTime(surveyTime);
                dataEntity.setSyncStatus(false);
                dataEntityList.add(dataEntity);

                dataEntity = new StoreDataEntity();
                dataEntity.setStoreId(storeid);
                dataEntity.setAttributeId(7);
                dataEntity.setAttributeValue(findViewById(totalDepend.getCheckedRadioButtonId()).getTag() + "");
                dataEntity.setAgentId(ConstantValues.audit_id);
                dataEntity.setSurveyTime(surveyTime);
                dataEntity.setSyncStatus(false);
                dataEntityList.add(dataEntity);
            }
            if (stellar.isChecked()) {
                dataEntity = new StoreDataEntity();
                dataEntity.setStoreId(storeid);
                dataEntity.setAttributeId(13);
                dataEntity.setAttributeValue("1");
                dataEntity.setAgentId(ConstantValues.audit_id);
                dataEntity.setSurveyTime(surveyTime);
                dataEntity.setSyncStatus(false);
                dataEntityList.add(dataEntity);

                dataEntity = new StoreDataEntity();
                dataEntity.setStoreId(storeid);
                dataEntity.setAttributeId(14);
                dataEntity.setAttributeValue(findViewById(stellarDepend.getCheckedRadioButtonId()).getTag() + "");
                dataEntity.setAgentId(ConstantValues.audit_id);
                dataEntity.setSurveyTime(surveyTime);
                dataEntity.setSyncStatus(false);
                dataEntityList.add(dataEntity);
            }
            if (stellar.isChecked()) {
                stlae = 1;
                dataEntity = new StoreDataEntity();
                dataEntity.setStoreId(storeid);
                dataEntity.setAttributeId(13);
                dataEntity.setAttributeValue("1");
                dataEntity.setAgentId(ConstantValues.audit_id);
                dataEntity.setSurveyTime(surveyTime);
                dataEntity.setSyncStatus(false);
                dataEntityList.add(dataEntity);

                dataEntity = new StoreDataEntity();
                dataEntity.setStoreId(storeid);
                dataEntity.setAttributeId(14);
                dataEntity.setAttributeValue(findViewById(stellarDepend.getCheckedRadioButtonId()).getTag() + "");
                dataEntity.setAgentId(ConstantValues.audit_id);
                dataEntity.setSurveyTime(surveyTime);
                dataEntity.setSyncStatus(false);
                dataEntityList.add(dataEntity);
            }
            // The same two-row pattern, with ids 4 and 8.
            if (editions.isChecked()) {
                edae = 1;
                dataEntity = new StoreDataEntity();
                dataEntity.setStoreId(storeid);
                dataEntity.setAttributeId(4);
                dataEntity.setAttributeValue("1");
                dataEntity.setAgentId(ConstantValues.audit_id);
                dataEntity.setSurveyTime(surveyTime);
                dataEntity.setSyncStatus(false);
                dataEntityList.add(dataEntity);

                dataEntity = new StoreDataEntity();
                dataEntity.setStoreId(storeid);
                dataEntity.setAttributeId(8);
                dataEntity.setAttributeValue(findViewById(editionsDepend.getCheckedRadioButtonId()).getTag() + "");
                dataEntity.setAgentId(ConstantValues.audit_id);
                dataEntity.setSurveyTime(surveyTime);
                dataEntity.setSyncStatus(false);
                dataEntityList.add(dataEntity);
            }
            // A price row is written only when a button other than the not-available one is
            // checked. The button label is parsed into the comparison field and also stored as the
            // row value; for example, label 8 gives fpspae 8 and attribute 10 with value 8. A
            // label that is not a whole number would make parseInt throw.
            if (flake_premium_selling_price.getCheckedRadioButtonId() != -1 && flake_premium_selling_price.getCheckedRadioButtonId() != R.id.flake_premium_na) {
                fpspae = Integer.parseInt(((RadioButton)findViewById(flake_premium_selling_price.getCheckedRadioButtonId())).getText().toString());
                dataEntity = new StoreDataEntity();
                dataEntity.setStoreId(storeid);
                dataEntity.setAttributeId(10);
                dataEntity.setAttributeValue(((RadioButton)findViewById(flake_premium_selling_price.getCheckedRadioButtonId())).getText().toString());
                dataEntity.setAgentId(ConstantValues.audit_id);
                dataEntity.setSurveyTime(surveyTime);
                dataEntity.setSyncStatus(false);
                dataEntityList.add(dataEntity);
            }
            // The same rule, writing attribute 11 and bkspae; the two blocks after it do the same
            // for attributes 9 and 12.
            if (berkeley_selling_price.getCheckedRadioButtonId() != -1 && berkeley_selling_price.getCheckedRadioButtonId() != R.id.berkeley_na) {
                bkspae = Integer.parseInt(((RadioButton)findViewById(berkeley_selling_price.getCheckedRadioButtonId())).getText().toString());
                dataEntity = new StoreDataEntity();
                dataEntity.setStoreId(storeid);
                dataEntity.setAttributeId(11);
                dataEntity.setAttributeValue(((RadioButton)findViewById(berkeley_selling_price.getCheckedRadioButtonId())).getText().toString());
                dataEntity.setAgentId(ConstantValues.audit_id);
                dataEntity.setSurveyTime(surveyTime);
                dataEntity.setSyncStatus(false);
                dataEntityList.add(dataEntity);
            }
            if (bristol_selling_price.getCheckedRadioButtonId() != -1 && bristol_selling_price.getCheckedRadioButtonId() != R.id.bristol_na) {
                btlspae = Integer.parseInt(((RadioButton)findViewById(bristol_selling_price.getCheckedRadioButtonId())).getText().toString());
                dataEntity = new StoreDataEntity();
                dataEntity.setStoreId(storeid);
                dataEntity.setAttributeId(9);
                dataEntity.setAttributeValue(((RadioButton)findViewById(bristol_selling_price.getCheckedRadioButtonId())).getText().toString());
                dataEntity.setAgentId(ConstantValues.audit_id);
                dataEntity.setSurveyTime(surveyTime);
                dataEntity.setSyncStatus(false);
                dataEntityList.add(dataEntity);
            }
            if (gold_flake_kings_selling_price.getCheckedRadioButtonId() != -1 && gold_flake_kings_selling_price.getCheckedRadioButtonId() != R.id.gold_flake_kings_na) {
                gfkspae = Integer.parseInt(((RadioButton)findViewById(gold_flake_kings_selling_price.getCheckedRadioButtonId())).getText().toString());
                dataEntity = new StoreDataEntity();
                dataEntity.setStoreId(storeid);
                dataEntity.setAttributeId(12);
                dataEntity.setAttributeValue(((RadioButton)findViewById(gold_flake_kings_selling_price.getCheckedRadioButtonId())).getText().toString());
                dataEntity.setAgentId(ConstantValues.audit_id);
                dataEntity.setSurveyTime(surveyTime);
                dataEntity.setSyncStatus(false);
                dataEntityList.add(dataEntity);
            }
            // This price gets a row, attribute 16, but has no comparison field, so the dialog does
            // not show it.
            if (gold_flake_filter_selling_price.getCheckedRadioButtonId() != -1 && gold_flake_filter_selling_price.getCheckedRadioButtonId() != R.id.gold_flake_filter_na) {
                dataEntity = new StoreDataEntity();
                dataEntity.setStoreId(storeid);
                dataEntity.setAttributeId(16);
                dataEntity.setAttributeValue(((RadioButton)findViewById(gold_flake_filter_selling_price.getCheckedRadioButtonId())).getText().toString());
                dataEntity.setAgentId(ConstantValues.audit_id);
                dataEntity.setSurveyTime(surveyTime);
                dataEntity.setSyncStatus(false);
                dataEntityList.add(dataEntity);
            }
            // Yes writes attribute 15 with value 1; any other answer writes nothing and sets
            // isItcHawkerae back to false.
            if (itcHawkerReach.getCheckedRadioButtonId() == R.id.yes_itc_hawker_reach) {
                dataEntity = new StoreDataEntity();
                dataEntity.setStoreId(storeid);
                dataEntity.setAttributeId(15);
                dataEntity.setAttributeValue("1");
                dataEntity.setAgentId(ConstantValues.audit_id);
                dataEntity.setSurveyTime(surveyTime);
                dataEntity.setSyncStatus(false);
                dataEntityList.add(dataEntity);
                isItcHawkerae = true;
            } else {
                isItcHawkerae = false;
            }
        }
        // Upserts the whole list in one call, and its callback completes the data half. With no
        // rows, the data half is complete at once. If the details callback has not yet set
        // detailsFlag, this direct call only logs, and the details callback later finishes the
        // screen.
        if (dataEntityList.size() > 0) {
            data.upsert(dataEntityList)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Iterable<StoreDataEntity>>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Iterable<StoreDataEntity> dataEntities) throws Exception {
                            dataFlag = true;
                            completeActivity();
                        }
                    });
        } else {
            dataFlag = true;
            completeActivity();
        }

    }

    /**
     * Runs after each upsert callback and does its work only once both flags are set. For a store
     * that sells no cigarettes it marks the to-do row complete and finishes. Otherwise it shows a
     * dialog that sets the server values beside the form values and waits for OK.
     */
    private void completeActivity() {
        if (detailsFlag && dataFlag ) {
            // Counts the comparison rows that turn green; nine rows are tested, and the count
            // becomes the match percentage.
            int i = 0;
            if (!sell_cigarettes) {
                // value() runs the update synchronously on the main thread, so the to-do row is
                // flagged before finish is called.
                data.update(To_doEntity.class)
                        .set(To_doEntity.COMPLETE_FLAG, true)
                        .where(To_doEntity.STORE_ID.eq(storeid))
                        .get().value();
                finish();
            } else {
                // The dialog is built on this activity rather than the application context,
                // because it has to attach to this screen's window.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Data Comparison");
                LayoutInflater inflater = LayoutInflater.from(AeEditPage.this);
                // Inflated with a null parent because the dialog hosts the view through setView.
                View v = inflater.inflate(R.layout.comparision_alert, null, false);

                TextView pl_tl = v.findViewById(R.id.pl_tl);
                TextView ac_tl = v.findViewById(R.id.ac_tl);
                TextView tt_tl = v.findViewById(R.id.tt_tl);
                TextView stl_tl = v.findViewById(R.id.stl_tl);
                TextView ed_tl = v.findViewById(R.id.ed_tl);
                TextView fpsp_tl = v.findViewById(R.id.fpsp_tl);
                TextView bksp_tl = v.findViewById(R.id.bksp_tl);
                TextView btlsp_tl = v.findViewById(R.id.btlsp_tl);
                TextView gfksp_tl = v.findViewById(R.id.gfksp_tl);
                TextView pl_ae = v.findViewById(R.id.pl_ae);
                TextView ac_ae = v.findViewById(R.id.ac_ae);
                TextView tt_ae = v.findViewById(R.id.tt_ae);
                TextView ed_ae = v.findViewById(R.id.ed_ae);
                TextView stl_ae = v.findViewById(R.id.stl_ae);
                TextView fpsp_ae = v.findViewById(R.id.fpsp_ae);
                TextView bksp_ae = v.findViewById(R.id.bksp_ae);
                TextView btlsp_ae = v.findViewById(R.id.btlsp_ae);
                TextView gfksp_ae = v.findViewById(R.id.gfksp_ae);

                // Each row shows the server value beside the form value, both as the text of an
                // int.
                pl_tl.setText(pltl+"");
                ac_tl.setText(actl+"");
                tt_tl.setText(tttl+"");
                stl_tl.setText(stltl+"");
                ed_tl.setText(edtl+"");
                fpsp_tl.setText(fpsptl+"");
                bksp_tl.setText(bksptl+"");
                btlsp_tl.setText(btlsptl+"");
                gfksp_tl.setText(gfksptl+"");
                fpsp_ae.setText(fpspae+"");
                bksp_ae.setText(bkspae+"");
                btlsp_ae.setText(btlspae+"");
                gfksp_ae.setText(gfkspae+"");

                pl_ae.setText(plae+"");
                ac_ae.setText(acae+"");
                stl_ae.setText(stlae+"");
                tt_ae.setText(ttae+"");
                ed_ae.setText(edae+"");

                // Each accepted row is highlighted and counted towards the match percentage
                if (plae != 0 || pltl != 1) {
                    i++;
                    v.findViewById(R.id.pl_root).setBackgroundColor(Color.GREEN);
                }
                if (acae != 0 || actl != 1) {
                    i++;
                    v.findViewById(R.id.ac_root).setBackgroundColor(Color.GREEN);
                }
                if (ttae != 1 || tttl != 0) {
                    i++;
                    v.findViewById(R.id.tt_root).setBackgroundColor(Color.GREEN);
                }
                if (stlae != 1 || stltl != 0) {
                    i++;
                    v.findViewById(R.id.stl_root).setBackgroundColor(Color.GREEN);
                }
                if (edae != 1 || edtl != 0) {
                    i++;
                    v.findViewById(R.id.ed_root).setBackgroundColor(Color.GREEN);
                }
                // The empty branch leaves a price row uncounted. Here that happens when the form
                // has 8 where the server had 7, or when the form has no price while the server has
                // one. Every other pair, 0 and 0 included, counts and turns green.
                if (((fpspae == 8 && fpsptl == 7) || (fpspae == 0 && fpsptl != 0))) {

                } else {
                    i++;
                    v.findViewById(R.id.fpsp_root).setBackgroundColor(Color.GREEN);
                }
                if (((bkspae == 6 && bksptl == 5) || (bkspae == 0 && bksptl != 0))) {

                } else {
                    i++;
                    v.findViewById(R.id.bksp_root).setBackgroundColor(Color.GREEN);
                }
                if (((btlspae != 6 && btlsptl == 6) || (btlspae == 0 && btlsptl != 0))) {

                } else {
                    i++;
                    v.findViewById(R.id.btlsp_root).setBackgroundColor(Color.GREEN);
                }
                if (((gfkspae == 16 && gfksptl == 15) || (gfkspae == 0 && gfksptl != 0))) {

                } else {
                    i++;
                    v.findViewById(R.id.gfksp_root).setBackgroundColor(Color.GREEN);
                }

                // Integer division by nine truncates: 7 green rows give 700/9 = 77, all 9 give 100
                // and none give 0. The value is final because the OK listener reads it.
                final String mp = (i*100)/9+"";
                ((TextView)v.findViewById(R.id.match_percent)).setText(mp);
                builder.setView(v);
                // OK marks the to-do row complete, reads it back for its adding agent id and
                // upserts the match score; the screen finishes only when that upsert reports back.
                // If the row is missing, the dialog still closes but the screen stays open.
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        data.update(To_doEntity.class)
                                .set(To_doEntity.COMPLETE_FLAG, true)
                                .where(To_doEntity.STORE_ID.eq(storeid))
                                .get().value();
                        // The row is read again after the update because the score needs the id of
                        // the agent who added the store.
                        To_doEntity entity = data.select(To_doEntity.class)
                                .where(To_doEntity.STORE_ID.eq(storeid))
                                .get().firstOrNull();
                        if (entity != null) {
                            Toast.makeText(getApplicationContext(), "details saved successfully", Toast.LENGTH_SHORT).show();
                            MatchingScoreEntity matchingScoreEntity = new MatchingScoreEntity();
                            matchingScoreEntity.setStoreId(storeid);
                            matchingScoreEntity.setAeId(ConstantValues.audit_id);
                            matchingScoreEntity.setTlId(entity.getAdditionAgentId());
                            matchingScoreEntity.setTlMatchScore(mp);
                            matchingScoreEntity.setSurveyTime(surveyTime);
                            data.upsert(matchingScoreEntity)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Consumer<MatchingScoreEntity>() {
                                        @Override
                                        public void accept(@io.reactivex.annotations.NonNull MatchingScoreEntity matchingScoreEntity) throws Exception {
                                            finish();
                                        }
                                    });
                        }
                    }
                });
                // Not cancelable, so back or a tap outside cannot close the dialog; OK is the only
                // way out.
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        } else {
            // Reached by whichever upsert callback finishes first, while the other flag is still
            // false.
            Log.i(TAG, "something wrong detais=" + detailsFlag + " data=" + dataFlag);
        }
    }

    /**
     * Opens CameraTest with storeid plus (1) as its storeid extra; onActivityResult then expects
     * the photo at imagepath/storeid(1).jpeg.
     */
    private void dispatchTakePictureIntent() {
        Intent intent = new Intent(getApplicationContext(), CameraTest.class);
        intent.putExtra("storeid", storeid + "(1)");
        startActivityForResult(intent, cameraTestReqCode);
    }

    /**
     * Only results carrying cameraTestReqCode lead to any processing; the REQUEST_TAKE_PHOTO
     * branch just logs, and dispatchTakePictureIntent never sends that code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            Log.i(TAG, "result ok cam");
        } else if (requestCode == cameraTestReqCode && resultCode == RESULT_OK) {
            Log.i(TAG, "result ok cameratest");
            // The bitmap must be decoded before the FileOutputStream is opened, because opening
            // the stream truncates the same file. The photo is then rewritten in place as JPEG at
            // quality 50, and isImage, set only when that works, is what lets submit pass the
            // "Take Picture" check.
            mCurrentPhotoPath = ConstantValues.imagepath + "/" + storeid + "(1).jpeg";
            File f = new File(mCurrentPhotoPath);
            if (f != null && f.exists()) {
                Bitmap bmp = BitmapFactory.decodeFile(mCurrentPhotoPath);
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(f);
                    if (out != null) {
                        // decodeFile returns null for an unreadable file, so an undecodable photo
                        // also leaves isImage false.
                        isImage = bmp != null && bmp.compress(Bitmap.CompressFormat.JPEG, 50, out);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Log.i(TAG, "image error=" + e.toString());
                } finally {
                    // Closing in finally releases the stream whether compress succeeded or the
                    // open threw.
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.i(TAG, "out error=" + e.toString());
                    }
                }
                // Shows the rewritten file whenever it exists, even if recompression failed.
                Glide.with(getApplicationContext()).load(mCurrentPhotoPath).into(mImageView);
            } else {
                // With no file at the expected path, isImage keeps its earlier value, so submit
                // keeps asking for a picture unless an earlier photo succeeded.
                Toast.makeText(getApplicationContext(), "Error Viewing Image", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.i(TAG, "unknown result");
        }
    }

    /**
     * Stops location updates so the tracker does not keep reporting to a destroyed screen; the
     * delayed restart in submit checks isDestroyed for the same reason.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tracker != null && tracker.isListening()) {
            tracker.stopListening();
        }
    }

    /**
     * Exits only on a second press within two seconds of the previous one. Presses at 0 ms and
     * 1500 ms exit, since 0 + 2000 > 1500; a second press at 2500 ms shows the toast again and
     * starts a new window from 2500.
     */
    @Override
    public void onBackPressed() {
        if (goback && back_time + (1000 * 2) > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(getApplicationContext(), "Press again to exit", Toast.LENGTH_SHORT).show();
            goback = true;
            back_time = System.currentTimeMillis();
        }
    }

    /**
     * Hides the soft keyboard for whichever view holds focus; when none does, a new View stands in
     * so there is an object to ask for a window token.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Builds the same photo path that onActivityResult uses and stores it in mCurrentPhotoPath; it
     * only creates a File object, not a file on disk.
     */
    private File createImageFile() throws IOException {
        File storageDir = new File(ConstantValues.imagepath + "/" + storeid + "(1).jpeg");
        mCurrentPhotoPath = storageDir.getAbsolutePath();
        Log.i("currentpath", "=" + mCurrentPhotoPath);
        return storageDir;
    }

    /**
     * Path of the photo being handled; onActivityResult sets it before decoding, and Glide loads
     * the preview from it.
     */
    String mCurrentPhotoPath;

    /**
     * Request code tested by the first branch of onActivityResult.
     */
    static final int REQUEST_TAKE_PHOTO = 1;

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Log.i(TAG, "in post create");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.audit_menu, menu);
        return true;
    }

    /**
     * Reset unchecks the five stock checkboxes and clears five price groups; each unchecked box
     * fires its listener, which disables and clears its dependent group. The yes/no groups, the
     * category and the text fields are left unchanged. The return value comes from the superclass
     * for every item, reset included.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.reset_data:
                players.setChecked(false);
                american_club.setChecked(false);
                total.setChecked(false);
                stellar.setChecked(false);
                editions.setChecked(false);
                flake_premium_selling_price.clearCheck();
                berkeley_selling_price.clearCheck();
                bristol_selling_price.clearCheck();
                gold_flake_filter_selling_price.clearCheck();
                gold_flake_kings_selling_price.clearCheck();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * True only when an active network exists and reports itself connected; a null active network
     * means there is none.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
