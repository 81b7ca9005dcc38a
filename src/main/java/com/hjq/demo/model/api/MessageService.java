/*
 * Message-center calls on ApiService, each returned as a Single after ResultTransformer. One reads
 * a page of messages, one reads the unread count, and one marks messages read using
 * MessageReadParams.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.MessageCenterInfo;
import com.hjq.demo.entity.MessageUnreadData;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.MessageReadParams;

import io.reactivex.Single;

public class MessageService {
    /**
     *  获取消息中心
     */
    public static Single<MessageCenterInfo> getMessageCenter(int pageNum, int pageSize, String type){
        // pageNum, pageSize and type are forwarded unchanged, so whether paging starts at 0 or 1
        // is decided by the getMessageList endpoint.
        return RetrofitClient.create(ApiService.class).getMessageList(pageNum,pageSize,type)
                .compose(ResultTransformer.getInstance(MessageCenterInfo.class));
    }

    /**
     *  获取未读消息数量
     */
    public static Single<MessageUnreadData> getUnreadMessages(){
        // Takes no arguments and reads the unread summary into MessageUnreadData.
        return RetrofitClient.create(ApiService.class).getMessageUnread()
                .compose(ResultTransformer.getInstance(MessageUnreadData.class));
    }

    /**
     *  标记消息已读
     */
    public static Single<String> markMessagesRead(MessageReadParams messageReadParams){
        // Which messages are marked depends entirely on the contents of MessageReadParams.
        return RetrofitClient.create(ApiService.class).readMessage(messageReadParams)
                .compose(ResultTransformer.getInstance(String.class));
    }
}
