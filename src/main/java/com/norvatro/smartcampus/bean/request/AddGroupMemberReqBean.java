package com.norvatro.smartcampus.bean.request;

/**
 * 环信群添加成员
 */
public class AddGroupMemberReqBean extends ReqBean<AddGroupMemberReqBean.DataBean>{
   public static class DataBean{
       private long gid;
       private String userName;

       public void setGid(long gid) {
           this.gid = gid;
       }

       public void setUserName(String userName) {
           this.userName = userName;
       }

       public long getGid() {
           return gid;
       }

       public String getUserName() {
           return userName;
       }
   }
}
