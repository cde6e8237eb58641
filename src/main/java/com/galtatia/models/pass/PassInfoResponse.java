/*
 * Gson target for a pass information response: participating brands, branding text, the customer's
 * pass details, all passes, purchased passes, a trial-expired flag and meta data. Each field is
 * bound to its JSON key through @SerializedName except meta, which is matched by its field name.
 * Getters and setters give plain access with no checks.
 */
package com.galtatia.models.pass;

import com.google.gson.annotations.SerializedName;
import com.galtatia.eatclubMembership.BrandingInfo;
import com.galtatia.eatclubMembership.ParticipatingBrand;
import com.galtatia.models.meta.Meta;

import java.util.List;

public class PassInfoResponse {

    /**
     * Lists are null, not empty, when their key is missing from the JSON, so callers must check
     * before iterating.
     */
    @SerializedName("participating_brands")
    private List<ParticipatingBrand> participatingBrandList;

    @SerializedName("branding_text")
    private List<BrandingInfo> brandingInfoList;

    @SerializedName("customer_pass_details")
    private CustomerPassDetails customerPassDetails;

    /**
     * Both pass lists hold the same Pass type; which passes land in which list depends only on the
     * JSON keys "all_passes" and "purchased_passes".
     */
    @SerializedName("all_passes")
    private List<Pass> allPasses;

    @SerializedName("purchased_passes")
    private List<Pass> purchasedPasses;

    /**
     * A boxed Boolean, so it stays null when the key is absent; callers must check before unboxing
     * getTrialExpired().
     */
    @SerializedName("eatclub_trial_expired")
    private Boolean isTrialExpired;

    private Meta meta;

    public List<Pass> getAllPasses() {
        return allPasses;
    }

    public List<BrandingInfo> getBrandingInfoList() {
        return brandingInfoList;
    }

    public CustomerPassDetails getCustomerPassDetails() {
        return customerPassDetails;
    }

    public Meta getMeta() {
        return meta;
    }

    public List<ParticipatingBrand> getParticipatingBrandList() {
        return participatingBrandList;
    }

    public List<Pass> getPurchasedPasses() {
        return purchasedPasses;
    }

    public Boolean getTrialExpired() {
        return isTrialExpired;
    }

    public void setAllPasses(List<Pass> allPasses) {
        this.allPasses = allPasses;
    }

    public void setBrandingInfoList(List<BrandingInfo> brandingInfoList) {
        this.brandingInfoList = brandingInfoList;
    }

    public void setCustomerPassDetails(
            CustomerPassDetails customerPassDetails) {
        this.customerPassDetails = customerPassDetails;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setParticipatingBrandList(
            List<ParticipatingBrand> participatingBrandList) {
        this.participatingBrandList = participatingBrandList;
    }

    public void setPurchasedPasses(List<Pass> purchasedPasses) {
        this.purchasedPasses = purchasedPasses;
    }

    public void setTrialExpired(Boolean trialExpired) {
        isTrialExpired = trialExpired;
    }

}
