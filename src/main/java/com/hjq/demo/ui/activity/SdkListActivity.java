/*
 * Builds a fixed, hard-coded list of third-party SDK disclosures and shows it as a vertical
 * scrolling list. The static start method opens the screen. The layout id tells the base activity
 * which view to use, and initView then finds the RecyclerView in it. initView also gives that view
 * a linear layout manager and an adapter fed by buildSdkList. Nothing is loaded later, so initData
 * is left empty.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.common.AppActivity;
import com.hjq.demo.model.SdkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc   : App 第三方 SDK 信息列表页面
 */
public final class SdkListActivity extends AppActivity {

    /**
     * Assigned only in initView. It is null until then, so any code that touches it must run after
     * initView.
     */
    private RecyclerView recyclerView;

    /**
     * Creates a new ArrayList of 22 entries on every call. The list order is the order the rows
     * appear in. Rows are changed by editing, adding or reordering the add calls here; there is no
     * outside data source.
     */
    private List<SdkInfo> buildSdkList() {
        List<SdkInfo> list = new ArrayList<>();

        // Judging by their text, each entry passes five strings by position: SDK name, provider,
        // purpose, personal data collected, and when the SDK is initialised and runs. New entries
        // must keep this order, because a swapped argument would show under the wrong heading.
        list.add(new SdkInfo(
                "GroMore广告SDK",
                "北京巨量引擎网络技术有限公司",
                "提供效果广告相关服务",
                "设备Mac地址、唯一设备识别码（IMEI/Android ID/IDFA/OPENUDID/GUID、SIM卡IMSI信息）、运营商信息、网络状态信息、设备运行进程信息",
                "仅在您同意隐私政策后初始化，正常使用APP期间持续运行以提供广告服务"
        ));

        list.add(new SdkInfo(
                "穿山甲SDK",
                "北京巨量引擎网络技术有限公司",
                "提供效果广告相关服务",
                "设备品牌、型号、软件系统版本、屏幕分辨率、设备语言和时区、MAC地址、SIM卡信息、CPU和可用存储空间大小、IDFV、设备标识符、运营商信息、Wi-Fi状态、IP地址、软件列表信息、传感器信息、位置信息",
                "仅在您同意隐私政策后初始化，正常使用APP期间持续运行以提供广告服务"
        ));

        list.add(new SdkInfo(
                "火山引擎增长营销套件SDK",
                "北京巨量引擎网络技术有限公司",
                "分析应用推广效果和用户行为",
                "设备标识信息、网络信息、应用安装和使用情况、获取设备序列号",
                "仅在您同意隐私政策后初始化，正常使用APP期间持续运行"
        ));

        list.add(new SdkInfo(
                "腾讯优量汇SDK",
                "腾讯科技（深圳）有限公司",
                "提供效果广告相关服务",
                "设备Mac地址、唯一设备识别码（IMEI/Android ID/IDFA/OPENUDID/GUID、SIM卡IMSI信息）、运营商信息、网络状态信息、已安装应用包名列表、软件安装列表、传感器信息",
                "仅在您同意隐私政策后初始化，正常使用APP期间持续运行以提供广告服务"
        ));

        list.add(new SdkInfo(
                "百度联盟SDK",
                "百度时代网络技术（北京）有限公司",
                "提供效果广告相关服务",
                "设备信息、设备Mac地址、唯一设备识别码（IMEI/MEID/OAID/Android ID/IDFA/OPENUDID/GUID、SIM卡IMSI信息）、运营商信息、网络状态信息、传感器信息",
                "仅在您同意隐私政策后初始化，正常使用APP期间持续运行以提供广告服务"
        ));

        list.add(new SdkInfo(
                "快手广告SDK",
                "北京快手科技有限公司",
                "提供效果广告相关服务",
                "设备Mac地址、蓝牙地址、唯一设备识别码（IMEI/Android ID/IDFA/OAID等）、SIM卡信息、网络信息、设备信息、应用列表信息、位置信息、存储信息",
                "仅在您同意隐私政策后初始化，正常使用APP期间持续运行以提供广告服务"
        ));

        list.add(new SdkInfo(
                "铠甲聚合广告SDK",
                "铠甲SDK提供方",
                "提供个性化广告推送服务",
                "设备标识信息（IMEI/Android ID/IDFA/OAID等）、网络信息、位置信息",
                "仅在您同意隐私政策后初始化，正常使用APP期间持续运行以提供广告服务"
        ));

        // The push entries say they keep running in the background to receive messages. The
        // advertising and statistics entries say they run only while the app is in use.
        list.add(new SdkInfo(
                "极光推送SDK",
                "深圳市和讯华谷信息技术有限公司",
                "消息推送服务",
                "设备信息（IMEI/MAC/Android ID/IDFA/OAID等）用于识别唯一用户；网络信息与位置信息用于判断网络连接状态",
                "仅在您同意隐私政策后初始化，APP运行期间及后台持续运行以接收推送消息"
        ));

        list.add(new SdkInfo(
                "小米推送SDK",
                "小米科技有限责任公司",
                "推送功能",
                "设备标识(OAID、加密的Android ID、GAID)、设备信息、通知栏设置、访问网络状态",
                "仅在您同意隐私政策后初始化，APP运行期间及后台持续运行以接收推送消息"
        ));

        list.add(new SdkInfo(
                "华为HMS推送SDK",
                "华为软件技术有限公司",
                "提供华为设备消息推送服务",
                "设备相关信息（IMEI或OAID、Serial Number、IMSI、User ID、Android ID等）、应用信息、推送SDK版本号、网络相关信息",
                "仅在您同意隐私政策后初始化，APP运行期间及后台持续运行以接收推送消息"
        ));

        list.add(new SdkInfo(
                "OPPO推送SDK",
                "OPPO广东移动通信有限公司",
                "提供OPPO设备消息推送服务",
                "设备相关信息（IMEI或OAID、Serial Number、IMSI、User ID、Android ID、Google Advertising ID等）、应用信息、推送SDK版本号、网络相关信息、通知栏状态",
                "仅在您同意隐私政策后初始化，APP运行期间及后台持续运行以接收推送消息"
        ));

        list.add(new SdkInfo(
                "vivo推送SDK",
                "步步高通信科技有限公司",
                "提供vivo设备消息推送服务",
                "设备标识符（IMEI、ICCID、EMMCID/UFSID、oaid/vaid/aaid、SN码、IMSI、Android ID、移动国家码）、MAC地址、位置信息",
                "仅在您同意隐私政策后初始化，APP运行期间及后台持续运行以接收推送消息"
        ));

        list.add(new SdkInfo(
                "京东开普勒SDK",
                "北京京东叁佰陆度电子商务有限公司",
                "支持跳转到手机京东打开商品详情",
                "本机应用列表、设备Mac地址、唯一设备识别码（IMEI/Android ID/IDFA/OPENUDID/GUID、SIM卡IMSI信息）、运营商信息、网络状态信息、设备运行进程信息",
                "仅在您同意隐私政策后初始化，用户主动使用京东相关功能时运行"
        ));

        list.add(new SdkInfo(
                "淘宝安全组件SDK",
                "杭州阿里巴巴广告有限公司",
                "提供广告内容检查及风险识别服务",
                "本机应用列表、设备Mac地址、唯一设备识别码（IMEI/Android ID/IDFA/OPENUDID/GUID、SIM卡IMSI信息）、运营商信息、网络状态信息、操作日志、设备运行进程信息、设备所在位置相关信息",
                "仅在您同意隐私政策后初始化，正常使用APP期间持续运行"
        ));

        list.add(new SdkInfo(
                "友盟统计SDK",
                "友盟同欣（北京）科技有限公司",
                "统计分析服务，通过地理位置校准报表数据准确性，提供基础反作弊能力",
                "设备Mac地址、唯一设备识别码（IMEI/android ID/IDFA/OPENUDID/GUID、SIM卡IMSI信息）、设备运行进程信息",
                "仅在您同意隐私政策后初始化，正常使用APP期间持续运行"
        ));

        list.add(new SdkInfo(
                "Bugly SDK",
                "深圳市腾讯计算机系统有限公司",
                "排查崩溃问题，帮助APP提升稳定性",
                "设备Mac地址、唯一设备识别码（IMEI/android ID/IDFA/OPENUDID/GUID、SIM卡IMSI信息）、运营商信息、网络状态信息",
                "仅在您同意隐私政策后初始化，APP运行期间持续运行以收集崩溃信息"
        ));

        // This entry's text says it supplies a device identifier rather than a user-facing
        // feature. Its last string says the identifier is used for ad attribution.
        list.add(new SdkInfo(
                "移动安全联盟SDK（MSA）",
                "移动安全工作委员会",
                "提供统一规范的设备唯一标识符",
                "设备制造商、设备型号、设备品牌、设备网络运营商名称、App包名及签名信息",
                "仅在您同意隐私政策后初始化，获取OAID用于广告归因"
        ));

        list.add(new SdkInfo(
                "讯飞语音SDK",
                "科大讯飞股份有限公司",
                "将语音内容解析转化为记账明细",
                "设备号（IMEI号）、设备码（IMSI码）、IP地址、Android ID、DEVICEID、中国移动UAID、OAID、UUID、mac地址、语音内容、粗略位置信息、网络状态",
                "仅在您同意隐私政策后初始化，用户主动使用语音记账功能时运行"
        ));

        list.add(new SdkInfo(
                "阿里云OSS SDK",
                "北京阿里巴巴云计算技术有限公司",
                "头像上传、意见反馈图片上传",
                "设备信息（设备型号、操作系统版本、设备设置、MAC地址及IMEI、IDFA、OAID等）、设备位置相关信息、搜索查询内容、IP地址",
                "仅在您同意隐私政策后初始化，用户主动使用上传功能时运行"
        ));

        list.add(new SdkInfo(
                "微信分享SDK",
                "腾讯科技（深圳）有限公司",
                "支持微信登录、分享、支付服务",
                "本机应用列表、设备型号、操作系统、设备Mac地址、唯一设备识别码、登录IP地址、微信软件版本号、接入网络的方式、类型和状态",
                "仅在您同意隐私政策后初始化，用户主动使用微信分享功能时运行"
        ));

        list.add(new SdkInfo(
                "QQ分享SDK",
                "腾讯科技（深圳）有限公司",
                "支持QQ分享服务",
                "设备Mac地址、唯一设备识别码、需要分享的社交账户公开信息",
                "仅在您同意隐私政策后初始化，用户主动使用QQ分享功能时运行"
        ));

        list.add(new SdkInfo(
                "微博分享SDK",
                "北京微梦创科网络技术有限公司",
                "支持微博分享服务",
                "设备Mac地址、唯一设备识别码、需要分享的社交账户公开信息",
                "仅在您同意隐私政策后初始化，用户主动使用微博分享功能时运行"
        ));

        // Returned without being wrapped as read-only. Anyone holding the list can change it, but
        // nothing else in this class keeps a reference after handing it to the adapter.
        return list;
    }

    /**
     * Static launcher, so callers never build the Intent themselves. No flags or extras are added,
     * so the screen needs no input. The caller's context starts the activity directly and no
     * new-task flag is set.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SdkListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen. initView looks up rv_sdk_list in it, so that id must
        // exist in this layout or findViewById returns null and the next lines fail.
        return R.layout.activity_sdk_list;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.rv_sdk_list);
        setTitle("第三方SDK信息");
        // LinearLayoutManager is vertical by default, which gives a single column of rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity as its context and a freshly built list. Because the list
        // is built once here, the content cannot change while the screen is open.
        recyclerView.setAdapter(new SdkListAdapter(this, buildSdkList()));
    }

    /**
     * Left empty on purpose. All the data is static and is already bound in initView, so there is
     * nothing to fetch.
     */
    @Override
    protected void initData() {

    }
}
