/*
 * Shows a screen whose single button opens the link from the forced_redirection_link string
 * resource in a viewing app.
 */
package com.galtatia.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.fr.view.widget.NoInternetView;
import com.galtatia.ProjectActivity;
import com.galtatia.R;

public class RedirectionToEatclub extends ProjectActivity {
    private NoInternetView noInternetView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redirection_to_eatclub);


        findViewById(R.id.button_pass_eatclub_install).setOnClickListener((v) -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.forced_redirection_link)));
                startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", "YOUR_PLAY_STORE_APP_ID")));
                startActivity(intent);
            }
        });

    }
}
