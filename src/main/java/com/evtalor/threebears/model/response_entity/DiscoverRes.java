/*
 * Adds a single DiscoveryDataBean payload to the shared response format, read back unchanged
 * through getData.
 */
package com.evtalor.threebears.model.response_entity;

import com.evtalor.threebears.http_box.ResponseFormat;
import com.evtalor.threebears.model.request_entity.DiscoveryDataBean;

public class DiscoverRes extends ResponseFormat {

    private DiscoveryDataBean data;

    public DiscoveryDataBean getData() {
        return data;
    }
}
