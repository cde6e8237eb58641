/*
 * Builds a grid of share targets for a referral message and launches the chosen one. The
 * constructor asks the package manager which activities accept sendIntent, then filterResolves
 * rebuilds that list in appList order with placeholder entries for the "more" and
 * copy-to-clipboard tiles. getView draws each entry by its kind, and the adapter itself handles
 * tile clicks. A null entry opens further options through the host, an entry without activityInfo
 * copies the text, Twitter and WhatsApp get their own intents and message bodies, and any other
 * app receives sendIntent aimed at its activity. Shares that start are logged to analytics.
 */
package com.galtatia.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtatia.R;
import com.galtatia.analytics.FunnelAnalytics;
import com.galtatia.util.Constants;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShareItemGridListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * After filterResolves this holds the display order: real activities, null for the more tile,
     * and an empty ResolveInfo for the clipboard tile.
     */
    private List<ResolveInfo> resolveInfo;
    private Intent sendIntent;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<String> appList;
    private ShareAndReferSheet shareAndReferSheet;
    private String whatsappMessageBody;
    /**
     * Index 0 becomes the subject and index 1 the text of the Twitter intent, so the list needs at
     * least two entries.
     */
    private ArrayList<String> twitterMessage;

    public ShareItemGridListAdapter(Context context, Intent sendIntent, List<String> appList, ShareAndReferSheet shareAndReferSheet, String whatsAppMessageBody, ArrayList<String> twitterMessage) {
        this.mContext = context;
        this.shareAndReferSheet = shareAndReferSheet;
        resolveInfo = context.getPackageManager().queryIntentActivities(sendIntent, 0);
        this.appList = appList;
        this.whatsappMessageBody = whatsAppMessageBody;
        this.twitterMessage = twitterMessage;
        // Runs before sendIntent is stored, which works because filtering reads only resolveInfo
        // and appList.
        filterResolves();
        this.sendIntent = sendIntent;

        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Example: take appList [com.whatsapp, copy_to_clipboard, more] and a WhatsApp activity whose
     * taskAffinity is com.whatsapp. The result is [that activity, empty ResolveInfo, null].
     */
    private void filterResolves() {
        List<ResolveInfo> tempIntents = new ArrayList<>();
        List<ResolveInfo> tempList = new ArrayList<>();
        for (ResolveInfo resolve : resolveInfo) {
            // An activity is a candidate only if its task affinity appears exactly in appList.
            if (appList.contains(resolve.activityInfo.taskAffinity)) {
                tempIntents.add(resolve);
            }
        }

        // Walking appList sets the final order; an app name with no matching activity adds
        // nothing.
        for (String appName : appList) {
            if (appName.equalsIgnoreCase("more")) {
                // null marks the more tile; getView and onClick test for it.
                tempList.add(null);
            }
            if(appName.equalsIgnoreCase("copy_to_clipboard")){
                try{
                    // A bare ResolveInfo has no activityInfo, which is how the clipboard tile is
                    // recognised later.
                    tempList.add(new ResolveInfo());
                }catch (Exception e){
                    //nothing to do
                }
            }
            for (Iterator<ResolveInfo> iterator = tempIntents.iterator(); iterator.hasNext(); ) {
                ResolveInfo rInfo = iterator.next();
                // An app name matches when it starts with the package name. The match is removed
                // so an activity appears at most once, and break takes only the first match.
                if (appName.startsWith(rInfo.activityInfo.packageName)) {
                    tempList.add(rInfo);
                    iterator.remove();
                    break;
                }
            }
        }

        resolveInfo = tempList;
    }

    /**
     * Formats the Twitter referral text from the referral code and the Twitter download-link
     * string.
     */
    private String getShareAndReferMessage(String referralCode) {
        return mContext.getString(R.string.msg_share_code_with_friend_body_for_twitter, referralCode
                , mContext.getString(R.string.app_download_link_pass_for_twitter));
    }

    /**
     * Same as above, with the WhatsApp body and the general download link.
     */
    private String getShareAndReferMessageForWhatsApp(String referralCode) {
        return mContext.getString(R.string.msg_share_code_with_friend_body_whatsapp, referralCode
                , mContext.getString(R.string.app_download_link_pass));
    }

    @Override
    public int getCount() {
        return resolveInfo.size();
    }

    @Override
    public ResolveInfo getItem(int i) {
        return resolveInfo.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        View view = convertView;

        // The usual convertView reuse: the holder is kept in the view's tag so findViewById runs
        // only for newly inflated rows.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.list_item_netbanking_bank, parent, false);
            viewholder = new ViewHolder(view);
            view.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }

        // The tick is hidden on every bind because share tiles have no selected state.
        viewholder.image_tick.setVisibility(View.GONE);

        ResolveInfo resolveInfo = getItem(position);
        // These are the three kinds built by filterResolves. null is the more tile, a missing
        // activityInfo is the clipboard tile, and anything else is an installed app shown with its
        // own icon and label.
        if (resolveInfo == null) {
            viewholder.image_bank.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_find_more_share));
            viewholder.text_title.setText("more");
        } else if(resolveInfo.activityInfo == null){
            viewholder.image_bank.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_copy_to_clipboard_share));
            viewholder.text_title.setText("Copy to clipboard");
        } else {
            viewholder.image_bank.setImageDrawable(resolveInfo.loadIcon(mContext.getPackageManager()));
            viewholder.text_title.setText(resolveInfo.loadLabel(mContext.getPackageManager()));
        }
        viewholder.text_title.setAllCaps(false);

        // The position goes in the tag so the single shared click handler can find the entry.
        viewholder.linear_selector.setTag(position);
        viewholder.linear_selector.setOnClickListener(this);

        return view;

    }

    static class ViewHolder {
        RelativeLayout linear_selector;
        ImageView image_bank, image_tick;
        TextView text_title;

        public ViewHolder(View view) {
            image_bank = (ImageView) view.findViewById(com.galtatia.mealfulwraps.R.id.image_bank);
            image_tick = (ImageView) view.findViewById(com.galtatia.mealfulwraps.R.id.image_tick);
            text_title = (TextView) view.findViewById(com.galtatia.mealfulwraps.R.id.text_title);
            linear_selector = (RelativeLayout) view.findViewById(com.galtatia.mealfulwraps.R.id.linear_selector);
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == com.galtatia.mealfulwraps.R.id.linear_selector) {

                // The button click is logged before the branch below, so it is recorded even if
                // the share then fails.
                Util.customClickEventsAnalytics(FirebaseAnalytics.getInstance(mContext), Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN, "Refer And Earn Screen",
                        mContext.getString(R.string.invite_friend),  mContext.getString(R.string.share_button),
                        -1, new WeakReference<Context>(mContext));

                // getView set the tag as an Integer; it is read back through its string form.
                int position = Integer.parseInt(view.getTag().toString());
                if (getItem(position) == null) {
                    shareAndReferSheet.showMore();
                } else if(getItem(position).activityInfo == null){
                    //Do the processing for copy to clipboard
                    Context context = view.getContext();

                    //get clipboard manager object
                    ClipboardManager myClipboard;
                    myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                    // The clipboard gets the same text that the generic share intent carries.
                    String text = sendIntent.getStringExtra(Intent.EXTRA_TEXT);

                    ClipData clip = ClipData.newPlainText("referral_text", text);
                    // getSystemService can return null; in that case nothing is copied and an
                    // error toast is shown.
                    if(myClipboard != null) {

                        myClipboard.setPrimaryClip(clip);
                        Toast.makeText(mContext, "Referral message has been copied to clipboard.", Toast.LENGTH_SHORT).show();
                        logReferralActivityAnalytics(view.getContext(), "Copy to clipboard");
                    } else {
                        Toast.makeText(mContext, "It's a glitch at our end. Please try other sharing options.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Package names are matched by substring, so any package containing twitter
                    // takes this branch.
                    if (getItem(position).activityInfo.packageName.contains("twitter")) {
                        Intent twitterIntent = new Intent();
                        twitterIntent.setAction(android.content.Intent.ACTION_SEND);
                        twitterIntent.putExtra(android.content.Intent.EXTRA_TEXT, twitterMessage.get(1));
                        twitterIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, twitterMessage.get(0));
                        // NEW_DOCUMENT opens the target as its own entry in the recent-apps list.
                        twitterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        twitterIntent.setType("text/plain");
                        twitterIntent.setComponent(new ComponentName(getItem(position).activityInfo.packageName, getItem(position).activityInfo.name));
                        mContext.startActivity(twitterIntent);

                        String shareItemName = getItem(position).loadLabel(view.getContext().getPackageManager()).toString();
                        logReferralActivityAnalytics(view.getContext(), shareItemName);

                    } else if (getItem(position).activityInfo.packageName.contains("whatsapp")) {

                        Intent whatsAppIntent = new Intent();
                        whatsAppIntent.setAction(android.content.Intent.ACTION_SEND);
                        whatsAppIntent.putExtra(android.content.Intent.EXTRA_TEXT, whatsappMessageBody);
                        // WhatsApp gets its own body text but keeps the subject of the shared
                        // intent.
                        whatsAppIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, sendIntent.getStringExtra(Intent.EXTRA_SUBJECT));
                        whatsAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        whatsAppIntent.setType("text/plain");
                        whatsAppIntent.setComponent(new ComponentName(getItem(position).activityInfo.packageName, getItem(position).activityInfo.name));
                        mContext.startActivity(whatsAppIntent);

                        String shareItemName = getItem(position).loadLabel(view.getContext().getPackageManager()).toString();
                        logReferralActivityAnalytics(view.getContext(), shareItemName);
                    } else {
                        try {
                            // The shared sendIntent is reused, and its component is overwritten on
                            // each click, so it always targets the app tapped last.
                            sendIntent.setComponent(new ComponentName(getItem(position).activityInfo.packageName,
                                    getItem(position).activityInfo.name));
                            mContext.startActivity(sendIntent);

                            String shareItemName = getItem(position).loadLabel(view.getContext().getPackageManager()).toString();
                            logReferralActivityAnalytics(view.getContext(), shareItemName);

                        } catch (SecurityException e) {
                            // Only SecurityException is caught, and no share is logged in that
                            // case.
                            Toast.makeText(mContext, "Something went wrong, please try another app", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        }
    }

    /**
     * Implemented by the host to show further share options when the more tile is tapped.
     */
    public interface ShareAndReferSheet {
        void showMore();
    }

    /**
     * Records which target was used: the app's label, or the fixed name Copy to clipboard.
     */
    private void logReferralActivityAnalytics(Context context, String itemShared) {
        FunnelAnalytics analyticsUtility = new FunnelAnalytics();
        analyticsUtility.eventReferralShare(new WeakReference<>(context), FirebaseAnalytics.getInstance(context), itemShared);
    }
}
