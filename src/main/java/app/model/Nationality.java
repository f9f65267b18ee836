/*
 * Holds an immutable nationality record made of a numeric id, a name and a code. Equality is
 * value-based, so two instances built from the same three values compare equal and hash alike. The
 * constructor rejects null strings, which lets equals and hashCode use name and nationalityCode
 * without null checks.
 */
package app.model;

public final class Nationality {
    private final int id;
    private final String name;
    private final String nationalityCode;

    public Nationality(int id, String name, String nationalityCode) {
        // checkNotNullParameter throws when its argument is null, so a constructed instance never
        // holds a null name or code.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nationalityCode, "nationalityCode");
        this.id = id;
        this.name = name;
        this.nationalityCode = nationalityCode;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getNationalityCode() {
        return nationalityCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Nationality)) return false;

        Nationality nationality = (Nationality) other;

        if (id != nationality.id) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(name, nationality.name)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(nationalityCode, nationality.nationalityCode)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the raw id and folds in each string hash by multiplying by 31. For id 2, the
        // running value becomes 62 plus the name's hash, and int overflow simply wraps around.
        int result = id;
        result = 31 * result + name.hashCode();
        result = 31 * result + nationalityCode.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Nationality(id=" + id + ", name=" + name + ", nationalityCode=" + nationalityCode + ')';
    }
}
