/*
 * Shows an area manager's store-audit dashboard: a date range and AE/TL filters drive a request
 * whose per-attribute counts fill a grid of counters and whose store locations are drawn on an
 * optional map. At startup the team list and a first dashboard load are requested, with both
 * filters at "Total" and both dates set to today. Picking an AE rebuilds the TL list and moves to
 * its "Total" entry. Picking a TL, or pressing refresh, calls getData with whatever filters and
 * dates are current then. Date changes do not reload on their own. The ae/tl name and id lists,
 * the selected ids, the date strings and the map state are fields shared by these callbacks.
 */
package com.lorbenia.itcvector;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.lorbenia.itcvector.amObjects.AMAEData;
import com.lorbenia.itcvector.amObjects.AMTLData;
import com.lorbenia.itcvector.amObjects.AmDashBoardResponse;
import com.lorbenia.itcvector.amObjects.DashBoardData;
import com.lorbenia.itcvector.amObjects.MapData;
import com.lorbenia.itcvector.database.MapperInfoEntity;
import com.gmail.samehadar.iosdialog.IOSDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

public class AMDashboard extends AppCompatActivity implements OnMapReadyCallback{

    /**
     * Counter views filled by getData; all but totalStore, ae_audit_stores and matching_percent
     * are reset to "0" at the start of every dashboard response.
     */
    TextView totalStore,pl_stores,ac_stores,tt_stores,stellar_stores,ed_stores,
            fprp_stores,fphp_stores,bklrp_stores,bklhp_stores,br_6_stores,br_7_8_stores
            ,fl_7_stores,fl_8_stores,ft_10_stores,ft_11_stores,itc_hawker_reach_ae_dashboard,
            ae_audit_stores,matching_percent;
    /**
     * Entity store taken from the application object; here it is used only to delete the saved
     * MapperInfoEntity rows on logout.
     */
    private ReactiveEntityStore<Persistable> data;
    SearchableSpinner aeSpinner,tlSpinner;
    ToggleButton mapDataToggle;
    SupportMapFragment mapFragment;
    IOSDialog iosDialog;

    FloatingActionButton refresh;

    /**
     * Last team response; stays null until getTeamData succeeds, and the AE listener skips
     * rebuilding the TL list while it is null.
     */
    myTeam team;

    /**
     * One calendar shared by both date pickers, so each picker opens on the last date picked in
     * either field, or on today before any pick.
     */
    Calendar mycal;

    EditText from,to;

    final String TAG = "amdashboard";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amdashboard);
        iosDialog = new IOSDialog.Builder(this)
                .setTitle("Loading")
                .setCancelable(false)
                .build();
        mycal = Calendar.getInstance();
        from = findViewById(R.id.from);
        to = findViewById(R.id.to);


        // Removing the key listeners leaves the two fields without keyboard input, so their text
        // comes only from the initial dates below or from the picker.
        from.setKeyListener(null);
        to.setKeyListener(null);

        data = ((ProductApplication)getApplication()).getData();

        aeSpinner = findViewById(R.id.ae_drop_down_am_dashboard);
        tlSpinner = findViewById(R.id.tl_drop_down_am_dashboard);

        aeSpinner.setTitle("Select Ae");
        tlSpinner.setTitle("Select Tl");

        mapDataToggle = findViewById(R.id.map_data_toggle);

        from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before the dialog opens so onDateSet knows whether the chosen date
                // belongs to the from field or the to field.
                clickedView = "from";
                DatePickerDialog mydatePicker = new DatePickerDialog(AMDashboard.this,date,
                        mycal.get(Calendar.YEAR), mycal.get(Calendar.MONTH),
                        mycal.get(Calendar.DAY_OF_MONTH));
                mydatePicker.show();

            }
        });

        to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedView = "to";
                DatePickerDialog mydatePicker = new DatePickerDialog(AMDashboard.this,date,
                        mycal.get(Calendar.YEAR), mycal.get(Calendar.MONTH),
                        mycal.get(Calendar.DAY_OF_MONTH));
                mydatePicker.show();

            }
        });


        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_am_dashboard);
        // The map is still loaded while its view is hidden, so it can be ready before the toggle
        // first shows it.
        mapFragment.getMapAsync(this);

        mapFragment.getView().setVisibility(View.GONE);


        // Only shows or hides the map view; markers keep being updated by setMarkers while it is
        // hidden.
        mapDataToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mapFragment.getView().setVisibility(View.VISIBLE);

                }else{
                    mapFragment.getView().setVisibility(View.GONE);

                }
            }
        });

        // The adapters wrap the name lists themselves, so later code clears and refills those same
        // list objects and calls notifyDataSetChanged instead of replacing them.
        aeAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item , aeNameList );
        aeSpinner.setAdapter(aeAdapter);

        tlAdapter = new ArrayAdapter<String>(this,R.layout.support_simple_spinner_dropdown_item,tlNameList);
        tlSpinner.setAdapter(tlAdapter);


        aeSpinner.setAdapter(aeAdapter);
        tlSpinner.setAdapter(tlAdapter);

        totalStore = findViewById(R.id.no_of_stores);

        pl_stores = findViewById(R.id.pl_stores);
        ac_stores = findViewById(R.id.ac_stores);
        tt_stores = findViewById(R.id.tt_stores);
        stellar_stores = findViewById(R.id.stellar_stores);
        ed_stores = findViewById(R.id.ed_stores);
        fprp_stores = findViewById(R.id.fprp_stores);
        fphp_stores = findViewById(R.id.fphp_stores);
        bklrp_stores = findViewById(R.id.bklrp_stores);
        bklhp_stores = findViewById(R.id.bklhp_stores);
        br_6_stores = findViewById(R.id.br_6_stores);
        br_7_8_stores = findViewById(R.id.br_7_8_stores);
        fl_7_stores = findViewById(R.id.fl_7_stores);
        fl_8_stores = findViewById(R.id.fl_8_stores);
        ft_10_stores = findViewById(R.id.ft_10_stores);
        ft_11_stores = findViewById(R.id.ft_11_stores);
        itc_hawker_reach_ae_dashboard = findViewById(R.id.itc_hawker_reach_ae_dashboard);
        ae_audit_stores = findViewById(R.id.ae_audit_stores);
        matching_percent = findViewById(R.id.matching_percent);

        aeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Guards against a position outside the id list, which is empty until the team
                // response arrives.
                if(aeIdList.size() > position) {
                    selectedAeId = aeIdList.get(position);

                    if (team != null) {
                        tlIdList.clear();
                        tlNameList.clear();


                        // Keeps only the TLs whose parent id matches the chosen AE, or all TLs
                        // when the AE is "Total"; for example AE "A12" yields its own TLs followed
                        // by "Total".
                        for (AMTLData d : team.tl_data) {
                            if (d.getParentId().contentEquals(selectedAeId)
                                    || selectedAeId.contentEquals("Total")) {
                                tlNameList.add(d.getTlName());
                                tlIdList.add(d.getTlId());
                            }
                        }

                        // "Total" is always the last entry, which is why the code below selects
                        // size() - 1.
                        tlIdList.add("Total");
                        tlNameList.add("Total");

                        tlAdapter.notifyDataSetChanged();

                        // A new AE starts at its "Total" TL. Moving the spinner there reloads
                        // through the TL listener; if it already stands there, reload here.
                        selectedTlId = "Total";
                        if (tlSpinner.getSelectedItemPosition() == tlNameList.size() - 1) getData();
                        else tlSpinner.setSelection(tlNameList.size() - 1, true);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        tlSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Names and ids are parallel lists, so the id at the clicked position belongs to
                // the name shown there.
                if(tlIdList.size() > position) {
                    selectedTlId = tlIdList.get(position);
                    getData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Assigned here, after the click listeners are set; those listeners read the field only
        // when a field is tapped, by which time it is no longer null.
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                mycal.set(Calendar.YEAR, year);
                mycal.set(Calendar.MONTH, monthOfYear);
                mycal.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                // Zeroing the time keeps the shared calendar on the start of the chosen day; the
                // formatted string holds only year, month and day either way.
                mycal.set(Calendar.HOUR_OF_DAY,0);
                mycal.set(Calendar.MINUTE,0);
                mycal.set(Calendar.SECOND,0);
                mycal.set(Calendar.MILLISECOND,0);

                String date = sdf.format(mycal.getTime());
                Log.i(TAG,"date="+date);
                // Stores the same string that is shown, so the request body matches the visible
                // text; a new date takes effect only at the next reload.
                if(clickedView.contentEquals("to")) {
                    todate = date;
                    to.setText(date);
                }
                else if(clickedView.contentEquals("from")){
                    fromdate = date;
                    from.setText(date);
                }
            }

        };

        from.setText(new SimpleDateFormat("yyy-MM-dd", Locale.ENGLISH ).format(new Date()));
        to.setText(new SimpleDateFormat("yyy-MM-dd", Locale.ENGLISH ).format(new Date()));


        // Both ends start at today, so the first request covers a single day.
        fromdate =  new SimpleDateFormat("yyy-MM-dd", Locale.ENGLISH ).format(new Date());
        todate =  new SimpleDateFormat("yyy-MM-dd", Locale.ENGLISH ).format(new Date());


        // Both requests run asynchronously, and their responses may arrive in either order; the
        // team response later moves the spinners, which can trigger more getData calls.
        getTeamData();
        refresh = findViewById(R.id.refresh_data_am);

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads with the current dates and spinner ids, which is the way to apply a
                // changed date range.
                getData();
            }
        });


        getData();
    }

    /**
     * Formatter for picked dates; it is used only from the UI callbacks.
     */
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);

    /**
     * Date strings sent as "from" and "to", plus the tag saying which field the open picker fills
     * ("from" or "to").
     */
    String fromdate= "",todate="",clickedView="";

    DatePickerDialog.OnDateSetListener date;


    private GoogleMap mMap;
    /**
     * Set once the map has loaded; setMarkers does nothing until then, and markers from a response
     * that arrived earlier are not redrawn when the map becomes ready.
     */
    private boolean isMapReady = false;


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        isMapReady = true;
        // The map still counts as ready when neither location permission is granted; only the
        // my-location layer is skipped.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        mMap.setMyLocationEnabled(true);
    }


    /**
     * Names are shown in the spinners and ids are sent in requests; index i of a name list always
     * matches index i of its id list, with "Total" last once filled.
     */
    List<String> aeNameList = new ArrayList<>();
    List<String> aeIdList = new ArrayList<>();

    List<String> tlNameList = new ArrayList<>();
    List<String> tlIdList = new ArrayList<>();


    ArrayAdapter<String> aeAdapter;
    ArrayAdapter<String> tlAdapter;

    /**
     * "Total" means no filter on that level and is what the first getData call sends.
     */
    String selectedAeId = "Total",selectedTlId = "Total";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.am_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

       if(id == R.id.logout_am){
           // The delete runs to completion before the login screen opens, so saved mapper rows are
           // gone when the next user logs in.
           data.delete(MapperInfoEntity.class).get().value();

           // Clears the id held in ConstantValues; the requests in this activity read
           // ProductApplication.audit_id instead.
           ConstantValues.audit_id = "";
           startActivity(new Intent(getApplicationContext(),LoginActivity.class));
           finish();
       }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Converter target for the team response; holds the AE and TL lists that fill the spinners and
     * that the AE listener filters.
     */
    public class myTeam{
        List<AMAEData> ae_data = new ArrayList<>();
        List<AMTLData> tl_data = new ArrayList<>();
    }

    /**
     * Requests the manager's AEs and TLs with body {"am_id": ...}; on success it refills both
     * spinner lists and selects "Total" in each.
     */
    private void getTeamData(){

        // Without a network the spinners stay empty, so only the default "Total" filters are ever
        // sent.
        if(!isNetworkAvailable()){
            Toast.makeText(getApplicationContext(),"Network Not Available",Toast.LENGTH_SHORT).show();
            return ;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("am_id",ProductApplication.audit_id);
        } catch (JSONException e) {
            e.printStackTrace();

            Log.i(TAG,"exception="+e.toString());


            Toast.makeText(getApplicationContext()
                    ,"Network Error ",Toast.LENGTH_SHORT).show();
            return;
        }



        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ConstantValues.vendor_url)
                .addConverterFactory(new ToStringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetrofitProductApi productApi = retrofit.create(RetrofitProductApi.class);

        Call<myTeam> call = productApi.getAmTeamList(jsonObject);

        call.enqueue(new Callback<myTeam>() {
            @Override
            public void onResponse(Response<myTeam> response, Retrofit retrofit) {
                // A response without a parsed body leaves the spinner lists and the team field
                // unchanged.
                if(response.body() == null){
                    Log.i(TAG,"null team response");
                    Toast.makeText(getApplicationContext()
                            ,"Network Error",Toast.LENGTH_SHORT).show();
                    return ;
                }

                team = response.body();

                aeIdList.clear();
                aeNameList.clear();

                tlIdList.clear();
                tlNameList.clear();


                 // The first TL list holds every TL, not yet filtered by AE, which matches the AE
                 // "Total" selected below.
                 for(AMTLData d : team.tl_data){
                     tlNameList.add(d.getTlName());
                     tlIdList.add(d.getTlId());
                 }

                for(AMAEData d : team.ae_data){
                    aeIdList.add(d.getAeId());
                    aeNameList.add(d.getAeName());
                }

                tlNameList.add("Total");
                tlIdList.add("Total");

                aeNameList.add("Total");
                aeIdList.add("Total");

                aeAdapter.notifyDataSetChanged();
                tlAdapter.notifyDataSetChanged();

                // Moving the AE spinner to "Total" runs the AE listener, which rebuilds the TL
                // list and reloads; the TL selection then lands on the same last entry.
                aeSpinner.setSelection(aeNameList.size()-1,true);
                tlSpinner.setSelection(tlNameList.size() - 1,true);

            }

            @Override
            public void onFailure(Throwable t) {
                Log.i(TAG,"error="+t.toString());
                Log.i(TAG,"" + t.getMessage());
                Toast.makeText(getApplicationContext()
                        ,"Network Error",Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Returns false when there is no active network or it is not connected; each caller then shows
     * a toast and skips its request.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }



    /**
     * Requests dashboard data for the current dates and spinner ids, shows the loading dialog
     * while waiting, and fills the counters, totals and map markers from the reply.
     */
    private void getData(){

        if(!isNetworkAvailable()){
            Toast.makeText(getApplicationContext(),"Network Not Available",Toast.LENGTH_SHORT).show();
            return ;
        }

        // After this point every exit path dismisses the dialog: the JSON error, a null body,
        // success and failure.
        if(iosDialog != null) {
            iosDialog.show();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from",fromdate);
            jsonObject.put("to",todate);
            // The TL id is sent under the key "tl_name"; "Total" at either level is sent as is.
            jsonObject.put("tl_name",selectedTlId);
            jsonObject.put("ae_id",selectedAeId);
            // The logged-in manager id from ProductApplication is sent as the parent of the AE and
            // TL filters.
            jsonObject.put("parent_id",ProductApplication.audit_id);

            Log.i(TAG,"object="+jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(TAG,"exception="+e.toString());

            Toast.makeText(getApplicationContext(),"Network Error",Toast.LENGTH_SHORT).show();
            if(iosDialog != null) {
                iosDialog.dismiss();
            }
            return;
        }



        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ConstantValues.vendor_url)
                .addConverterFactory(new ToStringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RetrofitProductApi productApi = retrofit.create(RetrofitProductApi.class);

        Call<AmDashBoardResponse> call = productApi.getAmDashboardData(jsonObject);
        call.enqueue(new Callback<AmDashBoardResponse>() {
            @Override
            public void onResponse(Response<AmDashBoardResponse> response, Retrofit retrofit) {
                // Reset before the null check, so a failed response still shows zeros in these
                // counters while the other three views keep their previous values.
                pl_stores.setText("0");
                ac_stores.setText("0");
                tt_stores.setText("0");
                stellar_stores.setText("0");
                ed_stores.setText("0");
                fprp_stores.setText("0");
                fphp_stores.setText("0");
                bklrp_stores.setText("0");
                bklhp_stores.setText("0");
                br_6_stores.setText("0");
                br_7_8_stores.setText("0");
                fl_7_stores.setText("0");
                fl_8_stores.setText("0");
                ft_10_stores.setText("0");
                ft_11_stores.setText("0");
                itc_hawker_reach_ae_dashboard.setText("0");

                if(response.body() == null){
                    Log.i(TAG,"null dashboard response");
                    Toast.makeText(getApplicationContext()
                            ,"Network Error",Toast.LENGTH_SHORT).show();

                    if(iosDialog != null) {
                        iosDialog.dismiss();
                    }
                    return;
                }

                Log.i(TAG,"response="+response.body().toString());

                // Counters are reset to "0" above, so an attribute id not listed here leaves its
                // field at zero. If several rows share a counter, the last row wins, except in
                // br_7_8_stores.
                for(DashBoardData d : response.body().getDashBoardData()){
                    switch (d.getAttribute_id()){
                        case 1:
                            pl_stores.setText(d.getCount_no()+"");
                            break;
                        case 2:
                            ac_stores.setText(""+d.getCount_no());
                            break;
                        case 3:
                            tt_stores.setText(""+d.getCount_no());
                            break;
                        case 4:
                            ed_stores.setText(""+d.getCount_no());
                            break;

                        // For attribute 9, the counts of all values other than "6" add up in
                        // br_7_8_stores. The other split attributes drop values they do not match.
                        case 9:
                            if(d.getAttribute_value().contentEquals("6")){
                                br_6_stores.setText(""+d.getCount_no());
                            }else{
                                // Adds to the current text, which the reset above started at "0";
                                // rows (9,"7",12) then (9,"8",5) give 0+12=12, then 12+5=17.
                                br_7_8_stores.setText(""+(Integer.parseInt(br_7_8_stores.getText().toString())+d.getCount_no()));
                            }
                            break;

                        case 10:
                            if(d.getAttribute_value().contentEquals("7")){
                                fprp_stores.setText(""+d.getCount_no());
                            }else if(d.getAttribute_value().contentEquals("8")){
                                fphp_stores.setText(""+d.getCount_no());
                            }
                            break;
                        case 11:
                            if(d.getAttribute_value().contentEquals("5")){
                                bklrp_stores.setText(""+d.getCount_no());
                            }else if(d.getAttribute_value().contentEquals("6")){
                                bklhp_stores.setText(""+d.getCount_no());
                            }

                            break;

                        case 12:
                            if(d.getAttribute_value().contentEquals("15")){
                                fl_7_stores.setText(""+d.getCount_no());
                            }else if(d.getAttribute_value().contentEquals("16")){
                                fl_8_stores.setText(""+d.getCount_no());
                            }
                            break;
                        case 13:
                            stellar_stores.setText(""+d.getCount_no());
                            break;
                        case 15:
                            itc_hawker_reach_ae_dashboard.setText(""+d.getCount_no());
                            break;

                        case 16:
                            if(d.getAttribute_value().contentEquals("10")){
                                ft_10_stores.setText(""+d.getCount_no());
                            }else if(d.getAttribute_value().contentEquals("11")){
                                ft_11_stores.setText(""+d.getCount_no());
                            }
                            break;
                    }
                }

                // Kept in a field so setMarkers can read it after the counters are filled.
                mapDataList = response.body().getMapData();
                // The store total is the number of map entries returned, not a sum of the
                // attribute counts.
                totalStore.setText(""+mapDataList.size());
                matching_percent.setText(""+response.body().getMatch_data().getMatch_score());
                ae_audit_stores.setText(""+response.body().getAe_count().getAe_count());

                // Runs before the dialog is dismissed, so markers are in place when the loading
                // dialog closes.
                setMarkers();

                if(iosDialog != null) {
                    iosDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Throwable t) {
                Log.i(TAG,"error="+t.toString());

                Toast.makeText(getApplicationContext()
                        ,"Network Error",Toast.LENGTH_SHORT).show();
                if(iosDialog != null) {
                    iosDialog.dismiss();
                }
            }
        });
    }

    List<MapData> mapDataList;

    /**
     * Redraws markers from mapDataList: clears the map, moves the camera to the first store at
     * zoom 17, and adds one marker per store titled with its name.
     */
    private void setMarkers(){
        Log.i(TAG,"in set markers");
        if(isMapReady){
            if(mapDataList.size() > 0){
                // Clearing first stops markers from an earlier filter from remaining alongside the
                // new ones.
                mMap.clear();
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mapDataList.get(0).getLatLng(), 17f));

                for(MapData d : mapDataList) {
                    Marker m = mMap.addMarker(new MarkerOptions().position(d.getLatLng()).title(d.getStore_name()));
                    // The MapData record is attached to the marker so code handling that marker
                    // can reach the store behind it.
                    m.setTag(d);
                }
            }else{
                Log.i(TAG,"store list zero");
                // An empty result still clears the map, so no stale stores are shown for a filter
                // with no data.
                mMap.clear();
            }
        }else{
            Log.i(TAG,"map no ready");
        }
    }
}
