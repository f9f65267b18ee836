/*
 * Pairs an id with a display name as a value compared on both fields. It carries the Compose
 * Stable annotation rather than Immutable, and both fields are final, so neither changes after
 * construction.
 */
package app.model;

@androidx.compose.runtime.Stable()
public final class ContactUsType {
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String id;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String name;

    public ContactUsType(@org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.NotNull()
    java.lang.String name) {
        super();
        this.id = id;
        this.name = name;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getId() {
        return id;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactUsType)) {
            return false;
        }
        ContactUsType other = (ContactUsType) o;
        if (!java.util.Objects.equals(id, other.id)) {
            return false;
        }
        if (!java.util.Objects.equals(name, other.name)) {
            return false;
        }
        return true;
    }

    /**
     * Example: id "a" and name "b" hash to 97 * 31 + 98 = 3105, while swapping them gives 98 * 31
     * + 97 = 3135, so field order matters.
     */
    @Override
    public int hashCode() {
        return id.hashCode() * 31 + name.hashCode();
    }

    @Override
    public String toString() {
        return "ContactUsType(id=" + id + ", name=" + name + ")";
    }
}
