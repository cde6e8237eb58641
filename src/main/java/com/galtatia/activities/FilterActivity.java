/*
 * Lets the user pick filter tags from a list passed in the intent, splitting them into a selected
 * (active) list and an open (deactive) list, each drawn as tappable chips in flow layouts. On
 * start, names saved earlier in the PREF_FILTER_ACTIVE_TAG preference move matching open tags into
 * the selected list. A chip tap moves its tag to the other list, then clears and redraws every
 * chip layout. Apply stores the selected names as one comma-joined string, logs an analytics
 * event, returns RESULT_OK and closes. onCreate must find the views before drawing, because the
 * drawing methods use the inflater and layouts found in initializeViews.
 */
package com.galtatia.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.fr.settings.AppSettings;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.models.FilterTag;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Filter activity allows to add filter in the app like veg, non-veg and many more.
 */
public class FilterActivity extends ProjectActivity implements View.OnClickListener{

    private static final String TAG = FilterActivity.class.getSimpleName();

    /**
     * Intent extra key for the parcelable ArrayList of FilterTag; defaultConfigurations reads the
     * extras bundle and this list without null checks, so callers must supply both.
     */
    public static final String FILTER_TAG_LIST = "filterTagList";

    private Toolbar toolbar;

    private LayoutInflater inflater;

    private TextView text_title;

    private LinearLayout button_back;

    RelativeLayout rl_parant;

    private FlowLayout active_tabs, deactive_tabs, tab_vegnonveg;

    private View separator;

    private LinearLayout linear_selected_tags, linear_open_tags;

    ImageView button_back_icon ;

    Button button_apply;

    /**
     * Tags currently selected; drawn into active_tabs and joined into the saved preference on
     * apply.
     */
    private ArrayList<FilterTag> activeFilterTagList;

    /**
     * Tags not selected; sortIfFiltersAlreadySaved may replace this reference with a filtered
     * copy.
     */
    private ArrayList<FilterTag> deactiveFilterTagList;

    public Toast toast;

    /**
     * Click events for tags to track the user behaviour
     * @param tags - comma separated names of the selected tags
     */
    private void clickEventsForTags(String tags) {
        // Event parameters pair the previous and current screen names from Constants with the
        // comma-joined tag names.
        HashMap<String, String> params = new HashMap<>();
        params.put("previous_screen", Constants.PREVIOUS_SCREEN);
        params.put("screen_name", Constants.CURRENT_SCREEN);
        params.put("tags", tags);
        FirebaseAnalyticsEvents.eventToTrackUserBehaviour(
            firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,params);
    }

    /**
     * Appends one chip per selected tag to active_tabs without clearing it first, so any redraw
     * must call removeAllViews beforehand, as onClick does.
     */
    private void drawActiveFilterTabs() {
        String featuredTag;
        View view;
        ViewHolder viewHolder;

        for (int i = 0; i < activeFilterTagList.size(); i++) {
            LogUtils.verbose(TAG, " I am adding active view");
            // Inflating against rl_parant with attachToRoot false only supplies layout params; the
            // chip is added to the flow layout by hand below.
            view = inflater.inflate(R.layout.list_item_tag, rl_parant, false);

            viewHolder = new ViewHolder();

            viewHolder.relative_active_tag = Util.genericView(view, R.id.relative_active_tag);
            viewHolder.relative_deactive_tag = Util.genericView(view, R.id.relative_deactive_tag);

            viewHolder.text_active_tag_text = Util.genericView(view, R.id.text_active_tag_text);
            viewHolder.text_deactive_tag_text = Util.genericView(view, R.id.text_deactive_tag_text);

            viewHolder.button_active_tag_delete = Util.genericView(view, R.id.button_active_tag_delete);
            viewHolder.button_deactive_tag_delete = Util.genericView(view, R.id.button_deactive_tag_delete);

            final FilterTag tabForActive = activeFilterTagList.get(i);

            featuredTag = tabForActive.getName();
            viewHolder.text_active_tag_text.setText(featuredTag);
            viewHolder.text_deactive_tag_text.setText(featuredTag);
            // Every chip shares the id TAG_ID so onClick routes them to one case, and the
            // FilterTag kept as the view tag tells which tag was tapped.
            view.setTag(tabForActive);
            view.setId(R.id.TAG_ID);

            view.setOnClickListener(this);


            active_tabs.addView(view);

            // Each chip layout holds an active and a deactive face; only the active face shows
            // here.
            viewHolder.relative_active_tag.setVisibility(View.VISIBLE);
            viewHolder.relative_deactive_tag.setVisibility(View.GONE);

        }
    }


    /**
     * Draws open tags: names equal to "Veg" or "non-veg", ignoring case, go into tab_vegnonveg
     * with their own backgrounds, and all others go into deactive_tabs. For example, open tags
     * Veg, Spicy and Non-Veg put two chips in tab_vegnonveg and one in deactive_tabs.
     */
    private void drawDeactiveFilterTabs() {
        String featuredTag;
        View view;
        ViewHolder viewHolder;

        for (int i = 0; i < deactiveFilterTagList.size(); i++) {
            LogUtils.verbose(TAG, " I am deactive view");
            view = inflater.inflate(R.layout.list_item_tag, rl_parant, false);

            viewHolder = new ViewHolder();

            viewHolder.relative_active_tag = Util.genericView(view, R.id.relative_active_tag);
            viewHolder.relative_deactive_tag = Util.genericView(view, R.id.relative_deactive_tag);

            viewHolder.text_active_tag_text = Util.genericView(view, R.id.text_active_tag_text);
            viewHolder.text_deactive_tag_text = Util.genericView(view, R.id.text_deactive_tag_text);

            viewHolder.button_active_tag_delete = Util.genericView(view, R.id.button_active_tag_delete);
            viewHolder.button_deactive_tag_delete = Util.genericView(view, R.id.button_deactive_tag_delete);

            final FilterTag tabForAvail = deactiveFilterTagList.get(i);

            featuredTag = tabForAvail.getName();
            viewHolder.text_active_tag_text.setText(featuredTag);
            viewHolder.text_deactive_tag_text.setText(featuredTag);
            view.setTag(tabForAvail);
            view.setId(R.id.TAG_ID);

            view.setOnClickListener(this);

            viewHolder.relative_deactive_tag.setVisibility(View.VISIBLE);
            viewHolder.relative_active_tag.setVisibility(View.GONE);

            if (tabForAvail.getName().equalsIgnoreCase("Veg") || tabForAvail.getName().equalsIgnoreCase("non-veg")) {
                if(tabForAvail.getName().equalsIgnoreCase("Veg"))
                    viewHolder.relative_deactive_tag.setBackgroundResource(R.drawable.button_filter_tag_deactive_veg);
                else
                    viewHolder.relative_deactive_tag.setBackgroundResource(R.drawable.button_filter_tag_deactive_nveg);
                tab_vegnonveg.addView(view);
            }
            else
                deactive_tabs.addView(view);
        }

        // After the loop, one list_itemtag1 view is appended to deactive_tabs on every draw, even
        // when the open list is empty; it gets no click listener here.
        view = inflater.inflate(R.layout.list_itemtag1, rl_parant, false);
        deactive_tabs.addView(view);
        // The separator shows only when the veg/non-veg row holds at least one chip.
        if(tab_vegnonveg.getChildCount() > 0)
            separator.setVisibility(View.VISIBLE);
        else
            separator.setVisibility(View.GONE);
    }

    /**
     * getAllFilterTagsInOneString is responsible to put all filters in string with comma separation.
     * @return {@link String}
     */
    private String getAllFilterTagsInOneString(){
        // Joins selected names with commas and no spaces: [Veg, Spicy] gives "Veg,Spicy", and an
        // empty list gives "". sortIfFiltersAlreadySaved splits this same format.
        String allTagsInOneString="";
        for(int i=0;i<activeFilterTagList.size();i++){
            if(i==0){
                allTagsInOneString = activeFilterTagList.get(i).getName();
            }else{
                allTagsInOneString = allTagsInOneString + "," + activeFilterTagList.get(i).getName();
            }
        }
        return allTagsInOneString;

    }

    private void setUpToolBar() {
        // Toolbar must be set as the action bar before getSupportActionBar is used, and before
        // initializeViews looks up its child views.
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    /**
     * If Filters are already saved in app setting then shift
     * them from open to select section.
     */
    private void sortIfFiltersAlreadySaved(){
        // An empty preference leaves both lists untouched. Otherwise each open tag is compared,
        // ignoring case, with every saved name; matches get type "active" and join the selected
        // list, and the rest keep their order in the temp list. Saved names matching no open tag
        // are ignored, and a name saved twice adds the same tag twice.
        ArrayList<FilterTag> tempFilterTagArrayList=new ArrayList<>();
        String activeTagFromPrefrences=AppSettings.getValue(this, "PREF_FILTER_ACTIVE_TAG", "");
        if(!activeTagFromPrefrences.isEmpty()){
            // "Veg,Spicy" splits into ["Veg", "Spicy"].
            String[] separatedActiveTags = activeTagFromPrefrences.split(",");
            for(int j=0;j<deactiveFilterTagList.size();j++){
                FilterTag tagForAvail=deactiveFilterTagList.get(j);
                boolean flag=false;
                for(int a=0;a<separatedActiveTags.length;a++){
                    String activeTag=separatedActiveTags[a];
                    if(activeTag.equalsIgnoreCase(tagForAvail.getName())){
                        tagForAvail.setType("active");
                        activeFilterTagList.add(tagForAvail);
                        flag=true;
                    }
                }
                if(!flag)
                    tempFilterTagArrayList.add(tagForAvail);
            }
            deactiveFilterTagList=tempFilterTagArrayList;
        }
    }

    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        deactiveFilterTagList = new ArrayList<FilterTag>();
        // The list from the extras takes the place of the empty list made on the line above.
        deactiveFilterTagList = getIntent().getExtras().getParcelableArrayList(FILTER_TAG_LIST);
        activeFilterTagList = new ArrayList<FilterTag>();
        // Restoring saved tags must come before drawing, so restored tags appear in the selected
        // section and not the open one.
        sortIfFiltersAlreadySaved();
        drawDeactiveFilterTabs();
        drawActiveFilterTabs();

        // A section with no tags is hidden, even though deactive_tabs still holds the extra
        // list_itemtag1 view.
        if (deactiveFilterTagList.size() > 0) {
            linear_open_tags.setVisibility(View.VISIBLE);
        }
        else {
            linear_open_tags.setVisibility(View.GONE);
        }

        if (activeFilterTagList.size() > 0) {
            linear_selected_tags.setVisibility(View.VISIBLE);
        }
        else {
            linear_selected_tags.setVisibility(View.GONE);
        }
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        setUpToolBar();
        // The back button, title and icon are found inside the toolbar, so setUpToolBar must run
        // first.
        button_back = Util.genericView(toolbar, R.id.button_back);
        text_title = Util.genericView(toolbar, com.galtatia.mealfulwraps.R.id.text_title);
        button_back_icon = Util.genericView(toolbar, R.id.button_back_icon);
        FontUtils.setDefaultFont(this, text_title);
        text_title.setTextColor(getResources().getColor(R.color.app_white));
        text_title.setText(getString(R.string.title_filter));
        button_back_icon.setBackgroundResource(R.drawable.ic_close_white);
        button_apply = Util.genericView(this, R.id.button_apply);
        // Both drawing methods use this inflater, so initializeViews must run before
        // defaultConfigurations.
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        active_tabs = Util.genericView(this, R.id.gridview_active_tags);
        deactive_tabs = Util.genericView(this, R.id.gridview_deactive_tags);
        tab_vegnonveg = Util.genericView(this, R.id.tab_vegnonveg);
        rl_parant = Util.genericView(this, R.id.rl_layout);

        separator=Util.genericView(this, R.id.view_top_spacer);
        linear_selected_tags = Util.genericView(this, R.id.linear_selected_tags);
        linear_open_tags = Util.genericView(this, R.id.linear_open_tags);
        // Widens the back button's touch area by the four given amounts via a touch delegate on
        // the root view.
        Util.setTouchDeligate(button_back, button_back.getRootView(), 20, 20, 20, 20);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closing slides up, the reverse of the slide-down played in onCreate; apply also closes
        // through here.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.TAG_ID:
                LogUtils.verbose(TAG, " I at onclick");
                final FilterTag filterTag = (FilterTag) v.getTag();

                // The drawing methods only append, so without clearing all three layouts every tap
                // would duplicate every chip.
                active_tabs.removeAllViews();
                deactive_tabs.removeAllViews();
                tab_vegnonveg.removeAllViews();

                // The view tag holds the very object kept in the list, so contains and remove find
                // it. A moved tag is appended at the end of the other list, so its place among
                // chips can change after a round trip.
                if (activeFilterTagList.contains(filterTag)) {
                    activeFilterTagList.remove(filterTag);
                    LogUtils.verbose(TAG, "Filter found in deactivate");
                    deactiveFilterTagList.add(filterTag);

                } else {
                    LogUtils.verbose(TAG, "Filter found in deactivate");
                    LogUtils.verbose(TAG, "Removed "+deactiveFilterTagList.remove(filterTag));
                    activeFilterTagList.add(filterTag);
                }

                drawActiveFilterTabs();
                drawDeactiveFilterTabs();


                if (deactiveFilterTagList.size() > 0) {
                    linear_open_tags.setVisibility(View.VISIBLE);
                }
                else {
                    linear_open_tags.setVisibility(View.GONE);
                }

                if (activeFilterTagList.size() > 0) {
                    linear_selected_tags.setVisibility(View.VISIBLE);
                }
                else {
                    linear_selected_tags.setVisibility(View.GONE);
                }

                break;

            case R.id.button_back:

                onBackPressed();

                break;

            case R.id.button_apply:
                // The saved string is what sortIfFiltersAlreadySaved reads the next time this
                // screen opens; leaving by back or close saves nothing and sets no result.
                AppSettings.setValue(FilterActivity.this, "PREF_FILTER_ACTIVE_TAG", getAllFilterTagsInOneString());

                clickEventsForTags(getAllFilterTagsInOneString());

                LogUtils.debug(TAG, "Saved Filter Just : " + AppSettings.getValue(FilterActivity.this, "PREF_FILTER_ACTIVE_TAG", "s"));
                // RESULT_OK is set only on apply, letting the caller tell a saved filter from a
                // cancel.
                setResult(RESULT_OK);
                onBackPressed();
                break;

            default:

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_filter));
        OutletUtils.setShouldRedirectHome(false);


        // Views first, then list setup and drawing, then listeners on the back and apply buttons.
        initializeViews();
        defaultConfigurations();
        setEventForViews();
    }

    /**
     * Runs just after the activity onCreate method and sets the font
     * of the apply button.
     *
     * @param savedInstanceState - {@link Bundle} containing the saved state of the activity.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontUtils.setCustomFont(this, button_apply, "Regular");

    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        // Tag chips get their listener while being drawn; only the toolbar back button and apply
        // are wired here.
        button_back.setOnClickListener(this);
        button_apply.setOnClickListener(this);
    }

    /**
     * Holds the view references of one chip while it is set up; a new holder is made per chip and
     * dropped after drawing, since the view tag carries the FilterTag instead.
     */
    static class ViewHolder {

        RelativeLayout relative_active_tag, relative_deactive_tag;

        TextView text_active_tag_text, text_deactive_tag_text;

        Button button_active_tag_delete, button_deactive_tag_delete;
    }
}
