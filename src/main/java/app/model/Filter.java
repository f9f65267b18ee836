/*
 * Filter option identified by id, name and type strings, plus a selected flag that setSelected
 * changes in place. The flag takes part in equals and hashCode, so toggling it changes the result
 * of both.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Filter {

    private final String id;
    private final String name;
    private final String type;
    private boolean isSelected;

    public Filter(String id, String name, String type, boolean isSelected) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.name = name;
        this.type = type;
        this.isSelected = isSelected;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getType() {
        return type;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    /**
     * Because isSelected feeds hashCode, an instance held in a hash-based set or used as a map key
     * must not be toggled while stored, or lookups will miss it.
     */
    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Filter))
            return false;
        Filter filter = (Filter) o;
        if (!Intrinsics.areEqual(id, filter.id))
            return false;
        if (!Intrinsics.areEqual(name, filter.name))
            return false;
        if (!Intrinsics.areEqual(type, filter.type))
            return false;
        // Two filters with the same strings but different selection states are unequal.
        return (isSelected == filter.isSelected);
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = result * 31 + name.hashCode();
        result = result * 31 + type.hashCode();
        // The boolean folds in as 1 or 0, so a selected filter hashes exactly 1 higher than an
        // unselected one with the same strings.
        return result * 31 + (isSelected ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Filter(id=" + id + ", name=" + name + ", type=" + type + ", isSelected=" + isSelected + ")";
    }

}
