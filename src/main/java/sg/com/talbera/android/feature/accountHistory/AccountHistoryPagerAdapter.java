/*
 * Feeds a two-page pager: position 0 shows issued transactions and position 1 shows redeemed ones,
 * and each page is built once from the list passed to the constructor.
 */
package sg.com.talbera.android.feature.accountHistory;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.model.IssuedTransaction;
import app.model.RedeemedTransaction;

import sg.com.talbera.android.feature.accountHistory.transactions.IssuedTransactionFragment;
import sg.com.talbera.android.feature.accountHistory.redeemed.RedeemedTransactionFragment;
import kotlin.collections.CollectionsKt;

public final class AccountHistoryPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public AccountHistoryPagerAdapter(FragmentManager fragmentManager, Context context, ArrayList<IssuedTransaction> issuedList, ArrayList<RedeemedTransaction> redeemedList) {
        super(fragmentManager);
        // The fragments are created here and returned as the same instances on every getItem call,
        // so each one keeps the list it was given at construction.
        fragments = CollectionsKt.listOf(new Fragment[]{
                new IssuedTransactionFragment(issuedList),
                new RedeemedTransactionFragment(redeemedList)
        });
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 1 throw from the list lookup.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Always 2, because the fragment list is fixed at construction.
        return fragments.size();
    }
}
