package com.norvatro.smartcampus.bean.request;

//更新用户头像
public class UpdateAvatarReqBean extends ReqBean<UpdateAvatarReqBean.DataBean> {

    public static class DataBean {
        private String studentId;	// 学生ID
        private String pic;	// 图片base64数据

        public String getStudentId() {
            return studentId;
        }

        public String getPic() {
            return pic;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }


}
