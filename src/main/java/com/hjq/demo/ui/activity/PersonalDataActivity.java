/*
 * Shows and edits the signed-in user's profile. onResume fills each setting row from the User
 * cached in UserPrefs, and onClick sends a tapped row to a dialog, another activity, a WeChat
 * login or the logout flow. Successful edits update the cached User, save it back with setUser and
 * post a UserInfoChangedEvent. Avatar changes come either from the camera, handled in
 * onActivityResult, or from PhotoActivity; both upload with UploadHelper and then call
 * updateProfile. The two paths share cameraFile and avatarUrl.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.NetworkUtils;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.User;
import com.hjq.demo.helper.CashbookDatabase;
import com.hjq.demo.model.api.LoginService;
import com.hjq.demo.model.api.MiscApi;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.callback.SingleApiObserver;
import com.hjq.demo.model.params.BindWxParams;
import com.hjq.demo.model.params.UserParams;
import com.hjq.demo.model.lifecycle.RxLifecycleUtils;
import com.hjq.demo.other.AppConstants;
import com.hjq.demo.other.UserPrefs;
import com.hjq.demo.other.event.DataRefreshEvent;
import com.hjq.demo.other.event.LogoutEvent;
import com.hjq.demo.other.event.UserInfoChangedEvent;
import com.hjq.demo.other.upload.UploadCallback;
import com.hjq.demo.other.upload.UploadHelper;
import com.hjq.demo.ui.dialog.ConfirmDialog2;
import com.hjq.demo.ui.dialog.InputDialogs;
import com.hjq.demo.ui.dialog.LoadingDialog;
import com.hjq.demo.ui.dialog.ListDialog;
import com.hjq.demo.ui.dialog.TextInputDialog;
import com.hjq.imageloader.ImageLoader;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hjq.umeng.Platform;
import com.hjq.umeng.ThirdPartyLoginListenerHolder.ThirdPartyLoginListener;
import com.hjq.umeng.ThirdPartyLoginListenerHolder.ThirdPartyUserInfo;
import com.hjq.umeng.UmengAnalytics;
import com.hjq.widget.layout.SettingBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *    desc   : 个人资料页面
 */
public final class PersonalDataActivity extends MyActivity implements ThirdPartyLoginListener {

    @BindView(R.id.iv_personal_avatar)
    ImageView mAvatarView;
    @BindView(R.id.sb_person_username)
    SettingBar mUserNameView;
    @BindView(R.id.sb_person_wechat)
    SettingBar mWechatView;
    @BindView(R.id.sb_person_account)
    SettingBar mAccountView;
    @BindView(R.id.sb_person_mobile)
    SettingBar mMobileView;
    @BindView(R.id.sb_person_password)
    SettingBar mPasswordView;
    @BindView(R.id.sb_person_my_inviter)
    SettingBar mMyInviterView;
    @BindView(R.id.sb_person_last_record_time)
    SettingBar mMyLastRecordView;

    /**
     * Photo file the camera writes into. openCamera sets it and onActivityResult reads it, then
     * clears it back to null.
     */
    private File cameraFile;
    /**
     * Avatar address that updateProfile sends with every nickname update. onResume loads it from
     * the cached user, and each successful upload replaces it, so renaming the user keeps the
     * current avatar.
     */
    private String avatarUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initView() {

    }

    /**
     * Rebuilds every row from the cached user each time the screen comes back to the front, so
     * changes made in SettingMobileBindActivity or SettingPasswordActivity appear on return. When
     * no user is cached, the rows keep whatever they showed before.
     */
    @Override
    protected void onResume() {
        super.onResume();
        User user = UserPrefs.getInstance().getUser();
        if (user != null) {
            avatarUrl = user.getAvatar();
            //设置头像
            ImageLoader.with(this)
                           .load(avatarUrl)
                           .placeholder(getResources().getDrawable(R.drawable.txmr))
                           .error(getResources().getDrawable(R.drawable.txmr))
                           .into(mAvatarView);
            // 设置用户名
            mUserNameView.setRightText(user.getNickName());
            // Each empty value gets a hint plus an arrow icon to invite a tap. A filled value
            // shows the text and drops the icon, which matches onClick ignoring the WeChat,
            // account and mobile rows once they are set.
            if (TextUtils.isEmpty(user.getBindWx())) {
                mWechatView.setRightHint("去绑定");
                mWechatView.setRightIcon(R.drawable.icon_jtr);
            } else {
                mWechatView.setRightText(user.getBindWx());
                mWechatView.setRightDrawable((Drawable) null);
            }
            if (TextUtils.isEmpty(user.getAccount())) {
                mAccountView.setRightHint("设置后不能修改，配合登录密码登录");
                mAccountView.setRightIcon(R.drawable.icon_jtr);
            } else {
                mAccountView.setRightText(user.getAccount());
                mAccountView.setRightDrawable((Drawable) null);
            }

            if (TextUtils.isEmpty(user.getMobile())) {
                mMobileView.setRightHint("去绑定");
                mMobileView.setRightIcon(R.drawable.icon_jtr);
            } else {
                mMobileView.setRightText(user.getMobile());
                mMobileView.setRightDrawable((Drawable) null);
            }

            // A passwordSet of 0 shows the "not set" hint, and any other number shows the "set"
            // label. The row opens SettingPasswordActivity in both cases.
            if (user.getPasswordSet() == 0) {
                mPasswordView.setRightHint("去设置");
            } else {
                mPasswordView.setRightText("已设置");
            }

            // An empty inviter leaves the row untouched rather than clearing it.
            if (!TextUtils.isEmpty(user.getParentAccount())) {
                mMyInviterView.setRightText(user.getParentAccount());
            }
        }
    }

    @Override
    protected void initData() {
        // Fetches one string from MiscApi and shows it in the last-record row. The subscription is
        // disposed when the activity is destroyed. The null check skips the update if unbind has
        // already cleared the view fields. A failure leaves the row blank.
        MiscApi.getStringValue()
                      .as(RxLifecycleUtils.<String>bindUntilDestroy(PersonalDataActivity.this))
                      .subscribe(new SingleApiObserver<String>() {
                          @Override
                          public void onSuccess(String s) {
                              if (mMyLastRecordView != null) {
                                  mMyLastRecordView.setRightText(s);
                              }
                          }

                          @Override
                          public void onFailure(String errorCode) {

                          }
                      });
    }

    /**
     * Single handler for all eight ids. PersonalDataActivity_ViewBinding attaches a debounced
     * listener to each id, and each listener forwards here.
     */
    @OnClick(value = {R.id.sb_person_username, R.id.tv_logout, R.id.sb_person_wechat, R.id.sb_person_avatar, R.id.tv_cancellation, R.id.sb_person_account, R.id.sb_person_mobile, R.id.sb_person_password})
    public void onClick(View view) {
        // Every click, logout and cancellation included, stops here with a toast when
        // NetworkUtils.isConnected() returns false.
        if (!NetworkUtils.isConnected()) {
            toastRes(R.string.network_unavailable);
            return;
        }
        switch (view.getId()) {
            case R.id.sb_person_avatar:
                showAvatarPicker();
                break;
            case R.id.sb_person_username:
                new TextInputDialog.Builder(this)
                        .setTitle("设置用户名")
                        .setMessage(mUserNameView.getRightText())
                        .setListener(new TextInputDialog.OnListener() {
                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }

                            @Override
                            public void onConfirm(BaseDialog dialog, String content) {
                                // Rejects an empty name, and also one over 20 characters: for
                                // example, a 21-character name only shows a toast and sends
                                // nothing.
                                if (TextUtils.isEmpty(content)) {
                                    toast("请输入用户名");
                                    return;
                                }
                                if (content.length() > 20) {
                                    toast("用户名不能超过20个字");
                                    return;
                                }
                                // An unchanged name sends no request. The row is set before
                                // updateProfile because updateProfile reads the nickname from that
                                // row.
                                if (!mUserNameView.getRightText().equals(content)) {
                                    mUserNameView.setRightText(content);
                                    updateProfile();
                                }
                            }
                        })
                        .show();
                break;
            case R.id.sb_person_wechat:
                // Once WeChat is bound, the tap does nothing. Otherwise a WeChat login starts with
                // this activity as the listener, and the result arrives in onLoginSuccess.
                if (!TextUtils.isEmpty(UserPrefs.getInstance().getUser().getBindWx())) {
                    return;
                }
                UmengAnalytics.login(this, Platform.WECHAT, this);
                break;
            case R.id.sb_person_account:
                // The account can be set only while it is empty, which matches the row's hint that
                // it cannot be changed later.
                if (TextUtils.isEmpty(UserPrefs.getInstance().getUser().getAccount())) {
                    new InputDialogs.InputDialog(this)
                            .setTitle("设置账号")
                            .setMessage(mAccountView.getRightText())
                            .setListener(new InputDialogs.InputListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog, String text) {
                                    // Identical text skips the request.
                                    if (!mAccountView.getRightText().equals(text)) {
                                        updateAccount(text);
                                    }
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            })
                            .show();
                }
                break;
            case R.id.sb_person_mobile:
                // The binding screen opens only while no mobile is stored. After that the row is
                // display-only.
                if (TextUtils.isEmpty(UserPrefs.getInstance().getUser().getMobile())) {
                    openActivity(SettingMobileBindActivity.class);
                }
                break;
            case R.id.sb_person_password:
                openActivity(SettingPasswordActivity.class);
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            case R.id.tv_cancellation:
                openActivity(CancellationStep1Activity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the nickname from the row and avatarUrl together, so both the rename and the avatar
     * paths end here. On success the same two values are written into the cached user, which is
     * then saved and announced with UserInfoChangedEvent. On failure the server's error text is
     * shown, and the cached user is left unchanged.
     */
    private void updateProfile() {
        UserParams userParams = new UserParams();
        userParams.setNickName(mUserNameView.getRightText().toString());
        userParams.setAvatar(avatarUrl);
        UserApi.updateUser(userParams)
               .as(RxLifecycleUtils.<String>bindUntilDestroy(this))
               .subscribe(new SingleApiObserver<String>() {
                   @Override
                   public void onSuccess(String res) {
                       toast("修改成功");
                       User user = UserPrefs.getInstance().getUser();
                       user.setNickName(mUserNameView.getRightText().toString());
                       user.setAvatar(avatarUrl);
                       UserPrefs.getInstance().setUser(user);
                       EventBus.getDefault().post(new UserInfoChangedEvent());
                   }

                   @Override
                   public void onFailure(String errorCode) {
                       toast(errorCode);
                   }
               });
    }

    /**
     * Calls UserApi.sendVerifyCode with the chosen account. Only after success does it update the
     * row, drop the row's arrow icon, store the account on the cached user and post
     * UserInfoChangedEvent. On failure the row keeps its previous state.
     */
    private void updateAccount(final String account) {
        UserApi.sendVerifyCode(account).as(RxLifecycleUtils.<String>bindUntilDestroy(PersonalDataActivity.this)).subscribe(new SingleApiObserver<String>() {
            @Override
            public void onSuccess(String s) {
                toast("修改成功");
                mAccountView.setRightText(account);
                mAccountView.setRightDrawable((Drawable) null);
                User user = UserPrefs.getInstance().getUser();
                user.setAccount(account);
                UserPrefs.getInstance().setUser(user);
                EventBus.getDefault().post(new UserInfoChangedEvent());
            }

            @Override
            public void onFailure(String errorCode) {
                toast(errorCode);
            }
        });
    }

    /**
     * Confirming runs logout. Cancelling does nothing.
     */
    private void showLogoutDialog() {
        new ConfirmDialog2.Builder(this)
                .setTitle("退出提示")
                .setMessage("是否退出账号")
                .setConfirm("确认")
                .setCancel("取消")
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        logout();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Runs only while logged in, and shows a loading indicator until the token request finishes.
     * On failure it hides the indicator, and the user stays logged in.
     */
    private void logout() {
        if (UserPrefs.getInstance().isLogin()) {
            showLoading();
            LoginService.fetchSessionToken()
                            .as(RxLifecycleUtils.<String>bindUntilDestroy(PersonalDataActivity.this))
                            .subscribe(new SingleApiObserver<String>() {
                                @Override
                                public void onSuccess(String res) {
                                    // Order matters here. The mobile and account extras for
                                    // LoginActivity and the user id for clearUserData are read
                                    // before clearLoginData wipes the cached user. The default
                                    // cashbook is then made current, so later screens still have a
                                    // cashbook.
                                    Intent intent = new Intent(PersonalDataActivity.this, LoginActivity.class);
                                    if (UserPrefs.getInstance().getUser() != null) {
                                        intent.putExtra("mobile", UserPrefs.getInstance().getUser().getMobile());
                                        intent.putExtra("account", UserPrefs.getInstance().getUser().getAccount());
                                        CashbookDatabase.clearUserData(UserPrefs.getInstance().getUser().getId());
                                    }
                                    UserPrefs.getInstance().clearLoginData();
                                    UserPrefs.getInstance().setCurrentCashbook(CashbookDatabase.getDefaultCashbook());
                                    // This activity also receives the LogoutEvent, through
                                    // onLogoutEvent, which calls finish as well.
                                    EventBus.getDefault().post(new LogoutEvent());
                                    EventBus.getDefault().post(new DataRefreshEvent());
                                    // 清除推送别名
                                    JPushInterface.setAlias(PersonalDataActivity.this, 1, "");
                                    // The alias is first set to an empty string and then deleted,
                                    // both with sequence number 1.
                                    JPushInterface.deleteAlias(PersonalDataActivity.this, 1);
                                    hideLoading();
                                    toast("退出成功");
                                    // The login screen is started before this screen finishes, so
                                    // the user lands on it with mobile and account filled in from
                                    // the extras.
                                    startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onFailure(String message) {
                                    hideLoading();
                                }
                            });
        }
    }

    /**
     * Closes this screen on any LogoutEvent, whichever screen posts it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        finish();
    }

    /**
     * requestCode is not checked. Only results that carry no Intent are handled, and they are
     * treated as the camera result. Results that carry data pass through untouched here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            switch (resultCode) {
                case RESULT_OK:
                    // Uploads only when the capture file is still present as a regular file.
                    // MediaScannerConnection makes the new photo show in the gallery.
                    if (cameraFile != null && cameraFile.exists() && cameraFile.isFile()) {
                        // 通知系统刷新相册
                        MediaScannerConnection.scanFile(getActivity(), new String[]{cameraFile.getPath()}, null, null);
                        // The same dialog is dismissed in both the success and the error callback.
                        final BaseDialog dialog = new LoadingDialog.LoadingDialogBuilder(getActivity()).setMessage("图片上传中").create();
                        dialog.show();
                        UploadHelper.upload(cameraFile.getPath(), cameraFile.getName(), new UploadCallback() {
                            @Override
                            public void onUploaded(final String value) {
                                // The success work is posted to mAvatarView so it runs on the main
                                // thread, where the views and dialog are touched.
                                mAvatarView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The cached user gets the new avatar at once, before the
                                        // server confirms. updateProfile writes it again if the
                                        // update succeeds.
                                        User user = UserPrefs.getInstance().getUser();
                                        user.setAvatar(value);
                                        UserPrefs.getInstance().setUser(user);
                                        avatarUrl = value;
                                        updateProfile();
                                        ImageLoader.with(PersonalDataActivity.this)
                                                       .load(value)
                                                       .placeholder(getResources().getDrawable(R.drawable.txmr))
                                                       .error(getResources().getDrawable(R.drawable.txmr))
                                                       .into(mAvatarView);
                                        dialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onError(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                dialog.dismiss();
                                toast("图片上传失败");
                            }
                        });
                    }
                    break;
                case RESULT_CANCELED:
                    // A cancelled capture deletes the empty file that createImageFile created in
                    // advance.
                    if (cameraFile != null) {
                        cameraFile.delete();
                    }
                    break;
                default:
                    break;
            }
            // Once the camera's result is handled, the album picker's result without data no
            // longer deletes or uploads this photo again.
            cameraFile = null;
        }
    }

    /**
     * Offers two choices: position 0 takes a photo with the camera, and any other position opens
     * the album through PhotoActivity.
     */
    private void showAvatarPicker() {
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("选择图片");
        new ListDialog.ListDialogBuilder(this)
                .setGravity(Gravity.CENTER)
                .setTitle((CharSequence) null)
                .setTitleVisibility(8)
                .setList(list)
                .setListener(new ListDialog.ListDialogListener<String>() {
                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }

                    @Override
                    public void onSelected(BaseDialog dialog, int position, final String item) {
                        if (position == 0) {
                            // Asks for the camera permission each time. The camera opens only once
                            // the permission is granted.
                            XXPermissions.with(getActivity())
                                    .permission("android.permission.CAMERA")
                                    .request(new OnPermission() {
                                        @Override
                                        public void hasPermission(List<String> permissions, boolean doNotAskAgain) {
                                            openCamera();
                                        }

                                        @Override
                                        public void noPermission(List<String> permissions, boolean doNotAskAgain) {
                                            // When the user has chosen not to be asked again, the
                                            // toast is followed by XXPermissions.gotoPermissionSettings. Otherwise only
                                            // a hint is shown, and the next tap asks again.
                                            if (doNotAskAgain) {
                                                toastRes(R.string.common_permission_fail);
                                                XXPermissions.gotoPermissionSettings(getActivity());
                                            } else {
                                                toastRes(R.string.common_permission_hint);
                                            }
                                        }
                                    });
                        } else {
                            PhotoActivity.start(PersonalDataActivity.this, 1, new PhotoActivity.PhotoSelectCallback() {
                                @Override
                                public void onSelected(List<String> pathList) {
                                    final BaseDialog dialog = new LoadingDialog.LoadingDialogBuilder(getActivity()).setMessage("图片上传中").create();
                                    dialog.show();
                                    // Uploads every returned path under its last path segment: for
                                    // example, "/sdcard/DCIM/a.jpg" is uploaded as "a.jpg". Each
                                    // success sets avatarUrl, calls updateProfile and dismisses
                                    // the shared dialog, so with several paths the upload that
                                    // finishes last decides the avatar. Unlike the camera path,
                                    // the cached user changes only when updateProfile succeeds.
                                    for (final String s : pathList) {
                                        String[] arr = s.split("/");
                                        UploadHelper.upload(s, arr[arr.length - 1], new UploadCallback() {
                                            @Override
                                            public void onUploaded(final String value) {
                                                mAvatarView.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        avatarUrl = value;
                                                        updateProfile();
                                                        ImageLoader.with(PersonalDataActivity.this)
                                                                       .load(value)
                                                                       .placeholder(getResources().getDrawable(R.drawable.txmr))
                                                                       .error(getResources().getDrawable(R.drawable.txmr))
                                                                       .into(mAvatarView);
                                                        dialog.dismiss();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                                dialog.dismiss();
                                                toast("图片上传失败");
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                })
                .show();
    }

    /**
     * Checks first that an app can handle the capture intent, then passes it an output URI for a
     * new file and requests result code 0. It shows one toast when no camera app exists and
     * another when the file could not be created.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            cameraFile = createImageFile();
            if (cameraFile != null && cameraFile.exists()) {
                Uri imageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(getActivity(), AppConstants.getPackageName() + ".fileprovider", cameraFile);
                } else {
                    imageUri = Uri.fromFile(cameraFile);
                }
                // Grants the camera app read access to the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 0);
            } else {
                toastRes(R.string.photo_picture_error);
            }
        } else {
            toastRes(R.string.photo_launch_fail);
        }
    }

    /**
     * Creates an empty file in DCIM/Camera. If that folder cannot be created, the file goes in the
     * external storage root instead. File.createTempFile adds random digits between "IMG" and
     * ".jpg", and it creates the file, so exists() in openCamera holds on success. An IOException
     * returns null, which openCamera reports with a toast.
     */
    private File createImageFile() {
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!storageDir.exists() || !storageDir.isDirectory()) {
            if (!storageDir.mkdirs()) {
                storageDir = Environment.getExternalStorageDirectory();
            }
        }
        try {
            return File.createTempFile("IMG", ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onLoginStart(Platform platform) {

    }

    /**
     * Asks the user to confirm before the WeChat account is sent to the server.
     */
    @Override
    public void onLoginSuccess(Platform platform, ThirdPartyUserInfo userInfo) {
        showBindWxDialog(userInfo);
    }

    private void showBindWxDialog(final ThirdPartyUserInfo userInfo) {
        new ConfirmDialog2.Builder(this)
                .setTitle("绑定微信")
                .setMessage("是否绑定微信：" + userInfo.getNickName())
                .setCancel("取消")
                .setConfirm("绑定")
                .setListener(new ConfirmDialog2.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        bindWechat(userInfo);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Copies the login result into BindWxParams. On success the row and the cached user's bindWx
     * show the nickname from the login result, not from the returned User. On failure the error
     * text is shown.
     */
    private void bindWechat(final ThirdPartyUserInfo userInfo) {
        BindWxParams params = new BindWxParams();
        params.setAccessToken(userInfo.getAccessToken());
        params.setHeaderUrl(userInfo.getHeaderUrl());
        params.setNickName(userInfo.getNickName());
        params.setOpenId(userInfo.getOpenId());
        params.setUnionId(userInfo.getUnionId());
        params.setSex(userInfo.getSex());
        UserApi.bindWechat(params)
                       .as(RxLifecycleUtils.<User>bindUntilDestroy(this))
                       .subscribe(new SingleApiObserver<User>() {
                           @Override
                           public void onSuccess(User user) {
                               toast("微信绑定成功");
                               mWechatView.setRightText(userInfo.getNickName());
                               mWechatView.setRightDrawable((Drawable) null);
                               User user1 = UserPrefs.getInstance().getUser();
                               user1.setBindWx(userInfo.getNickName());
                               UserPrefs.getInstance().setUser(user1);
                           }

                           @Override
                           public void onFailure(String errorCode) {
                               toast(errorCode);
                           }
                       });
    }

    /**
     * Login errors are ignored, so the user sees no message.
     */
    @Override
    public void onLoginError(Platform platform, Throwable t) {

    }
}
