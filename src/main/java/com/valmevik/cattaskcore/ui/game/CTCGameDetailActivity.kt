/*
 * Shows the detail page of one game task and keeps its data in the shared companion field
 * currentAdInfo. onCreate reads a stage id and a type from the launching intent. Every resume,
 * pull-to-refresh or refresh-icon tap then sends a detail request through TaskApi. Each successful
 * response rebuilds the list header, a new GameTaskDetailAdapter, the award tabs and the label
 * filter from currentAdInfo, after GameCacheHelper has been refreshed with the same data, so tab
 * and label lookups read this response. The main button's text and enabled state come from the
 * download callbacks and from whether the game's package is installed. GameStateStore values and
 * currentAdInfo are filled while the page renders and reset in onDestroy.
 */
package com.valmevik.cattaskcore.ui.game

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.valmevik.cattaskcore.R
import com.valmevik.cattaskcore.app.CTCTaskManager
import com.valmevik.cattaskcore.common.BaseTaskActivity
import com.valmevik.cattaskcore.common.helper.ApkInstaller
import com.valmevik.cattaskcore.common.helper.GameCacheHelper
import com.valmevik.cattaskcore.common.helper.GameStateStore
import com.valmevik.cattaskcore.common.helper.GlideHelper
import com.valmevik.cattaskcore.common.helper.HtmlHelper
import com.valmevik.cattaskcore.common.helper.SnackbarUtils
import com.valmevik.cattaskcore.dialog.CustomBottomDialog
import com.valmevik.cattaskcore.entity.CustomTabBean
import com.valmevik.cattaskcore.entity.GameDetailBean
import com.valmevik.cattaskcore.entity.TaskType
import com.valmevik.cattaskcore.h5game.CplHelper
import com.valmevik.cattaskcore.h5game.GameTaskDetailAdapter
import com.valmevik.cattaskcore.receivers.ApplicationBroadcastTaskReceiver
import com.valmevik.cattaskcore.request.TaskApi
import com.valmevik.cattaskcore.request.callback.RequestCallback
import com.valmevik.cattaskcore.request.error.ErrorBody
import com.valmevik.cattaskcore.tablayout.CommonTabLayout
import com.valmevik.cattaskcore.tablayout.listener.OnTabSelectListener
import com.valmevik.cattaskcore.tablayout.listener.TabEntity
import com.valmevik.cattaskcore.ui.AppSession
import com.valmevik.cattaskcore.ui.WebPageLauncher
import com.valmevik.cattaskcore.util.CTCAppUtil
import com.valmevik.cattaskcore.util.DensityUtils
import com.valmevik.cattaskcore.util.LogUtils
import com.valmevik.cattaskcore.util.PriceFormatter
import com.valmevik.cattaskcore.util.ViewUtils
import com.valmevik.cattaskcore.view.AnimDownloadProgressButton
import com.valmevik.cattaskcore.view.ExpandableTextView
import com.valmevik.ctccore.adapter.BaseRecyclerAdapter
import com.valmevik.ctccore.adapter.RecyclerViewHolder

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

open class CTCGameDetailActivity : BaseTaskActivity() {

    override fun getLayoutId(): Int {
        return R.layout.ctc_activity_game_detail
    }

    /**
     * Set as soon as the receiver is constructed, even if registration then fails; the swallowed
     * exception in unregisterApplicationInstall covers that case.
     */
    private var applicationBroadcastReceiver: ApplicationBroadcastTaskReceiver? = null

    /**
     * Each lazy lookup runs once on first access and is then cached, so these views belong to the
     * activity's content layout and must not be read before that layout is set.
     */
    private val vAppBarContainer by lazy { findViewById<View>(R.id.vAppBarContainer) }
    private val vAppBarTitle by lazy { findViewById<TextView>(R.id.vAppBarTitle) }
    private val vAppBarBack by lazy { findViewById<View>(R.id.vAppBarBack) }
    private val btnMakeMoney by lazy { findViewById<AnimDownloadProgressButton>(R.id.btnMakeMoney) }
    private val vGameContactCustomer by lazy { findViewById<View>(R.id.vGameContactCustomer) }
    private val vSwipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.vSwipeRefreshLayout) }
    private val vListView by lazy { findViewById<RecyclerView>(R.id.vListView) }

    /**
     * These header views are rebound by every refreshUI call to the views of the newly inflated
     * header. Reading one before the first refreshUI throws UninitializedPropertyAccessException.
     */
    private lateinit var commonTabLayout: CommonTabLayout
    private lateinit var vLeftTimeUnit: TextView
    private lateinit var vTaskTotalMakeMoney: TextView
    private lateinit var vLeftTimeContainer: LinearLayout
    private lateinit var vTaskUserState: TextView
    private lateinit var vTaskGameDescriptionContainer: View
    private lateinit var vTaskGameId: TextView
    private lateinit var vTabSingleContainer: View
    private lateinit var vTabSingleTitle: TextView

    /**
     * Replaced by a new instance on each refreshUI that has data. The label click handler and
     * refreshTabLabelUI always write to the current instance.
     */
    lateinit var taskDetailItemAdapter: GameTaskDetailAdapter

    lateinit var vIcon: ImageView

    private lateinit var vIconRefresh: View

    private lateinit var vEnterGuide: View
    private lateinit var vEnterRed: View
    private lateinit var vEnterWelfare: View

    /**
     * Built on the first showGameTaskTips call and reused afterwards; later shows only update the
     * app name.
     */
    private var gameTaskDialog: CustomBottomDialog<CustomBottomDialog.GuideForGameDialogBuilder>? = null

    /**
     * Created once per activity, so it survives header rebuilds. Its selectedPosition records
     * which tab the shown labels belong to.
     */
    private var gameListLabelAdapter = GameListLabelAdapter()

    /**
     * Set to true when fetchGameDetail sends a request and reset to false in that request's
     * onFinish callback.
     */
    var isFetchingData = AtomicBoolean(false)

    /**
     * 剩余时间是否按天显示（超过一天为 true），默认 true
     */
    private var isLeftDay = true
    private var isInitEnter = true
    /**
     * Taken from the intent extra of the same name after the first refreshUI has run. It is sent
     * with every detail request.
     */
    var stageId: String? = ""
    /**
     * Sent with every detail request, and also picks the navigator used by the red-packet and
     * welfare entries.
     */
    var type: Int? = 0

    /**
     * Listens for package added, replaced and removed broadcasts. These broadcasts carry the
     * package as a package: URI, so without the package data scheme the filter would match none of
     * them. Any exception is swallowed, and the page then gets no install updates.
     */
    private fun registerApplicationInstall() {
        try {
            applicationBroadcastReceiver = ApplicationBroadcastTaskReceiver()
            val filter = IntentFilter()
            filter.addAction("android.intent.action.PACKAGE_ADDED")
            filter.addAction("android.intent.action.PACKAGE_REPLACED")
            filter.addAction("android.intent.action.PACKAGE_REMOVED")
            filter.addDataScheme("package")
            registerReceiver(applicationBroadcastReceiver, filter)
        } catch (e: Exception) {
        }

    }

    /**
     * Called from onDestroy. Exceptions are swallowed here, such as the one thrown when a receiver
     * that never got registered is unregistered.
     */
    private fun unregisterApplicationInstall() {
        try {
            if (applicationBroadcastReceiver != null) unregisterReceiver(applicationBroadcastReceiver)
        } catch (e: Exception) {
        }

    }

    /**
     * refreshUI runs before the stageId and type extras are read, so on first creation it renders
     * whatever currentAdInfo already holds. With null it only inflates the header and wires the
     * label grid. The request itself is sent from onResume, which follows onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化appbar
        initAppBar()
        // 刷新界面 （ 地址、数据）
        refreshUI()
        // 监听事件
        initListeners()
        // 初始化按钮
        initDownloadButton()

        // 注册安装广播
        registerApplicationInstall()

        if (intent.hasExtra("stageId")) {
            stageId = intent.getStringExtra("stageId")
        }
        if(intent.hasExtra("type")) {
            type = intent.getIntExtra("type",0)
        }

        LogUtils.log("stageId = ", stageId,  " type = " , type)


        // Hands the activity to an optional ad callback; nothing happens when the callback is
        // null.
        CTCTaskManager.gameDetailAdCallback?.onShowAd(self)
    }

    /**
     * Runs on first show and on every return to the page. The button is therefore recomputed from
     * the current install state before fresh data arrives. Until then it uses the package name of
     * the previous detail.
     */
    override fun onResume() {
        super.onResume()

        // 再次刷新按钮
        refreshInitButton()

        reFetchData()
    }

    /**
     * 查询游戏详情
     * @param stageId String
     * @param type Int
     */
    private fun fetchGameDetail(stageId: String, type: Int) {

        if(!isFetchingData.get()) isFetchingData.set(true)

        // The same stageId is sent under both stageId and cpl_id, and userId comes from the
        // current session. For stageId "8801" and type 2 the body holds type=2, stageId="8801" and
        // cpl_id="8801".
        val map: HashMap<String, Any> = HashMap()
        map["userId"] = AppSession.userId
        map["type"] = type
        map["stageId"] = stageId
        map["cpl_id"] = stageId


        TaskApi.requestGameDetail(map, object : RequestCallback<GameDetailBean> {
            override fun onSuccess(bean: GameDetailBean?) {
                // The bean is stored before refreshUI runs, because refreshUI reads the companion
                // field. A null bean is stored as is; refreshUI then skips all data binding, and
                // refreshInitButton checks an empty package name.
                vSwipeRefreshLayout?.isRefreshing = false
                currentAdInfo = bean
                refreshUI()
                refreshInitButton()
            }

            override fun onError(body: ErrorBody?) {
                vSwipeRefreshLayout?.isRefreshing = false
                SnackbarUtils.showToast(body?.message)
            }

            // Clears the in-flight flag. The spinner is also stopped in onSuccess and onError.
            override fun onFinish() {
                isFetchingData.set(false)
                vSwipeRefreshLayout?.isRefreshing = false
            }
        })

    }

    /**
     * Resets the GameStateStore values written by refreshUI and clears the companion
     * currentAdInfo. Because that field lives in the companion, this also clears it for any other
     * instance of this activity that is still alive.
     */
    override fun onDestroy() {
        unregisterApplicationInstall()
        GameStateStore.setStageId("")
        GameStateStore.setPageName("")
        GameStateStore.setAderType(1)
        GameStateStore.setType(0)
        currentAdInfo = null

        super.onDestroy()
    }

    override fun openApp() {
    }

    override fun getProductName(): String? {
        return currentAdInfo?.baseInfo?.adName
    }

    override fun getTryTaskId(): String {
        // Gives "0" when no detail, baseInfo or adid is present.
        return (currentAdInfo?.baseInfo?.adid ?: 0).toString()
    }

    override fun getUserTaskId(): String {
        // Gives "0" when no detail or userId is present.
        return (currentAdInfo?.baseInfo?.userId ?: 0L).toString()
    }

    override fun getTaskIsCheck(): Int {
        return 0
    }


    private fun listenScroll() {

    }

    override fun getTryTimeDuration(): Long {
        return 0
    }

    override fun getCurrentAppPkgName(): String {
        // Empty when no detail is loaded. The install check and openOrInstallApp then receive "".
        return currentAdInfo?.baseInfo?.pageName ?: ""
    }

    override fun getCurrentAppDownloadUrl(): String {
        return currentAdInfo?.appDownLoadInfo?.APPUrl ?: ""
    }

    /**
     * limit 0 starts the download. limit 1 hands the download URL to CTCAppUtil.openApp. Any other
     * value, including null, does nothing.
     */
    override fun downloadApk(needInstallNow: Boolean) {
        when (currentAdInfo?.baseInfo?.limit) {
            0 -> this.startDownload(true)
            1 -> CTCAppUtil.openApp(self, getCurrentAppDownloadUrl())
        }
    }

    override fun onConnecting() {
        refreshButtonState(APP_DOWNLOAD_CONNECTING)
    }

    override fun onProgress(progress: Int, total: Int, percent: String) {
        // The percentage comes from the raw counts: progress 512 of total 2048 gives 0.25 * 100 =
        // 25f. Float division means total 0 gives NaN or Infinity instead of throwing.
        btnMakeMoney.setProgressText("", ((progress.toFloat() / total) * 100f))
        refreshButtonState(APP_DOWNLOADING)
    }

    override fun onComplete(path: String?) {
        refreshButtonState(APP_DOWNLOAD_COMPLETE)
    }

    override fun onError(error: String?) {
        // Leaves the button enabled with the install text, the same state as a completed download.
        refreshButtonState(APP_DOWNLOAD_COMPLETE)
    }

    private fun initListeners() {
        // Every tap calls openOrInstallApp with the package name of the current detail, whatever
        // state the button shows.
        btnMakeMoney.setOnClickListener {
            openOrInstallApp(getCurrentAppPkgName())
        }

        // Does nothing while no detail is loaded. With an empty customerUrl the QQ tip dialog is
        // shown; otherwise the URL opens in the in-app web page.
        vGameContactCustomer.setOnClickListener {
            val baseInfo = currentAdInfo
            if(baseInfo != null) {
                if(baseInfo.customerUrl.isNullOrEmpty()) {
                    showCustomerQQTipDialog()
                }else {
                    WebPageLauncher.openPage(self, "客服中心", baseInfo.customerUrl, 0L)
                }
            }
        }


        vSwipeRefreshLayout.setOnRefreshListener {
            reFetchData()
        }
    }

    /**
     * 初始化
     */
    private fun initAppBar() {
        // Pads the app bar for the status bar.
        ViewUtils.fitStatusBar(vAppBarContainer)

        // Clears the shared detail before finishing; onDestroy clears it again.
        vAppBarBack.setOnClickListener {
            currentAdInfo = null
            finish()
        }

        // The visibility is written only when it differs from the wanted value.
        if (AppSession.isCustomerServiceEnabled) {
            if (vGameContactCustomer.visibility != View.VISIBLE) {
                vGameContactCustomer.visibility = View.VISIBLE
            }
        } else {
            if (vGameContactCustomer.visibility != View.GONE) {
                vGameContactCustomer.visibility = View.GONE
            }
        }
    }


    lateinit var vPackageSize: TextView
    lateinit var vNotSupportAndroid10: ImageView
    lateinit var vTitle: TextView
    lateinit var vExpandableTextView: ExpandableTextView

    @SuppressLint("SetTextI18n")
    private fun refreshUI() {

        // Any other exception ends the refresh at that point. Later steps are then skipped, such
        // as building the list adapter and initGuideTab.
        try {

            // A fresh header is inflated on every call and all header fields are rebound to it.
            // The old header goes away with the old adapter once a new adapter is installed
            // further down.
            val mInflater = LayoutInflater.from(this)
            val taskDetailHeader: View = mInflater.inflate(R.layout.ctc_layout_task_game_detail_header, null)
            //** 顶部一块
            vIcon = taskDetailHeader.findViewById(R.id.vIcon)
            vPackageSize = taskDetailHeader.findViewById(R.id.vPackageSize)
            vNotSupportAndroid10 = taskDetailHeader.findViewById(R.id.vNotSupportAndroid10)
            vTitle = taskDetailHeader.findViewById(R.id.vTitle)

            // 最大赚钱的金额
            vTaskTotalMakeMoney = taskDetailHeader.findViewById(R.id.vTaskTotalMakeMoney)
            // 剩余时间的单位
            vLeftTimeUnit = taskDetailHeader.findViewById(R.id.vLeftTimeUnit)
            // 剩余时间数字的容器，依赖 stopTime
            vLeftTimeContainer = taskDetailHeader.findViewById(R.id.vLeftTimeContainer)

            // 游戏等级介绍的一块
            vTaskGameDescriptionContainer = taskDetailHeader.findViewById(R.id.vTaskGameDescriptionContainer)
            // 执行任务的状态 （已注册/尚未注册）
            vTaskUserState = taskDetailHeader.findViewById(R.id.vTaskUserState)
            // 游戏内的用户 id
            vTaskGameId = taskDetailHeader.findViewById(R.id.vTaskGameId)
            // 只有一个奖励分组时显示
            vTabSingleContainer = taskDetailHeader.findViewById(R.id.vTabSingleContainer)
            vTabSingleTitle = taskDetailHeader.findViewById(R.id.vTabSingleTitle)
            //** 任务步骤描述
            vExpandableTextView = taskDetailHeader.findViewById(R.id.vExpandableTextView)

            //** tablayout

            commonTabLayout = taskDetailHeader.findViewById(R.id.mCommonTabLayout)
            vListLabelsFilter = taskDetailHeader.findViewById(R.id.vListLabelsFilter)
            vGameTips = taskDetailHeader.findViewById(R.id.vGameTips)
            vGameRedTips = taskDetailHeader.findViewById(R.id.vGameRedTips)

            vEnterGuide = taskDetailHeader.findViewById(R.id.vEnterGuide)
            vEnterRed = taskDetailHeader.findViewById(R.id.vEnterRed)
            vEnterWelfare = taskDetailHeader.findViewById(R.id.vEnterWelfare)

            vIconRefresh = taskDetailHeader.findViewById(R.id.vIconRefresh)
            // Same path as pull-to-refresh: shows the spinner and sends a new request.
            vIconRefresh.setOnClickListener {
                reFetchData()
            }

            // Labels are laid out four to a row.
            vListLabelsFilter.layoutManager = GridLayoutManager(this, 4)
            vListLabelsFilter.adapter = gameListLabelAdapter
            // Marks the tapped label, redraws the grid and replaces the list with the cached rows
            // for that label. The tab index comes from selectedPosition. For example, on tab 1 a
            // tap on a label loads getTabLabelDatas(1, thatLabel, adInfo). Nothing happens while
            // no detail is loaded.
            gameListLabelAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseRecyclerAdapter<Any, RecyclerViewHolder>, view: View, position: Int) {
                    val adInfo = currentAdInfo

                    if (adInfo != null) {
                        val label: String = gameListLabelAdapter.data[position]
                        gameListLabelAdapter.setCheckedLabel(label)
                        gameListLabelAdapter.notifyDataSetChanged()

                        val taskType = gameListLabelAdapter.selectedPosition
                        val datas = GameCacheHelper.getTabLabelDatas(taskType, label, adInfo)

                        taskDetailItemAdapter.setNewData(datas)
                    }
                }

            })

            // Everything below needs loaded data. With a null currentAdInfo the method ends after
            // wiring the header, and the list keeps the adapter set by an earlier call.
            val adInfo = currentAdInfo
            if (adInfo != null) {

                if (CTCTaskManager.showGameRedTips) {
                    vGameRedTips.visibility = View.VISIBLE
                } else {
                    vGameRedTips.visibility = View.GONE
                }


                // 是否支持android 10
                if (adInfo.supportAndroidTen == 1) {
                    // Only the value 1 hides the warning icon; any other value, including 0, shows
                    // it.
                    vNotSupportAndroid10.visibility = View.GONE
                } else {
                    vNotSupportAndroid10.visibility = View.VISIBLE
                }

                // 缓存数据
                GameCacheHelper.refreshGameCache(adInfo)

                // Inside run, unqualified names such as adName, limit and stopTime resolve to
                // members of baseInfo first. When baseInfo is null this whole block is skipped and
                // the header keeps its layout defaults, but the list and tabs below are still
                // built.
                adInfo.baseInfo?.run {

                    // These values stay in GameStateStore while the page lives; onDestroy resets
                    // them.
                    GameStateStore.setPageName(pageName)
                    GameStateStore.setStageId(stageId)
                    GameStateStore.setType(type)
                    GameStateStore.setAderType(1)

                    //** 顶部一块
                    vTitle.text = adName ?: ""
                    vAppBarTitle.text = adName ?: ""

                    vPackageSize.text = appSize ?: ""

                    // The unit is appended unless the amount already contains it. For example,
                    // appAMoney "12.5" with unit "元" gives "+12.5元", and "12.5元" with unit "元"
                    // stays "+12.5元". A null unit becomes "", which every string contains, so the
                    // else branch gives "+12.5".
                    var appShowMoney = appAMoney
                    appShowMoney = if (appShowMoney != null && !appShowMoney.contains(unit ?: "")) {
                        "+$appShowMoney" + "" + (unit ?: "")
                    } else {
                        "+$appShowMoney"
                    }

                    if (appReg) {
                        vTaskUserState.text = "已注册"
                    } else {
                        vTaskUserState.text = "尚未注册"
                    }

                    // A missing or zero userId hides the vip line; otherwise it shows as
                    // "(vip:<id>)".
                    if ((adInfo.baseInfo?.userId ?: 0L) == 0L) {
                        if (vTaskGameId.visibility != View.GONE) vTaskGameId.visibility = View.GONE
                    } else {
                        if (vTaskGameId.visibility != View.VISIBLE) vTaskGameId.visibility = View.VISIBLE
                        vTaskGameId.text = "(vip:" + (adInfo.baseInfo?.userId ?: 0L) + ")"
                    }

                    // 更新最大赚钱的金额
                    vTaskTotalMakeMoney.text = PriceFormatter.format(appShowMoney)
                    // 更换剩余的时间
                    val timeLeft = try {
                        caculateLeftTime(stopTime)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        ""
                    }
                    // The unit text is always 天. caculateLeftTime sets isLeftDay as a side effect,
                    // so the check below must run after that call. With whole days left, one 16dp
                    // box is added per digit: "12" gives boxes 1 and 2. With less than a day left,
                    // or when stopTime cannot be parsed and timeLeft is "", a single box reading
                    // "1" is shown.
                    vLeftTimeUnit.text = "天"
                    vLeftTimeContainer.removeAllViews()
                    if (!TextUtils.isEmpty(timeLeft) && isLeftDay) {

                            // index holds one character of timeLeft, not a position.
                            for (index in timeLeft.toCharArray()) {
                                val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                layoutParams.rightMargin = DensityUtils.dp2px(1f)
                                layoutParams.width = DensityUtils.dp2px(16f)
                                layoutParams.height = DensityUtils.dp2px(16f)

                                vLeftTimeContainer.addView(buildSmallSizeText(index.toString()), layoutParams)
                            }

                    } else {
                        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        layoutParams.rightMargin = DensityUtils.dp2px(1f)
                        layoutParams.width = DensityUtils.dp2px(16f)
                        layoutParams.height = DensityUtils.dp2px(16f)
                        vLeftTimeContainer.addView(buildSmallSizeText("1"), layoutParams)
                    }

                    // 更换应用图标
                    GlideHelper.loadImage(vIcon, imgUrl ?: "", DensityUtils.dp2px(3f))

                    // 更换描述
                    vExpandableTextView.text = HtmlHelper.htmlToString(appShowMsg ?: "")


                    // limit 1 disables the button with the cannot-try text and a grey background.
                    if (limit == 1) {
                        refreshButtonState(APP_CAN_NOT_TRY)
                    }
                }


                // The new adapter must exist before refreshTabLabelUI(0), which pushes tab 0's
                // rows into it. Those rows come from the GameCacheHelper data refreshed above for
                // this response.
                val linearLayoutManager = LinearLayoutManager(self)
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                vListView.layoutManager = linearLayoutManager
                taskDetailItemAdapter = GameTaskDetailAdapter(null)

                taskDetailItemAdapter.setOnItemBoundListener(GameTaskDetailAdapter.OnItemBoundListener { })
                refreshTabLabelUI(0)
                // The header is added as the adapter's header view, so it scrolls with the reward
                // rows.
                taskDetailItemAdapter.addHeaderView(taskDetailHeader)
                vListView.adapter = taskDetailItemAdapter

                // Position 0 only shows the completed toast. Position 1 opens the game when its
                // package is installed and otherwise shows the install guide dialog; it does
                // nothing while no detail is loaded. Any other position is ignored.
                taskDetailItemAdapter.setOnRewardClickListener(object : GameTaskDetailAdapter.OnRewardClickListener {
                    override fun onRewardClick(position: Int) {

                        when (position) {
                            0 -> {
                                // 点击第一个按钮
                                SnackbarUtils.showToast("该任务已完成")
                            }
                            1 -> {
                                // 点击第二个按钮
                                currentAdInfo?.let {
                                    if (ApkInstaller.isInstalled(getCurrentAppPkgName())) {
                                        // 已安装就先打开游戏。
                                        openOrInstallApp(getCurrentAppPkgName())
                                    } else {
                                        // 提示安装游戏
                                        showGameTaskTips()
                                    }
                                }

                            }
                        }


                    }
                })

                // A single award group shows a plain title and hides the tabs. An empty awardList
                // falls through to the tab branch with no tabs.
                if (adInfo.awardList.size == 1) {
                    // vTabSingleContainer
                    vTabSingleContainer.visibility = View.VISIBLE
                    commonTabLayout.visibility = View.GONE
                    vTabSingleTitle.text = adInfo.awardList[0].title
                } else {
                    // vTabSingleContainer
                    vTabSingleContainer.visibility = View.GONE
                    commonTabLayout.visibility = View.VISIBLE
                    val tabEntityList = ArrayList<TabEntity>()

                    // tags is a comma-separated list matched exactly against the codes "1" to "4".
                    // So "1,3" matches codes 1 and 3, but "13" matches neither.
                    val hasTags = !TextUtils.isEmpty(adInfo.tags)

                    val tagArray: List<String> = if (hasTags) adInfo.tags?.split(",") ?: ArrayList() else {
                        ArrayList()
                    }

                    // Each award becomes one tab, in list order. A title gets a badge view when it
                    // contains one of the keywords below and its code is in tags; the badge shows
                    // the award's own tag, or a default text when that is null. The first matching
                    // branch wins: a title with both 充值 and 新手, under codes 1 and 3, gets only the
                    // 充值 badge.
                    for (index in 0 until adInfo.awardList.size) {
                        val title = adInfo.awardList[index].title
                        if (title.contains("充值") && hasTags && tagArray.contains("1")) {
                            val exampleView = LayoutInflater.from(self).inflate(R.layout.ctc_layout_game_popup, null)
                            val view = exampleView.findViewById<TextView>(R.id.vTopTips)
                            view.text = adInfo.awardList[index].tag ?: "高返"
                            tabEntityList.add(CustomTabBean(title, exampleView))
                        } else if (title.contains("新手") && hasTags && tagArray.contains("3")) {
                            val exampleView = LayoutInflater.from(self).inflate(R.layout.ctc_layout_game_popup, null)
                            val view = exampleView.findViewById<TextView>(R.id.vTopTips)
                            view.text = adInfo.awardList[index].tag ?: "新手立得"
                            tabEntityList.add(CustomTabBean(title, exampleView))
                        } else if (title.contains("高额") && hasTags && tagArray.contains("4")) {
                            val exampleView = LayoutInflater.from(self).inflate(R.layout.ctc_layout_game_popup, null)
                            val view = exampleView.findViewById<TextView>(R.id.vTopTips)
                            view.text = adInfo.awardList[index].tag ?: "价高"
                            tabEntityList.add(CustomTabBean(title, exampleView))
                        } else if ((title.contains("冲顶") || title.contains("福利")) && hasTags && tagArray.contains("2")) {
                            val exampleView = LayoutInflater.from(self).inflate(R.layout.ctc_layout_game_popup, null)
                            val view = exampleView.findViewById<TextView>(R.id.vTopTips)
                            view.text = adInfo.awardList[index].tag ?: "冲顶"
                            tabEntityList.add(CustomTabBean(title, exampleView))
                        } else {
                            tabEntityList.add(CustomTabBean(title))
                        }

                    }


                    // When the first title is non-empty the layout gets 28dp of room above the
                    // tabs for badges, for a 54dp total; otherwise the tab row is 32dp tall.
                    if (!TextUtils.isEmpty(adInfo.awardList.firstOrNull()?.title)) {
                        commonTabLayout.setTabTopContainerHeight(DensityUtils.dp2px(28f))
                        commonTabLayout.layoutParams.height = DensityUtils.dp2px(54f)
                    } else {
                        commonTabLayout.layoutParams.height = DensityUtils.dp2px(32f)
                    }

                    commonTabLayout.setTabData(tabEntityList)

                    // Selecting a tab reloads its labels and its 全部奖励 rows; reselecting does
                    // nothing.
                    commonTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                        override fun onTabSelect(position: Int) {
                            refreshTabLabelUI(position)
                        }

                        override fun onTabReselect(position: Int) {
                        }
                    })


                }

                // 初始化攻略标签
                initGuideTab()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 初始化攻略标签
    private fun initGuideTab() {
        // All three entries act only when a detail is loaded. The guide entry passes the detail's
        // newcomer and question data through static fields on CTCGameGuideActivity, then starts it
        // with taskId.
        vEnterGuide.setOnClickListener {
            currentAdInfo?.let { itAdInfo ->
                CTCGameGuideActivity.gameNewer = itAdInfo.gameNewer
                CTCGameGuideActivity.gameQuestion = itAdInfo.gameQuestion
                CTCGameGuideActivity.startActivity(self, taskId.toString())
            }
        }
        // An empty redPacketUrl shows a toast. Otherwise the activity's type, read from the
        // intent, picks the navigator, and any type other than the two handled does nothing. 天天抢红包
        // is the page title when the game name is null.
        vEnterRed.setOnClickListener {
            currentAdInfo?.let { itAdInfo ->

                if(TextUtils.isEmpty(itAdInfo.redPacketUrl)) {
                    SnackbarUtils.showToast("暂无该活动")
                    return@setOnClickListener
                }

                when (type) {
                    TaskType.TASK_GAME_ADER_TYPE_XIANWAN -> {
                        // 现玩
                        CplHelper.navToXWRedAdDetail(self, itAdInfo.redPacketUrl, itAdInfo.baseInfo?.adName ?: "天天抢红包")

                    }
                    TaskType.TASK_GAME_ADER_TYPE_XIQU -> {
                        // 戏趣
                        CplHelper.navToXQRedAdDetail(self, itAdInfo.redPacketUrl, itAdInfo.baseInfo?.adName ?: "天天抢红包")

                    }
                }
            }
        }
        // Same flow as the red-packet entry, using welfareUrl and 福利活动 as the fallback title.
        vEnterWelfare.setOnClickListener {

            currentAdInfo?.let { itAdInfo ->
                if(TextUtils.isEmpty(itAdInfo.welfareUrl)) {
                    SnackbarUtils.showToast("暂无该活动")
                    return@setOnClickListener
                }

                when (type) {
                    TaskType.TASK_GAME_ADER_TYPE_XIANWAN -> {
                        // 现玩
                        CplHelper.navToXWRedAdDetail(self, itAdInfo.welfareUrl, itAdInfo.baseInfo?.adName ?: "福利活动")
                    }
                    TaskType.TASK_GAME_ADER_TYPE_XIQU -> {
                        // 戏趣
                        CplHelper.navToXQRedAdDetail(self, itAdInfo.welfareUrl, itAdInfo.baseInfo?.adName ?: "福利活动")

                    }
                }
            }

        }
    }

    // 刷新数据
    private fun reFetchData() {
        // Shows the spinner before requesting, so icon taps and onResume look the same as a pull;
        // the request callbacks stop it. The request is sent only when type and stageId are both
        // non-null. stageId starts as "" and becomes null only if the intent extra holds null.
        if (vSwipeRefreshLayout != null && !vSwipeRefreshLayout.isRefreshing) {
            vSwipeRefreshLayout.isRefreshing = true
        }
        type?.let { currentType ->
            stageId?.let { currentStageId ->
                fetchGameDetail(currentStageId, currentType)
            }
        }

    }

    private fun showGameTaskTips() {
        // The dialog's make-money button dismisses it and runs the same open-or-install action as
        // the main button.
        if (gameTaskDialog == null) {
            gameTaskDialog = CustomBottomDialog.GuideForGameDialogBuilder(self)
                    .setSeeClickListener(View.OnClickListener {
                        gameTaskDialog?.dismiss()
                    }).setMakeMoneyClickListener(View.OnClickListener {
                        gameTaskDialog?.dismiss()
                        openOrInstallApp(getCurrentAppPkgName())
                    }).create()
        }

        gameTaskDialog?.let { dialog ->
            dialog.builder?.run {
                // Refreshed on every show, because the cached dialog may have been built for
                // earlier data.
                setAppName(currentAdInfo?.baseInfo?.adName ?: "")
            }
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }

    /**
     * APP_INSTALLED_OPEN has no branch of its own and falls to else, as does any unknown value.
     * The button's state is 1 while connecting or downloading and 0 in the other handled cases.
     * APP_DOWNLOADING sets no text, so the progress text from onProgress stays.
     */
    private fun refreshButtonState(state: Int) {
        when (state) {
            APP_CAN_NOT_TRY -> {
                btnMakeMoney.isEnabled = false
                btnMakeMoney.setProgressBtnBackgroundColor(Color.parseColor("#FFCCCCCC"))
                btnMakeMoney.setCurrentText("无法体验")
            }
            APP_DOWNLOAD_CONNECTING -> {
                btnMakeMoney.isEnabled = false
                btnMakeMoney.state = 1
                btnMakeMoney.setCurrentText("连接中")
            }
            APP_DOWNLOADING -> {
                btnMakeMoney.isEnabled = true
                btnMakeMoney.state = 1
            }
            APP_DOWNLOAD_COMPLETE -> {
                btnMakeMoney.isEnabled = true
                btnMakeMoney.state = 0
                btnMakeMoney.setCurrentText("安装应用")
            }
            else -> {
                btnMakeMoney.isEnabled = true
                btnMakeMoney.state = 0
                btnMakeMoney.setCurrentText("打开应用")
            }
        }
    }

    /**
     * An installed package gives the open text; otherwise the install text. A fresh page for an
     * uninstalled game therefore shows 安装应用 before any download has happened.
     */
    private fun refreshInitButton() {
        if (ApkInstaller.isInstalled(getCurrentAppPkgName())) {
            refreshButtonState(APP_INSTALLED_OPEN)
        } else {
            refreshButtonState(APP_DOWNLOAD_COMPLETE)
        }
    }

    private fun initDownloadButton() {
        // Rounded 22dp corners and the default yellow background. Only this method sets that
        // colour; the cannot-try state turns it grey.
        btnMakeMoney.buttonRadius = DensityUtils.dp2px(22f)
        btnMakeMoney.setProgressBtnBackgroundColor(Color.parseColor("#FFD330"))
        btnMakeMoney.state = 0

    }


    lateinit var vGameTips: TextView

    /**
     * Called with 0 after every rebuild and with the tab index on each tab selection. When the tab
     * has labels, 全部奖励 is preselected. selectedPosition records the tab for later label taps. Rows
     * are loaded only when awardList is non-empty; with an empty list the adapter keeps the rows
     * it already had.
     */
    private fun refreshTabLabelUI(position: Int) {
        val labels = GameCacheHelper.getTabLabels(position)

        if (labels != null && labels.size > 0) {

            gameListLabelAdapter.setCheckedLabel("全部奖励")
            gameListLabelAdapter.setLabels(labels)
            vGameTips.visibility = View.GONE
            vListLabelsFilter.visibility = View.VISIBLE
        } else {
            gameListLabelAdapter.setLabels(null)

            vGameTips.visibility = View.GONE
        }

        gameListLabelAdapter.selectedPosition = position

        currentAdInfo?.takeIf { it.awardList.isNotEmpty() }?.let {
            val datas = GameCacheHelper.getTabLabelDatas(position, "全部奖励", it)
            taskDetailItemAdapter.setNewData(datas)
        }
    }


    lateinit var vListLabelsFilter: RecyclerView
    lateinit var vGameRedTips: View

    /**
     * Builds one digit box for the time-left row: grey rounded background, red 13sp text, centred.
     */
    private fun buildSmallSizeText(text: String): TextView {
        val textView: TextView = TextView(this@CTCGameDetailActivity)
        textView.setBackgroundResource(R.drawable.ctc_dr_circle_color_gray_radius_2dp)
        textView.text = text
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.parseColor("#FFFF4B4B"))
        textView.textSize = 13f
        return textView
    }

    /**
     * Parses stopTime down to the hour in the default time zone; trailing text such as minutes is
     * ignored, and an unparsable string throws ParseException. Long division truncates toward
     * zero. With 3 days 5 hours left it returns "3" and sets isLeftDay to true. With 10 hours
     * left, days is 0, so it returns "10" and sets isLeftDay to false. Two hours past the stop
     * time it returns "-2" with isLeftDay false.
     */
    @Throws(ParseException::class)
    private fun caculateLeftTime(stopTime: String): String {
        // 获取时间
        val formatter = SimpleDateFormat("yyyy-MM-dd HH")
        val curDate = Date()// 获取当前时间
        val beginTime = formatter.parse(stopTime)
        val diff = beginTime.time - curDate.time
        val days = diff / (1000 * 60 * 60 * 24)
        val hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
        if (days <= 0) {
            isLeftDay = false
            return hours.toString()
        } else {
            isLeftDay = true
            return days.toString()
        }
    }

    /**
     * Button states passed to refreshButtonState. currentAdInfo below is shared by every instance:
     * each successful request writes it, and the back button and onDestroy clear it.
     */
    companion object {
        const val APP_CAN_NOT_TRY = 0 // 无法体验

        const val APP_INSTALLED_OPEN = 1 // 已安装打开应用

        const val APP_DOWNLOAD_CONNECTING = 2 // 连接中

        const val APP_DOWNLOADING = 3 // 正在下载

        const val APP_DOWNLOAD_COMPLETE = 4 // 安装应用

        // 当前详情页的游戏信息
        var currentAdInfo: GameDetailBean? = null
        var aderType: Int? = 0
    }

}
