/*
 * Describes one store with twelve fields. The strings are id, name, address, phone, latitude,
 * longitude, type and two notes. There are also two lists of OperatingHours2 and a title for the
 * second list. Everything is final and set once by the constructor, which keeps the list
 * references it is given without copying. equals, hashCode and toString all cover the twelve
 * fields in constructor order, and the getters return the stored values.
 */
package app.model;

@androidx.compose.runtime.Immutable
public final class Store {
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String id;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String name;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String address;
    /**
     * Stored by reference, so the caller must not change it afterwards; otherwise equality, the
     * hash and the Immutable promise to Compose would change under it.
     */
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<app.model.OperatingHours2> operatingHours;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String otherOperatingHoursTitle;
    /**
     * A second hours list, labelled by otherOperatingHoursTitle. It is independent of
     * operatingHours, and either list may be empty since nothing checks them.
     */
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<app.model.OperatingHours2> otherOperatingHours;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String phone;
    /**
     * Latitude and longitude are kept as text. Any numeric conversion has to happen in the caller,
     * and a malformed value is not detected here.
     */
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String lat;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String lng;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String type;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String notes;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String otherNotes;

    /**
     * Assigns all twelve arguments in order without validation, so empty strings and empty lists
     * are accepted as they are.
     */
    public Store(@org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.NotNull()
    java.lang.String name, @org.jetbrains.annotations.NotNull()
    java.lang.String address, @org.jetbrains.annotations.NotNull()
    java.util.List<app.model.OperatingHours2> operatingHours, @org.jetbrains.annotations.NotNull()
    java.lang.String otherOperatingHoursTitle, @org.jetbrains.annotations.NotNull()
    java.util.List<app.model.OperatingHours2> otherOperatingHours, @org.jetbrains.annotations.NotNull()
    java.lang.String phone, @org.jetbrains.annotations.NotNull()
    java.lang.String lat, @org.jetbrains.annotations.NotNull()
    java.lang.String lng, @org.jetbrains.annotations.NotNull()
    java.lang.String type, @org.jetbrains.annotations.NotNull()
    java.lang.String notes, @org.jetbrains.annotations.NotNull()
    java.lang.String otherNotes) {
        super();
        this.id = id;
        this.name = name;
        this.address = address;
        this.operatingHours = operatingHours;
        this.otherOperatingHoursTitle = otherOperatingHoursTitle;
        this.otherOperatingHours = otherOperatingHours;
        this.phone = phone;
        this.lat = lat;
        this.lng = lng;
        this.type = type;
        this.notes = notes;
        this.otherNotes = otherNotes;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getAddress() {
        return address;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getId() {
        return id;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getLat() {
        return lat;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getLng() {
        return lng;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getName() {
        return name;
    }

    /**
     * Compares the twelve fields in constructor order and stops at the first mismatch. The two
     * list fields use List.equals, which compares elements in order, so the same hours in a
     * different order make two stores unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Store)) {
            return false;
        }
        Store other = (Store) o;
        if (!java.util.Objects.equals(id, other.id)) {
            return false;
        }
        if (!java.util.Objects.equals(name, other.name)) {
            return false;
        }
        if (!java.util.Objects.equals(address, other.address)) {
            return false;
        }
        if (!java.util.Objects.equals(operatingHours, other.operatingHours)) {
            return false;
        }
        if (!java.util.Objects.equals(otherOperatingHoursTitle, other.otherOperatingHoursTitle)) {
            return false;
        }
        if (!java.util.Objects.equals(otherOperatingHours, other.otherOperatingHours)) {
            return false;
        }
        if (!java.util.Objects.equals(phone, other.phone)) {
            return false;
        }
        if (!java.util.Objects.equals(lat, other.lat)) {
            return false;
        }
        if (!java.util.Objects.equals(lng, other.lng)) {
            return false;
        }
        if (!java.util.Objects.equals(type, other.type)) {
            return false;
        }
        if (!java.util.Objects.equals(notes, other.notes)) {
            return false;
        }
        if (!java.util.Objects.equals(otherNotes, other.otherNotes)) {
            return false;
        }
        return true;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getNotes() {
        return notes;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<app.model.OperatingHours2> getOperatingHours() {
        return operatingHours;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getOtherNotes() {
        return otherNotes;
    }

    /**
     * Hashes the twelve fields with multiplier 31 in the same order equals checks them. The list
     * hashes come from List.hashCode, which combines element hashes in order. Int overflow wraps
     * silently, and a null field throws NullPointerException.
     */
    @Override
    public int hashCode() {
        return ((((((((((id.hashCode() * 31 + name.hashCode()) * 31 + address.hashCode()) * 31
                + operatingHours.hashCode()) * 31 + otherOperatingHoursTitle.hashCode()) * 31
                + otherOperatingHours.hashCode()) * 31 + phone.hashCode()) * 31 + lat.hashCode()) * 31
                + lng.hashCode()) * 31 + type.hashCode()) * 31 + notes.hashCode()) * 31 + otherNotes.hashCode();
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<app.model.OperatingHours2> getOtherOperatingHours() {
        return otherOperatingHours;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getOtherOperatingHoursTitle() {
        return otherOperatingHoursTitle;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getPhone() {
        return phone;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getType() {
        return type;
    }

    /**
     * Includes both lists through their own toString, so the output grows with the number of
     * operating-hours entries.
     */
    @Override
    public String toString() {
        return "Store(id=" + id + ", name=" + name + ", address=" + address + ", operatingHours=" + operatingHours
                + ", otherOperatingHoursTitle=" + otherOperatingHoursTitle + ", otherOperatingHours="
                + otherOperatingHours + ", phone=" + phone + ", lat=" + lat + ", lng=" + lng + ", type=" + type
                + ", notes=" + notes + ", otherNotes=" + otherNotes + ")";
    }
}
