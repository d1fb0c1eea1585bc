/*
 * Room entity for the `items` table, with one public field per column. The two setItem overloads
 * fill it from either a ContentDataEntityList.Content or a ContentData.Item. Neither overload
 * touches pkId.
 */
package best.hh.musicplayerapp.db;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import best.hh.musicplayerapp.data.ContentData;

import java.io.Serializable;

@Entity(tableName = "items")
public class ContentDataEntity implements Serializable {
    /**
     * pkId maps to an INTEGER PRIMARY KEY column. In SQLite that column aliases the rowid, so
     * inserting a row with pkId null gets a row id assigned.
     */
    @PrimaryKey
    public Long pkId;
    public Long id;
    public String videoId;
    public String titleOrigin;
    public String title;
    public String description;
    public String thumbnails;
    public String channelId;
    public String singer;
    public String videoName;
    public String tabnum;
    public Long sameSingerSize;
    public @Nullable String sourceUrl;
    public String userName;
    public String viewCount;
    /**
     * A primitive long maps to a NOT NULL column. A new entity holds 0 until duration is set.
     */
    public long duration;
    public String infoType;
    public String streamType;
    public String etc;

    public ContentDataEntity() {
    }

    /**
     * Copies only the ten fields that Content carries. tabnum, sameSingerSize, userName,
     * viewCount, duration, infoType, streamType and etc keep their current values, which are null
     * (or 0 for duration) on a fresh entity.
     */
    public void setItem(ContentDataEntityList.Content item){
        this.id = item.id;
        this.videoId = item.videoId;
        this.titleOrigin = item.titleOrigin;
        this.title = item.title;
        this.description = item.description;
        this.thumbnails = item.thumbnails;
        this.channelId = item.channelId;
        this.singer = item.singer;
        this.videoName = item.videoName;
        this.sourceUrl = item.sourceUrl;
    }

    public void setItem(ContentData.Item item){
        this.id = item.id;
        this.videoId = item.videoId;
        this.titleOrigin = item.titleOrigin;
        this.title = item.title;
        this.description = item.description;
        this.thumbnails = item.thumbnails;
        this.channelId = item.channelId;
        this.singer = item.singer;
        this.videoName = item.videoName;
        this.tabnum = item.tabnum;
        // get() unwraps the holder's current value. If item.sameSingerSize is null, this line
        // throws a NullPointerException.
        this.sameSingerSize = item.sameSingerSize.get();
        this.sourceUrl = item.sourceUrl;
        this.viewCount = item.viewCount;
        this.userName = item.userName;
        this.duration = item.duration;
        this.infoType = item.infoType;
        this.streamType = item.streamType;
        this.etc = item.etc;
    }
}
