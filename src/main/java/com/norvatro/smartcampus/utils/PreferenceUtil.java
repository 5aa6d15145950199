/*
 * Keeps the app's login session and the current user's profile in one private SharedPreferences
 * file, which it reaches through the application instance. Each key has a getter that returns a
 * fixed default when the key was never written, and a setter that writes only that key and then
 * calls apply(). The bulk methods copy a login, account-switch or sample-student response into
 * these keys through the same setters. clearUserInfo resets most of them when a session ends, so
 * code elsewhere reads whatever the last of these calls stored.
 */
package com.norvatro.smartcampus.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvatro.smartcampus.base.IntelliApplication;
import com.norvatro.smartcampus.bean.response.LoginResult;
import com.norvatro.smartcampus.bean.response.SampleStudentResult;
import com.norvatro.smartcampus.bean.response.SwitchStudentAccountResult;

public class PreferenceUtil {

	/**
	 * Name of the preference file that holds every key below. If it is renamed, values saved under
	 * the old name are no longer found, and every getter falls back to its default as if the app
	 * were freshly installed.
	 */
	private static final String PREFERENCE_NAME = "IntelliCampusConfig";
	/**
	 * Web Api 请求接口公钥
	 */
	private static final String KEY_PUBLIC_KEY = "PublicKey";

	/**
	 * Keys for the JIM chat login. setStudentInfo(LoginResult) fills the username and password
	 * from the student, and setParentStudentInfo fills them from the parent. clearUserInfo blanks
	 * all three keys, including the app key.
	 */
	private static final String KEY_JIM_USERNAME = "JIMUsername";
	private static final String KEY_JIM_PASSWORD = "JIMPassword";
	private static final String KEY_JIM_APP_KEY = "JIMAppKey";
	/**
	 * 用户类型
	 */
	private static final String KEY_USER_TYPE = "UserType";
	/**
	 * 用户令牌
	 */
	private static final String KEY_TOKEN = "Token";

	/**
	 * 学生类型
	 */
	private static final String KEY_STUDENT_TYPE= "StudentType";

	/**
	 * 与家长关系的ID
	 */
	private static final String KEY_RELATIONSHIP_ID= "RelationshipId";

	/**
	 * 与家长关系名称
	 */
	private static final String KEY_RELATIONSHIP_NAME = "RelationshipName";

	/**
	 * 是否为管理员（1、是 0、否）
	 */
	private static final String KEY_IS_RELATION_MANAGER= "IsRelationManager";


	/**
	 * Account and password saved from login as plain strings. clearUserInfo does not touch them,
	 * so they keep their values after a session is cleared.
	 */
	private static final String KEY_ACCOUNT = "Account";
	private static final String KEY_PASSWORD = "Password";

	/**
	 * Parent profile keys. setParentStudentInfo and setSampleStudentInfo write them, and
	 * clearUserInfo blanks them.
	 */
	private static final String KEY_PARENT_ID = "ParentId";
	private static final String KEY_PARENT_NAME = "ParentName";
	private static final String KEY_PARENT_ACCOUNT = "ParentAccount";
	private static final String KEY_PARENT_AVATAR = "ParentAvatar";
	private static final String KEY_PARENT_PHONE = "ParentPhone";
	private static final String KEY_CHAT_USERNAME = "ChatUsername";
	private static final String KEY_CHAT_PASSWORD = "ChatPassword";

	/**
	 * Keys for the student currently selected. Every bulk setter overwrites them, so only one
	 * student's profile is held at a time.
	 */
	private static final String KEY_STUDENT_ID = "StudentId";
	private static final String KEY_STUDENT_NAME = "StudentName";
	private static final String KEY_STUDENT_ACCOUNT = "StudentAccount";
	private static final String KEY_STUDENT_AVATAR = "StudentAvatar";

	/**
	 * School, grade and class of the selected student. Every bulk setter writes them together with
	 * the student fields, and clearUserInfo blanks them.
	 */
	private static final String KEY_SCHOOL_ID = "SchoolId";
	private static final String KEY_SCHOOL_NAME = "SchoolName";
	private static final String KEY_GRADE_ID = "GradeId";
	private static final String KEY_GRADE_NAME = "GradeName";
	private static final String KEY_CLASS_ID = "ClassId";
	private static final String KEY_CLASS_NAME = "ClassName";

	/**
	 * Face picture and phone are stored as strings. Sex is stored as an int, which reads as 0 when
	 * it was never written.
	 */
	private static final String KEY_STUDENT_FACE_PICTURE = "StudentFacePicture";
	private static final String KEY_STUDENT_PHONE = "StudentPhone";
	private static final String KEY_STUDENT_SEX = "StudentSex";
	/**
	 * Flags for session state. Their defaults differ: visitor reads false, while the
	 * remember-password and logout flags read true.
	 */
	private static final String KEY_IS_VISITOR = "IsVisitor";
	private static final String KEY_IS_RECORD_ACCOUNT_PASSWORD = "IsRecordAccountPassword";
	private static final String KEY_IS_LOGOUT = "IsLogout";

	private static final String KEY_NO_MORE_TIP_BIND_PHONE = "NoMoreTipBindPhone";

	/**
	 * Looks up the file through IntelliApplication.getInstance() on every call, so code without a
	 * Context can use it, but it relies on that method returning the running application. Android
	 * caches the instance per file name, so repeated calls share one in-memory map.
	 */
	public static SharedPreferences getSharedPreferences() {
		return IntelliApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 记住账号密码
	 */
	public static boolean isRecordAccountPassword() {

		// Defaults to true, so remembering the account and password is on until
		// recordAccountPassword(false) has been stored.
		return getSharedPreferences().getBoolean(KEY_IS_RECORD_ACCOUNT_PASSWORD, true);
	}

	public static void recordAccountPassword(boolean isRecord) {
		// apply() updates the in-memory map at once and writes to disk in the background. A getter
		// called right after a setter therefore already sees the new value.
		getSharedPreferences().edit().putBoolean(KEY_IS_RECORD_ACCOUNT_PASSWORD, isRecord).apply();
	}

	/**
	 * 不再提示绑定手机号
	 */
	public static int getNoMoreTipBindPhone() {

		// Returns 0 when never set. clearUserInfo writes 0 back, so this choice is reset each time
		// a session is cleared.
		return getSharedPreferences().getInt(KEY_NO_MORE_TIP_BIND_PHONE, 0);
	}

	public static void setNoMoreTipBindPhone(int noMoreTip) {
		getSharedPreferences().edit().putInt(KEY_NO_MORE_TIP_BIND_PHONE, noMoreTip).apply();
	}


	public static boolean isLogout() {

		// Defaults to true: when no flag has been stored, for example on first launch, the user
		// counts as logged out.
		return getSharedPreferences().getBoolean(KEY_IS_LOGOUT, true);
	}

	public static void logout(boolean isLogout) {
		getSharedPreferences().edit().putBoolean(KEY_IS_LOGOUT, isLogout).apply();
	}

	public static String getAccount() {
		// Returns an empty string when no account is stored. Every String getter in this class
		// uses the same default, so an absent value shows up as "" rather than null.
		return getSharedPreferences().getString(KEY_ACCOUNT, "");
	}

	public static void setAccount(String account) {
		// Passing null to putString removes the key, so after setAccount(null) the getter falls
		// back to "". The same holds for every String setter here.
		getSharedPreferences().edit().putString(KEY_ACCOUNT, account).apply();
	}


	public static String getPassword() {
		return getSharedPreferences().getString(KEY_PASSWORD, "");
	}

	public static void setPassword(String password) {
		getSharedPreferences().edit().putString(KEY_PASSWORD, password).apply();
	}


	public static String getPublicKey() {
		return getSharedPreferences().getString(KEY_PUBLIC_KEY, "");
	}

	public static void setPublicKey(String publicKey) {
		// clearUserInfo blanks this key, so after a cleared session getPublicKey() returns ""
		// until a new key is stored.
		getSharedPreferences().edit().putString(KEY_PUBLIC_KEY, publicKey).apply();
	}

	public static String getJIMUsername() {
		return getSharedPreferences().getString(KEY_JIM_USERNAME, "");
	}

	public static void setJIMUsername(String jimUsername) {
		getSharedPreferences().edit().putString(KEY_JIM_USERNAME, jimUsername).apply();
	}

	public static String getJIMPassword() {
		return getSharedPreferences().getString(KEY_JIM_PASSWORD, "");
	}

	public static void setJIMPassword(String jimPassword) {
		getSharedPreferences().edit().putString(KEY_JIM_PASSWORD, jimPassword).apply();
	}


	public static String getJIMAppKey() {
		return getSharedPreferences().getString(KEY_JIM_APP_KEY, "");
	}

	public static void setJIMAppKey(String jimAppKey) {
		getSharedPreferences().edit().putString(KEY_JIM_APP_KEY, jimAppKey).apply();
	}

	public static int getUserType() {
		// Defaults to 0 when the key is absent, but clearUserInfo stores 1. A fresh install
		// therefore reads 0, while a cleared session reads 1.
		return getSharedPreferences().getInt(KEY_USER_TYPE, 0);
	}

	public static void setUserType(int userType) {
		getSharedPreferences().edit().putInt(KEY_USER_TYPE, userType).apply();
	}

	public static String getToken() {
		// Returns "" before any login. clearUserInfo writes "" back, so both states look the same
		// to callers.
		return getSharedPreferences().getString(KEY_TOKEN, "");
	}

	public static void setToken(String token) {
		getSharedPreferences().edit().putString(KEY_TOKEN, token).apply();
	}

	public static boolean isVisitor() {
		// Defaults to false. Within this class only setSampleStudentInfo sets it to true, and
		// clearUserInfo sets it back to false.
		return getSharedPreferences().getBoolean(KEY_IS_VISITOR, false);
	}

	public static void visitor(boolean isVisitor) {
		getSharedPreferences().edit().putBoolean(KEY_IS_VISITOR, isVisitor).apply();
	}

	public static String getParentId() {
		return getSharedPreferences().getString(KEY_PARENT_ID, "");
	}

	public static void setParentId(String parentId) {
		getSharedPreferences().edit().putString(KEY_PARENT_ID, parentId).apply();
	}

	public static String getParentName() {
		return getSharedPreferences().getString(KEY_PARENT_NAME, "");
	}

	public static void setParentName(String parentName) {
		getSharedPreferences().edit().putString(KEY_PARENT_NAME, parentName).apply();
	}

	public static String getParentAccount() {
		return getSharedPreferences().getString(KEY_PARENT_ACCOUNT, "");
	}

	public static void setParentAccount(String parentAccount) {
		getSharedPreferences().edit().putString(KEY_PARENT_ACCOUNT, parentAccount).apply();
	}

	public static String getParentAvatar() {
		return getSharedPreferences().getString(KEY_PARENT_AVATAR, "");
	}

	public static void setParentAvatar(String parentAvatar) {
		getSharedPreferences().edit().putString(KEY_PARENT_AVATAR, parentAvatar).apply();
	}

	public static String getParentPhone() {
		return getSharedPreferences().getString(KEY_PARENT_PHONE, "");
	}

	public static void setParentPhone(String parentPhone) {
		getSharedPreferences().edit().putString(KEY_PARENT_PHONE, parentPhone).apply();
	}

	public static String getChatUsername() {
		return getSharedPreferences().getString(KEY_CHAT_USERNAME, "");
	}

	public static String getChatPassword() {
		return getSharedPreferences().getString(KEY_CHAT_PASSWORD, "");
	}

	public static String getStudentId() {
		return getSharedPreferences().getString(KEY_STUDENT_ID, "");
	}

	public static void setStudentId(String studentId) {
		getSharedPreferences().edit().putString(KEY_STUDENT_ID, studentId).apply();
	}

	public static String getStudentName() {
		return getSharedPreferences().getString(KEY_STUDENT_NAME, "");
	}

	public static void setStudentName(String studentName) {
		getSharedPreferences().edit().putString(KEY_STUDENT_NAME, studentName).apply();
	}

	public static String getStudentAccount() {
		return getSharedPreferences().getString(KEY_STUDENT_ACCOUNT, "");
	}

	public static void setStudentAccount(String studentAccount) {
		getSharedPreferences().edit().putString(KEY_STUDENT_ACCOUNT, studentAccount).apply();
	}

	public static String getStudentAvatar() {
		return getSharedPreferences().getString(KEY_STUDENT_AVATAR, "");
	}

	public static void setStudentAvatar(String studentAvatar) {
		getSharedPreferences().edit().putString(KEY_STUDENT_AVATAR, studentAvatar).apply();
	}

	public static String getSchoolId() {
		return getSharedPreferences().getString(KEY_SCHOOL_ID, "");
	}

	public static void setSchoolId(String schoolId) {
		getSharedPreferences().edit().putString(KEY_SCHOOL_ID, schoolId).apply();
	}

	public static String getSchoolName() {
		return getSharedPreferences().getString(KEY_SCHOOL_NAME, "");
	}

	public static void setSchoolName(String schoolName) {
		getSharedPreferences().edit().putString(KEY_SCHOOL_NAME, schoolName).apply();
	}

	public static String getGradeId() {
		return getSharedPreferences().getString(KEY_GRADE_ID, "");
	}

	public static void setGradeId(String gradeId) {
		getSharedPreferences().edit().putString(KEY_GRADE_ID, gradeId).apply();
	}

	public static String getGradeName() {
		return getSharedPreferences().getString(KEY_GRADE_NAME, "");
	}

	public static void setGradeName(String gradeName) {
		getSharedPreferences().edit().putString(KEY_GRADE_NAME, gradeName).apply();
	}

	public static String getClassId() {
		return getSharedPreferences().getString(KEY_CLASS_ID, "");
	}

	public static void setClassId(String classId) {
		getSharedPreferences().edit().putString(KEY_CLASS_ID, classId).apply();
	}

	public static String getClassName() {
		return getSharedPreferences().getString(KEY_CLASS_NAME, "");
	}

	public static void setClassName(String className) {
		getSharedPreferences().edit().putString(KEY_CLASS_NAME, className).apply();
	}

	public static String getStudentFacePicture() {
		return getSharedPreferences().getString(KEY_STUDENT_FACE_PICTURE, "");
	}

	public static void setStudentFacePicture(String studentFacePicture) {
		getSharedPreferences().edit().putString(KEY_STUDENT_FACE_PICTURE, studentFacePicture).apply();
	}

	public static String getStudentPhone() {
		return getSharedPreferences().getString(KEY_STUDENT_PHONE, "");
	}

	public static void setStudentPhone(String studentPhone) {
		getSharedPreferences().edit().putString(KEY_STUDENT_PHONE, studentPhone).apply();
	}

	public static int getStudentSex() {
		return getSharedPreferences().getInt(KEY_STUDENT_SEX, 0);
	}

	public static void setStudentSex(int studentSex) {
		getSharedPreferences().edit().putInt(KEY_STUDENT_SEX, studentSex).apply();
	}

	public static int getStudentType() {
		// Defaults to 1, the same value clearUserInfo writes, so a fresh install and a cleared
		// session both read 1.
		return getSharedPreferences().getInt(KEY_STUDENT_TYPE, 1);
	}

	public static void setStudentType(int studentType) {
		getSharedPreferences().edit().putInt(KEY_STUDENT_TYPE, studentType).apply();
	}

	public static String getRelationshipId() {
		return getSharedPreferences().getString(KEY_RELATIONSHIP_ID, "");
	}

	public static void setRelationshipId(String relationshipId) {
		getSharedPreferences().edit().putString(KEY_RELATIONSHIP_ID, relationshipId).apply();
	}

	public static String getRelationshipName() {
		return getSharedPreferences().getString(KEY_RELATIONSHIP_NAME, "");
	}

	public static void setRelationshipName(String relationshipName) {
		getSharedPreferences().edit().putString(KEY_RELATIONSHIP_NAME, relationshipName).apply();
	}

	public static int getIsRelationManager() {
		// Documented as 1 for a manager and 0 otherwise, so the default 0 means not a manager.
		// Within this class only setParentStudentInfo writes it.
		return getSharedPreferences().getInt(KEY_IS_RELATION_MANAGER, 0);
	}

	public static void setIsRelationManager(int isRelationManager) {
		getSharedPreferences().edit().putInt(KEY_IS_RELATION_MANAGER, isRelationManager).apply();
	}

	/**
	 * Copies the profile from loginResult.getStudent(), including that student's own JIM chat
	 * credentials. Parent and relationship keys keep their previous values. getStudent() is called
	 * once for each field, so it must not return null.
	 */
	public static void setStudentInfo(LoginResult loginResult) {
		PreferenceUtil.setStudentId(loginResult.getStudent().getStudentId());
		PreferenceUtil.setStudentAccount(loginResult.getStudent().getStudentAccount());
		PreferenceUtil.setStudentAvatar(loginResult.getStudent().getStudentAvatar());
		PreferenceUtil.setStudentFacePicture(loginResult.getStudent().getStudentFacialPicture());
		PreferenceUtil.setStudentName(loginResult.getStudent().getStudentName());
		PreferenceUtil.setStudentPhone(loginResult.getStudent().getStudentPhone());
		PreferenceUtil.setStudentType(loginResult.getStudent().getStudentType());
		PreferenceUtil.setJIMUsername(loginResult.getStudent().getJimusername());
		PreferenceUtil.setJIMPassword(loginResult.getStudent().getJimpassword());
		PreferenceUtil.setSchoolId(loginResult.getStudent().getSchoolId());
		PreferenceUtil.setSchoolName(loginResult.getStudent().getSchoolName());
		PreferenceUtil.setGradeId(loginResult.getStudent().getGradeId());
		PreferenceUtil.setGradeName(loginResult.getStudent().getGradeName());
		PreferenceUtil.setClassId(loginResult.getStudent().getClassId());
		PreferenceUtil.setClassName(loginResult.getStudent().getClassName());
	}

	/**
	 * Switches to another student's profile without touching the JIM credentials, parent keys,
	 * relationship keys or token. Those keep the values from the earlier login.
	 */
	public static void setStudentInfo(SwitchStudentAccountResult switchStudentAccountResult) {
		PreferenceUtil.setStudentId(switchStudentAccountResult.getStudentId());
		PreferenceUtil.setStudentAccount(switchStudentAccountResult.getStudentAccount());
		PreferenceUtil.setStudentAvatar(switchStudentAccountResult.getStudentAvatar());
		PreferenceUtil.setStudentFacePicture(switchStudentAccountResult.getStudentFacialPicture());
		PreferenceUtil.setStudentName(switchStudentAccountResult.getStudentName());
		PreferenceUtil.setStudentPhone(switchStudentAccountResult.getStudentPhone());
		PreferenceUtil.setStudentType(switchStudentAccountResult.getStudentType());
		PreferenceUtil.setSchoolId(switchStudentAccountResult.getSchoolId());
		PreferenceUtil.setSchoolName(switchStudentAccountResult.getSchoolName());
		PreferenceUtil.setGradeId(switchStudentAccountResult.getGradeId());
		PreferenceUtil.setGradeName(switchStudentAccountResult.getGradeName());
		PreferenceUtil.setClassId(switchStudentAccountResult.getClassId());
		PreferenceUtil.setClassName(switchStudentAccountResult.getClassName());
	}

	/**
	 * Stores the parent and one child picked from loginResult.getStudentList() by position; for
	 * example, position 1 stores the second entry. The JIM credentials come from the parent here,
	 * not from the student. The parent keys are written first, so a position outside the list
	 * fails only after they have already been stored.
	 */
	public static void setParentStudentInfo(LoginResult loginResult, int position) {
		PreferenceUtil.setParentId(loginResult.getParent().getParentId());
		PreferenceUtil.setParentAccount(loginResult.getParent().getParentAccount());
		PreferenceUtil.setParentAvatar(loginResult.getParent().getParentAvatar());
		PreferenceUtil.setParentName(loginResult.getParent().getParentName());
		PreferenceUtil.setParentPhone(loginResult.getParent().getParentPhone());
		PreferenceUtil.setJIMUsername(loginResult.getParent().getJimusername());
		PreferenceUtil.setJIMPassword(loginResult.getParent().getJimpassword());

		// The list entry is fetched again for each field. Its facial picture comes from
		// getFacialPicture rather than getStudentFacialPicture.
		PreferenceUtil.setStudentId(loginResult.getStudentList().get(position).getStudentId());
		PreferenceUtil.setStudentAccount(loginResult.getStudentList().get(position).getStudentAccount());
		PreferenceUtil.setStudentAvatar(loginResult.getStudentList().get(position).getStudentAvatar());
		PreferenceUtil.setStudentFacePicture(loginResult.getStudentList().get(position).getFacialPicture());
		PreferenceUtil.setStudentName(loginResult.getStudentList().get(position).getStudentName());
		PreferenceUtil.setStudentPhone(loginResult.getStudentList().get(position).getStudentPhone());
		PreferenceUtil.setStudentType(loginResult.getStudentList().get(position).getStudentType());
		// The relationship id, name and manager flag are written only by this method, so they
		// describe the link between this parent and the chosen child.
		PreferenceUtil.setRelationshipId(loginResult.getStudentList().get(position).getRelationshipId());
		PreferenceUtil.setRelationshipName(loginResult.getStudentList().get(position).getRelationshipName());
		PreferenceUtil.setIsRelationManager(loginResult.getStudentList().get(position).getIsManager());

		PreferenceUtil.setSchoolId(loginResult.getStudentList().get(position).getSchoolId());
		PreferenceUtil.setSchoolName(loginResult.getStudentList().get(position).getSchoolName());
		PreferenceUtil.setGradeId(loginResult.getStudentList().get(position).getGradeId());
		PreferenceUtil.setGradeName(loginResult.getStudentList().get(position).getGradeName());
		PreferenceUtil.setClassId(loginResult.getStudentList().get(position).getClassId());
		PreferenceUtil.setClassName(loginResult.getStudentList().get(position).getClassName());
	}

	/**
	 * Marks the session as a visitor before storing anything else. It then pairs the logged-in
	 * parent with the sample student from sampleStudentResult. The JIM credentials and
	 * relationship keys keep their previous values.
	 */
	public static void setSampleStudentInfo(LoginResult loginResult, SampleStudentResult sampleStudentResult) {
		PreferenceUtil.visitor(true);
		PreferenceUtil.setParentId(loginResult.getParent().getParentId());
		PreferenceUtil.setParentAccount(loginResult.getParent().getParentAccount());
		PreferenceUtil.setParentAvatar(loginResult.getParent().getParentAvatar());
		PreferenceUtil.setParentName(loginResult.getParent().getParentName());
		PreferenceUtil.setParentPhone(loginResult.getParent().getParentPhone());

		PreferenceUtil.setStudentId(sampleStudentResult.getStudentId());
		PreferenceUtil.setStudentAccount(sampleStudentResult.getStudentAccount());
		PreferenceUtil.setStudentAvatar(sampleStudentResult.getStudentAvatar());
		PreferenceUtil.setStudentFacePicture(sampleStudentResult.getStudentFacialPicture());
		PreferenceUtil.setStudentName(sampleStudentResult.getStudentName());
		PreferenceUtil.setStudentPhone(sampleStudentResult.getStudentPhone());
		PreferenceUtil.setStudentType(sampleStudentResult.getStudentType());
		PreferenceUtil.setSchoolId(sampleStudentResult.getSchoolId());
		PreferenceUtil.setSchoolName(sampleStudentResult.getSchoolName());
		PreferenceUtil.setGradeId(sampleStudentResult.getGradeId());
		PreferenceUtil.setGradeName(sampleStudentResult.getGradeName());
		PreferenceUtil.setClassId(sampleStudentResult.getClassId());
		PreferenceUtil.setClassName(sampleStudentResult.getClassName());
	}

	/**
	 * Resets the session keys to their empty or starting values. The saved account and password,
	 * and the remember-password and logout flags, keep their current values.
	 */
	public static void clearUserInfo() {
		PreferenceUtil.visitor(false);
		PreferenceUtil.setParentId("");
		PreferenceUtil.setParentAccount("");
		PreferenceUtil.setParentAvatar("");
		PreferenceUtil.setParentName("");
		PreferenceUtil.setParentPhone("");

		PreferenceUtil.setStudentId("");
		PreferenceUtil.setStudentAccount("");
		PreferenceUtil.setStudentAvatar("");
		PreferenceUtil.setStudentName("");
		PreferenceUtil.setStudentPhone("");
		// Writes 1 rather than 0 so the value matches the default that getStudentType returns.
		PreferenceUtil.setStudentType(1);

		PreferenceUtil.setJIMUsername("");
		PreferenceUtil.setJIMPassword("");
		PreferenceUtil.setJIMAppKey("");

		PreferenceUtil.setSchoolId("");
		PreferenceUtil.setSchoolName("");
		PreferenceUtil.setGradeId("");
		PreferenceUtil.setGradeName("");
		PreferenceUtil.setClassId("");
		PreferenceUtil.setClassName("");
		PreferenceUtil.setToken("");

		PreferenceUtil.setPublicKey("");
		// Writes 1, although getUserType returns 0 when the key is absent.
		PreferenceUtil.setUserType(1);

		PreferenceUtil.setNoMoreTipBindPhone(0);
	}
}
