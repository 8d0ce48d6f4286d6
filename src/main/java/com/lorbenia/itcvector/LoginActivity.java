package com.lorbenia.itcvector;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lorbenia.itcvector.database.MapperInfoEntity;

import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

/**
 * The launcher. The id given here is kept as the one MapperInfo row, so the next start logs in
 * with it without asking. Ids starting with AUD or RYL open the audit page, AM the dashboard, and
 * any other id the AE home.
 */
public class LoginActivity extends AppCompatActivity {

    private ReactiveEntityStore<Persistable> data;
    EditText userId;
    Button login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        data = ((ProductApplication) getApplication()).getData();

        MapperInfoEntity kept = data.select(MapperInfoEntity.class).get().firstOrNull();
        if (kept != null) {
            openHome(kept.getAuditId());
            return;
        }

        userId = findViewById(R.id.user_id);
        login = findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = userId.getText().toString().trim();
                if (id.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Enter User Id", Toast.LENGTH_SHORT).show();
                    return;
                }
                data.delete(MapperInfoEntity.class).get().value();
                MapperInfoEntity info = new MapperInfoEntity();
                info.setAuditId(id);
                data.toBlocking().insert(info);
                openHome(id);
            }
        });
    }

    private void openHome(String id) {
        ProductApplication.audit_id = id;
        ConstantValues.audit_id = id;
        Class<?> home = AEHomePage.class;
        if (id.startsWith("AUD") || id.startsWith("RYL")) {
            home = AuditPage.class;
        } else if (id.startsWith("AM")) {
            home = AMDashboard.class;
        }
        startActivity(new Intent(getApplicationContext(), home));
        finish();
    }
}
