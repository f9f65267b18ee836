/*
 * Pairs an integer id with a code string, and compares and hashes both.
 */
package app.model;

@androidx.compose.runtime.Immutable
public final class CountryCode {
    private final int id;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String code;

    public CountryCode(int id, @org.jetbrains.annotations.NotNull()
    java.lang.String code) {
        super();
        this.id = id;
        this.code = code;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CountryCode)) {
            return false;
        }
        CountryCode other = (CountryCode) o;
        // Plain int comparison, so ids are matched exactly with no boxing.
        if (id != other.id) {
            return false;
        }
        if (!java.util.Objects.equals(code, other.code)) {
            return false;
        }
        return true;
    }

    /**
     * The int id goes in unhashed: id 1 with code "b" gives 1 * 31 + 98 = 129. Only the code has a
     * getter, but the id is still part of equality.
     */
    @Override
    public int hashCode() {
        return id * 31 + code.hashCode();
    }

    @Override
    public String toString() {
        return "CountryCode(id=" + id + ", code=" + code + ")";
    }
}
