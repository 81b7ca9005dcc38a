package com.hjq.demo.mvp.copy;

import java.util.List;

/**
 * desc   : 登录结果
 */
public interface LoginResult {

    //展示 出错提示
    void  showError(String errorMsg);

    //登录成功
    void showLoginSuccess(List<String> data);
}
