package com.galtatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.databinding.ActivityBulkOrderBinding;
import com.galtatia.util.Constants;
import com.galtatia.util.Navigator;
import com.galtatia.util.RequestCodes;
import com.galtatia.util.Util;

/**
 * Bulk (party) order page, opened from the offers section: "Fill form" opens the bulk order form
 * and the call row dials the nearest call centre. A form sent successfully closes this page too.
 */
public class BulkOrderActivity extends ProjectActivity implements View.OnClickListener {

    private ActivityBulkOrderBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBulkOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        initializeViews();
        setEventForViews();
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        setSupportActionBar(binding.toolBar.getRoot());
        getSupportActionBar().setElevation(8);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolBar.textTitle.setText(getString(R.string.button_bulk));
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.button_bulk));
    }

    @Override
    public void setEventForViews() {
        binding.toolBar.buttonBack.setOnClickListener(this);
        binding.buttonFillForm.setOnClickListener(this);
        binding.imageCall.setOnClickListener(this);
        binding.textCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.button_back) {
            onBackPressed();
        } else if (id == R.id.button_fill_form) {
            Navigator.bulkOrderFormActivity(this);
        } else if (id == R.id.image_call || id == R.id.text_call) {
            Util.contactCallCentre(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodes.START_BULK_FORM && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
