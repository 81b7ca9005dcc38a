/*
 * Shows a membership center screen that fills a membership card and three offer sections from two
 * server requests. initView prepares a swinging rotation for the unread marker, and initData loads
 * the card once. onResume reloads the offer sections each time the screen comes back to the
 * foreground, and the card is reloaded again whenever a VipUpdateEvent is delivered. Each
 * request's result is applied to the views inside its observer. Failures are ignored, so the views
 * keep whatever they last showed. Taps on the card and section buttons open other activities.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.VipBecomeData;
import com.hjq.demo.entity.VipCardInfoData;
import com.hjq.demo.model.api.VipApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.VipUpdateEvent;
import com.hjq.demo.widget.MemberCountView;
import com.hjq.imageloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *    desc   : 会员中心
 */
public final class VipActivity extends MyActivity {

    @BindView(R.id.iv_vip_title_right_point)
    ImageView mIvPoint;

    @BindView(R.id.mcv_vip_count)
    MemberCountView mMemberCountView;

    @BindView(R.id.tv_vip_count)
    TextView mTvCount;

    @BindView(R.id.tv_vip_card_corner)
    TextView mTvCorner;

    @BindView(R.id.iv_vip_card_icon)
    CircleImageView mIvIcon;

    @BindView(R.id.tv_vip_card_title)
    TextView mTvCardTitle;

    @BindView(R.id.tv_vip_card_content)
    TextView mTvCardContent;

    @BindView(R.id.tv_vip_card_button)
    TextView mTvCardButton;

    @BindView(R.id.ll_vip_task)
    LinearLayout mLlVipTask;

    @BindView(R.id.tv_vip_task_title)
    TextView mTvVipTaskTitle;

    @BindView(R.id.tv_vip_task_date)
    TextView mTvVipTaskDate;

    @BindView(R.id.tv_vip_task_desc)
    TextView mTvVipTaskDesc;

    @BindView(R.id.ll_vip_invite)
    LinearLayout mLlVipInvite;

    @BindView(R.id.tv_vip_invite_title)
    TextView mTvVipInviteTitle;

    @BindView(R.id.tv_vip_invite_date)
    TextView mTvVipInviteDate;

    @BindView(R.id.tv_vip_invite_desc)
    TextView mTvVipInviteDesc;

    @BindView(R.id.ll_vip_join)
    LinearLayout mLlVipJoin;

    @BindView(R.id.tv_vip_join_title)
    TextView mTvVipJoinTitle;

    @BindView(R.id.tv_vip_join_status)
    TextView mTvVipJoinStatus;

    @BindView(R.id.tv_vip_join_date)
    TextView mTvVipJoinDate;

    @BindView(R.id.tv_vip_join_desc)
    TextView mTvVipJoinDesc;

    @BindView(R.id.tv_vip_join_go)
    TextView mTvVipJoinGo;

    /**
     * Set by every card status branch: status 1 and 2 store a fixed message, while status 3 and 4
     * store the formatted expiry line that is also shown as card content.
     */
    private String statusText;
    /**
     * Shared by initView, the offer observer and onDestroy. It is set to null on destroy, which is
     * why the observer checks it before calling start or cancel.
     */
    private RotateAnimation pointAnimation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView() {
        // Asks the count view for 12 items through setRandomItemCount; what it draws is decided
        // inside MemberCountView.
        mMemberCountView.setRandomItemCount(12);

        // 实例化旋转动画
        pointAnimation = new RotateAnimation(0f, 15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        // 循环插值器，来回摆动
        pointAnimation.setInterpolator(new CycleInterpolator(1));
        // 动画时长
        pointAnimation.setDuration(800);
        //动画重复的次数。默认的时候只播放一次  INFINITE死循环
        pointAnimation.setRepeatCount(Animation.INFINITE);
        // 给控件设置动画
        mIvPoint.setAnimation(pointAnimation);
    }

    @Override
    protected void initData() {
        // The card is loaded here only once; later refreshes come from onVipUpdateEvent, unlike
        // the offer sections, which reload in onResume.
        loadCardInfo();
    }

    private void loadCardInfo() {
        // Fetches the card data as a single result and passes it through
        // RxLifecycleUtils.bindUntilDestroy with this activity before subscribing.
        VipApi.getVipCard()
                .as(RxLifecycleUtils.<VipCardInfoData>bindUntilDestroy(VipActivity.this))
                .subscribe(new SingleApiObserver<VipCardInfoData>() {
            @Override
            public void onSuccess(VipCardInfoData dat) {
                showCardInfo(dat);
            }

            // Failures are dropped without a message, so the card keeps its previous content.
            @Override
            public void onFailure(String msg) {
            }

            // Sets the joined count first, then chooses the card layout from the expire status.
            // Each case sets the corner badge, icon, content and both button labels, but cases 2
            // to 4 set the avatar and title only when a user is stored. Status values other than 1
            // to 4 change nothing except the count.
            public void showCardInfo(VipCardInfoData data) {
                if(data == null) return;
                // The joined number is inserted with %s, so a null value is printed as the text
                // "null".
                mTvCount.setText(String.format("%s人已加入VIP", data.getJoinedNum()));
                switch (data.getExpireStatus()){
                    case 1://未开通成员
                        // The default package info must be present here. The corner badge appears
                        // only when the concessions package flag is exactly 1; any other value
                        // hides it.
                        if(data.getDefaultPackageInfo().getConcessionsPackage() == 1){
                            mTvCorner.setVisibility(View.VISIBLE);
                            mTvCorner.setText("限时特价");
                        }else{
                            mTvCorner.setVisibility(View.GONE);
                        }

                        mTvCardContent.setText(data.getDefaultPackageInfo().getPackageIntroductionForCard());
                        // Status 1 hides the avatar and shows a fixed title instead of the user's
                        // nickname.
                        mIvIcon.setVisibility(View.GONE);
                        mTvCardTitle.setText("章鱼记账VIP");
                        mTvCardButton.setText("立即加入");
                        mTvVipJoinGo.setText("加入VIP");
                        statusText = "您当前未加入会员";
                        break;
                    case 2://已过期会员
                        mTvCorner.setVisibility(View.VISIBLE);
                        mTvCorner.setText("会员到期");
                        mIvIcon.setVisibility(View.VISIBLE);
                        // The avatar and nickname come from the stored user. With no stored user,
                        // the icon is made visible but keeps its old image, and the title keeps
                        // its previous text. Placeholder and error use the same default drawable,
                        // so a slow or failed load shows that picture.
                        if(UserPrefs.getInstance().getUser() != null){
                            ImageLoader
                                    .with(VipActivity.this)
                                    .placeholder(getResources().getDrawable(R.drawable.txmr))
                                    .error(getResources().getDrawable(R.drawable.txmr))
                                    .load(UserPrefs.getInstance().getUser().getAvatar())
                                    .into(mIvIcon);
                            mTvCardTitle.setText(UserPrefs.getInstance().getUser().getNickName());
                        }

                        mTvCardContent.setText("续费后继续享受会员特权");
                        mTvCardButton.setText("立即续费");
                        mTvVipJoinGo.setText("续费VIP");
                        statusText = "您的会员已过期";
                        break;
                    // Status 3 and 4 differ only in the corner badge: 3 shows it and 4 hides it.
                    // Both keep the formatted expiry line in statusText and show it as the card
                    // content.
                    case 3://即将过期会员
                        mTvCorner.setVisibility(View.VISIBLE);
                        mTvCorner.setText("即将到期");
                        mIvIcon.setVisibility(View.VISIBLE);
                        if(UserPrefs.getInstance().getUser() != null) {
                            ImageLoader
                                    .with(VipActivity.this)
                                    .placeholder(getResources().getDrawable(R.drawable.txmr))
                                    .error(getResources().getDrawable(R.drawable.txmr))
                                    .load(UserPrefs.getInstance().getUser().getAvatar())
                                    .into(mIvIcon);
                            mTvCardTitle.setText(UserPrefs.getInstance().getUser().getNickName());
                        }
                        statusText = String.format("会员有效期至：%s", data.getExpireTime());
                        mTvCardContent.setText(statusText);
                        mTvCardButton.setText("立即续费");
                        mTvVipJoinGo.setText("续费VIP");
                        break;
                    case 4://已开通成员
                        mTvCorner.setVisibility(View.GONE);
                        mIvIcon.setVisibility(View.VISIBLE);
                        if(UserPrefs.getInstance().getUser() != null) {
                            ImageLoader
                                    .with(VipActivity.this)
                                    .placeholder(getResources().getDrawable(R.drawable.txmr))
                                    .error(getResources().getDrawable(R.drawable.txmr))
                                    .load(UserPrefs.getInstance().getUser().getAvatar())
                                    .into(mIvIcon);
                            mTvCardTitle.setText(UserPrefs.getInstance().getUser().getNickName());
                        }
                        statusText = String.format("会员有效期至：%s", data.getExpireTime());
                        mTvCardContent.setText(statusText);
                        mTvCardButton.setText("立即续费");
                        mTvVipJoinGo.setText("续费VIP");
                        break;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the offer sections on every resume, so changes made in screens opened from here
        // appear when the user returns.
        loadBecomeInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels and drops the marker animation; a late offer result then skips start and cancel
        // because of its null checks.
        if(pointAnimation != null){
            pointAnimation.cancel();
            pointAnimation = null;
        }
    }

    private void loadBecomeInfo() {
        VipApi.getVipBecome()
                .as(RxLifecycleUtils.<VipBecomeData>bindUntilDestroy(VipActivity.this))
                .subscribe(new SingleApiObserver<VipBecomeData>() {
                    @Override
                    public void onSuccess(VipBecomeData dat) {
                        showBecomeInfo(dat);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                    // The task, invite and buy sections each show only when their open flag equals
                    // 1 and hide otherwise, so a later response can hide a section shown earlier.
                    // All three sections must be present in the data, because their getters are
                    // dereferenced without checks.
                    public void showBecomeInfo(VipBecomeData data) {
                        if(data == null) return;
                        if(data.getTask().getOpen() == 1){
                            mLlVipTask.setVisibility(View.VISIBLE);
                            mTvVipTaskTitle.setText(data.getTask().getTitle());
                            mTvVipTaskDate.setText(String.format("有效期至：%s", data.getTask().getExpireTimeDescription()));
                            mTvVipTaskDesc.setText(data.getTask().getDescription());
                        }else{
                            mLlVipTask.setVisibility(View.GONE);
                        }

                        if(data.getInvite().getOpen() == 1){
                            mLlVipInvite.setVisibility(View.VISIBLE);
                            mTvVipInviteTitle.setText(data.getInvite().getTitle());
                            mTvVipInviteDate.setText(String.format("有效期至：%s", data.getInvite().getExpireTimeDescription()));
                            mTvVipInviteDesc.setText(data.getInvite().getDescription());
                        }else{
                            mLlVipInvite.setVisibility(View.GONE);
                        }

                        if(data.getBuy().getOpen() == 1){
                            mLlVipJoin.setVisibility(View.VISIBLE);
                            // Inside the buy section, the extra status label appears only when the
                            // concessions package flag is 1.
                            if(data.getBuy().getConcessionsPackage() == 1){
                                mTvVipJoinStatus.setVisibility(View.VISIBLE);
                            }else{
                                mTvVipJoinStatus.setVisibility(View.GONE);
                            }

                            mTvVipJoinTitle.setText(data.getBuy().getTitle());
                            mTvVipJoinDate.setText(String.format("有效期至：%s", data.getBuy().getExpireTimeDescription()));
                            mTvVipJoinDesc.setText(data.getBuy().getDescription());
                        }else{
                            mLlVipJoin.setVisibility(View.GONE);
                        }

                        // An unread flag of 1 shows the marker and starts the swing. Any other
                        // value hides the marker and cancels the swing, so the marker only moves
                        // while it is visible.
                        if(data.getHasUnread() == 1){
                            mIvPoint.setVisibility(View.VISIBLE);
                            if(pointAnimation != null)
                                pointAnimation.start();
                        }else{
                            mIvPoint.setVisibility(View.GONE);
                            if(pointAnimation != null){
                                pointAnimation.cancel();
                            }
                        }
                    }
                });
    }

    /**
     * The card button and the join button lead to the same screen; the other three each open their
     * own. Ids not listed in the switch do nothing.
     */
    @OnClick({R.id.ll_vip_title_right, R.id.tv_vip_card_button, R.id.tv_vip_task_go, R.id.tv_vip_invite_go, R.id.tv_vip_join_go})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_vip_title_right://查看记录
                startActivity(VipRecordActivity.class);
                break;
            case R.id.tv_vip_card_button:
            case R.id.tv_vip_join_go://加入 续费
                startActivity(VipJoinActivity.class);
                break;
            case R.id.tv_vip_task_go://任务
                startActivity(DqbhMainActivity.class);
                break;
            case R.id.tv_vip_invite_go://邀请
                startActivity(InviteActivity.class);
                break;
        }
    }

    /**
     * 会员状态变更时刷新会员卡片
     * ThreadMode.MAIN:在UI线程中执行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipUpdateEvent(VipUpdateEvent event){
        // Only the card is reloaded here; the offer sections wait for the next onResume.
        loadCardInfo();
    }

}
