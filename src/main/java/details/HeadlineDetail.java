/*
 * Carries one headline's fields across an Intent or Bundle. writeToParcel writes them in a fixed
 * order, and CREATOR reads them back in that same order straight into the constructor. Every field
 * is final except bookmarked, which setHeadlineBookmarked can flip. That change lives only in this
 * object until it is parceled again.
 */
package details;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One headline as the detail screen shows it, handed over under "DetailHeadlineKey".
 */
public final class HeadlineDetail implements Parcelable {
    private final String id;
    private final String title;
    private final String content;
    private final String link;
    private final String sourceName;
    private final String sourceId;
    private final long date;
    private final boolean dualPane;
    private boolean bookmarked;

    /**
     * The parameter order matches the parcel order, and createFromParcel relies on that.
     */
    public HeadlineDetail(String id, String title, String content, String link, String sourceName, String sourceId,
                          long date, boolean dualPane, boolean bookmarked) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.link = link;
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        this.date = date;
        this.dualPane = dualPane;
        this.bookmarked = bookmarked;
    }

    public String getHeadlineId() { return id; }
    public String getHeadlineTitle() { return title; }
    public String getHeadlineContent() { return content; }
    public String getHeadlineLink() { return link; }
    public String getHeadlineSourceName() { return sourceName; }
    public String getHeadlineSourceId() { return sourceId; }
    public long getHeadlineDate() { return date; }
    public boolean isDualPaneView() { return dualPane; }
    public boolean isHeadlineBookmarked() { return bookmarked; }
    public void setHeadlineBookmarked(boolean bookmarked) { this.bookmarked = bookmarked; }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(link);
        dest.writeString(sourceName);
        dest.writeString(sourceId);
        dest.writeLong(date);
        // Booleans travel as ints. The reader treats exactly 1 as true, so any other stored value
        // reads back as false.
        dest.writeInt(dualPane ? 1 : 0);
        dest.writeInt(bookmarked ? 1 : 0);
    }

    public static final Creator<HeadlineDetail> CREATOR = new Creator<HeadlineDetail>() {
        @Override
        public HeadlineDetail createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen in the order of
            // writeToParcel's writes. If either side were reordered, values would land in the
            // wrong fields, for example the title in the id.
            return new HeadlineDetail(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readLong(), in.readInt() == 1, in.readInt() == 1);
        }

        @Override
        public HeadlineDetail[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcelable array
            // machinery then fills.
            return new HeadlineDetail[size];
        }
    };
}
