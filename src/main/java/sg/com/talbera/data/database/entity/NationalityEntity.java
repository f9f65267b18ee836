/*
 * Pairs an int id with a non-null name as a value object. equals and hashCode both use id, then
 * name, so two nationalities match only when both fields are equal.
 */
package sg.com.talbera.data.database.entity;

import kotlin.jvm.internal.Intrinsics;

public final class NationalityEntity {
    private int id;
    private String name;

    public NationalityEntity(final int id, final String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof NationalityEntity)) {
            return false;
        }
        NationalityEntity nationalityEntity = (NationalityEntity) obj;
        if (this.id != nationalityEntity.id) {
            return false;
        }
        return Intrinsics.areEqual(this.name, nationalityEntity.name);
    }

    @Override
    public int hashCode() {
        // Mixes the id and the name hash with multiplier 31. For example, id 5 gives 5 * 31 +
        // name.hashCode().
        int result = this.id;
        result = result * 31 + this.name.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "NationalityEntity(id=" + this.id + ", name=" + this.name + ")";
    }
}
