package com.evtalor.threebears.http_box;

/**
 * The envelope of every answer: {code, message, data}. Each *Res declares its own typed data.
 */
public class ResponseFormat {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
