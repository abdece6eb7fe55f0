/*
 * Mutable record for one entry, holding a name, title, start and end positions, timestamp and
 * flags. Equality and hashing use only the positions, timestamp and flags. Two entries that differ
 * only in name or title therefore compare equal and land in the same hash bucket.
 */
package app.net.model;

import androidx.annotation.Nullable;

import java.util.Objects;

public class EntryInfo {
    @Nullable
    private String name;
    @Nullable
    private String title;
    private int startPos, endPos;
    private long timestamp;
    private int flags;

    /**
     * Leaves name and title null and the numeric fields zero until the setters fill them.
     */
    public EntryInfo() {
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getStartPos() {
        return startPos;
    }

    public int getEndPos() {
        return endPos;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public void setEndPos(int endPos) {
        this.endPos = endPos;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EntryInfo)) {
            return false;
        }
        EntryInfo other = (EntryInfo) obj;
        // name and title take no part here, matching hashCode below, so equal objects always share
        // a hash code.
        return startPos == other.startPos &&
                endPos == other.endPos &&
                timestamp == other.timestamp &&
                flags == other.flags;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the four values into a new array on each call.
        return Objects.hash(startPos, endPos, timestamp, flags);
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }

    public EntryInfo(@Nullable String name, @Nullable String title, int startPos, int endPos, long timestamp, int flags) {
        this.name = name;
        this.title = title;
        this.startPos = startPos;
        this.endPos = endPos;
        this.timestamp = timestamp;
        this.flags = flags;
    }
}
