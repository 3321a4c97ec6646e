/*
 * Shows the about layout and, when the privacy policy button is tapped, opens the ApiUrls privacy
 * policy address in whatever app handles a view intent.
 */
package com.belsavia.metabird.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belsavia.metabird.R;

import app.main.listener.ApiUrls;

public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.privacyPolicyBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with a parsed URI lets the system pick the app to open the page;
                // with no app able to handle it, startActivity throws.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiUrls.privacyPolicyUrl)));
            }
        });
    }
}
