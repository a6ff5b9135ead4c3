package com.tb.rx_retrofit.http_presenter;

/**
 * Replacement of the maker's HTTP library (com.tb.rx_retrofit), which no registry serves, written
 * from its callers. JsonBody marks a request envelope that is turned into JSON (RequestFormat); the
 * callers use no member of it.
 */
public interface JsonBody {
}
