package com.valmevik.cattaskcore.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.valmevik.cattaskcore.request.CatTaskCoreNetConfigManager;

/**
 * 上传截图用的对象存储客户端；存储地址是任务服务器（CatTaskCoreNetConfigManager.getBaseUrl），
 * 客户端不存密钥，签名用的临时凭证由 SDK 向任务服务器（cattask/oss/sts）取
 */
public class OssHelper {

    private static OssHelper instance;

    private OSS client;

    private OssHelper() {
    }

    public static synchronized OssHelper getInstance() {
        if (instance == null) {
            instance = new OssHelper();
        }
        return instance;
    }

    public synchronized OSS getClient() {
        if (client == null) {
            ClientConfiguration configuration = new ClientConfiguration();
            configuration.setConnectionTimeout(15 * 1000);
            configuration.setSocketTimeout(15 * 1000);
            configuration.setMaxErrorRetry(2);
            // the SDK sends no Host header for an address host: a loopback address goes as localhost
            client = new OSSClient(CatTaskCoreNetConfigManager.getContext(), getEndpoint().replaceFirst("://127\\.0\\.0\\.1(?=[:/]|$)", "://localhost"),
                    new OSSAuthCredentialsProvider(CatTaskCoreNetConfigManager.getBaseUrl() + "cattask/oss/sts"), configuration);
        }
        return client;
    }

    public static String getEndpoint() {
        String url = CatTaskCoreNetConfigManager.getBaseUrl();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
