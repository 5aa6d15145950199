/*
 * One image identified by its path; equals is not overridden, so list lookups such as contains
 * match only the same object.
 */
package com.norvatro.imagepicker.bean;

import java.io.Serializable;

/**
 * 一张图片（本地路径或网址）；Serializable，以便整个列表放进 Intent。
 */
public class ImageItem implements Serializable {
    public String path;
}
