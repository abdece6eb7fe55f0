/*
 * Tracks downloaded weather background files in a Room table and decides whether a URL's file is
 * already on disk or has to be fetched. Callers use the shared instance's findDownload. On first
 * use it opens the database, builds the storage directories and purges unfinished records. A
 * record in state 0 whose target still exists returns its path at once. Otherwise the URL goes to
 * DownloadTaskManager, whose callback inserts the record when the task is created, writes the
 * final state back through update, and posts a DownloadEvent on the event bus.
 */
package app.download;

import androidx.room.Room;

import com.blankj.utilcode.util.FileUtils;

import app.strings.StringLookup;
import app.download.db.DownloadEntity;
import app.core.download.model.DownloadResult;
import app.core.download.task.DownloadCallback;
import app.core.download.task.DownloadTaskManager;
import app.holder.EventBusHolder;

import app.ui.AppDatabase;
import feature.ui.DownloadEvent;
import app.ui.WeatherBackgroundType;

import java.util.List;

import app.core.AppContext;
import lib.android.common.Logger;
import lib.base.utils.StringUtils;

public class DownloadManager {
    public static final String lookupPrefix = StringLookup.get("");
    public static final String lookupSuffix = StringLookup.get("");

    /**
     * Null until findDownload first runs. update and the download callbacks read it without
     * initializing, so they rely on that call having come first.
     */
    private AppDatabase database;
    private boolean initialized;

    public static DownloadManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Unknown codes, such as the -1 that typeToCode returns for an unhandled type, give an empty
     * directory string. Code 3 selects the JSON directory.
     */
    private String dirForType(int typeCode) {
        switch (typeCode) {
            case DownloadPaths.IMAGE_CODE -> {
                return DownloadPaths.imageDir;
            }
            case DownloadPaths.MP4_CODE -> {
                return DownloadPaths.mp4Dir;
            }
            case 3 -> {
                return DownloadPaths.jsonDir;
            }
            default -> {
                return "";
            }
        }
    }

    // JSON animations are stored as directories, all other types as single files
    private boolean isTargetValid(int typeCode, String path) {
        if (typeCode == 3) {
            return FileUtils.isDir(path);
        }
        return FileUtils.isFile(path);
    }

    /**
     * The flag is set only after initDatabase returns, so if it throws, the next call tries again.
     */
    private void ensureInitialized() {
        if (!initialized) {
            initDatabase();
            initialized = true;
        }
    }

    /**
     * allowMainThreadQueries lets the blocking DAO calls run on whatever thread calls
     * findDownload. Paths are set here because startDownload reads them through dirForType.
     */
    private void initDatabase() {
        database = Room
                .databaseBuilder(AppContext.getContext(), AppDatabase.class, StringLookup.get(""))
                .allowMainThreadQueries()
                .build();
        DownloadPaths.initPaths(AppContext.getContext());
        removeStaleEntries();
    }

    /**
     * A record in any state other than 0 is a download that never completed. Both its row and
     * whatever sits at its file path are removed, so a later request downloads it from scratch.
     */
    private void removeStaleEntries() {
        for (DownloadEntity entity : database.getDao().getAll()) {
            if (entity.state != 0) {
                database.getDao().delete(entity);
                FileUtils.delete(entity.filePath);
            }
        }
    }

    public int typeToCode(WeatherBackgroundType type) {
        if (type == WeatherBackgroundType.IMAGE) {
            return DownloadPaths.IMAGE_CODE;
        }
        if (type == WeatherBackgroundType.MP4) {
            return DownloadPaths.MP4_CODE;
        }
        if (type == WeatherBackgroundType.JSON_ANIM) {
            return 3;
        }
        return -1;
    }

    // Returns the finished download if present; otherwise starts a download and returns null
    public DownloadResult findDownload(WeatherBackgroundType type, String url) {
        Logger.info(StringLookup.get(""));
        ensureInitialized();

        DownloadResult result = new DownloadResult();
        String fileName = StringUtils.normalize(url);
        int typeCode = typeToCode(type);

        List<DownloadEntity> matches = database.getDao().findByFileName(fileName);
        if (matches != null && matches.size() > 0) {
            DownloadEntity entity = matches.get(0);
            boolean isValid = isTargetValid(typeCode, entity.filePath);
            if (entity.state == 0) {
                if (isValid) {
                    result.filePath = entity.filePath;
                    result.totalSize = entity.totalSize;
                    return result;
                }
                DownloadTaskManager.getInstance().tasks.remove(url);
            }
        }
        startDownload(typeCode, url, fileName);
        return null;
    }

    public void update(DownloadEntity incoming) {
        List<DownloadEntity> matches = database.getDao().findByFileName(incoming.fileName);
        if (matches.size() > 0) {
            DownloadEntity existing = matches.get(0);
            existing.state = incoming.state;
            existing.filePath = incoming.filePath;
            existing.fileName = incoming.fileName;
            existing.totalSize = incoming.totalSize;
            existing.url = incoming.url;
            database.getDao().update(existing);
        }
    }

    private void startDownload(int typeCode, String url, final String fileName) {
        DownloadTaskManager.getInstance().enqueue(typeCode, url, dirForType(typeCode), fileName,
                new DownloadCallback() {
                    @Override
                    public void onCreated(DownloadEntity entity) {
                        if (entity != null) {
                            database.getDao().insert(entity);
                        }
                    }

                    @Override
                    public void onFinished(int status, DownloadResult result, DownloadEntity entity) {
                        if (entity != null) {
                            DownloadManager.this.update(entity);
                            // Assumes result is non-null whenever entity is.
                            result.url = entity.url;
                            result.totalSize = entity.totalSize;
                            result.filePath = entity.filePath;
                        }
                        // Status 0 logs at info level and anything else at error level; each posts
                        // the result under its own looked-up event key.
                        if (status == 0) {
                            Logger.info(StringLookup.get(""));
                            EventBusHolder.getEventBus().post(new DownloadEvent<>(StringLookup.get(""), result));
                        } else {
                            Logger.error(StringLookup.get(""));
                            EventBusHolder.getEventBus().post(new DownloadEvent<>(StringLookup.get(""), result));
                        }
                    }
                });
    }

    /**
     * The JVM creates the instance once, when this holder class is first used through getInstance.
     */
    public static class SingletonHolder {
        private static DownloadManager instance = new DownloadManager();

        private SingletonHolder() {
        }

        public static DownloadManager getInstance() {
            return instance;
        }
    }
}
