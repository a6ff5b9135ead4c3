package com.evtalor.threebears.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One entry of a user's dynamics. type picks the row: 1 followed a user, 2 commented on a video,
 * 3 collected a video.
 */
public class UserCenterDynamicBean extends MultiItemEntity {

    private int type; // (int): 1 关注用户, 2 评论视频, 3 收藏视频
    private String create_time;
    private JoinInfoBean join_info;

    @Override
    public int getItemType() {
        return type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public JoinInfoBean getJoin_info() {
        return join_info;
    }

    /**
     * What the entry is about: the followed user (uid, nickname), or the collected video (id,
     * title, image, game_title, publish_time), or the comment and the video it was written on.
     */
    public static class JoinInfoBean {

        private String uid;
        private String nickname;
        private String id;
        private String title;
        private String image;
        private String game_title;
        private String publish_time;
        private CommentInfoBean comment;
        private VideoListInfoBean video;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getGame_title() {
            return game_title;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public CommentInfoBean getComment() {
            return comment;
        }

        public VideoListInfoBean getVideo() {
            return video;
        }
    }
}
