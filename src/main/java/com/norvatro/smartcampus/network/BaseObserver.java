/*
 * An observer whose four callbacks do nothing, carrying the interface name and JSON parameter of
 * its request as set by ApiParams builders; subclasses override the callbacks they need.
 */
package com.norvatro.smartcampus.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 记录请求的接口名和参数，调用者自己对请求数据进行处理
 */
public class BaseObserver<T> implements Observer<T> {

    /**
     * Starts as an empty string, while interfaceParam stays null until a builder or caller sets
     * it.
     */
    private String interfaceName = "";
    private String interfaceParam;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getInterfaceParam() {
        return interfaceParam;
    }

    public void setInterfaceParam(String interfaceParam) {
        this.interfaceParam = interfaceParam;
    }
}
