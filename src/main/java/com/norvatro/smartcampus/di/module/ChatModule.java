/*
 * Declares an abstract method that takes a ChatModel and yields it as ChatContract.Model.
 */
package com.norvatro.smartcampus.di.module;

import com.norvatro.smartcampus.mvp.contract.ChatContract;
import com.norvatro.smartcampus.mvp.model.ChatModel;

public abstract class ChatModule {

    abstract ChatContract.Model bindChatModel(ChatModel model);

}
