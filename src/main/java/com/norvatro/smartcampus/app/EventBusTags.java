/*
 * Empty holder for EventBus tag constants; it declares no tags.
 */
package com.norvatro.smartcampus.app;

public interface EventBusTags {
}
