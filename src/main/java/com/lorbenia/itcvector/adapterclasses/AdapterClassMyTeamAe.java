/*
 * Shows a team list as an editable RecyclerView with a header row at position 0, followed by one
 * row per TlData, so adapter position p reads list index p - 1. Binding fills a data row from its
 * TlData and attaches watchers to the name, location and phone fields. A watcher whose text
 * differs from the stored value writes that text into the TlData in place, marks the item changed
 * and sets isChange, so the caller's list gathers the edits.
 */
package com.lorbenia.itcvector.adapterclasses;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbenia.itcvector.R;
import com.lorbenia.itcvector.TlData;

import java.util.List;

public class AdapterClassMyTeamAe extends RecyclerView.Adapter<AdapterClassMyTeamAe.MyViewHolder> {
    Context context;
    List<TlData> tlDataList;
    /**
     * Set to true by any edit that differs from the stored data; nothing in this class resets it.
     */
    public boolean isChange=false;
    /**
     * Keeps the caller's list itself, so edits made in the rows change the caller's TlData
     * objects.
     */
    public AdapterClassMyTeamAe(Context context,List<TlData> tlDataList){
        this.context=context;
        this.tlDataList=tlDataList;

    }
    /**
     * tlid and password are plain TextViews, so only name, location and phone can be edited back
     * into the list.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tlid,password;
        EditText tlname, location, mobile;
        public MyViewHolder(View view) {
            super(view);
            tlid =  view.findViewById(R.id.tl_id);
            password=view.findViewById(R.id.tl_password);
            tlname =  view.findViewById(R.id.tl_name);
            location= view.findViewById(R.id.tl_location);
            mobile = view.findViewById(R.id.tl_phone_number);
        }
    }


    @Override
    public AdapterClassMyTeamAe.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // Rows are inflated without attaching, as RecyclerView adds them to the parent itself.
        View view = from.inflate(R.layout.single_row_ae_my_team, parent, false);
        return new AdapterClassMyTeamAe.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tlname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The row the holder shows now, as a recycled holder keeps earlier watchers.
                int position = holder.getAdapterPosition();
                String string=s.toString();
                // Matching text is no real edit. setText during binding fires this watcher with
                // the stored name, and this return keeps that from marking the row changed.
                if (string.contentEquals(tlDataList.get(position-1).getTlName())) {
                    return;
                } else {

                    // Only the name is replaced; the row's other fields stay as stored.
                    TlData tlData = tlDataList.get(position - 1);
                    tlData.setChange(true);
                    tlData.setTlName(s.toString());
                    tlDataList.set(position - 1, tlData);
                    isChange = true;
                }
            }
        });

        holder.location.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int position = holder.getAdapterPosition();
                String string=s.toString();
                // Same test as the name watcher, against the stored location.
                if (string.contentEquals(tlDataList.get(position-1).getLocation())) {
                    return;
                } else {

                    TlData tlData = tlDataList.get(position - 1);
                    tlData.setChange(true);

                    tlData.setLocation(s.toString());
                    tlDataList.set(position - 1, tlData);
                    isChange = true;
                }
            }
        });

        holder.mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int position = holder.getAdapterPosition();
                String string=s.toString();
                // Same test, against the stored phone number.
                if (string.contentEquals(tlDataList.get(position-1).getPhoneNumber())) {
                    return;
                } else {

                    TlData tlData = tlDataList.get(position - 1);
                    tlData.setChange(true);
                    tlData.setPhoneNumber(s.toString());
                    tlDataList.set(position - 1, tlData);
                    isChange = true;
                }
            }
        });

        // The header has no entry in tlDataList, so it is never filled from the list. It only
        // loses its key listener, and its own view type keeps its holder off the data rows.
        if(position==0){
            //making the header edittexts non-editable
            holder.tlname.setKeyListener(null);
            holder.location.setKeyListener(null);
            holder.mobile.setKeyListener(null);

        }
        else {
            // These calls run after the watchers are attached, so each call reaches them with the
            // value just read, and the equality test ignores it.
            holder.tlid.setText(tlDataList.get(position - 1).getTlId());
            holder.password.setText(tlDataList.get(position - 1).getPassword());
            holder.tlname.setText(tlDataList.get(position - 1).getTlName());
            holder.location.setText(tlDataList.get(position - 1).getLocation());
            holder.mobile.setText(tlDataList.get(position - 1).getPhoneNumber());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 give types 0, 1 and 1.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: three TlData items give four rows, and row 2 shows item 1.
        return tlDataList.size()+1;
    }



}
