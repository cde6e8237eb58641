/*
 * Lists the FAQ questions of one category. If the launching Intent carries faqList, that list is
 * shown at once. Otherwise the category id from faqId (default 5) is stored in
 * Constants.FAQ_PASS_ID and fetched through FaqQuestionActivityViewModel, and the faqs of the
 * first returned FAQ type are shown. The view model's LiveData also drives a progress overlay and
 * sends the user to login when access is reported as unauthorized. onCreate creates the view model
 * and attaches observers before defaultConfigurations, so progress changes and fetch results have
 * listeners in place.
 */
package com.galtatia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.adapters.FaqQuestionsRecycleAdapter;
import com.galtatia.models.faq.Faq;
import com.galtatia.models.faq.FaqRequest;
import com.galtatia.util.Constants;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.FaqQuestionActivityViewModel;

import java.util.ArrayList;

public class FaqQuestionActivity extends ProjectActivity implements View.OnClickListener {
  private static final String TAG = FaqQuestionActivity.class.getSimpleName();
  private Toolbar toolbar;
  private LinearLayout button_back;
  private TextView text_title;
  private ArrayList<Faq> faqs;
  private RecyclerView recycle_faq_questions;
  private FaqQuestionsRecycleAdapter questionsRecycleAdapter;
  private FaqQuestionActivityViewModel viewModel;
  private RelativeLayout relative_progress;

  private void attachObservers() {
    viewModel.getInternetAccessLD().observe(this, aBoolean -> {
      if (aBoolean != null) {
        if (!aBoolean) {
          // Lost internet access is not handled on this screen
        }
      }
    });
    // A false value opens the login screen with R.id.button_pass as the request code and finishes
    // this screen.
    viewModel.getAuthorizedLD().observe(this, aBoolean -> {
      if (aBoolean != null) {
        if (!aBoolean) {
          Navigator.loginActivityForResult(FaqQuestionActivity.this, R.id.button_pass);
          finish();
        }
      }
    });
    // Null values are ignored; true shows the overlay and false hides it.
    viewModel.progress().observe(FaqQuestionActivity.this, aBoolean -> {
      if (aBoolean != null) {
        if (aBoolean) {
          relative_progress.setVisibility(View.VISIBLE);
        } else {
          relative_progress.setVisibility(View.GONE);
        }
      }
    });
  }


  /**
   * Constants.FAQ_PASS_ID is static, so this id is visible outside this activity and is
   * overwritten each time the screen is created.
   */
  private void getDataFromIntent() {
    faqs = getIntent().getParcelableArrayListExtra("faqList");
    Constants.FAQ_PASS_ID = getIntent().getIntExtra("faqId", 5);
  }

  private void setUpToolBar() {
    toolbar = Util.genericView(FaqQuestionActivity.this, R.id.toolBar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setElevation(8.0F);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
  }

  /**
   * With a passed list, the adapter is built right away and progress is hidden without any fetch.
   */
  @Override
  public void defaultConfigurations() {
    super.defaultConfigurations();
    getDataFromIntent();
    text_title.setText(getResources().getString(R.string.title_help_support));
    if (faqs != null) {
      questionsRecycleAdapter = new FaqQuestionsRecycleAdapter(faqs);
      LinearLayoutManager mLayoutManager = new LinearLayoutManager(FaqQuestionActivity.this);
      recycle_faq_questions.setLayoutManager(mLayoutManager);
      recycle_faq_questions.setItemAnimator(new DefaultItemAnimator());
      recycle_faq_questions.setAdapter(questionsRecycleAdapter);
      viewModel.showProgress(false);
    } else {
      // The fetch starts before the observer is added. LiveData hands its latest value to a new
      // active observer, so a result set in between still arrives.
      viewModel.getFaq(Constants.FAQ_PASS_ID);
      viewModel.getFaqRequestLiveData().observe(this, new Observer<FaqRequest>() {
        @Override
        public void onChanged(FaqRequest faqRequest) {
          // The list is replaced only for a present, non-error response with at least one FAQ
          // type, and only the first type's faqs are used. Progress is hidden whether or not the
          // response passes these checks.
          if (faqRequest != null && faqRequest.getMeta() != null && !faqRequest.getMeta().isError() && faqRequest.getFaq_types() != null && faqRequest.getFaq_types().size() > 0) {
            FaqQuestionActivity.this.faqs = faqRequest.getFaq_types().get(0).getFaqs();
            questionsRecycleAdapter = new FaqQuestionsRecycleAdapter(FaqQuestionActivity.this.faqs);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(FaqQuestionActivity.this);
            recycle_faq_questions.setLayoutManager(mLayoutManager);
            recycle_faq_questions.setItemAnimator(new DefaultItemAnimator());
            recycle_faq_questions.setAdapter(questionsRecycleAdapter);
          }
          viewModel.showProgress(false);
        }
      });
    }
  }

  @Override
  public void initializeViews() {
    super.initializeViews();
    setUpToolBar();
    button_back = toolbar.findViewById(R.id.button_back);
    text_title = toolbar.findViewById(com.galtatia.mealfulwraps.R.id.text_title);
    recycle_faq_questions = Util.genericView(FaqQuestionActivity.this, R.id.recycle_faq_questions);
    relative_progress = Util.genericView(FaqQuestionActivity.this, R.id.relative_progress);
  }

  /**
   * Calls the default back handling, then plays the reverse of the slide-in from onCreate.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.button_back:
        onBackPressed();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_faq_question);
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    // The view model must exist before attachObservers and defaultConfigurations use it.
    viewModel = ViewModelProviders.of(this).get(FaqQuestionActivityViewModel.class);
    initializeViews();
    setEventForViews();
    attachObservers();
    defaultConfigurations();
  }

  @Override
  protected void onResume() {
    super.onResume();
    Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT,
        Constants.PREVIOUS_SCREEN, getString(R.string.title_help_support));
  }

  @Override
  public void setEventForViews() {
    super.setEventForViews();
    button_back.setOnClickListener(this);
  }
}
