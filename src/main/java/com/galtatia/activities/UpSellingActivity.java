/*
 * Inflates the up-selling list layout and keeps the string array passed in its launching intent
 * under UP_SELLING_ITEM.
 */
package com.galtatia.activities;

import android.os.Bundle;

import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.util.LogUtils;

public class UpSellingActivity extends ProjectActivity {
    private static final String TAG= LogUtils.makeLogTag(UpSellingActivity.class);
    /**
     * Callers must use this extra key. If the extra is missing, upSellingItems is null.
     */
    public static final String UP_SELLING_ITEM = "up_selling_items";
    private String[] upSellingItems;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_selling_product_list_view);
        upSellingItems=getIntent().getStringArrayExtra(UP_SELLING_ITEM);
    }
}
