/*
 * Lets the user search for a place by typing, shows autocomplete predictions in a list, and
 * returns the chosen place's coordinates and name to the caller. Typing is debounced through a
 * Handler. Once the text has three or more characters, a check is posted one second ahead, and any
 * newer keystroke cancels it, so only a pause sends a prediction request to
 * PickLocationActivityViewModel. Tapping a prediction asks the view model for its details. A
 * locality-type choice narrows the search bounds around that place and keeps the screen open for a
 * finer search, while any other choice finishes with an OK result. If the view model delivers no
 * place, the details are fetched directly from the Places client.
 */
package com.galtatia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.adapters.PlacesRecycleAdapter;
import com.galtatia.models.placesApi.PlacesApiAutoCompletePrediction;
import com.galtatia.models.placesApi.PlacesApiGeometry;
import com.galtatia.models.placesApi.PlacesApiLatLong;
import com.galtatia.models.placesApi.PlacesApiPlace;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;
import com.galtatia.util.ViewUtils;
import com.galtatia.viewmodels.PickLocationActivityViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlacesResultActivity extends ProjectActivity implements View.OnClickListener, PlacesRecycleAdapter.PlacesRecycleAdapterEventListener {

    private static final String TAG = LogUtils.makeLogTag(PlacesResultActivity.class);

    private LinearLayout button_clear;
    private Button button_clear_sub;
    private EditText edit_search;
    private ImageView imgBack;
    private LinearLayout linear_sub_locality;
    private PlacesRecycleAdapter mPlacesRecycleAdapter;
    private RelativeLayout progress_spinner;
    private RecyclerView recycler_place_list;
    private String placeId;
    private TextView text_sub_locality;
    private TextView text_view_remaining;
    private PickLocationActivityViewModel viewModel;
    private PlacesClient placesClient;
    // Search locations bounds to india
    private LatLngBounds SEARCH_LIMIT_BOUNDS = new LatLngBounds(new LatLng(8.5, 71), new LatLng(37.0, 98));


    /**
     * delay is how long a check waits after the latest qualifying keystroke, and last_text_edit
     * holds that keystroke's time in milliseconds.
     */
    long delay = 1000; // 1 seconds after user stops typing
    long last_text_edit = 0;
    Handler handler = new Handler();
    /**
     * Runs on the main thread from handler and reads the text when it runs, not when it was
     * posted. The time test needs at least 500 ms since the last edit. For example, a check posted
     * at t=0 runs near t=1000, and 1000 > 0 + 1000 - 500 holds, so a request is made.
     */
    private Runnable input_finish_checker = new Runnable() {
        public void run() {
            String searchText = edit_search.getText().toString();
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                progress_spinner.setVisibility(View.VISIBLE);
                // call webservice dynamicly searched location
                viewModel.updatePlacesAutoComplete(placesClient, searchText);


            }
        }
    };

    /**
     * Both observers are tied to this activity's lifecycle. Predictions replace the adapter's data
     * only when both are non-null, but the spinner is hidden on every emission, null included.
     * Every place emission, null included, goes to handlePlaceFromApiResponse.
     */
    private void attachObservers() {
        viewModel.getAutoCompletePredictionLiveData()
                .observe(this, placesApiAutoCompletePredictions -> {
                    if (placesApiAutoCompletePredictions != null && mPlacesRecycleAdapter != null) {
                        // update adapter dataset with latest prediction list
                        mPlacesRecycleAdapter.updateAutoCompleteData(placesApiAutoCompletePredictions);
                    }
                    // dismiss loader
                    progress_spinner.setVisibility(View.GONE);
                });

        // observe for place details obtained from places api
        viewModel.getPlaceLiveData().observe(this, placesApiPlace -> handlePlaceFromApiResponse(placesApiPlace));
    }

    private void getPlaceById(String placeId) {
        // The id is kept because the fallback fetch in handlePlaceFromApiResponse needs it when
        // the view model returns no place.
        this.placeId = placeId;
        viewModel.getPlaceById(placeId);
    }

    private void handleLatLong(PlacesApiPlace placesApiPlace) {
        double latitude = placesApiPlace.getLatLong().getLatitude();
        double longitude = placesApiPlace.getLatLong().getLongitude();
        // A locality choice, flagged in onLocationSearchedClicked, replaces the bounds with a box
        // that AddressUtil builds around the point using 2000. It then clears the flag, so the
        // next pick returns a result.
        if (viewModel.isLocality) {
            SEARCH_LIMIT_BOUNDS = AddressUtil.generateNewLatLngBounds(latitude, longitude, 2000);
            viewModel.setNewBounds(SEARCH_LIMIT_BOUNDS);
            viewModel.isLocality = false;
        } else {
            // Any other choice returns longitude, latitude and a place_name of name and address.
            // For example, a place named Park at Main Road gives "Park, Main Road". The screen
            // then finishes.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("longitude", longitude);
            returnIntent.putExtra("latitude", latitude);
            returnIntent.putExtra("place_name", String.format("%s, %s", placesApiPlace.getName(), placesApiPlace.getAddress()));
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
            // dismiss loader
            progress_spinner.setVisibility(View.GONE);
            viewModel.clearPlacesApiToken();
        }
    }

    // extract info of selected place from api response
    private void handlePlaceFromApiResponse(PlacesApiPlace placeFromApi) {
        // A NullPointerException while reading the place is only logged, and the session token is
        // cleared either way.
        if (placeFromApi != null) {
            try {
                handleLatLong(placeFromApi);
                // dismiss loader
                progress_spinner.setVisibility(View.GONE);
            } catch (NullPointerException ne) {
                ne.printStackTrace();
            }
            viewModel.clearPlacesApiToken();
        } else {
            // Specify the fields to return.
            final List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.LOCATION, Place.Field.FORMATTED_ADDRESS);
            // Construct a request object, passing the place ID and fields array.
            final FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields)
                    .setSessionToken(viewModel.getAutocompleteSessionToken())
                    .build();
            // This is the fallback path. It fetches id, name, location and formatted address for
            // the stored placeId with the view model's session token. A place without a location
            // is dropped, apart from clearing the token.
            placesClient.fetchPlace(request).addOnSuccessListener(response -> {
                PlacesApiPlace placesApiPlace2 = new PlacesApiPlace();
                Place place = response.getPlace();
                if (place.getLocation() != null) {
                    PlacesApiLatLong placesApiLatLong = new PlacesApiLatLong();
                    placesApiLatLong.setLatitude(place.getLocation().latitude);
                    placesApiLatLong.setLongitude(place.getLocation().longitude);
                    PlacesApiGeometry placesApiGeometry = new PlacesApiGeometry();
                    placesApiGeometry.setLatLong(placesApiLatLong);
                    placesApiPlace2.setPlaceId(place.getId());
                    placesApiPlace2.setName(place.getDisplayName());
                    placesApiPlace2.setAddress(place.getFormattedAddress());
                    placesApiPlace2.setGeometry(placesApiGeometry);
                    handleLatLong(placesApiPlace2);
                    // dismiss loader
                    progress_spinner.setVisibility(View.GONE);
                }
                viewModel.clearPlacesApiToken();
            }).addOnFailureListener((e) -> {
                // Only ApiException failures are logged and hide the spinner; other failures leave
                // the spinner as it was.
                if (e instanceof ApiException) {
                    LogUtils.error(TAG, "Place not found: " + e.getMessage());
                    if (progress_spinner != null) {
                        progress_spinner.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    // initializes recycler view and places adapter
    private void initializeRecyclerView() {
        // Starts empty; predictions arrive later through updateAutoCompleteData.
        mPlacesRecycleAdapter = new PlacesRecycleAdapter(this, new ArrayList<>());
        recycler_place_list.setLayoutManager(new LinearLayoutManager(this));
        recycler_place_list.setItemAnimator(new DefaultItemAnimator());
        recycler_place_list.setAdapter(mPlacesRecycleAdapter);
    }


    private void setLocationBoundForIndia() {
        // Restores the default box and pushes it to the view model, undoing any narrowing around a
        // locality.
        SEARCH_LIMIT_BOUNDS = new LatLngBounds(new LatLng(8.5, 71), new LatLng(37.0, 98));
        this.viewModel.setNewBounds(SEARCH_LIMIT_BOUNDS);
    }

    @Override
    public void defaultConfigurations() {
        // initialise google places client
        placesClient = Places.createClient(this);
        // placesClient must exist before any fallback fetch or debounced request uses it.
        attachObservers();
        initializeRecyclerView();
    }

    @Override
    public void initializeViews() {
        button_clear = Util.genericView(this, R.id.button_clear);
        button_clear_sub = Util.genericView(this, R.id.button_clear1);
        edit_search = Util.genericView(this, R.id.edit_search);
        linear_sub_locality = Util.genericView(this, R.id.layout_sublocality);
        progress_spinner = Util.genericView(this, R.id.relative_progress);
        recycler_place_list = Util.genericView(this, R.id.list_views);
        text_sub_locality = Util.genericView(this, R.id.txtsublocality);
        text_view_remaining = Util.genericView(this, R.id.text_view_remaining);
        imgBack = Util.genericView(this, R.id.imgBack);
        // The selected-locality row stays hidden until a locality prediction is chosen.
        linear_sub_locality.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_clear:
                setLocationBoundForIndia();
                // With empty text and no locality row there is nothing to clear, so the button
                // closes the screen. Otherwise it empties the box, and the text watcher then also
                // clears the results. The bounds are reset in both cases.
                if (edit_search.getText().toString().equals("") && findViewById(R.id.layout_sublocality).getVisibility() == View.GONE) {
                    ViewUtils.hideKeyboard(this);
                    onBackPressed();
                } else {
                    edit_search.setText("");
                }
                break;
            case R.id.button_clear1:
                // Drops the chosen locality: the bounds return to the default, the row is hidden
                // and the default hint comes back.
                setLocationBoundForIndia();
                linear_sub_locality.setVisibility(View.GONE);
                edit_search.setHint(R.string.enter_location_hint);
                break;
            case R.id.imgBack:
                super.onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_places_result);
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, "Pick Location");
        // The view model is created first because defaultConfigurations attaches observers to it
        // and the search callbacks use it.
        viewModel = new ViewModelProvider(this).get(PickLocationActivityViewModel.class);
        initializeViews();
        defaultConfigurations();
        setEventForViews();
    }

    @Override
    public void onLocationSearchedClicked(PlacesApiAutoCompletePrediction placesApiAutoCompletePrediction) {
        // One matching type is enough to mark the choice as a locality. The flag is never cleared
        // here, only in handleLatLong.
        for (String placeType : placesApiAutoCompletePrediction.getPlaceTypes()) {
            if (placeType != null && (placeType.equals("sublocality_level_1") || placeType.equals("locality") || placeType.equals("neighborhood"))) {
                viewModel.isLocality = true;
                break;
            }
        }
        // For a locality, it is shown in the row, the box is emptied and the hint becomes "Where
        // in <name>", so the next search targets that area. Otherwise the spinner shows while the
        // details load.
        if (viewModel.isLocality) {
            linear_sub_locality.setVisibility(View.VISIBLE);
            String primary_text = placesApiAutoCompletePrediction.getPrimaryText();
            text_sub_locality.setText(primary_text);
            edit_search.setText("");
            edit_search.setHint("Where in " + primary_text);
        } else {
            progress_spinner.setVisibility(View.VISIBLE);
            ViewUtils.hideKeyboard(this);

        }
        // call api to get some info of selected place
        getPlaceById(placesApiAutoCompletePrediction.getPlaceId());

    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Applies the custom font to the remaining-letters counter.
        FontUtils.setCustomFont(this, text_view_remaining, "Lightitalic");
    }

    @Override
    public void setEventForViews() {
        button_clear.setOnClickListener(this);
        button_clear_sub.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        edit_search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // Counts down to the three-character minimum. Length 0 gives "Enter 3 more
                // letters", 1 gives "Enter 2 more letters", and 2 gives "Enter 1 more letter",
                // since the plural s is dropped only when one is left.
                if (editable.toString().length() <= 2) {
                    String text_remaining1 = "Enter " + (3 - editable.toString().length()) + " more letter";
                    if (3 - editable.toString().length() != 1) {
                        text_remaining1 += "s";
                    }
                    text_view_remaining.setText(text_remaining1);
                }
                // Three or more characters record the edit time and post a check one second later.
                // Shorter text hides the counter when empty, shows it otherwise, and clears the
                // results.
                if (!Util.textIsEmpty(String.valueOf(editable)) && editable.toString().length() > 2) {
                    last_text_edit = java.lang.System.currentTimeMillis();
                    handler.postDelayed(input_finish_checker, delay);
                    text_view_remaining.setVisibility(View.GONE);
                } else {
                    if (Util.textIsEmpty(String.valueOf(editable))) {
                        text_view_remaining.setVisibility(View.GONE);
                    } else {
                        text_view_remaining.setVisibility(View.VISIBLE);
                    }
                    viewModel.clearSearchResults();
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Cancels the pending check on every change, so only the check posted by the
                // latest edit survives.
                handler.removeCallbacks(input_finish_checker);
            }
        });
    }
}
