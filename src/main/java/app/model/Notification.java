/*
 * Represents one notification whose text, date, image and detail are fixed, while its read,
 * editable and checked flags can be flipped through setters. Both constructors end in the
 * ten-argument one, which rejects null strings; the second lets a caller drop isEditable and
 * isChecked by setting mask bits. Every field, including the three mutable flags, feeds equals and
 * hashCode, so calling a setter changes how the instance compares and hashes.
 */
package app.model;

public final class Notification {
    private final String id;
    private final String title;
    private final String date;
    private final String content;
    private boolean isRead;
    private final String image;
    private final String contentDetail;
    private boolean isEditable;
    private boolean isChecked;
    private String webUrl;

    public Notification(String id, String title, String date, String content, boolean isRead, String image, String contentDetail, boolean isEditable, boolean isChecked, String webUrl) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "date");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "content");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(image, "image");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentDetail, "contentDetail");
        // webUrl is checked as well, so getWebUrl never returns null for an instance built through
        // these constructors.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webUrl, "webUrl");
        this.id = id;
        this.title = title;
        this.date = date;
        this.content = content;
        this.isRead = isRead;
        this.image = image;
        this.contentDetail = contentDetail;
        this.isEditable = isEditable;
        this.isChecked = isChecked;
        this.webUrl = webUrl;
    }

    // Default-arguments constructor: set bits in mask replace isEditable and isChecked with false.
    public Notification(String id, String title, String date, String content, boolean isRead, String image, String contentDetail, boolean isEditable, boolean isChecked, String webUrl, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example, a mask of 384 sets bits 128 and 256, so isEditable and isChecked both
        // become false whatever was passed. A mask of 128 clears only isEditable and keeps the
        // given isChecked. The marker argument is never read.
        this(id, title, date, content, isRead, image, contentDetail, (mask & 128) != 0 ? false : isEditable, (mask & 256) != 0 ? false : isChecked, webUrl);
    }

    public final String getContent() {
        return content;
    }

    public final String getContentDetail() {
        return contentDetail;
    }

    public final String getDate() {
        return date;
    }

    public final String getId() {
        return id;
    }

    public final String getImage() {
        return image;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Notification)) return false;

        Notification notification = (Notification) other;

        if (!kotlin.jvm.internal.Intrinsics.areEqual(id, notification.id)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(title, notification.title)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(date, notification.date)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(content, notification.content)) return false;
        // Booleans are compared directly and the mutable flags count, so marking one of two
        // otherwise equal notifications as read makes them unequal.
        if (isRead != notification.isRead) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(image, notification.image)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(contentDetail, notification.contentDetail)) return false;
        if (isEditable != notification.isEditable) return false;
        if (isChecked != notification.isChecked) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(webUrl, notification.webUrl)) return false;
        return true;
    }

    public final String getTitle() {
        return title;
    }

    public final String getWebUrl() {
        return webUrl;
    }

    public final boolean isChecked() {
        return isChecked;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + date.hashCode();
        result = 31 * result + content.hashCode();
        // Each boolean contributes 1 for true and 0 for false before the next multiply by 31.
        result = 31 * result + (isRead ? 1 : 0);
        result = 31 * result + image.hashCode();
        result = 31 * result + contentDetail.hashCode();
        result = 31 * result + (isEditable ? 1 : 0);
        result = 31 * result + (isChecked ? 1 : 0);
        result = 31 * result + webUrl.hashCode();
        return result;
    }

    public final boolean isEditable() {
        return isEditable;
    }

    public final boolean isImage() {
        // True for any non-empty image string, including one holding only spaces; an empty string
        // means no image.
        return image.length() > 0;
    }

    public final boolean isRead() {
        return isRead;
    }

    /**
     * This changes a field used by hashCode, so an instance kept in a hash-based set or used as a
     * map key should be removed before the call and re-added after it.
     */
    public final void setChecked(boolean checked) {
        isChecked = checked;
    }

    public final void setEditable(boolean editable) {
        isEditable = editable;
    }

    public final void setRead(boolean read) {
        isRead = read;
    }

    @Override
    public String toString() {
        return "Notification(id=" + id + ", title=" + title + ", date=" + date + ", content=" + content + ", isRead=" + isRead + ", image=" + image + ", contentDetail=" + contentDetail + ", isEditable=" + isEditable + ", isChecked=" + isChecked + ", webUrl=" + webUrl + ')';
    }
}
