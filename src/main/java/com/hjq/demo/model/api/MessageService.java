package com.hjq.demo.model.api;

import com.hjq.demo.entity.MessageCenterInfo;
import com.hjq.demo.entity.MessageUnreadData;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.MessageReadParams;

import io.reactivex.ai;

public class MessageService {
    /**
     *  获取消息中心
     */
    public static ai<MessageCenterInfo> getMessageCenter(int pageNum, int pageSize, String type){
        // pageNum, pageSize and type go to the request unchanged; no range or null check is made
        // here, so paging bounds are left to the server.
        return RetrofitClient.create(ApiService.class).listMessages(pageNum,pageSize,type)
                .a(ResultTransformer.getInstance(MessageCenterInfo.class));
    }

    /**
     *  获取未读消息数量
     */
    public static ai<MessageUnreadData> getUnreadMessages(){
        return RetrofitClient.create(ApiService.class).getUnreadMessages()
                .a(ResultTransformer.getInstance(MessageUnreadData.class));
    }

    /**
     *  标记消息已读
     */
    public static ai<String> markMessagesRead(MessageReadParams messageReadParams){
        // messageReadParams selects which messages are marked; the reply is a plain String.
        return RetrofitClient.create(ApiService.class).markMessageRead(messageReadParams)
                .a(ResultTransformer.getInstance(String.class));
    }
}
