/*
 * Builds the JSON payload strings for three backend requests: binding a uniform, adding a chat
 * group member and sending error feedback. Each builder fills a request bean with a type string
 * and a nested data bean, then serializes it with JsonUtil. It records the interface name and that
 * same JSON on the supplied BaseObserver, and returns the JSON for the key field of an ApiService
 * call. The observer is changed as a side effect, so passing a shared instance overwrites whatever
 * it recorded before.
 */
package com.norvatro.smartcampus.network;

import com.norvatro.smartcampus.bean.request.AddGroupMemberReqBean;
import com.norvatro.smartcampus.bean.request.BindUniformReqBean;
import com.norvatro.smartcampus.bean.request.FeedbackErrorReqBean;
import com.norvatro.smartcampus.utils.JsonUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;

public class ApiParams {

    /**
     * Each constant is used twice by its builder, as the payload's type and as the observer's
     * interface name, so the two always agree.
     */
    public static final String BIND_UNIFORM = "bindingQrCode";
    public static final String CHAT_ADD_GROUP_MEMBER = "addGroup";
    public static final String FEEDBACK_ERROR_NAME = "feedbackError";


    /**
     * 绑定校服
     */
    public static String getBindUniformJsonString(BaseObserver observer, String uniformAccount, String studentAccount) {
        BindUniformReqBean bindUniformReqBean = new BindUniformReqBean();
        bindUniformReqBean.setType(BIND_UNIFORM);
        // The token is read from preferences each time the method is called, so a token changed
        // after login is picked up by the next payload.
        bindUniformReqBean.setToken(PreferenceUtil.getToken());
        BindUniformReqBean.DataBean dataBean = new BindUniformReqBean.DataBean();
        dataBean.setId(uniformAccount);
        dataBean.setStudentId(studentAccount);
        bindUniformReqBean.setData(dataBean);

        // The bean is serialized twice, once for the observer and once for the return value;
        // nothing changes it in between, so both strings are identical.
        observer.setInterfaceName(BIND_UNIFORM);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(bindUniformReqBean));
        return JsonUtil.toJsonStringFromBean(bindUniformReqBean);
    }

    /**
     * 创建聊天 添加群成员
     */
    public static String getAddGroupMemberJsonString(BaseObserver baseObserver, long gid, String userName) {
        AddGroupMemberReqBean addGroupMemberReqBean = new AddGroupMemberReqBean();

        addGroupMemberReqBean.setType(CHAT_ADD_GROUP_MEMBER);
        addGroupMemberReqBean.setToken(PreferenceUtil.getToken());

        AddGroupMemberReqBean.DataBean dataBean = new AddGroupMemberReqBean.DataBean();
        // The group id is passed on as a long, without any narrowing.
        dataBean.setGid(gid);
        dataBean.setUserName(userName);

        addGroupMemberReqBean.setData(dataBean);

        baseObserver.setInterfaceName(CHAT_ADD_GROUP_MEMBER);
        baseObserver.setInterfaceParam(JsonUtil.toJsonStringFromBean(addGroupMemberReqBean));
        return JsonUtil.toJsonStringFromBean(addGroupMemberReqBean);
    }

    /**
     * 反馈错误信息
     */
    public static String getFeedbackErrorJsonString(BaseObserver baseObserver, int errorCode, String content, String apiUrl, String requestResult) {
        FeedbackErrorReqBean feedbackErrorReqBean = new FeedbackErrorReqBean();
        // Unlike the other two builders, this one sets no token.
        feedbackErrorReqBean.setType(FEEDBACK_ERROR_NAME);

        FeedbackErrorReqBean.DataBean dataBean = new FeedbackErrorReqBean.DataBean();
        dataBean.setErrorCode(errorCode);
        dataBean.setContent(content);
        // The parameters map to fields with different names: apiUrl fills interfaceType and
        // requestResult fills errorTime.
        dataBean.setInterfaceType(apiUrl);
        dataBean.setErrorTime(requestResult);

        feedbackErrorReqBean.setData(dataBean);

        baseObserver.setInterfaceName(FEEDBACK_ERROR_NAME);
        baseObserver.setInterfaceParam(JsonUtil.toJsonStringFromBean(feedbackErrorReqBean));
        return JsonUtil.toJsonStringFromBean(feedbackErrorReqBean);
    }
}
