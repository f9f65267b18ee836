/*
 * Supplies one voucher-detail fragment per view-pager page from the list passed in. Each page's
 * fragment gets its voucher, its index and the list size, so page 1 of 3 vouchers gets
 * (vouchers[1], 1, 3).
 */
package sg.com.talbera.android.feature.myVoucherDetail;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import app.model.EgvDetail;

public final class MyVoucherDetailPagerAdapter extends FragmentPagerAdapter {
    private final List<EgvDetail> vouchers;

    /**
     * The context argument is not kept; only the list is stored, by reference.
     */
    public MyVoucherDetailPagerAdapter(FragmentManager fragmentManager, Context context, List<EgvDetail> list) {
        super(fragmentManager);
        this.vouchers = list;
    }

    @Override
    public Fragment getItem(int position) {
        MyVoucherDetailFragment.VoucherDetailFactory companion = MyVoucherDetailFragment.VoucherDetailFactory;
        EgvDetail egvDetail = vouchers.get(position);
        int size = vouchers.size();
        int index = position;
        return companion.newInstance(egvDetail, index, size);
    }

    @Override
    public int getCount() {
        return vouchers.size();
    }
}
