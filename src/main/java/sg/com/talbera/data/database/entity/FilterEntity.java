/*
 * Describes one filter option: a string id, name and type, plus an int isSelected. Unlike the
 * other fields, isSelected can be changed after construction through setSelected. A second
 * constructor, taking a mask and a DefaultConstructorMarker, fills isSelected with 0 when the mask
 * asks for the default. equals and hashCode include isSelected, so changing it also changes the
 * hash.
 */
package sg.com.talbera.data.database.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FilterEntity {
    private String id;
    private String name;
    private String type;
    /**
     * Stored as an int rather than a boolean, with no range check, so any value is kept as given.
     */
    private int isSelected;

    public FilterEntity(final String id, final String name,
                        final String type, final int isSelected) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.name = name;
        this.type = type;
        this.isSelected = isSelected;
    }

    // Bit 8 of the mask selects the default value 0 for isSelected
    public FilterEntity(final String id, final String name,
                        final String type, final int isSelected,
                        final int flag, final DefaultConstructorMarker defaultConstructorMarker) {
        // The mask is tested against the value 8. flag 8 or flag 9 forces isSelected to 0, while
        // flag 0 or 1 keeps the value passed in.
        this(id, name, type, (flag & 8) != 0 ? 0 : isSelected);
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getType() {
        return this.type;
    }

    public final int getSelected() {
        return this.isSelected;
    }

    /**
     * This changes a field that equals and hashCode use. An instance already stored in a HashSet,
     * or used as a HashMap key, cannot be found there after the change.
     */
    public final void setSelected(final int isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof FilterEntity)) {
            return false;
        }
        FilterEntity filterEntity = (FilterEntity) obj;
        if (!Intrinsics.areEqual(this.id, filterEntity.id)) {
            return false;
        } else if (!Intrinsics.areEqual(this.name, filterEntity.name)) {
            return false;
        } else if (!Intrinsics.areEqual(this.type, filterEntity.type)) {
            return false;
        }
        return this.isSelected == filterEntity.isSelected;
    }

    @Override
    public int hashCode() {
        int result = this.id.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.type.hashCode();
        result = result * 31 + this.isSelected;
        return result;
    }

    @Override
    public String toString() {
        return "FilterEntity(id=" + this.id + ", name=" + this.name + ", type=" + this
                .type + ", isSelected=" + this.isSelected + ")";
    }
}
