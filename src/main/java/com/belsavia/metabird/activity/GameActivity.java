package com.belsavia.metabird.activity;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;

public class GameActivity extends AppCompatActivity {
    public MaxInterstitialAd interstitialAd;
    public ProgressDialog progressDialog;
}
