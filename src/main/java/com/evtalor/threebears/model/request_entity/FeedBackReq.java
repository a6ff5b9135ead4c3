/*
 * A feedback message with a contact and the device's model and system version; id is set only when
 * the feedback concerns a video.
 */
package com.evtalor.threebears.model.request_entity;

public class FeedBackReq {

    private String id; // (String): 视频ID, 视频反馈时
    private String content;
    private String contact; // (String): 联系方式
    /**
     * Plain strings filled by the caller; nothing here reads them from the system.
     */
    private String device_model;
    private String system_version;

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }
}
