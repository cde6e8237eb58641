/*
 * Holds meta data and two pass lists, all passes and purchased passes, with plain getters and
 * setters; each field is null until set.
 */
package com.galtatia.models.pass;

import com.galtatia.models.meta.Meta;

import java.util.ArrayList;

public class PassResponse {
    private Meta meta;
    /**
     * Typed as ArrayList, so the setters accept only ArrayList instances.
     */
    private ArrayList<Pass> all_passes;
    private ArrayList<Pass> purchased_passes;

    public ArrayList<Pass> getAll_passes() {
        return all_passes;
    }

    public Meta getMeta() {
        return meta;
    }

    public ArrayList<Pass> getPurchased_passes() {
        return purchased_passes;
    }

    public void setAll_passes(ArrayList<Pass> all_passes) {
        this.all_passes = all_passes;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setPurchased_passes(ArrayList<Pass> purchased_passes) {
        this.purchased_passes = purchased_passes;
    }

}
