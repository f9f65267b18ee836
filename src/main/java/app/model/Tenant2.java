/*
 * Describes one tenant by name, description, unit number, phone and category name, plus an int
 * index. All six fields are final and take part in equality and hashing. Every field except the
 * category name has a getter.
 */
package app.model;

@androidx.compose.runtime.Immutable
public final class Tenant2 {
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String name;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String description;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String unitNo;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String phone;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String categoryName;
    /**
     * Part of equality and hashing, so two tenants with identical text but different index values
     * compare unequal.
     */
    private final int index;

    /**
     * Stores the arguments in order without checks. Any int is accepted for index, including
     * negative values, and strings are kept as given.
     */
    public Tenant2(@org.jetbrains.annotations.NotNull()
    java.lang.String name, @org.jetbrains.annotations.NotNull()
    java.lang.String description, @org.jetbrains.annotations.NotNull()
    java.lang.String unitNo, @org.jetbrains.annotations.NotNull()
    java.lang.String phone, @org.jetbrains.annotations.NotNull()
    java.lang.String categoryName, int index) {
        super();
        this.name = name;
        this.description = description;
        this.unitNo = unitNo;
        this.phone = phone;
        this.categoryName = categoryName;
        this.index = index;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getDescription() {
        return description;
    }

    public final int getIndex() {
        return index;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getName() {
        return name;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getPhone() {
        return phone;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getUnitNo() {
        return unitNo;
    }

    /**
     * Checks the five strings first, then returns the index comparison directly as the final
     * result.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Tenant2)) {
            return false;
        }
        Tenant2 other = (Tenant2) o;
        if (!java.util.Objects.equals(name, other.name)) {
            return false;
        }
        if (!java.util.Objects.equals(description, other.description)) {
            return false;
        }
        if (!java.util.Objects.equals(unitNo, other.unitNo)) {
            return false;
        }
        if (!java.util.Objects.equals(phone, other.phone)) {
            return false;
        }
        if (!java.util.Objects.equals(categoryName, other.categoryName)) {
            return false;
        }
        return index == other.index;
    }

    /**
     * The index is added unhashed as the last term. Example: changing only the index from 2 to 3
     * raises the hash by exactly 1, since every earlier term is unchanged.
     */
    @Override
    public int hashCode() {
        return ((((name.hashCode() * 31 + description.hashCode()) * 31 + unitNo.hashCode()) * 31 + phone.hashCode())
                * 31 + categoryName.hashCode()) * 31 + index;
    }

    @Override
    public String toString() {
        return "Tenant(name=" + name + ", description=" + description + ", unitNo=" + unitNo + ", phone=" + phone
                + ", categoryName=" + categoryName + ", index=" + index + ")";
    }
}
