// Stand-in for MVPArms (not served by the registry): an unbound Service that calls init() when created.
package com.jess.arms.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void init();
}
