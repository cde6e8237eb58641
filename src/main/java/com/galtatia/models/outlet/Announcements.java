package com.galtatia.models.outlet;

// the outlet's announcement popup image
public class Announcements {
    private int id;
    private String image_url;
    private boolean will_appear;

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public boolean getWill_appear() {
        return will_appear;
    }
}
