/*
 * Holds the state the player menu dialog reads and fills: the definitions offered by the current
 * source, two video ids, the definition picked for download, the checked feedback reasons and a
 * favorite status string. PlayerMenuDialog shares one instance across its panels and hands that
 * same instance to every PlayerDialogListener callback. Setters only assign references, so a list
 * or map passed in is the one later read and changed.
 */
package com.evtalor.threebears.custom_view.player_menu_dailog;

import com.youku.cloud.player.VideoDefinition;

import java.util.HashMap;
import java.util.List;

public class PlayerDialogBean {
    private List<VideoDefinition> definitionList;//当前视频源的清晰度
    private String youkuVid;//优酷的视频源id
    private String fxVid;//官方的视频源id
    /**
     * Null until a definition radio button in the dialog is checked; the dialog's download button
     * refuses to proceed while it is null.
     */
    private VideoDefinition downChoceDefinition;//下载 选择的清晰度
    /**
     * Keyed by a string resource id, valued by reason text; null until set, and the dialog puts,
     * removes and clears entries in it directly.
     */
    private HashMap<Integer,String> feedBackReasons;//反馈列表
    /**
     * The dialog treats "0" as not yet favorited and "1" as favorited; any other value shows the
     * favorited label but still lets a tap call onFavorite.
     */
    private String fav_status = "0";

    public PlayerDialogBean() {
    }

    public String getFav_status() {
        return fav_status;
    }

    public void setFav_status(String fav_status) {
        this.fav_status = fav_status;
    }

    public HashMap<Integer, String> getFeedBackReasons() {
        return feedBackReasons;
    }

    public void setFeedBackReasons(HashMap<Integer, String> feedBackReasons) {
        this.feedBackReasons = feedBackReasons;
    }

    public String getFxVid() {
        return fxVid;
    }

    public VideoDefinition getDownChoceDefinition() {
        return downChoceDefinition;
    }

    public void setDownChoceDefinition(VideoDefinition downChoceDefinition) {
        this.downChoceDefinition = downChoceDefinition;
    }

    public void setFxVid(String fxVid) {
        this.fxVid = fxVid;
    }

    public String getYoukuVid() {
        return youkuVid;
    }

    public void setYoukuVid(String youkuVid) {
        this.youkuVid = youkuVid;
    }

    public List<VideoDefinition> getDefinitionList() {
        return definitionList;
    }

    public void setDefinitionList(List<VideoDefinition> definitionList) {
        this.definitionList = definitionList;
    }

    /**
     * Prints sizes, not contents; a field not set yet prints as null.
     */
    @Override
    public String toString() {
        return "PlayerDialogBean{" +
                "definitionList=" + (definitionList == null ? null : definitionList.size()) +
                ", youkuVid='" + youkuVid + '\'' +
                ", fxVid='" + fxVid + '\'' +
                ", downChoceDefinition=" + downChoceDefinition +
                ", feedBackReasons=" + (feedBackReasons == null ? null : feedBackReasons.size()) +
                '}';
    }
}
