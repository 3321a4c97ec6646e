/*
 * Builds a ListView in code, binds an empty ArrayAdapter of IdentifiedItem to it and sends one
 * Volley GET to the latest-withdrawal address. PayListResponseListener and PayListErrorListener
 * receive this activity to handle the JSON reply or the failure.
 */
package com.belsavia.metabird.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import app.main.listener.ApiUrls;
import app.ui.listener.PayListErrorListener;
import app.ui.listener.PayListResponseListener;
import app.ui.model.IdentifiedItem;

/**
 * The latest payouts, newest first.
 */
public class PayListActivity extends AppCompatActivity {
    public ArrayAdapter<IdentifiedItem> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        // simple_list_item_1 shows each item's toString in a single text row, so items appear in
        // whatever order they are added.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET, ApiUrls.latestWithdrawalUrl,
                null, new PayListResponseListener(this), new PayListErrorListener(this)));
    }
}
