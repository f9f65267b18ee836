/*
 * A value object for one banner, holding an int id and six text fields such as title, image and
 * url. The constructor rejects null for all six Strings. equals, hashCode and toString all use the
 * seven fields in the same order, so equal banners always produce the same hash.
 */
package sg.com.talbera.data.database.entity;

import kotlin.jvm.internal.Intrinsics;

public final class BannerEntity {
    private int id;
    private String title;
    private String subtitle;
    private String location;
    private String description;
    private String image;
    private String url;

    /**
     * id is a primitive and may be any int, including 0 or a negative value; only the Strings are
     * null-checked.
     */
    public BannerEntity(final int id, final String title, final String subtitle,
                        final String location, final String description,
                        final String image, final String url) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(url, "url");
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.location = location;
        this.description = description;
        this.image = image;
        this.url = url;
    }

    public final int getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof BannerEntity)) {
            return false;
        }
        BannerEntity bannerEntity = (BannerEntity) obj;
        // The cheap int comparison runs first, so a different id ends the check before any String
        // is compared.
        if (this.id != bannerEntity.id) {
            return false;
        } else if (!Intrinsics.areEqual(this.title, bannerEntity.title)) {
            return false;
        } else if (!Intrinsics.areEqual(this.subtitle, bannerEntity.subtitle)) {
            return false;
        } else if (!Intrinsics.areEqual(this.location, bannerEntity.location)) {
            return false;
        } else if (!Intrinsics.areEqual(this.description, bannerEntity.description)) {
            return false;
        } else if (!Intrinsics.areEqual(this.image, bannerEntity.image)) {
            return false;
        } else if (!Intrinsics.areEqual(this.url, bannerEntity.url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the raw id and mixes in each String in turn. For example, id 3 becomes 3 *
        // 31 + title.hashCode() after the first step.
        int result = this.id;
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.subtitle.hashCode();
        result = result * 31 + this.location.hashCode();
        result = result * 31 + this.description.hashCode();
        result = result * 31 + this.image.hashCode();
        result = result * 31 + this.url.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BannerEntity(id=" + this.id + ", title=" + this.title + ", subtitle=" + this
                .subtitle + ", location=" + this.location + ", description=" + this
                .description + ", image=" + this.image + ", url=" + this.url + ")";
    }
}
