/*
 * Reads the villages from the shared data store once, sorted by name ascending, and shows each as
 * one plain text row, adding " (Completed)" when its complete flag is set. Rows stay as read until
 * the screen is created again.
 */
package com.lorbenia.itcvector.villagesactivities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorbenia.itcvector.ProductApplication;
import com.lorbenia.itcvector.R;
import com.lorbenia.itcvector.database.ToDoVillagesEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The villages kept on the phone for mapping, by name; the completed ones are marked.
 */
public class VillageListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_list);

        // toList loads every row at once, here on the main thread; an empty table gives an empty
        // list.
        List<ToDoVillagesEntity> villages = ((ProductApplication) getApplication()).getData()
                .select(ToDoVillagesEntity.class)
                .orderBy(ToDoVillagesEntity.VILLAGE_NAME.asc())
                .get().toList();
        List<String> names = new ArrayList<>();
        for (ToDoVillagesEntity village : villages) {
            // A village named "Ward 3" with its flag set shows as "Ward 3 (Completed)".
            names.add(village.getVillageName() + (village.getCompleteFlag() ? " (Completed)" : ""));
        }
        ((ListView) findViewById(R.id.village_list))
                .setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }
}
