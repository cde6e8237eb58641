/*
 * Hosts a React Native screen inside a native activity. onCreate builds a ReactInstanceManager
 * from the autolinked package list plus ReactModulePackage, loads the JavaScript bundle from the
 * path CodePush reports, and starts the RNCreditsModule component with the user's auth token and
 * customer name as initial props. The lifecycle callbacks forward pause, resume, destroy and back
 * presses to that shared manager, and each one checks it for null first.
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
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.soloader.SoLoader;
import com.fr.settings.AppSettings;
import com.microsoft.codepush.react.CodePush;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.ReactModulePackage;
import com.galtatia.models.customer.Customer;
import com.galtatia.util.Util;

import java.util.List;

public class ActivityEatclubCredit extends ProjectActivity implements View.OnClickListener,
        DefaultHardwareBackBtnHandler {
  private ReactRootView mReactRootView;
  private ReactInstanceManager mReactInstanceManager;
  private LinearLayout button_back;
  private TextView text_title;
  private Toolbar toolbar;

  private Bundle getLaunchOptions(String initialProps) {
    Bundle initialProperties = new Bundle();
    initialProperties.putString("message", initialProps);
    return initialProperties;
  }

  private void setUpToolBar() {
    toolbar = Util.genericView(this, R.id.toolBar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setElevation(8f);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
  }

  @Override
  public void initializeViews() {
    super.initializeViews();
    setUpToolBar();
    button_back = Util.genericView(toolbar, R.id.button_back);
    text_title = Util.genericView(toolbar, com.galtatia.mealfulwraps.R.id.text_title);
    text_title.setText("Deals");
  }

  /**
   * React Native calls this when the JavaScript side leaves a back press unhandled; it goes to the
   * superclass directly, because the overridden onBackPressed would hand the press back to React
   * again.
   */
  @Override
  public void invokeDefaultOnBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // Back presses go to React first so the JavaScript screen can consume them; before the manager
    // exists, the default behavior applies.
    if (mReactInstanceManager != null) {
      mReactInstanceManager.onBackPressed();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Native libraries are loaded through SoLoader, so it is initialized before the React instance
    // is built below.
    SoLoader.init(this, /* native exopackage */ false);

    mReactRootView = new ReactRootView(this);

    PackageList packages = new PackageList(
            getApplication());
    List list = packages.getPackages();
    list.add(new ReactModulePackage());


    ReactInstanceManagerBuilder mReactInstanceManagerBuilder = ReactInstanceManager.builder();

    mReactInstanceManagerBuilder.setApplication(getApplication());
    mReactInstanceManagerBuilder
            .setCurrentActivity(this);
    mReactInstanceManagerBuilder
            .setJSBundleFile(CodePush.getJSBundleFile());
    mReactInstanceManagerBuilder.setJSMainModulePath("index");

    mReactInstanceManagerBuilder.addPackages(list);
    // With developer support off, the bundle is read from the file set above rather than from a
    // development server.
    mReactInstanceManagerBuilder.setUseDeveloperSupport(false);
    mReactInstanceManagerBuilder
            .setInitialLifecycleState(LifecycleState.RESUMED);

    mReactInstanceManager = mReactInstanceManagerBuilder.build();

    // The signed token wins whenever it is non-empty: stored "abc" with signed "" passes "abc",
    // while signed "xyz" passes "xyz" whatever the stored value.
    String storedToken = AppSettings.getValue(this,"PREF_USER_AUTH_TOKEN","");
    String signedToken = AppSettings.getValue(this,"PREF_USER_SIGNED_AUTH_TOKEN","");
    if(!signedToken.equalsIgnoreCase("")){
      storedToken = signedToken;
    }
    Customer customer = Util.getCustomer(this);
    Bundle bundle = new Bundle();
    bundle.putString("auth_token",storedToken);
    bundle.putString("cust_name",customer.getName());
    // The component name must match the one the JavaScript bundle registers, and the bundle's keys
    // become that component's initial props.
    mReactRootView.startReactApplication(mReactInstanceManager, "RNCreditsModule", bundle);

    setContentView(mReactRootView);
  }

  @Override
  protected void onDestroy() {
    // Teardown runs in this order: the host is told it is gone, the root view is unmounted, and
    // only then is the manager destroyed.
    super.onDestroy();
    if (mReactInstanceManager != null) {
      mReactInstanceManager.onHostDestroy(this);
    }
    if (mReactRootView != null) {
      mReactRootView.unmountReactApplication();
    }
    if (mReactInstanceManager != null) {
      mReactInstanceManager.destroy();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();

    if (mReactInstanceManager != null) {
      mReactInstanceManager.onHostPause(this);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    if (mReactInstanceManager != null) {
      // Passing this activity as the back-button handler lets React route unhandled back presses
      // to invokeDefaultOnBackPressed.
      mReactInstanceManager.onHostResume(this, this);
    }
  }

  @Override
  public void setEventForViews() {
    super.setEventForViews();
    button_back.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {

  }


}
