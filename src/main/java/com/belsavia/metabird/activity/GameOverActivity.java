package com.belsavia.metabird.activity;

import androidx.appcompat.app.AppCompatActivity;

public class GameOverActivity extends AppCompatActivity {
    public void showAd() {
    }
}
