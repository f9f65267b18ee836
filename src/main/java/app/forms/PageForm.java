/*
 * Immutable index and size pair, equal when both ints match.
 */
package app.forms;

public final class PageForm {
    private final int index;
    private final int size;

    /**
     * Neither value is range-checked, so zero or negative numbers are stored as given.
     */
    public PageForm(int index, int size) {
        this.index = index;
        this.size = size;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getSize() {
        return this.size;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PageForm)) {
            return false;
        } else {
            PageForm form = (PageForm) other;
            if (this.index != form.index) {
                return false;
            } else {
                return this.size == form.size;
            }
        }
    }


    @Override
    public int hashCode() {
        // Index 2 and size 10 give 2*31+10 = 72. Index 0 and size 72 give the same hash but are
        // not equal.
        return this.index * 31 + this.size;
    }


    @Override
    public String toString() {
        return "PageForm(index=" + this.index + ", size=" + this.size + ")";
    }
}
