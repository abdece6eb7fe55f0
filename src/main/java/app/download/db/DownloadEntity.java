package app.download.db;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class DownloadEntity {
  @PrimaryKey(
      autoGenerate = true
  )
  public int id;

  public String filePath;

  public String url;

  public String fileName;

  /**
   * 0 表示成功下载
   */
  public int state = 1;

  public int totalSize;

  @Ignore
  public String transientInfo;
}
