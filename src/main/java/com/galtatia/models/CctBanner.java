/*
 * Holds one banner record as plain mutable state: display and link strings for the banner and its
 * action, a numeric id and sequence, and a Meta object. No accessor validates or transforms
 * anything, so each getter returns exactly what its setter last stored.
 */
package com.galtatia.models;

import com.galtatia.models.meta.Meta;

public class CctBanner {
    private String action_title, action_type, action_url, banner_type, banner_url;
    /**
     * Both default to 0 until set, so a zero id or sequence may mean the value was never assigned.
     */
    private int id, sequence;
    /**
     * getMeta returns this stored reference itself, and it is null until setMeta is called.
     */
    private Meta meta;

    public String getAction_title() {
        return action_title;
    }

    public String getAction_type() {
        return action_type;
    }

    public String getAction_url() {
        return action_url;
    }

    public String getBanner_type() {
        return banner_type;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public int getId() {
        return id;
    }

    public Meta getMeta() {
        return meta;
    }

    public int getSequence() {
        return sequence;
    }

    public void setAction_title(String action_title) {
        this.action_title = action_title;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public void setAction_url(String action_url) {
        this.action_url = action_url;
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
