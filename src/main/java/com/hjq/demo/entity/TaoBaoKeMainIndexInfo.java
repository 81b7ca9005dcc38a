/*
 * Holds the data for a main index screen: bars, banners, icons, specials, floors, format demos,
 * other bar sorts and an untyped newPeople value, each in its own bean. Every type here is a
 * getter/setter holder that implements Serializable, so the whole tree can go through Java
 * serialization as long as every element it holds is serializable. The only logic is
 * BannerVoListBean.isClickable, which derives a flag from bannerType. FormatDemoVoListBean
 * declares its own SpecialVoListBean, which is a separate type from the top-level class of the
 * same name.
 */
package com.hjq.demo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 获取淘宝客主页index信息
 */
public class TaoBaoKeMainIndexInfo implements Serializable {

    /**
     * Typed as Object, so whatever value is stored is kept as is, and callers must check its
     * runtime type before casting. If that value is not Serializable, serializing the whole object
     * throws NotSerializableException.
     */
    private Object newPeople;
    /**
     * Reuses TaoBaoKeMainBar rather than a nested bean, unlike otherBarSortVoList, whose entries
     * add sort and platformCode.
     */
    private List<TaoBaoKeMainBar> barList;
    /**
     * Every list field is null until set, and each getter returns the stored list itself. For
     * serialization to work, the list implementation and its elements must be Serializable too.
     */
    private List<OtherBarSortVoListBean> otherBarSortVoList;
    private List<BannerVoListBean> bannerVoList;
    private List<IconVoListBean> iconVoList;
    private List<SpecialVoListBean> specialVoList;
    private List<FloorVoListBean> floorVoList;
    /**
     * Holds FormatDemoVoListBean entries. Each one carries its own list of the nested special type
     * rather than the top-level SpecialVoListBean.
     */
    private List<FormatDemoVoListBean> formatDemoVoList;

    public List<TaoBaoKeMainBar> getBarList() {
        return barList;
    }

    public void setBarList(List<TaoBaoKeMainBar> barList) {
        this.barList = barList;
    }

    public List<OtherBarSortVoListBean> getOtherBarSortVoList() {
        return otherBarSortVoList;
    }

    public void setOtherBarSortVoList(List<OtherBarSortVoListBean> otherBarSortVoList) {
        this.otherBarSortVoList = otherBarSortVoList;
    }

    public Object getNewPeople() {
        return newPeople;
    }

    public void setNewPeople(Object newPeople) {
        this.newPeople = newPeople;
    }

    public List<BannerVoListBean> getBannerVoList() {
        return bannerVoList;
    }

    public void setBannerVoList(List<BannerVoListBean> bannerVoList) {
        this.bannerVoList = bannerVoList;
    }

    public List<IconVoListBean> getIconVoList() {
        return iconVoList;
    }

    public void setIconVoList(List<IconVoListBean> iconVoList) {
        this.iconVoList = iconVoList;
    }

    public List<SpecialVoListBean> getSpecialVoList() {
        return specialVoList;
    }

    public void setSpecialVoList(List<SpecialVoListBean> specialVoList) {
        this.specialVoList = specialVoList;
    }

    public List<FloorVoListBean> getFloorVoList() {
        return floorVoList;
    }

    public void setFloorVoList(List<FloorVoListBean> floorVoList) {
        this.floorVoList = floorVoList;
    }

    public List<FormatDemoVoListBean> getFormatDemoVoList() {
        return formatDemoVoList;
    }

    public void setFormatDemoVoList(List<FormatDemoVoListBean> formatDemoVoList) {
        this.formatDemoVoList = formatDemoVoList;
    }

    /**
     * One banner entry. Besides the fields in the comment below, it carries platformCode and the
     * derived isClickable flag.
     */
    public static class BannerVoListBean implements Serializable {
        /**
         * id : 主键ID
         * bannerPic : 图片的地址
         * bannerPosition : 板块名
         * bannerType : 跳转的方式，without为不跳转
         * bannerTypeValue : 跳转的目标值
         * bannerTitle :  标题
         */

        private String id;
        /**
         * Stored as given; nothing here checks that it is a usable address.
         */
        private String bannerPic;
        private String bannerPosition;
        private String bannerType;
        private String bannerTypeValue;
        private String bannerTitle;
        /**
         * Not listed in the comment above; like every field here, it is a String that stays null
         * until set.
         */
        private String platformCode;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBannerPic() {
            return bannerPic;
        }

        public void setBannerPic(String bannerPic) {
            this.bannerPic = bannerPic;
        }

        public String getBannerPosition() {
            return bannerPosition;
        }

        public void setBannerPosition(String bannerPosition) {
            this.bannerPosition = bannerPosition;
        }

        public String getBannerType() {
            return bannerType;
        }

        public void setBannerType(String bannerType) {
            this.bannerType = bannerType;
        }

        public String getBannerTypeValue() {
            return bannerTypeValue;
        }

        public void setBannerTypeValue(String bannerTypeValue) {
            this.bannerTypeValue = bannerTypeValue;
        }

        public String getBannerTitle() {
            return bannerTitle;
        }

        public void setBannerTitle(String bannerTitle) {
            this.bannerTitle = bannerTitle;
        }

        /**
         * Returns false only when bannerType is exactly the string without. The test is
         * case-sensitive and is called on the constant, so a null bannerType gives true rather
         * than throwing. For example, without gives false, while Without or null give true.
         */
        public boolean isClickable() {
            return !"without".equals(bannerType);
        }

        public String getPlatformCode() {
            return platformCode;
        }

        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }
    }

    /**
     * One icon entry. iconType and iconTypeValue mirror the banner's type/value pair, but no
     * method here derives a clickable flag for icons.
     */
    public static class IconVoListBean implements Serializable {
        /**
         * id : 图标id
         * iconTitle : 图标标题
         * sort : 排序
         * iconPic : 图片地址
         */

        private String id;
        private String iconTitle;
        private String iconPic;
        private String iconType;
        /**
         * Read together with iconType and kept unchecked as a String.
         */
        private String iconTypeValue;
        /**
         * A boxed Integer, so it can be null. Unboxing a null sort into an int, for example in a
         * comparator, throws NullPointerException.
         */
        private Integer sort;
        private String platformCode;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIconTitle() {
            return iconTitle;
        }

        public void setIconTitle(String iconTitle) {
            this.iconTitle = iconTitle;
        }

        public Integer getSort() {
            return sort;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public String getIconPic() {
            return iconPic;
        }

        public void setIconPic(String iconPic) {
            this.iconPic = iconPic;
        }

        public String getIconType() {
            return iconType;
        }

        public void setIconType(String iconType) {
            this.iconType = iconType;
        }

        public String getIconTypeValue() {
            return iconTypeValue;
        }

        public void setIconTypeValue(String iconTypeValue) {
            this.iconTypeValue = iconTypeValue;
        }

        public String getPlatformCode() {
            return platformCode;
        }

        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }
    }

    /**
     * One special topic entry, as listed in the comment below. This top-level type has no
     * platformCode, unlike the class nested in FormatDemoVoListBean.
     */
    public static class SpecialVoListBean implements Serializable {
        /**
         * id : 专题主键ID
         * title : 专题标题
         * sort : 专题图标的排序
         * showImg : 显示图片
         * headImg : 头部图片
         * specialType : 跳转的方式
         * specialTypeValue : 跳转的目标值
         * color : 颜色编码
         */

        private String id;
        private String title;
        /**
         * An Integer like the icon and floor sorts, so the same null-unboxing rule applies.
         */
        private Integer sort;
        private String showImg;
        private String headImg;
        private String specialType;
        private String specialTypeValue;
        /**
         * Kept as raw text. Any parsing into a color value happens in callers, which must handle
         * null or malformed input there.
         */
        private String color;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getSort() {
            return sort;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public String getShowImg() {
            return showImg;
        }

        public void setShowImg(String showImg) {
            this.showImg = showImg;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getSpecialType() {
            return specialType;
        }

        public void setSpecialType(String specialType) {
            this.specialType = specialType;
        }

        public String getSpecialTypeValue() {
            return specialTypeValue;
        }

        public void setSpecialTypeValue(String specialTypeValue) {
            this.specialTypeValue = specialTypeValue;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }

    /**
     * One floor entry with the same type/value pair pattern as banners and specials. Nothing here
     * orders entries by sort, so the list keeps whatever order it was given.
     */
    public static class FloorVoListBean implements Serializable {
        /**
         * id : 楼层id
         * floorTitle : 楼层标题
         * sort : 楼层排列顺序
         * floorPic : 楼层图片
         * floorType : 跳转的方式
         * floorTypeValue : 跳转的目标值
         */

        private String id;
        private String floorTitle;
        /**
         * A nullable Integer. Two floors may share a sort value, and nothing here resolves such
         * ties.
         */
        private Integer sort;
        private String floorPic;
        private String floorType;
        /**
         * Only meaningful together with floorType; the two are stored independently and can be set
         * in either order.
         */
        private String floorTypeValue;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFloorTitle() {
            return floorTitle;
        }

        public void setFloorTitle(String floorTitle) {
            this.floorTitle = floorTitle;
        }

        public Integer getSort() {
            return sort;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public String getFloorPic() {
            return floorPic;
        }

        public void setFloorPic(String floorPic) {
            this.floorPic = floorPic;
        }

        public String getFloorType() {
            return floorType;
        }

        public void setFloorType(String floorType) {
            this.floorType = floorType;
        }

        public String getFloorTypeValue() {
            return floorTypeValue;
        }

        public void setFloorTypeValue(String floorTypeValue) {
            this.floorTypeValue = floorTypeValue;
        }
    }


    /**
     * Groups specials under a formatId and a demoId with a userLimit; each instance carries its
     * own specialVoList.
     */
    public static class FormatDemoVoListBean implements Serializable {

        private String formatId;
        private String demoId;
        /**
         * Text, not a number, so any limit check must parse it first.
         */
        private String userLimit;
        /**
         * Inside this class, the simple name SpecialVoListBean resolves to the nested class
         * declared below, which shadows the top-level class of the same name. Code outside must
         * write FormatDemoVoListBean.SpecialVoListBean to name this one, and neither type can be
         * assigned to the other.
         */
        private List<SpecialVoListBean> specialVoList;

        public String getFormatId() {
            return formatId;
        }

        public void setFormatId(String formatId) {
            this.formatId = formatId;
        }

        public String getDemoId() {
            return demoId;
        }

        public void setDemoId(String demoId) {
            this.demoId = demoId;
        }

        public String getUserLimit() {
            return userLimit;
        }

        public void setUserLimit(String userLimit) {
            this.userLimit = userLimit;
        }

        public List<SpecialVoListBean> getSpecialVoList() {
            return specialVoList;
        }

        public void setSpecialVoList(List<SpecialVoListBean> specialVoList) {
            this.specialVoList = specialVoList;
        }

        /**
         * Has the same fields as the top-level SpecialVoListBean plus platformCode, but it is a
         * distinct class, so converting between the two means copying field by field.
         */
        public static class SpecialVoListBean implements Serializable {
            /**
             * id : 专题主键ID
             * title : 专题标题
             * sort : 专题图标的排序
             * showImg : 显示图片
             * headImg : 头部图片
             * specialType : 跳转的方式
             * specialTypeValue : 跳转的目标值
             * color : 颜色编码
             */

            private String id;
            private String title;
            private Integer sort;
            private String showImg;
            private String headImg;
            private String specialType;
            private String specialTypeValue;
            private String color;
            /**
             * The only field that sets this type apart from its top-level namesake; null until
             * set.
             */
            private String platformCode;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Integer getSort() {
                return sort;
            }

            public void setSort(Integer sort) {
                this.sort = sort;
            }

            public String getShowImg() {
                return showImg;
            }

            public void setShowImg(String showImg) {
                this.showImg = showImg;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getSpecialType() {
                return specialType;
            }

            public void setSpecialType(String specialType) {
                this.specialType = specialType;
            }

            public String getSpecialTypeValue() {
                return specialTypeValue;
            }

            public void setSpecialTypeValue(String specialTypeValue) {
                this.specialTypeValue = specialTypeValue;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getPlatformCode() {
                return platformCode;
            }

            public void setPlatformCode(String platformCode) {
                this.platformCode = platformCode;
            }
        }
    }

    /**
     * One extra navigation entry, close to TaoBaoKeMainBar but with barSortLogo, sort and
     * platformCode in place of barLogo and positionCode.
     */
    public static class OtherBarSortVoListBean implements Serializable {
        /**
         * id : 主键Id
         * title : 标题名称
         * barSortLogo : 导航页logo图标
         * sort : 排序
         */

        private String id;
        private String title;
        /**
         * A String here, unlike the Integer sorts of icons, specials and floors. Compared as text,
         * 10 comes before 9, so numeric ordering needs parsing first.
         */
        private String sort;
        /**
         * cid also appears in TaoBaoKeMainBar, and both classes keep it as an opaque String.
         */
        private String cid;
        private String barSortLogo;
        private String platformCode;
        private String barType;
        /**
         * Paired with barType as in TaoBaoKeMainBar, and read as is, with no check here.
         */
        private String barTypeValue;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getBarSortLogo() {
            return barSortLogo;
        }

        public void setBarSortLogo(String barSortLogo) {
            this.barSortLogo = barSortLogo;
        }

        public String getPlatformCode() {
            return platformCode;
        }

        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }

        public String getBarType() {
            return barType;
        }

        public void setBarType(String barType) {
            this.barType = barType;
        }

        public String getBarTypeValue() {
            return barTypeValue;
        }

        public void setBarTypeValue(String barTypeValue) {
            this.barTypeValue = barTypeValue;
        }
    }
}
