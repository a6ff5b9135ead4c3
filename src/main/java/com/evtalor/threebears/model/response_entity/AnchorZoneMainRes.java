/*
 * The response for an anchor's main zone page; data wraps the latest videos.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.VideoListInfoBean;

import java.util.List;

public class AnchorZoneMainRes extends ResponseFormat {

    private AnchorZoneMainBean data;

    public AnchorZoneMainBean getData() {
        return data;
    }

    /**
     * A nested object, so data maps to an object holding last_videos, not to the list itself.
     */
    public static class AnchorZoneMainBean {

        private List<VideoListInfoBean> last_videos;

        public List<VideoListInfoBean> getLast_videos() {
            return last_videos;
        }
    }
}
