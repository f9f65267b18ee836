package app.model;

import k.i0.d.r_2;

/**
 * Immutable content holder. Equals, hashCode and toString all cover the six fields, url included,
 * although its getter sits apart from the others.
 */
public final class Banner {
    private final String title;
    private final String subtitle;
    private final String location;
    private final String description;
    private final String image;
    private final String url;

    public Banner(String title, String subtitle, String location, String description, String image, String url) {
        r_2.e(title, "title");
        r_2.e(subtitle, "subtitle");
        r_2.e(location, "location");
        r_2.e(description, "description");
        r_2.e(image, "image");
        r_2.e(url, "url");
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
        return r_2.a(this.title, banner.title) && r_2.a(this.subtitle, banner.subtitle) && r_2.a(this.location, banner.location) && r_2.a(this.description, banner.description) && r_2.a(this.image, banner.image) && r_2.a(this.url, banner.url);
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public int hashCode() {
        // Fields are hashed in declaration order with multiplier 31, matching equals. Any null
        // field would throw NullPointerException here.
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
