/*
 * A popup keypad for entering the amount of a record tied to a debit reference, together with its
 * category, asset account, date, remark and photos, and for saving it through BorrowApi. The
 * constructor wires every button to one click listener, and onViewCreated binds the views the
 * other methods write to. A caller sets the category, either with setCategory or with fillFromItem
 * for an existing record, and then calls updateBookInfo with the book and account ids. Screens
 * opened from the keypad report back through handleActivityResult, which tells them apart by
 * result code. Photo uploads fill the shared imageUrls list, which the photo badge and saveRecord
 * both read.
 */
package com.hjq.demo.widget.popwindow;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.base.action.ActivityAction;
import com.hjq.base.action.ClickAction;
import com.hjq.base.action.ResourcesAction;
import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssetAccountLastItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.enums.AccountTypeEnum;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.helper.AmountFormatter;
import com.hjq.demo.helper.ClickGuard;
import com.hjq.demo.helper.NumberCompareHelper;
import com.hjq.demo.model.api.AssetAccountApi;
import com.hjq.demo.model.api.BorrowApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.lifecycle.HttpLifecycle;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.other.event.RecordChangedEvent;
import com.hjq.demo.other.upload.UploadCallback;
import com.hjq.demo.other.upload.UploadHelper;
import com.hjq.demo.ui.activity.AssertListActivity;
import com.hjq.demo.ui.activity.CalculateActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.PhotoActivity;
import com.hjq.demo.ui.activity.TimeSelectActivity;
import com.hjq.demo.ui.dialog.ListDialog;
import com.hjq.demo.ui.dialog.LoadingDialog;
import com.hjq.permissions.XXPermissions;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import razerdp.basepopup.BasePopupWindow;

public class DebitKeyboardPopWindow extends BasePopupWindow
        implements ActivityAction, ClickAction, ResourcesAction {

    private ImageView categoryIconView;
    private TextView categoryNameView;
    private TextView amountView;
    private TextView assetView;
    private TextView dateView;
    private TextView photoCountView;
    private TextView remarkView;

    /**
     * Defaults to the moment the popup is built; it changes only when the date picker returns, an
     * existing record is loaded, or an asset is picked before any date was chosen.
     */
    private long eventDate = System.currentTimeMillis();
    /**
     * Sent only by the update call in edit mode; a new record is saved without an id.
     */
    private long recordId;
    private long debitRefId;
    private int assetAccountId;
    private int cashbookId;
    private CategoryItem category;
    private String assetAccountName;
    private String cashbookName;
    /**
     * Remote URLs of uploaded photos, in the order their uploads finished; saveRecord joins them
     * into one string.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Cap on photos per record; the gallery is asked for only the slots still free.
     */
    private int maxPhotoCount = 4;
    /**
     * Set only by fillFromItem and never cleared, so one popup instance stays in edit mode once it
     * has loaded a record.
     */
    private boolean isEditMode;
    /**
     * Lets the first typed digit in edit mode overwrite the loaded amount instead of being
     * appended to it.
     */
    private boolean firstKey = true;
    /**
     * Temp file the camera writes into; it must survive until the camera result arrives, because
     * handleActivityResult uploads or deletes it then.
     */
    private File cameraFile;
    private MyActivity activity;

    /**
     * The host activity is kept separately from the context because dialogs, toasts,
     * startActivityForResult and the HTTP lifecycle binding all go through MyActivity.
     */
    public DebitKeyboardPopWindow(Context context, MyActivity activity) {
        super(context);

        setContentView(R.layout.layout_borrow_back_keyboard);

       this.activity = activity;

        // One listener serves every id in the array below; a view whose id is missing from that
        // array never reaches this switch.
        setOnClickListener(new View.OnClickListener() {
                  @Override
            public void onClick(View v) {
                      switch(v.getId()) {
                          case R.id.tvOne:
                          case R.id.tvTwo:
                          case R.id.tvThree:
                          case R.id.tvFour:
                          case R.id.tvFive:
                          case R.id.tvSix:
                          case R.id.tvSeven:
                          case R.id.tvEight:
                          case R.id.tvNine:
                          case R.id.tvDot:
                          case R.id.tvZero:
                              // Digit and dot keys share one path: the key's own label is the
                              // character appended, so the layout text must be exactly a digit or
                              // ".".
                              if (UserManager.getInstance().isVibrateEnabled()) {
                                  VibrateUtils.vibrate(30);
                              }
                              appendDigit(((TextView) v).getText().toString());
                              break;

                          case R.id.btnCalcSwitcher:
                              if (UserManager.getInstance().isVibrateEnabled()) {
                                  VibrateUtils.vibrate(30);
                              }

                              // The calculator starts from the amount shown, and its answer comes
                              // back as result code 111 in handleActivityResult.
                              Intent it_calc = new Intent(activity, CalculateActivity.class);
                              it_calc.putExtra("calculate_init_value", amountView.getText().toString());
                              activity.startActivityForResult(it_calc, 0);
                              break;

                          case R.id.btnDelete:
                              if (UserManager.getInstance().isVibrateEnabled()) {
                                  VibrateUtils.vibrate(30);
                              }
                              // Backspace on the amount string, where "0.00" serves as the empty
                              // value.
                              String current = amountView.getText().toString();

                              // A value equal to zero, such as "0.00" or "0", has nothing to
                              // delete, but "0." and "0.0" still have typed characters to remove.
                              if (NumberCompareHelper.compare(current, "0") == 0 && !"0.".equals(current) && !"0.0".equals(current)) {
                                  return;
                              }

                              // Deleting the last remaining character resets to "0.00" instead of
                              // leaving an empty field, so "5" becomes "0.00" and "0." also
                              // becomes "0.00". "0.0" is trimmed to "0.", and "12.3" is trimmed to
                              // "12.".
                              if (current.length() == 1 || "0.".equals(current)) {
                                  amountView.setText("0.00");
                              } else {
                                  amountView.setText(current.substring(0, current.length() - 1));
                              }
                              break;

                          case R.id.btnSave:
                              if (UserManager.getInstance().isVibrateEnabled()) {
                                  VibrateUtils.vibrate(30);
                              }
                              // The vibration still fires on a rapid second tap, but saveRecord
                              // runs only once.
                              if (ClickGuard.isFastClick()) {
                                  return;
                              }
                              saveRecord();
                              break;

                          case R.id.cl_photo:
                              showPhotoOptions();
                              break;

                          case R.id.tv_asset:
                              Intent assetIntent;
                              // A logged-out user is sent to login instead of the account list,
                              // because asset accounts belong to a signed-in user.
                              if (!UserManager.getInstance().isLogin()) {
                                  assetIntent = new Intent(activity, LoginActivity.class);
                              } else {
                                  assetIntent = new Intent(activity, AssertListActivity.class);
                              }
                              activity.startActivityForResult(assetIntent, 0);
                              break;

                          case R.id.tv_date:
                              Intent timeIntent = new Intent(activity, TimeSelectActivity.class);
                              timeIntent.putExtra("cashbookTypeCode", CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
                              timeIntent.putExtra("date", eventDate);
                              // The current eventDate is passed so the picker opens on it; the
                              // choice returns as result code 20000.
                              activity.startActivityForResult(timeIntent, 999);
                              break;

                          case R.id.tv_ps:
                              // The remark popup is handed remarkView and writes the chosen text
                              // straight into it, which is where saveRecord reads the remark.
                              new CategoryListNormalPsPopWindow(activity, activity, remarkView).showPopupWindow();
                              break;
                      }

                  }
              }, new int[]{R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour, R.id.tvFive,
                R.id.tvSix, R.id.tvSeven, R.id.tvEight, R.id.tvNine,
                R.id.tvDot, R.id.tvZero, R.id.btnCalcSwitcher, R.id.btnDelete, R.id.btnSave,
                R.id.tv_asset, R.id.tv_date, R.id.tv_ps, R.id.cl_photo});

    }

    /**
     * Must run after onViewCreated, since it writes to assetView. In edit mode this call also
     * supplies the recordId the update needs.
     */
    public void updateBookInfo(long recordId, long debitRefId, int cashbookId, String cashbookName,
                               int assetAccountId, String assetAccountName) {
        this.recordId = recordId;
        this.debitRefId = debitRefId;
        this.cashbookId = cashbookId;
        this.cashbookName = cashbookName;
        this.assetAccountId = assetAccountId;
        this.assetAccountName = assetAccountName;

        // A null name shows as empty text instead of the string "null".
        assetView.setText(TextUtils.isEmpty(assetAccountName) ? "" : assetAccountName);

        // For a new record the account is prefilled from the last one used; an edited record keeps
        // the account it was loaded with.
        if (!isEditMode) {
            loadLastAsset();
        }
    }

    /**
     * Must be called before updateBookInfo for a new record, because loadLastAsset reads
     * category.getCode().
     */
    public void setCategory(CategoryItem category) {
        this.category = category;
        // The icon is looked up by name among the app's drawables, so imgCode "Food" resolves to
        // the drawable named "food"; getIdentifier returns 0 when no drawable has that name.
        int resId = getResources().getIdentifier(category.getImgCode().toLowerCase(), "drawable",
                getContext().getPackageName());
        categoryIconView.setImageResource(resId);
        categoryNameView.setText(category.getName());
        dateView.setText(TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm"));
    }

    /**
     * Switches the popup into edit mode and shows an existing record's category, amount, account
     * name and date.
     */
    public void fillFromItem(MainNormalSectionItem item) {
        isEditMode = true;
        // Builds a CategoryItem from the record's fields, so saveRecord can read category code,
        // name and icon the same way for new and edited records.
        category = new CategoryItem();
        category.setCode(item.getCategoryCode());
        category.setName(item.getCategoryCodeName());
        category.setImgCode(item.getImgCode());
        int resId = getResources().getIdentifier(category.getImgCode().toLowerCase(), "drawable",
                getContext().getPackageName());
        categoryIconView.setImageResource(resId);
        categoryNameView.setText(category.getName());
        // The loaded amount stays on screen until the first non-zero digit replaces it (see
        // appendDigit).
        amountView.setText(AmountFormatter.format(item.getAmount()));
        assetView.setText(item.getAssetAccountName());
        eventDate = item.getEventDate();
        dateView.setText(TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm"));
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        // These ids must exist in layout_borrow_back_keyboard; every other method assumes the
        // views are non-null after this runs.
        categoryIconView = view.findViewById(R.id.iv_category_icon);
        categoryNameView = view.findViewById(R.id.tv_category_name);
        amountView = view.findViewById(R.id.tv_amount);
        assetView = view.findViewById(R.id.tv_asset);
        dateView = view.findViewById(R.id.tv_date);
        remarkView = view.findViewById(R.id.tv_ps);
        photoCountView = view.findViewById(R.id.tv_photo_count);
    }

    private void loadLastAsset() {
        // All three conditions must hold: a logged-in user, a network connection and auto-fill
        // turned on. Otherwise the account passed to updateBookInfo stays as it is.
        if (UserManager.getInstance().isLogin() && NetworkUtils.isConnected() && UserManager.getInstance().isAutoFillEnabled()) {
            AssetAccountApi.getLastAssetAccount(cashbookId, category.getCode(), "")
                    .as(HttpLifecycle.bind(activity))
                    .subscribe(new HttpCallback() {
                        @Override
                        public void onSuccess(Object body) {
                            // The callback hands back an untyped body that is cast to the expected
                            // item; applyLastAsset then overwrites both the id and the name shown.
                            AssetAccountLastItem item = (AssetAccountLastItem) body;
                            applyLastAsset(item);
                        }

                        public void applyLastAsset(AssetAccountLastItem item) {
                            assetAccountId = item.getAssetAccountId();
                            assetAccountName = item.getName();
                            assetView.setText(TextUtils.isEmpty(assetAccountName) ? "" : assetAccountName);
                        }

                        // A failed lookup is ignored, leaving whatever account was already set.
                        @Override
                        public void onFailure(String message) {
                        }
                    });
        }
    }

    /**
     * Applies one keypad character to the amount string. The rules allow at most 8 integer digits,
     * one dot and 2 decimals, and a zero value is replaced instead of appended to.
     */
    private void appendDigit(String key) {
        // In edit mode the first digit replaces the loaded amount
        if (isEditMode && firstKey && !key.equals(".") && !key.equals("0")) {
            firstKey = false;
            amountView.setText(key);
            return;
        }
        String str = this.amountView.getText().toString();

        // Without a dot, 8 digits is the integer limit. "12345678" rejects "9" but still accepts
        // ".".
        if (!str.contains(".") && str.length() >= 8 && !".".equals(key)) {
            return;
        }
        // With a dot, the whole string is capped at 11 characters, which is 8 integer digits, a
        // dot and 2 decimals.
        if (str.contains(".") && str.length() >= 11) {
            return;
        }

        // A non-zero value that already has two decimals takes no more keys. For "12.34", length 5
        // minus dot index 2 minus 1 gives 2, so the key is dropped. "0.00" skips this check
        // because it compares equal to zero.
        if (NumberCompareHelper.compare(str, "0") != 0 && str.contains(".") && (str.length() - str.indexOf(".") - 1 >= 2)) {
            return;
        }
        // A zero-valued string is replaced instead of appended to, and "0." and "0.0" are handled
        // as partly typed decimals.
        if (NumberCompareHelper.compare(str, "0") == 0) {
            if ("0.".equals(str)) {
                if (".".equals(key)) {
                    return;
                }
                amountView.setText(String.format("", key));
            } else if ("0.0".equals(str)) {
                amountView.setText(String.format("", key));
            } else if (!key.equals("0")) {
                if (key.equals(".")) {
                    amountView.setText("0.");
                } else {
                    amountView.setText(key);
                }
            }
        } else {
            // The normal case appends the key, dropping a second dot, so "12" plus "." gives "12."
            // and "12." plus "." stays "12.".
            StringBuilder sb = new StringBuilder(str);
            if (sb.indexOf(".") != -1 && key.equals("."))
                return;
            amountView.setText(sb.append(key).toString());
        }
    }

    /**
     * Builds a record from the popup's current state and sends it to the server. Nothing is stored
     * when the user is offline or logged out.
     */
    private void saveRecord() {
        String amount = amountView.getText().toString();
        // A dangling dot is dropped so "12." is sent as "12".
        if (amount.endsWith(".")) {
            amount = amount.substring(0, amount.length() - 1);
        }
        // Zero and negative amounts are refused before any request is built.
        if (NumberCompareHelper.compare(amount, "0") <= 0) {
            this.activity.toast("");
            return;
        }

        // Only the fields shown here are set; the ids and names come from updateBookInfo, the
        // account picker and the auto-fill lookup.
        MainNormalSectionItem item = new MainNormalSectionItem();
        item.setDebitRefId(debitRefId);
        item.setAssetAccountId(assetAccountId);
        item.setAssetAccountName(assetAccountName);
        item.setCashbookId(cashbookId);
        item.setCashbookName(cashbookName);
        item.setCashbookTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getCode());
        item.setSource(1);

        // Empty URLs are skipped, as are URLs already contained in the accumulated string, so a
        // photo uploaded twice is listed once.
        if (imageUrls.size() != 0) {
            String imgUrl = "";
            for (String url : imageUrls) {
                if (!TextUtils.isEmpty(url) && !imgUrl.contains(url)) {
                    imgUrl = String.format("", imgUrl, url);
                }
            }
            // The last character of the joined string is dropped before it is stored.
            if (!TextUtils.isEmpty(imgUrl)) {
                item.setImgUrls(imgUrl.substring(0, imgUrl.length() - 1));
            }
        }
        item.setEventDate(eventDate);
        item.setIsSelf(1);
        item.setRemark(remarkView.getText().toString());
        item.setAmount(amount);
        item.setCategoryType("");
        item.setCategoryCode(category.getCode());
        item.setCategoryCodeName(category.getName());
        item.setImgCode(category.getImgCode());
        item.setRecordType(4);
        item.setState(1);

        // Both checks happen before the loading dialog appears, so the offline branch never has a
        // dialog to hide.
        if (NetworkUtils.isConnected() && UserManager.getInstance().isLogin()) {
            this.activity.showDialog();

            // A new record is created with save, and an edited one is sent to update with recordId
            // as its id.
            if (!isEditMode) {
                BorrowApi.save(item)
                        .as(HttpLifecycle.bind(this.activity))
                        .subscribe(new HttpCallback() {
                            @Override
                            public void onSuccess(Object body) {
                                MainNormalSectionItem result = (MainNormalSectionItem) body;
                                onSaved(result);
                            }

                            public void onSaved(MainNormalSectionItem result) {
                                // RecordChangedEvent lets other screens subscribed on the default
                                // EventBus reload their records after the save.
                                EventBus.getDefault().post(new RecordChangedEvent());
                                activity.hideDialog();
                                DebitKeyboardPopWindow.this.dismiss();
                            }

                            @Override
                            public void onFailure(String message) {
                                activity.hideDialog();
                                activity.toast(message);
                            }
                        });
            } else {
                item.setId(recordId);
                BorrowApi.update(item)
                        .as(HttpLifecycle.bind(this.activity))
                        .subscribe(new HttpCallback() {
                            @Override
                            public void onSuccess(Object body) {
                                MainNormalSectionItem result = (MainNormalSectionItem) body;
                                onSaved(result);
                            }

                            public void onSaved(MainNormalSectionItem result) {
                                EventBus.getDefault().post(new RecordChangedEvent());
                                activity.hideDialog();
                                DebitKeyboardPopWindow.this.dismiss();
                                // After an update the activity returned by getActivity() is also
                                // finished, whereas a new record only closes the popup.
                                getActivity().finish();
                            }

                            @Override
                            public void onFailure(String message) {
                                activity.hideDialog();
                                activity.toast(message);
                            }
                        });
            }

        } else {
            // Shown when offline or logged out; the built item is discarded.
            activity.toast("\u8bf7\u767b\u5f55\u540e\u518d\u8fdb\u884c\u501f\u8d37\u8bb0\u8d26");
        }
    }

    /**
     * requestCode is never read; the screen that answered is identified by resultCode when data is
     * present, and a null data intent is handled as the camera's answer.
     */
    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (data != null) {
            // 111: calculator, 10001: asset account, 10002: photo gallery, 20000: date picker
            if (resultCode == 111) {
                String res_result = data.getStringExtra("calculate_result_value");
                // An empty calculator answer counts as "0", and the result is rounded to 2
                // decimals, so "3.14159" becomes "3.14".
                res_result = TextUtils.isEmpty(res_result) ? "0" : res_result;
                amountView.setText(NumberCompareHelper.roundTo(res_result, 2));

            } else if (resultCode == 10001) {
                // The code is appended for a debit card only when it is non-empty, but for a
                // credit card whenever the parent type matches. A card "Visa" with code "1234"
                // shows as "Visa  (1234)".
                AssertAccountItem assetItem = data.getParcelableExtra("data");
                assetAccountId = assetItem.getId();
                if ((!TextUtils.isEmpty(assetItem.getCode())
                        && assetItem.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_DEBIT_CARD.getCode()))
                        || assetItem.getParentTypeCode().equals(AccountTypeEnum.TYPE_ACCOUNT_LIST_CREDIT_CARD.getCode())) {
                    assetAccountName = assetItem.getName() + "  (" + assetItem.getCode() + ")";
                } else {
                    assetAccountName = assetItem.getName();
                }
                assetView.setText(assetAccountName);

                // For a new record whose date was never picked, choosing an account restamps the
                // date to now, so a popup left open for a while does not keep its creation time.
                if (!isEditMode && !dateChosen) {
                    eventDate = System.currentTimeMillis();
                    dateView.setText(TimeUtils.millis2String(eventDate, "yyyy-MM-dd HH:mm"));
                }

            } else if (resultCode == 10002) {
                // The gallery result is the full new photo set, so the list is rebuilt from
                // scratch instead of merged.
                imageUrls.clear();
                ArrayList<String> photoList = new ArrayList<>((Collection<String>) data.getSerializableExtra("key_photo_gallery"));
                if (photoList.isEmpty()) {
                    refreshPhotoCount();
                    return;
                }
                // Counts finished items against photoList.size(); whichever upload callback brings
                // the count up to that size dismisses the loading dialog.
                AtomicInteger uploadCount = new AtomicInteger(0);
                BaseDialog baseDialog = new LoadingDialog.Builder(activity).setMessage("").create();
                baseDialog.show();

                for (String url : photoList) {
                    if (!TextUtils.isEmpty(url)) {
                        // Already uploaded images are kept as they are
                        if (url.startsWith("https://")) {
                            // Entries that are already https URLs count as finished at once and
                            // are kept without uploading again.
                            uploadCount.getAndIncrement();
                            imageUrls.add(url);
                            if (uploadCount.get() == photoList.size()) {
                                // If the last entry to count is an already uploaded URL, this
                                // dismisses the dialog, since no upload callback will do it.
                                dateView.post(baseDialog::dismiss);
                            }
                        } else {
                            // The file name after the last "/" becomes the upload's object name.
                            String[] split = url.split("/");
                            String subdivision = split[split.length - 1];
                            UploadHelper.upload(url, subdivision, new UploadCallback() {
                                @Override
                                public void onUploaded(String url) {
                                    uploadCount.getAndIncrement();
                                    // The contains check keeps a URL returned twice from being
                                    // listed twice.
                                    if (!imageUrls.contains(url))
                                        imageUrls.add(url);

                                    if (uploadCount.get() == photoList.size()) {
                                        // Posting through dateView queues the dialog dismissal and
                                        // badge refresh on the UI thread.
                                        dateView.post(() -> finishUpload(baseDialog));
                                    }
                                }

                                private void finishUpload(BaseDialog dialog) {
                                    dialog.dismiss();
                                    refreshPhotoCount();
                                }

                                @Override
                                public void onFailed(PutObjectRequest request, ClientException clientException,
                                                     ServiceException serviceException) {
                                    // A failed upload only closes the dialog and shows a toast;
                                    // URLs that already finished stay in imageUrls.
                                    dateView.post(() -> showUploadError(baseDialog));
                                }

                                private void showUploadError(BaseDialog dialog) {
                                    dialog.dismiss();
                                    activity.toast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                                }
                            });
                        }
                    }
                }
                // Runs right after the uploads are started, so at first the badge counts only the
                // kept https URLs; each finishing upload refreshes it again.
                refreshPhotoCount();

            } else if (resultCode == 20000) {
                dateChosen = true;
                // Both the timestamp and the label text come from the picker, so the label is
                // shown as given and not reformatted here.
                eventDate = data.getLongExtra("date", 0);
                dateView.setText(data.getStringExtra("dateName"));
            }
        } else {
            // Result of the camera capture
            switch(resultCode) {
                case Activity.RESULT_OK:

                    // The file must exist and be a regular file, since the camera may return OK
                    // without writing it.
                    if (cameraFile != null && cameraFile.exists() && cameraFile.isFile()) {
                        // Scanning the file adds the new photo to the device's media library so
                        // other apps can see it.
                        MediaScannerConnection.scanFile(getActivity(), new String[]{cameraFile.getPath()},
                                null, null);

                        BaseDialog tempdialog = new LoadingDialog.Builder(activity).setMessage("").create();
                        tempdialog.show();

                        // Unlike the gallery path, the camera photo is appended to the existing
                        // imageUrls, so earlier photos are kept.
                        UploadHelper.upload(cameraFile.getPath(), cameraFile.getName(), new UploadCallback() {
                            @Override
                            public void onUploaded(String url) {
                                imageUrls.add(url);
                                dateView.post(() -> finishUpload(tempdialog));
                            }

                            private void finishUpload(BaseDialog dialog) {
                                dialog.dismiss();
                                refreshPhotoCount();
                            }

                            @Override
                            public void onFailed(PutObjectRequest request, ClientException clientException,
                                                 ServiceException serviceException) {
                                dateView.post(() -> showUploadError(tempdialog));
                            }

                            private void showUploadError(BaseDialog dialog) {
                                dialog.dismiss();
                                activity.toast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                            }
                        });
                    }

                    break;
                case Activity.RESULT_CANCELED:

                    // A cancelled capture leaves an empty temp file from createImageFile, which is
                    // removed here.
                    if (cameraFile != null) {
                        cameraFile.delete();
                    }

                    break;
            }
            // Once the camera's result is handled, a later screen's result without data no longer
            // deletes or uploads this photo again.
            cameraFile = null;
        }
    }

    /**
     * Set once a date comes back from the picker; it stops the account picker from restamping
     * eventDate to now.
     */
    private boolean dateChosen;

    /**
     * Offers two choices by position: 0 takes a photo with the camera once permission is granted,
     * and 1 picks from the gallery.
     */
    private void showPhotoOptions() {
        List<String> photoOptions = new ArrayList<>();
        photoOptions.add("");
        photoOptions.add("");
        new ListDialog.Builder(activity)
                .setGravity(Gravity.CENTER)
                .setTitle((CharSequence) null)
                .setTextSize(8)
                .setList(photoOptions)
                .setListener(new ListDialog.OnListSelectListener<String>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, String item) {

                        if (position == 0) {
                            XXPermissions.with(getActivity()).permission(Manifest.permission.CAMERA).request(new com.hjq.permissions.OnPermission() {
                                        @Override
                                        public void hasPermission(List<String> permissions, boolean all) {
                                            launchCamera();
                                        }

                                        @Override
                                        public void noPermission(List<String> permissions, boolean never) {
                                            // "never" means the permission was denied for good, so
                                            // the user is sent to the app's settings screen
                                            // instead of being asked again.
                                            if (never) {
                                                activity.toast(R.string.common_permission_fail);
                                                XXPermissions.gotoPermissionSettings(getActivity());
                                            } else {
                                                activity.toast(R.string.common_permission_hint);
                                            }
                                        }
                                    });

                        } else {
                            // The gallery is limited to the free slots, so with maxPhotoCount 4
                            // and one photo already attached it allows 3 more.
                            PhotoActivity.launch((BaseActivity) getActivity(), maxPhotoCount - imageUrls.size(), new PhotoActivity.OnPhotoSelectListener() {
                                @Override
                                public void onSelected(List<String> data) {
                                    final BaseDialog baseDialog = new LoadingDialog.Builder(activity).setMessage("").create();
                                    baseDialog.show();
                                    // A fresh counter for each selection; the dialog closes when
                                    // the count reaches data.size().
                                    AtomicInteger uploadCounter = new AtomicInteger(0);

                                    for (String url : data) {
                                        if (!TextUtils.isEmpty(url)) {
                                            String[] split = url.split("/");
                                            String fileName = split[split.length - 1];
                                            UploadHelper.upload(url, fileName, new UploadCallback() {
                                                @Override
                                                public void onUploaded(String url) {
                                                    uploadCounter.getAndIncrement();
                                                    // New URLs are appended to the existing list, so
                                                    // photos attached earlier are kept.
                                                    imageUrls.add(url);
                                                    if (uploadCounter.get() == data.size()) {
                                                        dateView.post(() -> finishUpload(baseDialog));
                                                    }
                                                }

                                                private void finishUpload(BaseDialog dialog) {
                                                    dialog.dismiss();
                                                    refreshPhotoCount();
                                                }

                                                @Override
                                                public void onFailed(PutObjectRequest request, ClientException clientException,
                                                                     ServiceException serviceException) {
                                                    dateView.post(() -> showUploadError(baseDialog));
                                                }

                                                private void showUploadError(BaseDialog dialog) {
                                                    dialog.dismiss();
                                                    activity.toast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                                                }
                                            });
                                        }
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * The captured image is written to cameraFile through EXTRA_OUTPUT, and handleActivityResult
     * picks it up when the result arrives with null data.
     */
    private void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles image capture, and then a
        // toast is shown instead of starting the intent.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            cameraFile = createImageFile();
            if (cameraFile == null || !cameraFile.exists()) {
                activity.toast(R.string.photo_picture_error);
                return;
            }
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", cameraFile);
            } else {
                uri = Uri.fromFile(cameraFile);
            }

            // The read grant lets the camera app open the content Uri it is given.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(takePictureIntent, 0);

        } else {
            activity.toast(R.string.photo_launch_fail);
        }
    }

    /**
     * Creates an empty "IMG…jpg" file in the shared DCIM/Camera folder, and returns null if the
     * file cannot be created.
     */
    private File createImageFile() {
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!storageDir.exists() || !storageDir.isDirectory()) {
            // If the Camera folder cannot be created, the root of external storage is used
            // instead.
            if (!storageDir.mkdirs()) {
                storageDir = Environment.getExternalStorageDirectory();
            }
        }

        try {
            // createTempFile adds a unique number between prefix and suffix, so repeated captures
            // never overwrite each other.
            return File.createTempFile("IMG", ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void refreshPhotoCount() {
        if (imageUrls.size() == 0) {
            // INVISIBLE instead of GONE keeps the badge's space in the layout, so the surrounding
            // views do not shift when the first photo is added.
            photoCountView.setVisibility(View.INVISIBLE);
        } else {
            photoCountView.setVisibility(View.VISIBLE);
            photoCountView.setText(String.valueOf(imageUrls.size()));
        }
    }

}
