package app.history.data;

import android.content.Context;

import app.media.MediaRepository;

public final class HistoryRepository {
    public final Context context;
    public final MediaRepository repository;

    public HistoryRepository(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Each repository builds its own MediaRepository on the context passed in.
        this.repository = new MediaRepository(context);
    }
}
