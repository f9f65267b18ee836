/*
 * Compares an old and a new promotion list for a RecyclerView DiffUtil pass, and hasChanges gives
 * a quick yes-or-no answer using the same content rules. Promotions are the same item when
 * Promotion.equals says so, and they have the same contents when image base URL, date, title and
 * tag all match, ignoring case. Both lists are stored as given and read on every callback.
 */
package sg.com.talbera.android.apple;

import java.util.List;
import java.util.Objects;

import app.model.Promotion;
import androidx.recyclerview.widget.DiffUtil;
import kotlin.text.StringsKt;

public final class TalberaPromotionDiffUtil extends DiffUtil.Callback {
    private final List<Promotion> oldList;
    private final List<Promotion> newList;

    public TalberaPromotionDiffUtil(List<Promotion> oldList, List<Promotion> newList) {
        super();
        this.oldList = oldList;
        this.newList = newList;
    }

    public final List<Promotion> getOldList() {
        return oldList;
    }

    // Compares each old item with the item at the same position in the new list
    public final boolean hasChanges() {

        // A size difference counts as a change at once; for example, 5 old and 2 new promotions
        // return true before any contents are compared.
        if (newList.size() != oldList.size()) {
            return true;
        }

        for (int oldPosition = 0; oldPosition < oldList.size(); oldPosition++) {
            // Every old position is checked, including those of duplicate promotions.
            // The first mismatch ends the check. Two empty lists report no changes.
            if (!areContentsTheSame(oldPosition, oldPosition)) {

                return true;
            }
        }

        return false;
    }

    /**
     * split with limit 0 keeps element 0 as the text before the first '?', or the whole URL when
     * there is none; banner.jpg?s=1 and Banner.jpg?s=9 both reduce to names that match ignoring
     * case.
     */
    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {

        // Image URLs are compared without their query string
        boolean equalImageDownUrl = StringsKt.equals(
                (String) StringsKt.split(oldList.get(oldPosition).getImage(), new String[]{"?"}, false, 0).get(0),
                (String) StringsKt.split(newList.get(newPosition).getImage(), new String[]{"?"}, false, 0).get(0), true);
        // Passing true makes each comparison ignore case, and two null values count as equal.
        boolean equalExpiryDate = StringsKt.equals(oldList.get(oldPosition).getDate(), newList.get(newPosition).getDate(), true);
        boolean equalTitle = StringsKt.equals(oldList.get(oldPosition).getTitle(), newList.get(newPosition).getTitle(), true);
        boolean equalTag = StringsKt.equals(oldList.get(oldPosition).getTag(), newList.get(newPosition).getTag(), true);

        // All four fields must match, and any single difference makes DiffUtil report that row as
        // changed.
        return equalImageDownUrl && equalExpiryDate && equalTitle && equalTag;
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
        // Item identity rests wholly on Promotion.equals, and DiffUtil asks areContentsTheSame
        // only for pairs that this method accepts.
        return oldList.get(oldPosition).equals(newList.get(newPosition));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TalberaPromotionDiffUtil)) {
            return false;
        }
        TalberaPromotionDiffUtil other = (TalberaPromotionDiffUtil) o;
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
        return "TalberaPromotionDiffUtil(oldList=" + oldList + ", newList=" + newList + ")";
    }
}
