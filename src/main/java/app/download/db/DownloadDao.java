/*
 * Declares the Room operations DownloadManager relies on: lookup by file name, listing all rows,
 * and insert, update and delete by entity.
 */
package app.download.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DownloadDao {
    @Query("select * from DownloadEntity where fileName = :fileName")
    List<DownloadEntity> findByFileName(String fileName);

    @Delete
    void delete(DownloadEntity entity);

    /**
     * REPLACE means inserting a row whose primary key already exists overwrites that row instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DownloadEntity... entities);

    @Update
    void update(DownloadEntity entity);

    @Query("select * from DownloadEntity")
    List<DownloadEntity> getAll();
}
