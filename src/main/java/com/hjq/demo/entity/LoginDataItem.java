/*
 * Holds the parsed result of a login as two objects. The first is a DataBean that groups eight
 * nested holders: AdStrategy, AssertAccountItem, AccountBookItem, LastLoginInfo, UserCustom, User,
 * UserRecordItem and WeChatCustom. The second is a TokenBean with token fields. Every class here
 * is a plain holder: its setters store the reference they receive and its getters return it
 * unchanged, so callers share objects rather than copies. The outer class implements Android's
 * Parcelable, with CREATOR as the factory the platform looks up when rebuilding an instance from a
 * Parcel.
 */
package com.hjq.demo.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only declared constructor is the protected Parcel one. Code outside this package and its
 * subclasses therefore cannot create an instance with new, and gets one through CREATOR instead.
 */
public class LoginDataItem implements Parcelable {

    /**
     * Null until setData stores a value, and getData does no null check. Callers must handle a
     * missing data block before reaching into it.
     */
    private DataBean data;
    /**
     * Same rule as data: null until setToken runs. Nothing here refreshes or validates the token
     * it holds.
     */
    private TokenBean token;

    /**
     * Receives the Parcel that CREATOR.createFromParcel is handed. Whatever this body reads must
     * match, field for field and in the same order, what writeToParcel writes.
     */
    protected LoginDataItem(Parcel in) {
    }

    /**
     * Android requires every Parcelable to expose a public static final field named exactly
     * CREATOR, and the platform finds it by that name when unparcelling. Renaming it or making it
     * non-static breaks reading instances back.
     */
    public static final Creator<LoginDataItem> CREATOR = new Creator<LoginDataItem>() {
        @Override
        public LoginDataItem createFromParcel(Parcel in) {
            return new LoginDataItem(in);
        }

        @Override
        public LoginDataItem[] newArray(int size) {
            return new LoginDataItem[size];
        }
    };

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public TokenBean getToken() {
        return token;
    }

    public void setToken(TokenBean token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform calls this with the target Parcel and flags such as
     * PARCELABLE_WRITE_RETURN_VALUE. Anything written here must be read back in the same order by
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Holder for the eight objects below. It does not implement Parcelable, so it cannot be
     * written into a Parcel on its own. Its implicit public no-argument constructor leaves every
     * field null.
     */
    public static class DataBean {

        private AdStrategy adVo;
        private AssertAccountItem defaultAssetAccount;
        private AccountBookItem defaultCashbook;
        private LastLoginInfo lastLoginInfo;
        private UserCustom userCustom;
        private User userDetail;
        private UserRecordItem userRecordItem;
        private WeChatCustom weChatCustom;

        /**
         * Each accessor pair touches only its own field, with no validation, copying or null
         * handling. The pairs appear in a different order from the field list, which has no effect
         * on behaviour.
         */
        public AccountBookItem getDefaultCashbook() {
            return defaultCashbook;
        }

        public void setDefaultCashbook(AccountBookItem defaultCashbook) {
            this.defaultCashbook = defaultCashbook;
        }


        public AssertAccountItem getDefaultAssetAccount() {
            return defaultAssetAccount;
        }

        public void setDefaultAssetAccount(AssertAccountItem defaultAssetAccount) {
            this.defaultAssetAccount = defaultAssetAccount;
        }

        public User getUserDetail() {
            return userDetail;
        }

        public void setUserDetail(User userDetail) {
            this.userDetail = userDetail;
        }

        public UserCustom getUserCustom() {
            return userCustom;
        }

        public void setUserCustom(UserCustom userCustom) {
            this.userCustom = userCustom;
        }

        public WeChatCustom getWeChatCustom() {
            return weChatCustom;
        }

        public void setWeChatCustom(WeChatCustom weChatCustom) {
            this.weChatCustom = weChatCustom;
        }

        public UserRecordItem getUserRecordItem() {
            return userRecordItem;
        }

        public void setUserRecordItem(UserRecordItem userRecordItem) {
            this.userRecordItem = userRecordItem;
        }

        public LastLoginInfo getLastLoginInfo() {
            return lastLoginInfo;
        }

        public void setLastLoginInfo(LastLoginInfo lastLoginInfo) {
            this.lastLoginInfo = lastLoginInfo;
        }

        public AdStrategy getAdVo() {
            return adVo;
        }

        public void setAdVo(AdStrategy adVo) {
            this.adVo = adVo;
        }

        /**
         * isSameUser is an int rather than a boolean, so its meaning depends on the integer codes
         * the sender uses. When absent it reads 0, which cannot be told apart from an explicit 0.
         * The two String fields stay null when absent.
         */
        public static class LastLoginInfo {

            private int isSameUser;
            private String lastLoginAccount;
            private String lastLoginType;

            public int getIsSameUser() {
                return isSameUser;
            }

            public void setIsSameUser(int isSameUser) {
                this.isSameUser = isSameUser;
            }

            public String getLastLoginAccount() {
                return lastLoginAccount;
            }

            public void setLastLoginAccount(String lastLoginAccount) {
                this.lastLoginAccount = lastLoginAccount;
            }

            public String getLastLoginType() {
                return lastLoginType;
            }

            public void setLastLoginType(String lastLoginType) {
                this.lastLoginType = lastLoginType;
            }
        }

        /**
         * Seventeen of the eighteen fields are int and read 0 when unset; recorderId is the only
         * Object. remark is an int here but an Object in UserCustom, and recorderId is the
         * reverse. Code reading one class's value therefore cannot assume the other class's type.
         */
        public static class UserRecordItem {

            private int asset;
            private int commission;
            private int goodReturn;
            private int goods;
            private int id;
            private int isRebates;
            private int orderElectricity;
            private int orderTask;
            private int paymentMethod;
            private int platformAccount;
            private int principal;
            private int received;
            /**
             * Typed Object, so its runtime type depends on what was bound in. Callers must check
             * it with instanceof before casting.
             */
            private Object recorderId;
            private int remark;
            private int shop;
            private int status;
            private int taskAccount;
            private int taskType;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTaskType() {
                return taskType;
            }

            public void setTaskType(int taskType) {
                this.taskType = taskType;
            }

            public int getPrincipal() {
                return principal;
            }

            public void setPrincipal(int principal) {
                this.principal = principal;
            }

            public int getCommission() {
                return commission;
            }

            public void setCommission(int commission) {
                this.commission = commission;
            }

            public int getIsRebates() {
                return isRebates;
            }

            public void setIsRebates(int isRebates) {
                this.isRebates = isRebates;
            }

            public int getPaymentMethod() {
                return paymentMethod;
            }

            public void setPaymentMethod(int paymentMethod) {
                this.paymentMethod = paymentMethod;
            }

            public int getReceived() {
                return received;
            }

            public void setReceived(int received) {
                this.received = received;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getGoodReturn() {
                return goodReturn;
            }

            public void setGoodReturn(int goodReturn) {
                this.goodReturn = goodReturn;
            }

            public int getTaskAccount() {
                return taskAccount;
            }

            public void setTaskAccount(int taskAccount) {
                this.taskAccount = taskAccount;
            }

            public int getShop() {
                return shop;
            }

            public void setShop(int shop) {
                this.shop = shop;
            }

            public int getGoods() {
                return goods;
            }

            public void setGoods(int goods) {
                this.goods = goods;
            }

            public int getOrderTask() {
                return orderTask;
            }

            public void setOrderTask(int orderTask) {
                this.orderTask = orderTask;
            }

            public int getAsset() {
                return asset;
            }

            public void setAsset(int asset) {
                this.asset = asset;
            }

            public int getOrderElectricity() {
                return orderElectricity;
            }

            public void setOrderElectricity(int orderElectricity) {
                this.orderElectricity = orderElectricity;
            }

            public int getPlatformAccount() {
                return platformAccount;
            }

            public void setPlatformAccount(int platformAccount) {
                this.platformAccount = platformAccount;
            }

            /**
             * Returns the stored Object unchanged. A cast such as (Integer) getRecorderId() throws
             * ClassCastException when the value is of another type, and unboxing a null value
             * throws NullPointerException.
             */
            public Object getRecorderId() {
                return recorderId;
            }

            public void setRecorderId(Object recorderId) {
                this.recorderId = recorderId;
            }

            public int getRemark() {
                return remark;
            }

            public void setRemark(int remark) {
                this.remark = remark;
            }
        }

        /**
         * Five int fields, each 0 when absent. The class attaches no meaning to particular values
         * and does no range check, so any integer the sender supplies is kept.
         */
        public static class WeChatCustom {

            private int exceptionTaskPush;
            private int productTaskPush;
            private int reservationTaskPush;
            private int taskAuditPush;
            private int withdrawPush;

            public int getExceptionTaskPush() {
                return exceptionTaskPush;
            }

            public void setExceptionTaskPush(int exceptionTaskPush) {
                this.exceptionTaskPush = exceptionTaskPush;
            }

            public int getProductTaskPush() {
                return productTaskPush;
            }

            public void setProductTaskPush(int productTaskPush) {
                this.productTaskPush = productTaskPush;
            }

            public int getReservationTaskPush() {
                return reservationTaskPush;
            }

            public void setReservationTaskPush(int reservationTaskPush) {
                this.reservationTaskPush = reservationTaskPush;
            }

            public int getTaskAuditPush() {
                return taskAuditPush;
            }

            public void setTaskAuditPush(int taskAuditPush) {
                this.taskAuditPush = taskAuditPush;
            }

            public int getWithdrawPush() {
                return withdrawPush;
            }

            public void setWithdrawPush(int withdrawPush) {
                this.withdrawPush = withdrawPush;
            }
        }

        /**
         * Thirteen fields: eleven ints, sumDate as a String and remark as an Object. When unset,
         * the ints read 0 and the other two read null.
         */
        public static class UserCustom {

            private int id;
            private int isLastAccount;
            private int isShowNum;
            private int isShowPlatformImg;
            private int isShowStatus;
            private int isShowTarget;
            private int isSum;
            private int mode;
            private int recorderId;
            private Object remark;
            private int sortType;
            /**
             * Stored as plain text with no date parsing or format check. An unparseable value only
             * shows up when some caller parses it.
             */
            private String sumDate;
            private int sumItem;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMode() {
                return mode;
            }

            public void setMode(int mode) {
                this.mode = mode;
            }

            public String getSumDate() {
                return sumDate;
            }

            public void setSumDate(String sumDate) {
                this.sumDate = sumDate;
            }

            public int getIsShowStatus() {
                return isShowStatus;
            }

            public void setIsShowStatus(int isShowStatus) {
                this.isShowStatus = isShowStatus;
            }

            public int getSortType() {
                return sortType;
            }

            public void setSortType(int sortType) {
                this.sortType = sortType;
            }

            public int getIsSum() {
                return isSum;
            }

            public void setIsSum(int isSum) {
                this.isSum = isSum;
            }

            public int getSumItem() {
                return sumItem;
            }

            public void setSumItem(int sumItem) {
                this.sumItem = sumItem;
            }

            public int getIsShowNum() {
                return isShowNum;
            }

            public void setIsShowNum(int isShowNum) {
                this.isShowNum = isShowNum;
            }

            public int getIsShowTarget() {
                return isShowTarget;
            }

            public void setIsShowTarget(int isShowTarget) {
                this.isShowTarget = isShowTarget;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public int getRecorderId() {
                return recorderId;
            }

            public void setRecorderId(int recorderId) {
                this.recorderId = recorderId;
            }

            public int getIsLastAccount() {
                return isLastAccount;
            }

            public void setIsLastAccount(int isLastAccount) {
                this.isLastAccount = isLastAccount;
            }

            public int getIsShowPlatformImg() {
                return isShowPlatformImg;
            }

            public void setIsShowPlatformImg(int isShowPlatformImg) {
                this.isShowPlatformImg = isShowPlatformImg;
            }
        }

    }

    /**
     * The snake_case field names match the keys of a standard OAuth 2.0 token response. A mapper
     * that binds JSON by field name fills them without annotations, and renaming a field to
     * camelCase would break that binding.
     */
    public static class TokenBean {

        private String access_token;
        private String token_type;
        private String refresh_token;
        private long expires_in;
        private String scope;

        /**
         * Returns the stored string as is, with no prefix from token_type added. A caller building
         * an authorization value must combine the two itself.
         */
        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getToken_type() {
            return token_type;
        }

        public void setToken_type(String token_type) {
            this.token_type = token_type;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        /**
         * Returns only the stored value, held as a long. No absolute expiry instant is computed or
         * kept, so deciding whether the token has expired also needs the time it was received,
         * which this class does not hold.
         */
        public long getExpires_in() {
            return expires_in;
        }

        public void setExpires_in(long expires_in) {
            this.expires_in = expires_in;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }
    }
}
