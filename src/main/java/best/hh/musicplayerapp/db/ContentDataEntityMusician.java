/*
 * Room entity for the `musician` table. It stores a subset of the item fields plus sameSingerSize.
 * The two setItem overloads copy values from a ContentDataEntityList.Content or a
 * ContentData.Item, and neither sets pkId.
 */
package best.hh.musicplayerapp.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import best.hh.musicplayerapp.data.ContentData;

import java.io.Serializable;

@Entity(tableName = "musician")
public class ContentDataEntityMusician implements Serializable {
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
    public String sourceUrl;
    /**
     * A primitive long gives a NOT NULL column. This field stays 0 when only the Content overload
     * of setItem is used.
     */
    public long sameSingerSize;

    public ContentDataEntityMusician() {
    }

    /**
     * Content has no tabnum or sameSingerSize, so those fields keep their earlier values.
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

    /**
     * userName, viewCount, duration, infoType, streamType and etc are not copied, because this
     * table has no columns for them.
     */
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
        // A null sameSingerSize holder on the item throws a NullPointerException here.
        this.sameSingerSize = item.sameSingerSize.get();
        this.sourceUrl = item.sourceUrl;
    }
}
