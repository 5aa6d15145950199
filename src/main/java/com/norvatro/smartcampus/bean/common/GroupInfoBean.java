package com.norvatro.smartcampus.bean.common;

//群组信息
public class GroupInfoBean {
	private String classId;
	private String createTime;
	
	public String getClassId() {
		return classId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	@Override
	public String toString() {
		return "GroupInfoBean{" +
				"classId='" + classId + '\'' +
				", createTime='" + createTime + '\'' +
				'}';
	}
}
