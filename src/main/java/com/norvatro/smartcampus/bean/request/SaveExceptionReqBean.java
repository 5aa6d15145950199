package com.norvatro.smartcampus.bean.request;

/**
 * 记录异常信息
 */
public class SaveExceptionReqBean extends ReqBean<SaveExceptionReqBean.DataBean> {
    public static class DataBean {
        private String modularname;		// 异常模块名称
        private String exceptioninformation;		// 异常信息
        private int equipmentType;		// 设备类型(0 Android 1 ios)

        public String getModularname() {
            return modularname;
        }

        public String getExceptioninformation() {
            return exceptioninformation;
        }

        public int getEquipmentType() {
            return equipmentType;
        }

        public void setModularname(String modularname) {
            this.modularname = modularname;
        }

        public void setExceptioninformation(String exceptioninformation) {
            this.exceptioninformation = exceptioninformation;
        }

        public void setEquipmentType(int equipmentType) {
            this.equipmentType = equipmentType;
        }

    }
}
