package com.norvatro.smartcampus.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Home page of a parent: the base function tiles and the other applications, each an
 * OtherApplicationBean (Serializable, as Intents.launchNewFunctionKnow passes one).
 */
public class ResponseParentHomePageBean {
    private List<OtherApplicationBean> baseApplication;
    private List<OtherApplicationBean> otherApplication;

    public List<OtherApplicationBean> getBaseApplication() {
        return baseApplication;
    }

    public List<OtherApplicationBean> getOtherApplication() {
        return otherApplication;
    }

    public static class OtherApplicationBean implements Serializable {
        private int appModuleId;
        private String moduleIcon;
        private String moduleIntro;
        private String moduleName;

        public int getAppModuleId() {
            return appModuleId;
        }

        public String getModuleIcon() {
            return moduleIcon;
        }

        public String getModuleIntro() {
            return moduleIntro;
        }

        public String getModuleName() {
            return moduleName;
        }
    }
}
