/*
 * A callback interface that receives a single emitted result of type T.
 */
package com.norvatro.smartcampus.network;

public interface ObserverOnNextListener<T> {
    void onNext(T t);
}
