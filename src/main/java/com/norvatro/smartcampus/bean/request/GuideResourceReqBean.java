package com.norvatro.smartcampus.bean.request;

/**
 * 获取指导资源
 */
public class GuideResourceReqBean extends ReqBean<GuideResourceReqBean.DataBean>{

    public static class DataBean{
        private int resourcesType;//0 教学资源1 心里指导 2系统使用

        public int getResourcesType() {
            return resourcesType;
        }

        public void setResourcesType(int resourcesType) {
            this.resourcesType = resourcesType;
        }
    }
}
