/*
 * Runs the store survey screen, which gathers a store's name, landmark, photo and category and, if
 * the store sells cigarettes, product stock types, selling prices and a hawker-visit answer, then
 * saves them as one details row plus attribute rows. A location tracker started in onCreate keeps
 * the most accurate fix in lat_value, lng_value and acc, and the submit button refuses to save
 * until acc is 25 or less. The photo is taken by a separate camera activity that writes a file
 * named after storeid; onActivityResult rewrites that file and previews it. Right after onCreate,
 * onPostCreate checks storeid's prefix and may rebuild it or send the user back to login. saveData
 * writes through the application's reactive store, and completeActivity closes the screen once
 * both writes have reported success.
 */
package com.lorbenia.itcvector;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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

import com.lorbenia.itcvector.database.MapperInfoEntity;
import com.lorbenia.itcvector.database.StoreDataEntity;
import com.lorbenia.itcvector.database.StoreDetailsEntity;
import com.bumptech.glide.Glide;

import fr.quentinklein.slt.LocationTracker;
import fr.quentinklein.slt.TrackerSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Most form answers live only in the widgets and are read by saveData at save time, so the fields
 * here mainly hold location, photo, id, back-press and write-completion state.
 */
public class AuditPage extends AppCompatActivity
{
    LinearLayout root;


    Button take_pic, submit;
    ImageView mImageView;

    /**
     * Matched in onActivityResult alongside cameraTestReqCode, but only results for
     * cameraTestReqCode load a photo.
     */
    static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_CHECK_SETTINGS = 1;
    File imgfolder;

    /**
     * Coordinates of the kept fix; they stay 0 until a first fix under 100 m arrives, and saveData
     * stores them together with acc.
     */
    double lat_value, lng_value;

    /**
     * Path of the photo file, rebuilt from storeid whenever the camera activity returns
     * successfully.
     */
    String mCurrentPhotoPath;


    /**
     * Each *Depend group belongs to the check box of the same stem; its buttons are enabled only
     * while that box is checked, and the tag of its checked button becomes the saved stock-type
     * value.
     */
    RadioGroup playersDepend, americanClubDepend, totalDepend, itcHawkerReach;
    CheckBox players, american_club, total, editions, stellar;

    RadioGroup stellarDepend,editionsDepend;

    RadioGroup sellCigarette;
    /**
     * Holds the product, price and hawker questions; it is shown only while the sell-cigarette
     * group's yes button is checked.
     */
    LinearLayout cigaretteDepend;


    RadioGroup store_category, flake_premium_selling_price, berkeley_selling_price, bristol_selling_price, gold_flake_filter_selling_price, gold_flake_kings_selling_price;


    EditText store_name, landmark;
    TextView accuracy;


    public static long lastTime;
    final String TAG = "auditpage";

    /**
     * Double-back-to-exit state: goback marks that a first press happened and back_time holds that
     * press's time in milliseconds.
     */
    private boolean goback = false;
    long back_time = 0;

    /**
     * Stays null when neither location permission is granted; then no fix ever arrives, acc stays
     * at 100, and submit can never get past its accuracy check.
     */
    LocationTracker tracker = null;

    /**
     * Accuracy in metres of the kept fix; starting at 100 means a fix is kept only if its reported
     * accuracy is below 100 m, and the value never goes back up.
     */
    float acc = 100;

    /**
     * A later camera round whose file is missing leaves this unchanged, while one whose file can't
     * be decoded or rewritten sets it back to false.
     */
    boolean isImage;

    private ReactiveEntityStore<Persistable> data;

    /**
     * Key shared by the details row, every attribute row and the photo file name; it is the audit
     * id followed by the current time in milliseconds, so two surveys by the same agent get
     * different keys unless started in the same millisecond.
     */
    String storeid="";

    String flake_premium_sp="", berkeley_sp="", bristol_sp="", gold_flake_kings_sp="", gold_flake_filter_sp="";

    /**
     * Mirrors the sell-cigarette group and decides in saveData whether any product, price or
     * hawker rows are built at all.
     */
    boolean sell_cigarettes=false;

    /**
     * Completion flags for the two asynchronous writes in saveData; completeActivity finishes the
     * screen only when both are true, whichever write reports last.
     */
    private boolean dataFlag=false;
    private boolean detailsFlag=false;

    /**
     * Request code for the camera activity started in dispatchTakePictureIntent and matched in
     * onActivityResult.
     */
    final int cameraTestReqCode=608;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_page);
        // The application's shared entity store, used for every insert, upsert, select and delete
        // this screen makes.
        data = ((ProductApplication) getApplication()).getData();

        // Copies the application's audit id into the shared constant that saveData, onPostCreate
        // and the store id below all read.
        ConstantValues.audit_id = ProductApplication.audit_id;

        // onPostCreate may replace this value when its prefix isn't one of the expected ones,
        // before any photo can be taken under it.
        storeid=ConstantValues.audit_id+System.currentTimeMillis();


        mImageView = findViewById(R.id.imageview);
        imgfolder = new File(ConstantValues.imagepath);

        take_pic = findViewById(R.id.take_pic);
        submit = findViewById(R.id.submit);

        playersDepend=findViewById(R.id.players_depend);
        americanClubDepend=findViewById(R.id.american_club_depend);
        totalDepend=findViewById(R.id.total_depend);
        itcHawkerReach=findViewById(R.id.itc_hawker_reach);

        stellar=findViewById(R.id.stellar);
        stellarDepend=findViewById(R.id.stellar_depend);
        editionsDepend=findViewById(R.id.editions_depend);

        sellCigarette=findViewById(R.id.sell_cigarette);
        cigaretteDepend=findViewById(R.id.cigarette_depend);

        // Any id other than the yes button, including -1 when the group is cleared, hides the
        // cigarette questions and sets sell_cigarettes false.
        sellCigarette.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(i==R.id.yes_sell_cigarette)
                {
                    cigaretteDepend.setVisibility(View.VISIBLE);
                    sell_cigarettes=true;
                }
                else
                {
                    sell_cigarettes=false;
                    cigaretteDepend.setVisibility(View.GONE);
                }
            }
        });

        accuracy = findViewById(R.id.accuracy);

        store_name = findViewById(R.id.store_name);
        landmark = findViewById(R.id.landmark);


        store_category = findViewById(R.id.store_category);

        flake_premium_selling_price = findViewById(R.id.flake_premium_selling_price);
        berkeley_selling_price = findViewById(R.id.berkeley_selling_price);
        bristol_selling_price = findViewById(R.id.bristol_selling_price);
        gold_flake_filter_selling_price = findViewById(R.id.gold_flake_filter_selling_price);
        gold_flake_kings_selling_price = findViewById(R.id.gold_flake_kings_selling_price);

        players = findViewById(R.id.players);
        american_club = findViewById(R.id.american_club);
        total = findViewById(R.id.total);
        editions=findViewById(R.id.editions);


        root = findViewById(R.id.rootlayout);
        // Tapping empty space in the root layout hides the soft keyboard that the text fields
        // opened.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                hideKeyboard(AuditPage.this);
            }
        });




        // All five product box listeners keep one rule: the dependent group's buttons are enabled
        // exactly while the box is checked, and unchecking also clears the group, so a stock type
        // chosen earlier can't be saved for an unchecked product.
        players.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                for(int i=0;i<playersDepend.getChildCount();i++)
                {
                    playersDepend.getChildAt(i).setEnabled(b);
                }
                if(!b)
                {
                    playersDepend.clearCheck();
                }
            }
        });

        american_club.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                for(int i=0;i<americanClubDepend.getChildCount();i++)
                {
                    americanClubDepend.getChildAt(i).setEnabled(b);
                }
                if(!b)
                {
                    americanClubDepend.clearCheck();
                }
            }
        });

        total.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {

                for(int i=0;i<totalDepend.getChildCount();i++)
                {
                    totalDepend.getChildAt(i).setEnabled(b);
                }
                if(!b)
                {
                    totalDepend.clearCheck();
                }
            }
        });
        stellar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {

                for(int i=0;i<stellarDepend.getChildCount();i++)
                {
                    stellarDepend.getChildAt(i).setEnabled(b);
                }
                if(!b)
                {
                    stellarDepend.clearCheck();
                }
            }
        });
        editions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {

                for(int i=0;i<editionsDepend.getChildCount();i++)
                {
                    editionsDepend.getChildAt(i).setEnabled(b);
                }
                if(!b)
                {
                    editionsDepend.clearCheck();
                }
            }
        });

        // Maps the checked button id to its price label; any other id, including -1 from
        // clearCheck, falls to default and leaves the label as it was.
        flake_premium_selling_price.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checked)
            {

                switch (checked)
                {
                    case R.id.flake_premium_7:
                    {
                        flake_premium_sp="7";
                        break;
                    }
                    case R.id.flake_premium_8:
                    {
                        flake_premium_sp="8";
                        break;
                    }
                    default:
                    {
                        break;
                    }
                }
            }
        });
        berkeley_selling_price.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checked)
            {

                switch (checked)
                {
                    case R.id.berkeley_5:
                    {
                        berkeley_sp="5";
                        break;
                    }
                    case R.id.berkeley_6:
                    {
                        berkeley_sp="6";
                        break;
                    }

                    default:
                    {
                        break;
                    }

                }
            }
        });
        // Only logs taps on the group itself; choosing a price is handled by the checked-change
        // listener below.
        bristol_selling_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Log.i(TAG,"clicked radio");
            }
        });
        bristol_selling_price.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checked) {

                Log.i(TAG, "changed radio");

                switch (checked)
                {
                    case R.id.bristol_6:
                    {
                        bristol_sp="6";
                        break;
                    }
                    case R.id.bristol_7:
                    {
                        bristol_sp="7";
                        break;
                    }
                    case R.id.bristol_8:
                    {
                        bristol_sp="8";
                        break;
                    }

                    default:
                    {
                        break;
                    }

                }

            }
        });
        gold_flake_kings_selling_price.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checked) {

                switch (checked)
                {
                    case R.id.gold_flake_kings_15:
                    {
                        gold_flake_kings_sp="15";
                        break;
                    }
                    case R.id.gold_flake_kings_16:
                    {
                        gold_flake_kings_sp="16";
                        break;
                    }

                    default:
                    {
                        break;
                    }

                }

            }
        });


        // The tracker is created when at least one of the two location permissions is granted;
        // with neither, only a toast is shown and tracker stays null.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            Toast.makeText(getApplicationContext(),"Enable Gps To Continue",Toast.LENGTH_SHORT).show();
        }
        else
        {

                // Asks for fixes from both the GPS and network providers, with time and distance
                // spacing both set to 1, so fixes from either source reach onLocationFound.
                tracker = new LocationTracker(getApplicationContext(), new TrackerSettings().setUseGPS(true).setUseNetwork(true).setTimeBetweenUpdates(1).setMetersBetweenUpdates(1)) {
                    @Override
                    public void onLocationFound(@NonNull Location location) {

                       Log.i(TAG,"location acc="+location.getAccuracy());

                        // Logs the coordinates kept before this fix, since they are replaced only
                        // further down.
                        Log.i(TAG,"lat_value="+lat_value+",lng_value="+lng_value);

                        // keep only the most accurate fix seen so far
                        if(location.getAccuracy()<acc)
                        {
                            // Example: fixes reporting 40, 18 and 22 m give acc 40 (grade C), then
                            // 18 (grade B), and the 22 m fix is dropped because it isn't below 18.
                            // Grades are A under 15 m, C over 25 m, and B from 15 to 25 m
                            // inclusive.
                            lat_value = location.getLatitude();
                            lng_value = location.getLongitude();
                            acc = location.getAccuracy();
                            if (acc < 15) {
                                accuracy.setText("Location : A");
                            } else if (acc > 25) {
                                accuracy.setText("Location : C");
                            } else {
                                accuracy.setText("Location : B");
                            }
                        }
                    }

                    @Override
                    public void onTimeout() {
                        // The toast goes through runOnUiThread so it can be shown from whichever
                        // thread the tracker calls onTimeout on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "Unable To Get Your Location", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                };
                // Listening continues until onDestroy, or until a submit with poor accuracy stops
                // it and restarts it.
                tracker.startListening();

        }
        take_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                dispatchTakePictureIntent();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                // Accuracy is checked first: acc above 25 (grade C, or still 100 with no fix)
                // blocks saving whatever the form holds, and only grades A and B go on to the
                // field checks.
                if(acc>25)
                {

                    Toast.makeText(getApplicationContext(), "Location Should Be A or B", Toast.LENGTH_SHORT).show();

                    // Without a tracker there is nothing to restart, so the tap ends after the
                    // toast and, since acc can't improve, the form can't be submitted.
                    if(tracker==null)
                    {
                        return;
                    }

                    // Stopping and restarting after 1000 ms asks the tracker for fresh fixes, unless
                    // the screen has been destroyed meanwhile. The restart can throw
                    // SecurityException if permission was withdrawn meanwhile; it is only logged.
                    if(tracker.isListening())
                    {
                        tracker.stopListening();
                    }
                    // restart location updates after a short pause
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                if(!isDestroyed()) tracker.startListening();
                            }
                            catch (SecurityException e)
                            {
                                Log.i(TAG,"exception="+e.toString());
                            }

                        }
                    },1000);
                }
                else
                {
                    // The checks run in a fixed order and stop at the first failure, so each tap
                    // shows one toast. Example: a form with name, landmark, photo and category but
                    // no cigarette answer stops at the sell-cigarette check, even if the hawker
                    // answer is missing too.
                    if(store_name.getText().toString().isEmpty())
                    {
                        Toast.makeText(getApplicationContext(),"Enter Store Name",Toast.LENGTH_SHORT).show();
                    }
                    else if(landmark.getText().toString().isEmpty())
                    {
                        Toast.makeText(getApplicationContext(),"Enter Landmark",Toast.LENGTH_SHORT).show();
                    }
                    else if(!isImage)
                    {
                        Toast.makeText(getApplicationContext(), "Take Picture", Toast.LENGTH_SHORT).show();
                    }
                    else if(store_category.getCheckedRadioButtonId()==-1)
                    {
                        Toast.makeText(getApplicationContext(), "Select Store Category", Toast.LENGTH_SHORT).show();
                    }
                    else if(sellCigarette.getCheckedRadioButtonId()==-1)
                    {
                        Toast.makeText(getApplicationContext(), "Select If Store Sell Cigarettes", Toast.LENGTH_SHORT).show();
                    }
                    else if(sellCigarette.getCheckedRadioButtonId()==R.id.no_sell_cigarette)
                    {
                        // Answering no skips the product, stock-type and hawker checks; saveData
                        // then writes only the details row, because sell_cigarettes is false.
                        saveData();
                    }
                    else if(players.isChecked() && playersDepend.getCheckedRadioButtonId()==-1)
                    {
                        // A stock type is demanded only for checked boxes. These checks are what
                        // let saveData look up each checked group's selected button without
                        // meeting a -1 id.
                        Toast.makeText(getApplicationContext(),"Select Players Stock Type",Toast.LENGTH_SHORT).show();
                    }
                    else if(american_club.isChecked() && americanClubDepend.getCheckedRadioButtonId()==-1)
                    {
                        Toast.makeText(getApplicationContext(),"Select American Club Stock Type",Toast.LENGTH_SHORT).show();
                    }
                    else if(total.isChecked() && totalDepend.getCheckedRadioButtonId()==-1 )
                    {
                        Toast.makeText(getApplicationContext(),"Select Total Stock Type",Toast.LENGTH_SHORT).show();
                    }
                    else if(stellar.isChecked() && stellarDepend.getCheckedRadioButtonId()==-1 )
                    {
                        Toast.makeText(getApplicationContext(),"Select Stellar Stock Type",Toast.LENGTH_SHORT).show();
                    }
                    else if(editions.isChecked() && editionsDepend.getCheckedRadioButtonId()==-1 )
                    {
                        Toast.makeText(getApplicationContext(),"Select Editions Stock Type",Toast.LENGTH_SHORT).show();
                    }
                    else if(itcHawkerReach.getCheckedRadioButtonId() == -1)
                    {
                        Toast.makeText(getApplicationContext(),"Check If ITC Hawker Visit Store",Toast.LENGTH_SHORT).show();
                    }


                    else
                    {
                        // Reached only with the yes answer, a stock type for every checked product
                        // and a hawker answer; the price groups are optional and are not checked.
                        saveData();
                    }
                }


            }
        });
    }


    /**
     * Builds one StoreDetailsEntity and a list of StoreDataEntity attribute rows for storeid, then
     * starts two independent writes: an insert of the details and, when the list isn't empty, an
     * upsert of the attributes. Both subscribe on the io scheduler and observe on the main thread,
     * and each success sets its flag and calls completeActivity, so the screen closes only after
     * both succeed, in either order. Every row carries the same agent id and survey time text,
     * with sync status false.
     */
    private void saveData()
    {
        // With three y's SimpleDateFormat still prints the full year, since only a count of
        // exactly two shortens it; Locale.ENGLISH keeps the output the same whatever the device
        // locale.
        String format="yyy.MM.dd.HH.mm.ss";

        DateFormat surveyTime=new SimpleDateFormat(format, Locale.ENGLISH);
        String surveyTimeText=surveyTime.format(new Date());

        StoreDetailsEntity storeDetails=new StoreDetailsEntity();
        storeDetails.setStoreId(storeid);
        storeDetails.setStoreName(store_name.getText().toString());
        storeDetails.setLatitude(lat_value);
        storeDetails.setLongitude(lng_value);
        storeDetails.setAccuracy(acc);
        storeDetails.setAdditionAgentId(ConstantValues.audit_id);
        // Only the adding agent is recorded; the updater id, owner name and mobile number are
        // stored as empty strings.
        storeDetails.setUpdationAgentId("");
        storeDetails.setLandmark(landmark.getText().toString());


        // Both calls to saveData come after submit's category check, so a button is always checked
        // here; its visible text becomes the store type.
        RadioButton selectedStoreCategory=findViewById(store_category.getCheckedRadioButtonId());
        storeDetails.setStoreType(selectedStoreCategory.getText().toString());


        storeDetails.setSurveyTime(surveyTimeText);
        storeDetails.setSyncStatus(false);
        storeDetails.setOwnerName("");
        storeDetails.setMobileNo("");


        // On error detailsFlag stays false, so completeActivity never finishes the screen for this
        // attempt and the form stays open for another submit.
        data.insert(storeDetails)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<StoreDetailsEntity>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull StoreDetailsEntity storeDetailsEntity) throws Exception
                    {
                        detailsFlag=true;
                        completeActivity();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception
                    {
                        // The insert fails when the store id is already saved, as after a second
                        // tap on submit, or when the write fails; the error is shown.
                        Log.i(TAG,"save error="+throwable.toString());
                        Toast.makeText(getApplicationContext(),"Error While Saving Details",Toast.LENGTH_SHORT).show();
                    }
                });


        // Everything added here is written in one upsert below, and the list stays empty when
        // sell_cigarettes is false. Example: yes to cigarettes, two products checked, one price
        // other than n/a and hawker yes give 1 + 2×2 + 1 + 1 = 7 rows.
        List<StoreDataEntity> storeDataList=new ArrayList<>();


        if(sell_cigarettes)
        {
            //save attribute sell cigarette
            StoreDataEntity sellCigarettes=new StoreDataEntity();
            sellCigarettes.setStoreId(storeid);
            sellCigarettes.setAttributeId(17);
            sellCigarettes.setAttributeValue("1");
            sellCigarettes.setAgentId(ConstantValues.audit_id);
            sellCigarettes.setSurveyTime(surveyTimeText);
            sellCigarettes.setSyncStatus(false);

            storeDataList.add(sellCigarettes);
        }


        if(sell_cigarettes)
        {
            //save attributes cigarettes
            if (players.isChecked()) {

                // Each checked product adds a pair of rows: a presence row with value "1", and a
                // stock-type row whose value is the tag of its group's checked button turned into
                // a string by concatenation, so a null tag would be stored as "null". The products
                // below repeat this with their own attribute id pairs.
                StoreDataEntity playersCatergory = new StoreDataEntity();
                playersCatergory.setStoreId(storeid);
                playersCatergory.setAttributeId(1);
                playersCatergory.setAttributeValue("1");
                playersCatergory.setAgentId(ConstantValues.audit_id);
                playersCatergory.setSurveyTime(surveyTimeText);
                playersCatergory.setSyncStatus(false);

                storeDataList.add(playersCatergory);


                StoreDataEntity playersCatergoryType = new StoreDataEntity();

                playersCatergoryType.setStoreId(storeid);
                playersCatergoryType.setAttributeId(5);
                playersCatergoryType.setAttributeValue(findViewById(playersDepend.getCheckedRadioButtonId()).getTag() + "");
                playersCatergoryType.setAgentId(ConstantValues.audit_id);
                playersCatergoryType.setSurveyTime(surveyTimeText);
                playersCatergoryType.setSyncStatus(false);

                storeDataList.add(playersCatergoryType);


            }

            if (american_club.isChecked()) {

                StoreDataEntity americancClubCatergory = new StoreDataEntity();
                americancClubCatergory.setStoreId(storeid);
                americancClubCatergory.setAttributeId(2);
                americancClubCatergory.setAttributeValue("1");
                americancClubCatergory.setAgentId(ConstantValues.audit_id);
                americancClubCatergory.setSurveyTime(surveyTimeText);
                americancClubCatergory.setSyncStatus(false);

                storeDataList.add(americancClubCatergory);


                StoreDataEntity americanClubCategoryType = new StoreDataEntity();

                americanClubCategoryType.setStoreId(storeid);
                americanClubCategoryType.setAttributeId(6);
                americanClubCategoryType.setAttributeValue(findViewById(americanClubDepend.getCheckedRadioButtonId()).getTag() + "");
                americanClubCategoryType.setAgentId(ConstantValues.audit_id);
                americanClubCategoryType.setSurveyTime(surveyTimeText);
                americanClubCategoryType.setSyncStatus(false);

                storeDataList.add(americanClubCategoryType);
            }

            if (total.isChecked()) {

                StoreDataEntity totalCatergory = new StoreDataEntity();
                totalCatergory.setStoreId(storeid);
                totalCatergory.setAttributeId(3);
                totalCatergory.setAttributeValue("1");
                totalCatergory.setAgentId(ConstantValues.audit_id);
                totalCatergory.setSurveyTime(surveyTimeText);
                totalCatergory.setSyncStatus(false);

                storeDataList.add(totalCatergory);


                StoreDataEntity totalCategoryType = new StoreDataEntity();

                totalCategoryType.setStoreId(storeid);
                totalCategoryType.setAttributeId(7);
                totalCategoryType.setAttributeValue(findViewById(totalDepend.getCheckedRadioButtonId()).getTag() + "");
                totalCategoryType.setAgentId(ConstantValues.audit_id);
                totalCategoryType.setSurveyTime(surveyTimeText);
                totalCategoryType.setSyncStatus(false);

                storeDataList.add(totalCategoryType);
            }

            if (stellar.isChecked()) {

                StoreDataEntity stellarCatergory = new StoreDataEntity();
                stellarCatergory.setStoreId(storeid);
                stellarCatergory.setAttributeId(13);
                stellarCatergory.setAttributeValue("1");
                stellarCatergory.setAgentId(ConstantValues.audit_id);
                stellarCatergory.setSurveyTime(surveyTimeText);
                stellarCatergory.setSyncStatus(false);

                storeDataList.add(stellarCatergory);


                StoreDataEntity stellarCategoryType = new StoreDataEntity();

                stellarCategoryType.setStoreId(storeid);
                stellarCategoryType.setAttributeId(14);
                stellarCategoryType.setAttributeValue(findViewById(stellarDepend.getCheckedRadioButtonId()).getTag() + "");
                stellarCategoryType.setAgentId(ConstantValues.audit_id);
                stellarCategoryType.setSurveyTime(surveyTimeText);
                stellarCategoryType.setSyncStatus(false);

                storeDataList.add(stellarCategoryType);
            }
            if (editions.isChecked()) {

                StoreDataEntity editionsCatergory = new StoreDataEntity();
                editionsCatergory.setStoreId(storeid);
                editionsCatergory.setAttributeId(4);
                editionsCatergory.setAttributeValue("1");
                editionsCatergory.setAgentId(ConstantValues.audit_id);
                editionsCatergory.setSurveyTime(surveyTimeText);
                editionsCatergory.setSyncStatus(false);

                storeDataList.add(editionsCatergory);


                StoreDataEntity editionsCategoryType = new StoreDataEntity();

                editionsCategoryType.setStoreId(storeid);
                editionsCategoryType.setAttributeId(8);
                editionsCategoryType.setAttributeValue(findViewById(editionsDepend.getCheckedRadioButtonId()).getTag() + "");
                editionsCategoryType.setAgentId(ConstantValues.audit_id);
                editionsCategoryType.setSurveyTime(surveyTimeText);
                editionsCategoryType.setSyncStatus(false);

                storeDataList.add(editionsCategoryType);
            }

            //save attribute prices for cigarettes

            if(flake_premium_selling_price.getCheckedRadioButtonId() != -1 && flake_premium_selling_price.getCheckedRadioButtonId() != R.id.flake_premium_na) {
                // A price row is written only when a button other than the group's n/a button is
                // checked, and its value is that button's visible text. With no price chosen, the
                // group adds nothing.
                StoreDataEntity flakePremiumSellingPrice=new StoreDataEntity();
                flakePremiumSellingPrice.setStoreId(storeid);
                flakePremiumSellingPrice.setAttributeId(10);
                RadioButton selectedPrice=findViewById(flake_premium_selling_price.getCheckedRadioButtonId());
                flakePremiumSellingPrice.setAttributeValue(selectedPrice.getText().toString());
                flakePremiumSellingPrice.setAgentId(ConstantValues.audit_id);
                flakePremiumSellingPrice.setSurveyTime(surveyTimeText);
                flakePremiumSellingPrice.setSyncStatus(false);
                storeDataList.add(flakePremiumSellingPrice);
            }

            if(berkeley_selling_price.getCheckedRadioButtonId() != -1 && berkeley_selling_price.getCheckedRadioButtonId() != R.id.berkeley_na)
            {
                StoreDataEntity berkeleySellingPrice=new StoreDataEntity();
                berkeleySellingPrice.setStoreId(storeid);
                berkeleySellingPrice.setAttributeId(11);
                RadioButton selectedPrice=findViewById(berkeley_selling_price.getCheckedRadioButtonId());
                berkeleySellingPrice.setAttributeValue(selectedPrice.getText().toString());
                berkeleySellingPrice.setAgentId(ConstantValues.audit_id);
                berkeleySellingPrice.setSurveyTime(surveyTimeText);
                berkeleySellingPrice.setSyncStatus(false);
                storeDataList.add(berkeleySellingPrice);
            }

            if(bristol_selling_price.getCheckedRadioButtonId() != -1 && bristol_selling_price.getCheckedRadioButtonId() != R.id.bristol_na)
            {
                StoreDataEntity bristolSellingPrice= new StoreDataEntity();
                bristolSellingPrice.setStoreId(storeid);
                bristolSellingPrice.setAttributeId(9);
                RadioButton selectedPrice=findViewById(bristol_selling_price.getCheckedRadioButtonId());
                bristolSellingPrice.setAttributeValue(selectedPrice.getText().toString());
                bristolSellingPrice.setAgentId(ConstantValues.audit_id);
                bristolSellingPrice.setSurveyTime(surveyTimeText);
                bristolSellingPrice.setSyncStatus(false);
                storeDataList.add(bristolSellingPrice);
            }

            if(gold_flake_kings_selling_price.getCheckedRadioButtonId() != -1 &&  gold_flake_kings_selling_price.getCheckedRadioButtonId() != R.id.gold_flake_kings_na)
            {
                StoreDataEntity goldFlakeKingsSellingPrice= new StoreDataEntity();
                goldFlakeKingsSellingPrice.setStoreId(storeid);
                goldFlakeKingsSellingPrice.setAttributeId(12);
                RadioButton selectedPrice=findViewById(gold_flake_kings_selling_price.getCheckedRadioButtonId());
                goldFlakeKingsSellingPrice.setAttributeValue(selectedPrice.getText().toString());
                goldFlakeKingsSellingPrice.setAgentId(ConstantValues.audit_id);
                goldFlakeKingsSellingPrice.setSurveyTime(surveyTimeText);
                goldFlakeKingsSellingPrice.setSyncStatus(false);
                storeDataList.add(goldFlakeKingsSellingPrice);
            }

            if(gold_flake_filter_selling_price.getCheckedRadioButtonId() != -1 &&  gold_flake_filter_selling_price.getCheckedRadioButtonId() != R.id.gold_flake_filter_na)
            {
                StoreDataEntity goldFlakeFilterSellingPrice= new StoreDataEntity();
                goldFlakeFilterSellingPrice.setStoreId(storeid);
                goldFlakeFilterSellingPrice.setAttributeId(16);

                RadioButton selectedPrice=findViewById(gold_flake_filter_selling_price.getCheckedRadioButtonId());
                goldFlakeFilterSellingPrice.setAttributeValue(selectedPrice.getText().toString());
                goldFlakeFilterSellingPrice.setAgentId(ConstantValues.audit_id);
                goldFlakeFilterSellingPrice.setSurveyTime(surveyTimeText);
                goldFlakeFilterSellingPrice.setSyncStatus(false);
                storeDataList.add(goldFlakeFilterSellingPrice);
            }


            //save itc hawker atributes
            if(itcHawkerReach.getCheckedRadioButtonId()==R.id.yes_itc_hawker_reach)
            {
                // Only a yes answer adds a row; no is required by submit but writes nothing.
                StoreDataEntity hawkerAttribute=new StoreDataEntity();
                hawkerAttribute.setStoreId(storeid);
                hawkerAttribute.setAttributeId(15);
                hawkerAttribute.setAttributeValue("1");
                hawkerAttribute.setAgentId(ConstantValues.audit_id);
                hawkerAttribute.setSurveyTime(surveyTimeText);
                hawkerAttribute.setSyncStatus(false);
                storeDataList.add(hawkerAttribute);
            }
        }
        // complete save attributes
        if(storeDataList.size()>0)
        {
            // Upsert rather than insert, so attribute rows whose key already exists are updated
            // instead of raising an error.
            data.upsert(storeDataList)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Iterable<StoreDataEntity>>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Iterable<StoreDataEntity> storeDataEntities) throws Exception {

                            dataFlag=true;
                            completeActivity();

                        }
                    });
        }
        else
        {
            // With nothing to write, the attribute side counts as done at once, and
            // completeActivity now waits only on the details insert.
            dataFlag=true;
            completeActivity();
        }

    }

    /**
     * Called from both write callbacks: the first to arrive finds the other flag false and
     * returns, and the second shows the toast and finishes. Both callbacks run on the main thread,
     * so the flags are never read and written at the same time.
     */
    private void completeActivity()
    {

        if(detailsFlag && dataFlag)
        {
            Toast.makeText(getApplicationContext(),"details saved successfully",Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Passes storeid so the camera activity names its file after it; onActivityResult rebuilds the
     * same path from storeid, so storeid must stay the same between these two calls.
     */
    private void dispatchTakePictureIntent() {

        Intent takeImageIntent = new Intent(getApplicationContext(), CameraTest.class);
        takeImageIntent.putExtra("storeid",storeid);
        startActivityForResult(takeImageIntent, cameraTestReqCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // REQUEST_TAKE_PHOTO results are only logged, and results with any other code or a non-OK
        // result fall to the last branch.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK)
        {
            Log.i(TAG,"result ok cam");

        }
        else if(requestCode == cameraTestReqCode && resultCode == RESULT_OK)
        {
            //image from cameratest is saved at ConstantValues.imagepath+"/"+storeid+".jpeg"

            Log.i(TAG,"result ok cameratest");

            // Example: with storeid S the file read is imagepath + "/" + S + ".jpeg", the same
            // name createImageFile builds.
            mCurrentPhotoPath=ConstantValues.imagepath+"/"+storeid+".jpeg";

            File savedImage=new File(mCurrentPhotoPath);

            // A missing file returns before isImage is touched, so a photo accepted earlier still
            // counts.
            if(savedImage==null || !savedImage.exists())
            {
                Toast.makeText(getApplicationContext(),"Error Viewing Image",Toast.LENGTH_SHORT).show();
                return;
            }

            Bitmap image=BitmapFactory.decodeFile(mCurrentPhotoPath);

            // recompress the captured image in place
            FileOutputStream fOut = null;
            try {
                // Opening the stream truncates the file, which is why the whole image is decoded
                // into memory above before this point.
                fOut = new FileOutputStream(savedImage);
                if(fOut!=null)
                {
                    // The photo is rewritten in place as JPEG at quality 50. isImage is what lets
                    // submit get past the "Take Picture" check, so a photo that can't be decoded
                    // or rewritten doesn't.
                    isImage=image!=null && image.compress(Bitmap.CompressFormat.JPEG,50,fOut);
                }
            } catch (FileNotFoundException e)
            {
                e.printStackTrace();
                Log.i(TAG,"image error="+e.toString());
            } finally {
                try {
                    if(fOut!=null)
                    {
                        // Closed in finally so the file handle is released whether compress ran or
                        // opening the stream failed.
                        fOut.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i(TAG,"out error="+e.toString());
                }
            }



            // Loads the rewritten file from its path into the preview image.
            Glide.with(getApplicationContext())
                    .load(mCurrentPhotoPath)
                    .into(mImageView);


        }

        else {

            Log.i(TAG,"unknown result");

        }

    }



    @Override
    protected  void onDestroy()
    {

        super.onDestroy();

        // Stops location updates when the screen goes away; the delayed restart in submit checks
        // isDestroyed so it doesn't start them again afterwards.
        if(tracker!=null && tracker.isListening())
        {
            tracker.stopListening();
        }

    }

    @Override
    public void onBackPressed() {

        // Leaving needs two presses within 2000 ms. Example: a press at t shows the toast; a press
        // at t+1500 leaves the screen, while one at t+2500 shows the toast again and starts a new
        // window from that time.
        if (goback && back_time + 2000 >System.currentTimeMillis()) {
            super.onBackPressed();
        } else
        {
            Toast.makeText(getApplicationContext(),"Press again to exit",Toast.LENGTH_SHORT).show();
            goback = true;
            back_time = System.currentTimeMillis();
        }
    }


    /**
     * Static, so it works for any Activity; passing 0 as flags applies neither HIDE_IMPLICIT_ONLY
     * nor HIDE_NOT_ALWAYS.
     */
    public static void hideKeyboard(Activity activity)
    {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Builds the photo path from storeid without creating the file on disk, and stores the
     * absolute form in mCurrentPhotoPath.
     */
    private File createImageFile() throws IOException
    {
        // Create an image file name

        File image =new File(ConstantValues.imagepath+"/"+storeid+".jpeg");


        mCurrentPhotoPath = image.getAbsolutePath();


        return image;

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Runs after onCreate has built storeid and checks it by prefix: a storeid not starting with
     * RYL or AUD is rebuilt from ConstantValues.audit_id when that has one of those prefixes, or
     * else from the audit id of the first MapperInfoEntity row. With no row, or a row whose id
     * also lacks the prefixes, the agent rows are deleted, LoginActivity is started and this
     * screen finishes. The select and delete block on the main thread.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        Log.i(TAG,"in post create");

        if(!storeid.startsWith("RYL") && !storeid.startsWith("AUD"))
        {
            Log.i(TAG,"id error 1");
            if(ConstantValues.audit_id.startsWith("RYL") || ConstantValues.audit_id.startsWith("AUD"))
            {
                storeid=ConstantValues.audit_id+System.currentTimeMillis();
            }
            else
            {
                Log.i(TAG,"id error 2 Constant values");

                // fall back to the audit id stored in the database
                MapperInfoEntity agent=data.select(MapperInfoEntity.class).get().firstOrNull();

                if(agent==null)
                {
                    data.delete(MapperInfoEntity.class).get().value();

                    Toast.makeText(getApplicationContext(),"Login Error Please Try Again",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                    finish();
                }
                else
                {
                    // The stored audit id replaces the shared constant, so rows saved later by
                    // saveData carry it as their agent id.
                    ConstantValues.audit_id=agent.getAuditId();

                    if(ConstantValues.audit_id.startsWith("RYL") || ConstantValues.audit_id.startsWith("AUD"))
                    {
                        storeid=ConstantValues.audit_id+System.currentTimeMillis();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"Login Error Please Try Again",Toast.LENGTH_SHORT).show();
                        data.delete(MapperInfoEntity.class).get().value();
                        startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                        finish();
                    }
                }
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.audit_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Reset clears only the product boxes and price groups; unchecking each box fires its
        // listener, which disables and clears its stock-type group. Store name, landmark,
        // category, photo, sell-cigarette and hawker answers are kept.
        if (id == R.id.reset_data) {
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
     * True only when an active network exists and reports connected; getActiveNetworkInfo gives
     * null when there is no active network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
