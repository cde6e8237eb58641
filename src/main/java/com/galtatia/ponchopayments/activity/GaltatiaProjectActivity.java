package com.galtatia.ponchopayments.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the payment module's screens: the three setup steps each screen overrides and calls
 * from its onCreate.
 */
public abstract class GaltatiaProjectActivity extends AppCompatActivity {

    public void initializeViews() {
    }

    public void setEventForViews() {
    }

    public void defaultConfigurations() {
    }
}
