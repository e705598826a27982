/*
 * Holds one history entry as an immutable trio of name, display time text and a long timestamp,
 * and gives it value semantics: two entries are equal, hash alike and print alike when all three
 * fields match. The constructor rejects a null name or time, so every instance built through it
 * carries non-null strings.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

import app.text.StringHelper;

public final class AppHistoryModel {
    public final String name;
    public final String time;
    public final long timeStamp;

    public AppHistoryModel(String name, String time, long timeStamp) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(time, "time");
        this.name = name;
        this.time = time;
        this.timeStamp = timeStamp;
    }

    @Override
    public boolean equals(Object other) {
        // An identical instance returns true at once; otherwise other must be an AppHistoryModel,
        // name and time must each pass Intrinsics.areEqual, and timeStamp must be equal by ==.
        if (this != other) {
            if (other instanceof AppHistoryModel) {
                AppHistoryModel appHistoryModel = (AppHistoryModel) other;
                if ((Intrinsics.areEqual(this.name, appHistoryModel.name) &&
                        Intrinsics.areEqual(this.time, appHistoryModel.time)) &&
                        this.timeStamp == appHistoryModel.timeStamp) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int timeHash = 0;
        // Combines the fields as ((31 × nameHash) + timeHash) × 31 + folded timeStamp, with a null
        // string counting as 0.
        int hashCode = (this.name != null ? this.name.hashCode() : 0) * 31;
        if (this.time != null) {
            timeHash = this.time.hashCode();
        }
        // The long is folded to an int by xoring its high 32 bits into its low ones; for example
        // nameHash 1, timeHash 2 and timeStamp 3 give (31 + 2) × 31 + 3 = 1026.
        return ((hashCode + timeHash) * 31) + ((int) (this.timeStamp ^ (this.timeStamp >>> 32)));
    }

    @Override
    public String toString() {
        // Prints as AppHistoryModel(name=…, time=…, timeStamp=…), with the first chunk handed to
        // StringHelper.startBuilder and the fields appended in declaration order.
        return StringHelper.startBuilder("AppHistoryModel(name=").append(this.name).append(", time=").
                append(this.time).append(", timeStamp=").append(this.timeStamp).append(")").toString();
    }
}
