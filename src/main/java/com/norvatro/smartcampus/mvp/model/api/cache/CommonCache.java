package com.norvatro.smartcampus.mvp.model.api.cache;

/**
 * Declares an interface with no members, so implementing it adds no methods.
 */
public interface CommonCache {
}
