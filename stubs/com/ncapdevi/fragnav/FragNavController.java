// Stand-in for FragNav (com.ncapdevi:frag-nav, not served): one root fragment per tab in a
// container; switching a tab detaches the shown fragment and attaches (or first adds) the chosen
// one, so each tab keeps its fragment.
package com.ncapdevi.fragnav;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import java.util.ArrayList;
import java.util.List;

public class FragNavController {
    private static final String CURRENT_TAB = "com.ncapdevi.fragnav.FragNavController:CURRENT_TAB";

    private final FragmentManager fragmentManager;
    private final int containerId;
    private List<? extends Fragment> rootFragments = new ArrayList<>();
    private int currentTab = -1;

    public FragNavController(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setRootFragments(List<? extends Fragment> rootFragments) {
        this.rootFragments = rootFragments;
    }

    public void initialize(int index) {
        initialize(index, null);
    }

    /** Shows the tab saved in savedInstanceState, if any, else the given one. */
    public void initialize(int index, Bundle savedInstanceState) {
        switchTab(savedInstanceState == null ? index : savedInstanceState.getInt(CURRENT_TAB, index));
    }

    public void switchTab(int index) {
        if (index == currentTab) {
            return;
        }
        Fragment target = rootFragments.get(index);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentTab >= 0) {
            transaction.detach(rootFragments.get(currentTab));
        }
        if (target.isDetached()) {
            transaction.attach(target);
        } else {
            transaction.add(containerId, target, "fragnav-tab-" + index);
        }
        transaction.commit();
        fragmentManager.executePendingTransactions();
        currentTab = index;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(CURRENT_TAB, currentTab);
    }
}
