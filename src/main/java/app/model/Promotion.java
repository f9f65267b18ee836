/*
 * Holds one promotion: an id, title, date and image that are always supplied, a list of images
 * that may be null, and six further strings. The second constructor lets callers omit tag through
 * eNewsLetter by setting mask bits; it fills those with empty strings or a null list, then hands
 * everything to the main constructor, which rejects null strings. Equality, hashing and toString
 * cover all eleven fields in declaration order.
 */
package app.model;

import java.util.List;

public final class Promotion {
    private final String id;
    private final String title;
    private final String date;
    private final String image;
    private final String tag;
    private final String time;
    /**
     * Nullable, and stored as the caller's own list rather than a copy, so later changes the
     * caller makes to that list show up in getImages, equals and hashCode.
     */
    private final List<String> images;
    private final String venue;
    private final String type;
    private final String description;
    private final String eNewsLetter;

    public Promotion(String id, String title, String date, String image, String tag, String time, List<String> images, String venue, String type, String description, String eNewsLetter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "date");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(image, "image");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "tag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(time, "time");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(venue, "venue");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "description");
        // images is the only parameter left unchecked, so it alone may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eNewsLetter, "eNewsLetter");
        this.id = id;
        this.title = title;
        this.date = date;
        this.image = image;
        this.tag = tag;
        this.time = time;
        this.images = images;
        this.venue = venue;
        this.type = type;
        this.description = description;
        this.eNewsLetter = eNewsLetter;
    }

    // Default-arguments constructor: set bits in mask replace the matching arguments with "" (images with null).
    public Promotion(String id, String title, String date, String image, String tag, String time, List images, String venue, String type, String description, String eNewsLetter, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit values follow parameter position, from 16 for the fifth argument (tag) up to 1024
        // for the eleventh (eNewsLetter). For instance, a mask of 48 sets bits 16 and 32, giving
        // an empty tag and time while venue and the rest keep their passed values. id, title, date
        // and image have no bit and are always passed through to the null checks. The marker
        // argument is not read.
        this(id, title, date, image, (mask & 16) != 0 ? "" : tag, (mask & 32) != 0 ? "" : time, (mask & 64) != 0 ? null : images, (mask & 128) != 0 ? "" : venue, (mask & 256) != 0 ? "" : type, (mask & 512) != 0 ? "" : description, (mask & 1024) != 0 ? "" : eNewsLetter);
    }

    public final String getDate() {
        return date;
    }

    public final String getDescription() {
        return description;
    }

    public final String getENewsLetter() {
        return eNewsLetter;
    }

    public final String getId() {
        return id;
    }

    public final String getImage() {
        return image;
    }

    public final List<String> getImages() {
        // Returns null when the list was omitted through the mask or passed as null.
        return images;
    }

    public final String getTag() {
        return tag;
    }

    public final String getTime() {
        return time;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    public final String getVenue() {
        return venue;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Promotion)) return false;

        Promotion promotion = (Promotion) other;

        if (!kotlin.jvm.internal.Intrinsics.areEqual(id, promotion.id)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(title, promotion.title)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(date, promotion.date)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(image, promotion.image)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(tag, promotion.tag)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(time, promotion.time)) return false;
        // areEqual tolerates a null images list on either side; otherwise it uses the list's own
        // equals, which compares elements in order.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(images, promotion.images)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(venue, promotion.venue)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(type, promotion.type)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(description, promotion.description)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(eNewsLetter, promotion.eNewsLetter)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + date.hashCode();
        result = 31 * result + image.hashCode();
        result = 31 * result + tag.hashCode();
        result = 31 * result + time.hashCode();
        // A null images list contributes 0, consistent with equals treating two null lists as
        // equal.
        result = 31 * result + (images == null ? 0 : images.hashCode());
        result = 31 * result + venue.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + eNewsLetter.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Promotion(id=" + id + ", title=" + title + ", date=" + date + ", image=" + image + ", tag=" + tag + ", time=" + time + ", images=" + images + ", venue=" + venue + ", type=" + type + ", description=" + description + ", eNewsLetter=" + eNewsLetter + ')';
    }
}
