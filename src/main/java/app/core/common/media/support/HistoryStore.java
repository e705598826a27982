package app.core.common.media.support;

import android.content.Context;

import java.util.List;

import app.history.AppHistoryModel;
import app.media.MediaRepository;

/** The history list as AccessControlService reads and writes it, kept by a MediaRepository. */
public final class HistoryStore {
    public final MediaRepository repository;

    public HistoryStore(Context context) {
        this.repository = new MediaRepository(context);
    }

    public List<AppHistoryModel> loadHistory() {
        return repository.load();
    }

    public void saveHistory(List<AppHistoryModel> list) {
        repository.save(list);
    }
}
