package sg.com.talbera.data.database.entity;

/**
 * A row of the contactUsType table: the subject's id and its name.
 */
public final class ContactUsTypeEntity {
    private final String id;
    private final String name;

    public ContactUsTypeEntity(final String id, final String name) {
        this.id = id;
        this.name = name;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }
}
