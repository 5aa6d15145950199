// Stand-in for MVPArms (not served by the registry): the app-wide objects the screen components read,
// built once by the Application.
package com.jess.arms.di.component;

import android.app.Application;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public interface AppComponent {
    Application application();

    AppManager appManager();

    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();

    ImageLoader imageLoader();

    Gson gson();

    static Builder builder() {
        return new Builder();
    }

    /**
     * Takes what the app's configuration supplies; build() registers the life-cycle callbacks with
     * the Application.
     */
    final class Builder {
        private Application application;
        private GlobalHttpHandler globalHttpHandler;
        private ResponseErrorListener responseErrorListener;
        private Application.ActivityLifecycleCallbacks activityLifecycle;
        private FragmentManager.FragmentLifecycleCallbacks fragmentLifecycle;

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler globalHttpHandler) {
            this.globalHttpHandler = globalHttpHandler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener responseErrorListener) {
            this.responseErrorListener = responseErrorListener;
            return this;
        }

        public Builder activityLifecycle(Application.ActivityLifecycleCallbacks activityLifecycle) {
            this.activityLifecycle = activityLifecycle;
            return this;
        }

        public Builder fragmentLifecycle(FragmentManager.FragmentLifecycleCallbacks fragmentLifecycle) {
            this.fragmentLifecycle = fragmentLifecycle;
            return this;
        }

        /**
         * This builds everything eagerly and registers the activity callbacks itself; in MVPArms
         * the component is built by Dagger from a GlobalConfigModule, and the app delegate
         * registers the activity lifecycle callbacks.
         */
        public AppComponent build() {
            AppManager appManager = new AppManager(application, fragmentLifecycle);
            // A builder given no application fails here with a NullPointerException, whereas a
            // Dagger-built builder's build() rejects a missing Application with
            // IllegalStateException.
            application.registerActivityLifecycleCallbacks(activityLifecycle);
            Gson gson = new Gson();
            IRepositoryManager repositoryManager = new RepositoryManager(gson, globalHttpHandler);
            RxErrorHandler rxErrorHandler = new RxErrorHandler(application, responseErrorListener);
            ImageLoader imageLoader = new ImageLoader();
            return new AppComponent() {
                @Override
                public Application application() {
                    return application;
                }

                @Override
                public AppManager appManager() {
                    return appManager;
                }

                @Override
                public IRepositoryManager repositoryManager() {
                    return repositoryManager;
                }

                @Override
                public RxErrorHandler rxErrorHandler() {
                    return rxErrorHandler;
                }

                @Override
                public ImageLoader imageLoader() {
                    return imageLoader;
                }

                @Override
                public Gson gson() {
                    return gson;
                }
            };
        }
    }
}
