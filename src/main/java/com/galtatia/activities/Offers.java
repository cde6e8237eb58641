/*
 * Hosts a React Native screen inside a native activity. onCreate loads the native libraries and
 * builds a ReactInstanceManager from the autolinked packages plus ReactModulePackage, with the
 * JavaScript bundle file located through CodePush. It then mounts the "GaltatiaReactApp"
 * component, passing the stored auth token and outlet id as initial props. The pause, resume and
 * destroy callbacks forward to the same manager. The back key goes to JavaScript first, which
 * hands it back through invokeDefaultOnBackPressed when it does not consume it.
 */
package com.galtatia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.react.PackageList;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.soloader.SoLoader;
import com.fr.settings.AppSettings;
import com.microsoft.codepush.react.CodePush;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.ReactModulePackage;
import com.galtatia.util.Util;

import java.util.List;

public class Offers extends ProjectActivity implements View.OnClickListener, DefaultHardwareBackBtnHandler {

    private LinearLayout button_back;
    private Toolbar toolbar;
    private TextView text_title;

    private ReactRootView mReactRootView;
    /**
     * Built in onCreate; every lifecycle and back-key method null-checks it before forwarding.
     */
    private ReactInstanceManager mReactInstanceManager;


    private Bundle getLaunchOptions(String msg){
        Bundle initialProps = new Bundle();
        initialProps.putString("message",msg);
        return initialProps;
    }

    private void setUpToolBar() {
        toolbar = Util.genericView(Offers.this,R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(8);
        getSupportActionBar().setDisplayShowTitleEnabled(Boolean.FALSE);
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        setUpToolBar();
        button_back = Util.genericView(toolbar,R.id.button_back);
        text_title = Util.genericView(toolbar,com.galtatia.mealfulwraps.R.id.text_title);
        text_title.setText("Deals");

    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        button_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void onBackPressed() {
        // While the manager exists, the press is routed to JavaScript; the native default runs
        // only when the manager is absent or when JavaScript declines through
        // invokeDefaultOnBackPressed.
        if (mReactInstanceManager!= null){
            mReactInstanceManager.onBackPressed();
        }else {
            super.onBackPressed();
        }

    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React calls this when JavaScript does not handle the back press; it calls super directly
        // because this class's onBackPressed would route the press back to React again.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Native libraries must be initialized before the React instance is built below.
        SoLoader.init(this,/*native exopackage*/false);
        mReactRootView = new ReactRootView(this);
        PackageList packages = new PackageList(getApplication());
        List<ReactPackage> optionalPlugin = packages.getPackages();
        // The list returned by PackageList is appended to, so ReactModulePackage is registered
        // alongside the autolinked packages.
        optionalPlugin.add(new ReactModulePackage());
        ReactInstanceManagerBuilder reactinstancemanagerBuilder = ReactInstanceManager.builder();
        // Developer support is off, so the bundle is loaded from the file path CodePush returns;
        // the instance starts as RESUMED to match the onResume that follows onCreate.
        reactinstancemanagerBuilder.setApplication(getApplication())
         .setCurrentActivity(Offers.this)
         .setJSBundleFile(CodePush.getJSBundleFile())
         .setJSMainModulePath("index")
         .addPackages(optionalPlugin)
         .setUseDeveloperSupport(false)
         .setInitialLifecycleState(LifecycleState.RESUMED);
       mReactInstanceManager = reactinstancemanagerBuilder.build();
        // With nothing stored, the token falls back to an empty string and the outlet id to "1".
        String authToken = AppSettings.getValue(Offers.this,"PREF_USER_AUTH_TOKEN","");
        String signAuthToken = AppSettings.getValue(Offers.this,"PREF_USER_SIGNED_AUTH_TOKEN","");
        String outletID = AppSettings.getValue(Offers.this,"PREF_OUTLET_ID","1");

        // A non-empty signed token takes precedence; e.g. plain "a" with signed "b" passes "b",
        // while an empty signed value keeps "a".
        if (!signAuthToken.equalsIgnoreCase("")){
            authToken = signAuthToken;
        }
        Bundle bundle = new Bundle();

        bundle.putString("auth_token",authToken);
        bundle.putString("outlet_id",outletID);
        // The bundle becomes the root component's initial props under auth_token and outlet_id,
        // and the root view then replaces any earlier content view.
        mReactRootView.startReactApplication(mReactInstanceManager,"GaltatiaReactApp",bundle);
        setContentView(mReactRootView);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mReactInstanceManager != null){
            mReactInstanceManager.onHostPause(Offers.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReactInstanceManager != null){
            mReactInstanceManager.onHostResume(Offers.this,Offers.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown runs in this order: notify host destroy, unmount the root view, then destroy
        // the manager itself.
        if (mReactInstanceManager != null){
            mReactInstanceManager.onHostDestroy(Offers.this);
        }
        if (mReactRootView!= null){
            mReactRootView.unmountReactApplication();
        }
        if (mReactInstanceManager != null){
            mReactInstanceManager.destroy();
        }

    }
}
