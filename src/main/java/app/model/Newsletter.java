/*
 * Carries one newsletter entry as four non-null strings (an id, a title, a date and a link), all
 * fixed at construction. Instances compare and hash by all four values, so two entries that differ
 * only in id are unequal.
 */
package app.model;

public final class Newsletter {
    private final String id;
    private final String title;
    private final String date;
    private final String link;

    /**
     * Every argument is checked before any field is assigned, so a failing check throws before a
     * partly built object exists.
     */
    public Newsletter(String id, String title, String date, String link) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "date");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(link, "link");
        this.id = id;
        this.title = title;
        this.date = date;
        this.link = link;
    }


    public final String getDate() {
        return date;
    }

    public final String getLink() {
        return link;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Newsletter)) return false;

        Newsletter newsletter = (Newsletter) other;

        // Fields are compared in declaration order and the first mismatch returns false; areEqual
        // is null-safe, though the constructor never admits a null.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(id, newsletter.id)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(title, newsletter.title)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(date, newsletter.date)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(link, newsletter.link)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields in the same order as equals, so equal newsletters always get equal
        // hash codes.
        int result = id.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + date.hashCode();
        result = 31 * result + link.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Newsletter(id=" + id + ", title=" + title + ", date=" + date + ", link=" + link + ')';
    }
}
