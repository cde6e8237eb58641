package com.galtatia.models;

// a menu tag filter chip; type is "active" or "deactive"
public class FilterTag {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
