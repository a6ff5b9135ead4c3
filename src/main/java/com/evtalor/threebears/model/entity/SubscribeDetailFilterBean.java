package com.evtalor.threebears.model.entity;

/**
 * An element of SubscribeFilterBean's letter lists. No member is read anywhere yet.
 */
public class SubscribeDetailFilterBean {
}
