/*
 * Immutable holder for one banner made of six strings: title, subtitle, location, description,
 * image and url, each required non-null when constructed. Equality, hashing and toString cover all
 * six fields, so two banners built separately with the same text compare equal.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Banner {
    private final String title;
    private final String subtitle;
    private final String location;
    private final String description;
    private final String image;
    private final String url;

    /**
     * Each null check throws before assignment, so a null in any of the six arguments stops
     * construction with that parameter's name in the message.
     */
    public Banner(String title, String subtitle, String location, String description, String image, String url) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(url, "url");
        this.title = title;
        this.subtitle = subtitle;
        this.location = location;
        this.description = description;
        this.image = image;
        this.url = url;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getLocation() {
        return this.location;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Banner)) {
            return false;
        }
        Banner banner = (Banner) other;
        // Fields are compared in declaration order with Intrinsics.areEqual; the first mismatch
        // ends the chain and returns false.
        return Intrinsics.areEqual(this.title, banner.title) && Intrinsics.areEqual(this.subtitle, banner.subtitle) && Intrinsics.areEqual(this.location, banner.location) && Intrinsics.areEqual(this.description, banner.description) && Intrinsics.areEqual(this.image, banner.image) && Intrinsics.areEqual(this.url, banner.url);
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public int hashCode() {
        // Multiplier-31 fold in declaration order: title's hash ends up multiplied by 31^5
        // (28629151), subtitle's by 31^4, and so on down to url's hash added once; int overflow
        // wraps silently.
        return (((((((((this.title.hashCode() * 31) + this.subtitle.hashCode()) * 31) + this.location.hashCode()) * 31) + this.description.hashCode()) * 31) + this.image.hashCode()) * 31) + this.url.hashCode();
    }

    @Override
    public String toString() {
        String str = this.title;
        String str2 = this.subtitle;
        String str3 = this.location;
        String str4 = this.description;
        String str5 = this.image;
        String str6 = this.url;
        return "Banner(title=" + str + ", subtitle=" + str2 + ", location=" + str3 + ", description=" + str4 + ", image=" + str5 + ", url=" + str6 + ")";
    }
}
