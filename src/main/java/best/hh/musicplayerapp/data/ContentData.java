/*
 * Holds a serializable list of media items. Each Item is filled either from a ContentDataEntity,
 * which copies the full set of fields, or from a ContentDataEntityMusician, which copies fewer.
 * Both entity constructors build the display title with the same isNullOrEmpty rule and reset
 * view, isBookmarked, isSelected and fileName to fixed values. The no-argument constructor keeps
 * every field at its declared default.
 */
package best.hh.musicplayerapp.data;

import best.hh.musicplayerapp.db.ContentDataEntity;
import best.hh.musicplayerapp.db.ContentDataEntityMusician;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class ContentData implements Serializable {
    /**
     * Starts as an empty, mutable list, so callers can add to it without a null check unless they
     * replace it.
     */
    public ArrayList<Item> contentList = new ArrayList<>();

    public static class Item implements Serializable {
        public Long id;
        /**
         * After either entity constructor, view is always "1212"; the entity's count goes to
         * viewCount instead, and only in the ContentDataEntity constructor.
         */
        public String videoId, title, titleOrigin, description, thumbnails, channelId, view = "1212";
        public Boolean isBookmarked = false, isSelected = false;
        public String fileName = "", singer, videoName, collectionName = "", tabnum = "0", sourceUrl = "";
        /**
         * Each Item owns its own AtomicLong; the constructors copy the entity's count into it with
         * set rather than sharing an object.
         */
        public AtomicLong sameSingerSize = new AtomicLong(0);

        public String userName = "";
        public String viewCount = "";
        public long duration = 0;
        public String infoType = "";
        public String streamType = "";
        public String uploaderName = "";
        public String etc = "";

        /**
         * title is "singer - title" only when both parts are usable, e.g. "A" and "B" give "A -
         * B". If either part is empty, null or the text "null", videoName is used.
         */
        public Item(ContentDataEntity entity) {
            this.id = entity.id;
            this.videoId = entity.videoId;
            if (!isNullOrEmpty(entity.singer) && !isNullOrEmpty(entity.title))
                this.title = entity.singer + " - " + entity.title;
            else this.title = entity.videoName;
            // titleOrigin comes from its own entity field, so the entity's bare title survives
            // only inside the combined title.
            titleOrigin = entity.titleOrigin;
            description = entity.description;
            thumbnails = entity.thumbnails;
            channelId = entity.channelId;
            view = "1212";
            isBookmarked = false;
            isSelected = false;

            this.fileName = "";
            this.singer = entity.singer;
            this.videoName = entity.videoName;
            // Replaces the default "0" with whatever the entity holds, null included.
            this.tabnum = entity.tabnum;
            this.sourceUrl = entity.sourceUrl;
            this.sameSingerSize.set(entity.sameSingerSize);

            this.userName = entity.userName;
            this.viewCount = entity.viewCount;
            this.duration = entity.duration;
            this.infoType = entity.infoType;
            this.streamType = entity.streamType;
            this.etc = entity.etc;
        }

        /**
         * Uses the same title rule as the constructor above; userName, viewCount, duration,
         * infoType, streamType and etc are not copied and stay "" or 0.
         */
        public Item(ContentDataEntityMusician entity) {
            this.id = entity.id;
            this.videoId = entity.videoId;
            if (!isNullOrEmpty(entity.singer) && !isNullOrEmpty(entity.title))
                this.title = entity.singer + " - " + entity.title;
            else this.title = entity.videoName;
            titleOrigin = entity.titleOrigin;
            description = entity.description;
            thumbnails = entity.thumbnails;
            channelId = entity.channelId;
            view = "1212";
            isBookmarked = false;
            isSelected = false;

            this.fileName = "";
            this.singer = entity.singer;
            this.videoName = entity.videoName;
            this.sourceUrl = entity.sourceUrl;
            this.tabnum = entity.tabnum;
            this.sameSingerSize.set(entity.sameSingerSize);
        }

        /**
         * id, title, singer and the other fields without initializers stay null; collectionName,
         * tabnum, sourceUrl and the counters keep their defaults.
         */
        public Item() {
        }

        /**
         * The literal text "null" counts as empty; a word such as "nullify" does not.
         */
        public Boolean isNullOrEmpty(String target) {
            return target == null || target.isEmpty() || target.equals("null");
        }

        @Override
        public String toString() {
            // Covers only the fields up to sameSingerSize; userName, viewCount, duration,
            // infoType, streamType, uploaderName and etc do not appear in the text.
            return "Item{" +
                    "id=" + id +
                    ", videoId='" + videoId + '\'' +
                    ", title='" + title + '\'' +
                    ", titleOrigin='" + titleOrigin + '\'' +
                    ", description='" + description + '\'' +
                    ", thumbnails='" + thumbnails + '\'' +
                    ", channelId='" + channelId + '\'' +
                    ", view='" + view + '\'' +
                    ", isBookmarked=" + isBookmarked +
                    ", isSelected=" + isSelected +
                    ", fileName='" + fileName + '\'' +
                    ", collectionName='" + collectionName + '\'' +
                    ", singer='" + singer + '\'' +
                    ", videoName='" + videoName + '\'' +
                    ", tabnum='" + tabnum + '\'' +
                    ", sourceUrl='" + sourceUrl + '\'' +
                    ", sameSingerSize=" + sameSingerSize +
                    '}';
        }
    }
}
