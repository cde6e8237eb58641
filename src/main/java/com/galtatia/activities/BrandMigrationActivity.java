/*
 * Shows a screen that sends the user elsewhere. It styles fixed text labels and makes one label's
 * HTML link tappable. Taps on three labels open another app or its store page, open the phone
 * dialer, or go back. onCreate sets the layout, then runs initializeViews, defaultConfigurations
 * and setEventForViews in that order, because styling reads the views' texts and the listeners
 * need the views already found.
 */
package com.galtatia.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

public class BrandMigrationActivity extends ProjectActivity implements View.OnClickListener {

    /**
     * Found by id in initializeViews and null until then, so every other method must run after it.
     */
    private TextView text_order_now, text_download_app,
            text_open_web, text_open_web_link, text_call_center,
            text_back_to_app;

    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();

        // Only the style flags each loaded typeface reports reach the StyleSpans below; the font
        // face itself is not applied to the text.
        Typeface typeface_bold_italic = Typeface.createFromAsset(getAssets(),
                FontUtils.getFontPath("Bolditalic"));
        Typeface typeface_regular = Typeface.createFromAsset(getAssets(),
                FontUtils.getFontPath("Regular"));
        StyleSpan typeSpan_bold_italic = new StyleSpan(typeface_bold_italic.getStyle());
        StyleSpan typeSpan_regular = new StyleSpan(typeface_regular.getStyle());

        // BOLD TEXT
        SpannableStringBuilder ss = new SpannableStringBuilder(text_order_now.getText() + " ");
        // The span ends at the label's old length, so it covers the original text but not the
        // appended space: a 9-character label gives a 10-character builder with characters 0 to 8
        // styled.
        ss.setSpan(typeSpan_bold_italic, 0, text_order_now.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        text_order_now.setText(ss);

        String text = text_open_web.getText() + " ";
        text_open_web.setText(text);
        // LinkMovementMethod makes the link spans parsed from the HTML resource open on tap; this
        // label needs no click listener of its own.
        text_open_web_link.setMovementMethod(LinkMovementMethod.getInstance());
        text_open_web_link.setText(Html.fromHtml(getString(R.string.msg_mojo_web_link)));

        ss = new SpannableStringBuilder(text_call_center.getText() + " ");
        // Unlike the first span, this one runs to ss.length() and so also covers the appended
        // space.
        ss.setSpan(typeSpan_bold_italic, 0, ss.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        text_call_center.setText(ss);
    }

    @Override
    public void initializeViews() {
        super.initializeViews();

        text_order_now = Util.genericView(this, R.id.text_order_now);
        text_download_app = Util.genericView(this, R.id.text_download_app);
        text_open_web = Util.genericView(this, R.id.text_open_web);
        text_open_web_link = Util.genericView(this, R.id.text_open_web_link);
        text_call_center = Util.genericView(this, R.id.text_call_center);
        text_back_to_app = Util.genericView(this, R.id.text_back_to_app);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initializeViews, whose lookups by id only find views in this layout.
        setContentView(R.layout.activity_brand_migration);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        initializeViews();
        defaultConfigurations();
        setEventForViews();
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        text_download_app.setOnClickListener(this);
        text_call_center.setOnClickListener(this);
        text_back_to_app.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the three labels given this listener in setEventForViews arrive here; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.text_download_app:
                goMojo();
                break;

            case R.id.text_call_center:
                // ACTION_DIAL only fills the dialer with the number and leaves placing the call to
                // the user.
                Intent intent_dial = new Intent(Intent.ACTION_DIAL);
                intent_dial.setData(Uri.parse("tel:" + getString(R.string.msg_call_center_mojo)));
                startActivity(intent_dial);
                break;

            case R.id.text_back_to_app:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Launches the fixed target package when it is installed. Otherwise it opens the package's
     * listing through the market URI, and falls back to the web store page when no app handles
     * that URI.
     */
    private void goMojo() {
        if (isMojoPizza()) {
            startActivity(getPackageManager().getLaunchIntentForPackage("com.mojopizza"));
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + "com.mojopizza")));
            } catch (ActivityNotFoundException anf) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + "com.mojopizza")));
            }
        }
    }

    /**
     * getApplicationInfo throws when the package is not installed, and any exception here is read
     * as not installed.
     */
    private boolean isMojoPizza() {
        try {
            getPackageManager().getApplicationInfo("com.mojopizza", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
