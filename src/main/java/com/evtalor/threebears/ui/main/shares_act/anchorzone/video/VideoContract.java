/*
 * Defines the contract for the anchor video screen: the presenter loads an anchor's tag list and
 * pages of videos for one tag, and the view receives each of those lists.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone.video;

import com.evtalor.threebears.model.entity.AnchorVideoTag;
import com.evtalor.threebears.model.entity.VideoListInfoBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class VideoContract {

    interface Presenter extends BasePresenter<View> {

        void requestVideoTags(String anchorId);

        void requestVideos(int pageNum,String anchorId,String tagId);
    }

    interface View extends BaseView {

        void refreshTags(List<AnchorVideoTag> info);

        void refreshVideos(List<VideoListInfoBean> info);
    }
}
