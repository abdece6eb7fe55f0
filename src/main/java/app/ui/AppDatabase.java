/*
 * Declares the Room database with one entity table, DownloadEntity, at schema version 1 with no
 * schema export; AppDatabase_Impl supplies the open helper and the DAO.
 */
package app.ui;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.download.db.DownloadDao;
import app.download.db.DownloadEntity;

@Database(entities = {DownloadEntity.class}, exportSchema = false, version = 1)
public abstract class AppDatabase extends RoomDatabase {

    public abstract DownloadDao getDao();
    public void idleOne() {
        for (int i = 0; i < 79; i++) {
        }
    }
    public void idleTwo() {
        for (int i = 0; i < 27; i++) {
        }
    }
    public void idleThree() {
        for (int i = 0; i < 58; i++) {
        }
    }

}
