/*
 * Declares the two sides of the album list screen: the view receives each loaded page of albums,
 * and the presenter asks for one page of one anchor's albums.
 */
package com.evtalor.threebears.ui.main.shares_act.anchorzone.album;

import com.evtalor.threebears.model.entity.AnchorAlbumListBean;
import com.evtalor.threebears.ui.mvp.BasePresenter;
import com.evtalor.threebears.ui.mvp.BaseView;

import java.util.List;

public class AlbumContract {

    interface View extends BaseView {
        void refreshView(List<AnchorAlbumListBean> anchorAlbumList);
    }

    interface Presenter extends BasePresenter<AlbumContract.View>{
        void request(int pageNum, String anchorId);
    }

}
