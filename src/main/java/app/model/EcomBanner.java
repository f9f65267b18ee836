/*
 * Immutable pair of an image string and a web URL string, both required non-null, compared, hashed
 * and printed by value.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class EcomBanner {

    private final String image;
    private final String webUrl;

    public EcomBanner(String image, String webUrl) {
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(webUrl, "webUrl");
        this.image = image;
        this.webUrl = webUrl;
    }

    public final String getImage() {
        return image;
    }

    public final String getWebUrl() {
        return webUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof EcomBanner))
            return false;
        EcomBanner ecomBanner = (EcomBanner) o;
        // The image is compared first, and a mismatch there skips the URL comparison.
        if (!Intrinsics.areEqual(image, ecomBanner.image))
            return false;
        return (Intrinsics.areEqual(webUrl, ecomBanner.webUrl));
    }

    @Override
    public int hashCode() {
        // For image hash h1 and URL hash h2 the result is h1 * 31 + h2, with int overflow wrapping
        // silently.
        int result = image.hashCode();
        return result * 31 + webUrl.hashCode();
    }

    @Override
    public String toString() {
        return "EcomBanner(image=" + image + ", webUrl=" + webUrl + ")";
    }

}
