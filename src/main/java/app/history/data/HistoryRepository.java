/*
 * Keeps the given non-null Android Context and a MediaRepository created from that same context at
 * construction, adding no behaviour of its own.
 */
package app.history.data;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.media.MediaRepository;

public final class HistoryRepository {
    public final Context context;
    public final MediaRepository repository;

    public HistoryRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.repository = new MediaRepository(context);
    }
}
