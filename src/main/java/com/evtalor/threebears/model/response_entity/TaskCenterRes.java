/*
 * Adds a single TaskCenterBean as the data payload of the shared response format, read via
 * getData.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.entity.TaskCenterBean;

public class TaskCenterRes extends ResponseFormat {

    private TaskCenterBean data;

    public TaskCenterBean getData() {
        return data;
    }
}
