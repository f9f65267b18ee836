/*
 * Compares an old and a new gift voucher list for a RecyclerView DiffUtil pass, and hasChanges
 * gives a quick yes-or-no answer using the same content rules. Vouchers are the same item when
 * GiftVoucher.equals says so, and they have the same contents when image base URL, expiry date,
 * expiry duration, title and price all match, ignoring case. Both lists are stored as given and
 * read on every callback.
 */
package sg.com.talbera.android.apple;

import java.util.List;
import java.util.Objects;

import app.model.GiftVoucher;
import androidx.recyclerview.widget.DiffUtil;
import kotlin.text.StringsKt;

public final class TalberaGiftVoucherDiffUtil extends DiffUtil.Callback {
    private final List<GiftVoucher> oldList;
    private final List<GiftVoucher> newList;

    public TalberaGiftVoucherDiffUtil(List<GiftVoucher> oldList, List<GiftVoucher> newList) {
        super();
        this.oldList = oldList;
        this.newList = newList;
    }

    public final List<GiftVoucher> getOldList() {
        return oldList;
    }

    // Compares each old item with the item at the same position in the new list
    public final boolean hasChanges() {

        // A size difference counts as a change at once; for example, 3 old and 4 new vouchers
        // return true before any contents are compared.
        if (newList.size() != oldList.size()) {
            return true;
        }

        for (int oldPosition = 0; oldPosition < oldList.size(); oldPosition++) {
            // Every position is compared, so duplicate vouchers are each compared at their own
            // position.
            // The first mismatch ends the check. Two empty lists report no changes.
            if (!areContentsTheSame(oldPosition, oldPosition)) {

                return true;
            }
        }

        return false;
    }

    /**
     * split with limit 0 keeps element 0 as the text before the first '?', or the whole URL when
     * there is none; img.png?v=1 and IMG.png?v=2 reduce to names that match ignoring case, so they
     * count as equal.
     */
    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Image URLs are compared without their query string
        boolean equalImageDownUrl = StringsKt.equals(
                (String) StringsKt.split(oldList.get(oldPosition).getImage(), new String[]{"?"}, false, 0).get(0),
                (String) StringsKt.split(newList.get(newPosition).getImage(), new String[]{"?"}, false, 0).get(0), true);
        // Passing true makes each comparison ignore case, and two null values count as equal.
        boolean equalExpiryDate = StringsKt.equals(oldList.get(oldPosition).getExpiryDate(), newList.get(newPosition).getExpiryDate(), true);
        boolean equalDuration = StringsKt.equals(oldList.get(oldPosition).getExpiryDuration(), newList.get(newPosition).getExpiryDuration(), true);
        boolean equalTitle = StringsKt.equals(oldList.get(oldPosition).getTitle(), newList.get(newPosition).getTitle(), true);
        boolean equalPrice = StringsKt.equals(oldList.get(oldPosition).getPrice(), newList.get(newPosition).getPrice(), true);

        // All five fields must match, and any single difference makes DiffUtil report that row as
        // changed.
        return equalImageDownUrl && equalDuration && equalExpiryDate && equalTitle && equalPrice;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Item identity rests wholly on GiftVoucher.equals, and DiffUtil asks areContentsTheSame
        // only for pairs that this method accepts.
        return oldList.get(oldPosition).equals(newList.get(newPosition));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TalberaGiftVoucherDiffUtil)) {
            return false;
        }
        TalberaGiftVoucherDiffUtil other = (TalberaGiftVoucherDiffUtil) o;
        return Objects.equals(oldList, other.oldList) && Objects.equals(newList, other.newList);
    }

    @Override
    public int hashCode() {
        // Mixes both list hashes as old*31+new, so hashes 2 and 5 give 67, consistent with equals
        // over the same two lists.
        return oldList.hashCode() * 31 + newList.hashCode();
    }

    @Override
    public String toString() {
        return "TalberaGiftVoucherDiffUtil(oldList=" + oldList + ", newList=" + newList + ")";
    }
}
