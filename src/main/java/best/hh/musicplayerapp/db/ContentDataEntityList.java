/*
 * Serializable container holding a list of Content records, each carrying the ten fields that both
 * entity classes copy through setItem.
 */
package best.hh.musicplayerapp.db;

import java.io.Serializable;
import java.util.ArrayList;

public class ContentDataEntityList implements Serializable {
    public ArrayList<Content> contentList = new ArrayList<>();

    /**
     * Content is a non-static inner class, so each instance has to be created through an enclosing
     * ContentDataEntityList.
     */
    public class Content{

        public Long id;
        public String videoId;
        public String titleOrigin;
        public String title;
        public String description;
        public String thumbnails;
        public String channelId;
        public String singer;
        public String videoName;
        public String sourceUrl;

    }
}
