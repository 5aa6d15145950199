/*
 * Holds one guide resource as mutable fields and implements Serializable, so an instance can go
 * through Java object serialization. Every field is a String or an int, and both serialize without
 * extra handling.
 */
package com.norvatro.smartcampus.bean.response;

import java.io.Serializable;

public class GuideResourceResult implements Serializable{

    private String id;
    private String resourceCover;
    /**
     * Duration and size are kept as text, so no unit or numeric conversion happens here; any
     * numeric use needs parsing outside this class.
     */
    private String resourceDuration;
    private String resourceSize;
    private String resourceTitle;
    /**
     * resourceType is a raw int with no range check; it reads 0 until setResourceType is called.
     */
    private int resourceType;
    private String resourceUrl;

    public String getId() {
        return id;
    }

    public String getResourceCover() {
        return resourceCover;
    }

    public String getResourceDuration() {
        return resourceDuration;
    }

    public String getResourceSize() {
        return resourceSize;
    }

    public String getResourceTitle() {
        return resourceTitle;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResourceCover(String resourceCover) {
        this.resourceCover = resourceCover;
    }

    public void setResourceDuration(String resourceDuration) {
        this.resourceDuration = resourceDuration;
    }

    public void setResourceSize(String resourceSize) {
        this.resourceSize = resourceSize;
    }

    public void setResourceTitle(String resourceTitle) {
        this.resourceTitle = resourceTitle;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }
}
