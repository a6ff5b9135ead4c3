package com.evtalor.threebears.http_box.http_cache;

import org.litepal.crud.DataSupport;

/**
 * 接口数据的缓存: the last body (response) of one API (interfaceApi, its ApiConfig path)
 */
public class HttpCacheDb extends DataSupport {

    private String interfaceApi;
    private String response;

    public void setInterfaceApi(String interfaceApi) {
        this.interfaceApi = interfaceApi;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
