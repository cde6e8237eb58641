package com.galtatia.util;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

/**
 * Bottom navigation with one NavHostFragment (and back stack) per tab. Each menu item id is the id
 * of its navigation graph. The tab hosts are kept in the fragment manager under
 * "bottomNavigation#index"; the first tab is the root, every other selected tab sits on the back
 * stack above it, so back from another tab returns to the first one. The returned LiveData holds
 * the NavController of the selected tab.
 */
public class Java2KtForNavExtension {

    public static LiveData<NavController> getLiveDataFromNavigationExtension(BottomNavigationView bottomNavigationView,
                                                                             List<Integer> navGraphIds,
                                                                             FragmentManager fragmentManager,
                                                                             int containerId, Intent intent) {
        SparseArray<String> graphIdToTag = new SparseArray<>();
        MutableLiveData<NavController> selectedNavController = new MutableLiveData<>();
        int firstGraphId = 0;

        for (int index = 0; index < navGraphIds.size(); index++) {
            String tag = getFragmentTag(index);
            NavHostFragment navHostFragment = obtainNavHostFragment(fragmentManager, tag, navGraphIds.get(index), containerId,
                    index == 0 ? intent.getExtras() : null);
            int graphId = navHostFragment.getNavController().getGraph().getId();
            if (index == 0) {
                firstGraphId = graphId;
            }
            graphIdToTag.put(graphId, tag);
            if (bottomNavigationView.getSelectedItemId() == graphId) {
                selectedNavController.setValue(navHostFragment.getNavController());
                fragmentManager.beginTransaction().attach(navHostFragment).setPrimaryNavigationFragment(navHostFragment).commitNow();
            } else {
                fragmentManager.beginTransaction().detach(navHostFragment).commitNow();
            }
        }

        final String firstTag = graphIdToTag.get(firstGraphId);
        final int rootGraphId = firstGraphId;
        final int[] selectedGraphId = {bottomNavigationView.getSelectedItemId()};

        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            if (fragmentManager.isStateSaved()) {
                return false;
            }
            String newTag = graphIdToTag.get(item.getItemId());
            if (newTag == null || item.getItemId() == selectedGraphId[0]) {
                return newTag != null;
            }
            fragmentManager.popBackStack(firstTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            NavHostFragment selected = (NavHostFragment) fragmentManager.findFragmentByTag(newTag);
            if (!firstTag.equals(newTag)) {
                fragmentManager.beginTransaction()
                        .attach(selected)
                        .setPrimaryNavigationFragment(selected)
                        .detach(fragmentManager.findFragmentByTag(firstTag))
                        .addToBackStack(firstTag)
                        .setReorderingAllowed(true)
                        .commit();
            }
            selectedGraphId[0] = item.getItemId();
            selectedNavController.setValue(selected.getNavController());
            return true;
        });

        // reselecting a tab goes back to its start screen
        bottomNavigationView.setOnNavigationItemReselectedListener(item -> {
            NavHostFragment selected = (NavHostFragment) fragmentManager.findFragmentByTag(graphIdToTag.get(item.getItemId()));
            if (selected != null) {
                NavController navController = selected.getNavController();
                navController.popBackStack(navController.getGraph().getStartDestination(), false);
            }
        });

        // a deep link in the intent selects the tab whose graph handles it
        for (int index = 0; index < navGraphIds.size(); index++) {
            NavHostFragment navHostFragment = (NavHostFragment) fragmentManager.findFragmentByTag(getFragmentTag(index));
            if (navHostFragment != null && navHostFragment.getNavController().handleDeepLink(intent)
                    && bottomNavigationView.getSelectedItemId() != navHostFragment.getNavController().getGraph().getId()) {
                bottomNavigationView.setSelectedItemId(navHostFragment.getNavController().getGraph().getId());
            }
        }

        // back to the first tab: its item is selected again
        fragmentManager.addOnBackStackChangedListener(() -> {
            if (fragmentManager.getBackStackEntryCount() == 0 && selectedGraphId[0] != rootGraphId) {
                selectedGraphId[0] = rootGraphId;
                bottomNavigationView.setSelectedItemId(rootGraphId);
                NavHostFragment first = (NavHostFragment) fragmentManager.findFragmentByTag(firstTag);
                if (first != null) {
                    selectedNavController.setValue(first.getNavController());
                }
            }
        });
        return selectedNavController;
    }

    // the first tab's start screen gets the activity's extras as its arguments (Home reads a notification there)
    private static NavHostFragment obtainNavHostFragment(FragmentManager fragmentManager, String tag, int navGraphId, int containerId, Bundle startArgs) {
        NavHostFragment existing = (NavHostFragment) fragmentManager.findFragmentByTag(tag);
        if (existing != null) {
            return existing;
        }
        NavHostFragment navHostFragment = NavHostFragment.create(navGraphId, startArgs);
        fragmentManager.beginTransaction().add(containerId, navHostFragment, tag).commitNow();
        return navHostFragment;
    }

    private static String getFragmentTag(int index) {
        return "bottomNavigation#" + index;
    }
}
