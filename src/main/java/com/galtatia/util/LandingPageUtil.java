package com.galtatia.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.models.outlet.Membership;
import com.galtatia.models.outletStructured.SOutlet;

import java.util.List;

/**
 * The brand tiles of the landing page: one tile per membership of the outlet other than the
 * outlet's own brand; a tile opens that brand's menu.
 */
public class LandingPageUtil {

    public static void inflateMemberships(SOutlet sOutlet, Fragment fragment, View rootView,
                                          List<View> membershipViewsList, ViewGroup memberships) {
        memberships.removeAllViews();
        if (sOutlet == null || sOutlet.getMemberships() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        for (Membership membership : sOutlet.getMemberships()) {
            if (membership.getId() == sOutlet.getBrand_id()) {
                continue;
            }
            View tile = inflater.inflate(R.layout.brands_on_board_item, memberships, false);
            SimpleDraweeView logo = tile.findViewById(R.id.brand_logo);
            if (membership.getImage() != null) {
                logo.setImageURI(membership.getImage());
            }
            tile.setContentDescription(membership.getLabel());
            tile.setOnClickListener(view -> Navigator.openCategoryNavigator(fragment, membership.getId()));
            memberships.addView(tile);
            membershipViewsList.add(tile);
        }
    }
}
