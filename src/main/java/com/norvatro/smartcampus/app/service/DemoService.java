/*
 * Service built on the framework's BaseService whose init does nothing.
 */
package com.norvatro.smartcampus.app.service;

import com.jess.arms.base.BaseService;

public class DemoService extends BaseService {

    @Override
    public void init() {
    }

}
