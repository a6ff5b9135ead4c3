package com.evtalor.threebears.model.entity;

import java.util.List;

/**
 * The task center page: sign-in state, the invite banner, the novice tasks and the daily task
 * groups (interact, recreation, extra, in that order).
 */
public class TaskCenterBean {

    private String sign_status; // (String): "1" 今日已签到
    private InviteFriendBean invite_friend;
    private List<TaskClassBean> novice_task;
    private List<TaskClassBean> daily_task;

    public String getSign_status() {
        return sign_status;
    }

    public InviteFriendBean getInvite_friend() {
        return invite_friend;
    }

    public List<TaskClassBean> getNovice_task() {
        return novice_task;
    }

    public List<TaskClassBean> getDaily_task() {
        return daily_task;
    }

    public static class InviteFriendBean {

        private String image;
        private String link; // (String): 邀请页面地址

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }
}
