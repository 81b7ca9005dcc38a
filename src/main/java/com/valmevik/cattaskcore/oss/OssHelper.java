package com.valmevik.cattaskcore.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.valmevik.cattaskcore.request.CatTaskCoreNetConfigManager;

/**
 * 上传截图用的对象存储客户端；存储地址是任务服务器（CatTaskCoreNetConfigManager.getBaseUrl）
 */
public class OssHelper {

    private static final String ACCESS_KEY_ID = "cattaskcore";
    private static final String ACCESS_KEY_SECRET = "cattaskcore";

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
            client = new OSSClient(CatTaskCoreNetConfigManager.getContext(), getEndpoint(),
                    new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET), configuration);
        }
        return client;
    }

    public static String getEndpoint() {
        String url = CatTaskCoreNetConfigManager.getBaseUrl();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
