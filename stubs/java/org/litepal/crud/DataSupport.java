package org.litepal.crud;

/** Replacement of LitePal's entity base (placeholder; the HTTP/database issue fills it). */
public class DataSupport {
}
