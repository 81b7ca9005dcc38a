/*
 * Static wrappers that turn ApiService calls into RxJava Singles for goods lists and detail,
 * search, collections, sharing, orders, red envelopes and balance history. Each method gets the
 * service from RetrofitClient.create, calls one endpoint, and composes the reply through
 * ResultTransformer with the target type. When that type is a list, the class of an anonymous
 * TypeToken subclass is passed. getMainListOther and searchGoods first write a sort key into the
 * caller's params object, then pick an endpoint from a string argument; getGoodDetail and
 * getShareInfo pick one through PlatformHelper checks. The class keeps no state, and no method
 * subscribes to the Single it returns.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.CommonItemBean;
import com.hjq.demo.entity.TaoBaoKeAuthUrlInfo;
import com.hjq.demo.entity.TaoBaoKeBalanceByDateTypeInfo;
import com.hjq.demo.entity.TaoBaoKeBalanceByPlatformInfo;
import com.hjq.demo.entity.TaoBaoKeBalanceHistoryDetailInfo;
import com.hjq.demo.entity.TaoBaoKeBalanceHistoryInfo;
import com.hjq.demo.entity.TaoBaoKeBalanceInfo;
import com.hjq.demo.entity.TaoBaoKeFavoritesFootprintInfo;
import com.hjq.demo.entity.TaoBaoKeGoodClickUrlInfo;
import com.hjq.demo.entity.TaoBaoKeGoodDetailInfo;
import com.hjq.demo.entity.TaoBaoKeGoodInfo;
import com.hjq.demo.entity.TaoBaoKeGoodOtherClickUrlInfo;
import com.hjq.demo.entity.TaoBaoKeGoodTotalInfo;
import com.hjq.demo.entity.TaoBaoKeHotSearchKeywordInfo;
import com.hjq.demo.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.entity.TaoBaoKeMineBatchChainInfo;
import com.hjq.demo.entity.TaoBaoKeMineOrderBackInfo;
import com.hjq.demo.entity.TaoBaoKeMineOrderInfo;
import com.hjq.demo.entity.TaoBaoKeMineRedEnvelopeInfo;
import com.hjq.demo.entity.TaoBaoKePictureInfo;
import com.hjq.demo.entity.TaoBaoKeShareInfo;
import com.hjq.demo.entity.TaoBaoKeTklInfo;
import com.hjq.demo.helper.PlatformHelper;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.TaoBaoKeGoodClickUrlParams;
import com.hjq.demo.model.params.TaoBaoKeGoodCollectionParams;
import com.hjq.demo.model.params.TaoBaoKeGoodDetailParams;
import com.hjq.demo.model.params.TaoBaoKeGoodShopParams;
import com.hjq.demo.model.params.TaoBaoKeMainIndexParams;
import com.hjq.demo.model.params.TaoBaoKeMainListIndexParams;
import com.hjq.demo.model.params.TaoBaoKeMainListOtherParams;
import com.hjq.demo.model.params.TaoBaoKeMainListOtherSecondParams;
import com.hjq.demo.model.params.TaoBaoKeMineFavoritesFootprintParams;
import com.hjq.demo.model.params.TaoBaoKeMineOrderBackParams;
import com.hjq.demo.model.params.TaoBaoKeMineOrderParams;
import com.hjq.demo.model.params.TaoBaoKeSearchParams;
import com.hjq.demo.model.params.TaoBaoKeShareParams;
import com.hjq.demo.model.params.TaoBaoKeSuggestKeywordParams;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaoBaoKeApi {

    //淘宝客首页
    public static Single<CommonItemBean> getMainIndex(TaoBaoKeMainIndexParams taoBaoKeMainIndexParams){
        // Sends the index params to GetRollingNotice. The transformer is given
        // TaoBaoKeMainIndexInfo as its target type.
        return RetrofitClient.create(ApiService.class)
                .GetRollingNotice(taoBaoKeMainIndexParams)
                .compose(ResultTransformer.getInstance(TaoBaoKeMainIndexInfo.class));
    }

    //淘宝客首页列表查询
    public static Single<TaoBaoKeGoodTotalInfo> getMainListIndex(TaoBaoKeMainListIndexParams taoBaoKeMainListIndexParams){
        // The list params go straight to GetTaoKeListInfoByType. Nothing is set on them here,
        // unlike getMainListOther below.
        return RetrofitClient.create(ApiService.class)
                .GetTaoKeListInfoByType(taoBaoKeMainListIndexParams)
                .compose(ResultTransformer.getInstance(TaoBaoKeGoodTotalInfo.class));
    }

    //淘宝客其它类别列表查询
    public static Single<TaoBaoKeGoodTotalInfo> getMainListOther(TaoBaoKeMainListOtherParams taoBaoKeMainListOtherParams, String id, String type, String type_value, String fc_type, int sort){
        // The caller's params object is changed in place, and id is set on every call. Fields
        // written by one fc_type branch are never cleared, so if the same object is reused with
        // another fc_type, the earlier icon, banner, special or cid values are still present.
        taoBaoKeMainListOtherParams.setId(id);
        // sort values 0 to 6 map to the server's sort keys; for example, sort=3 writes
        // "sale_num_desc". Any other value, such as -1 or 7, writes nothing, so the params keep
        // whatever sort type they already held.
        if(sort==0){//默认
            taoBaoKeMainListOtherParams.setSortType("new");
        }else if(1==sort){//价格从高到低
            taoBaoKeMainListOtherParams.setSortType("price_desc");
        }else if(2==sort){//价格从低到高
            taoBaoKeMainListOtherParams.setSortType("price_asc");
        }else if(3==sort){//月销量从高到低
            taoBaoKeMainListOtherParams.setSortType("sale_num_desc");
        }else if(4==sort){//月销量从低到高
            taoBaoKeMainListOtherParams.setSortType("sale_num_asc");
        }else if(5==sort){//佣金比例从高到低
            taoBaoKeMainListOtherParams.setSortType("commission_rate_desc");
        }else if(6==sort){//佣金比例从低到高
            taoBaoKeMainListOtherParams.setSortType("commission_rate_asc");
        }

        // fc_type decides both which pair of setters receives type and type_value and which
        // endpoint is called. The literal comes first in each equals, so a null fc_type throws
        // nothing and falls through to the category branch. Example: with fc_type "icon", type
        // goes to setIconType, type_value goes to setIconTypeValue, and the request goes to
        // GetOtherSecondGoodInfo.
        if("icon".equals(fc_type)){
            taoBaoKeMainListOtherParams.setIconType(type);
            taoBaoKeMainListOtherParams.setIconTypeValue(type_value);
            return RetrofitClient.create(ApiService.class)
                    .GetOtherSecondGoodInfo(taoBaoKeMainListOtherParams)
                    .compose(ResultTransformer.getInstance(TaoBaoKeGoodTotalInfo.class));

        }else if("banner".equals(fc_type)){
            // The banner branch stores the pair as banner type and banner type value, then calls
            // GetOtherThirdGoodInfo.
            taoBaoKeMainListOtherParams.setBannerType(type);
            taoBaoKeMainListOtherParams.setBannerTypeValue(type_value);
            return RetrofitClient.create(ApiService.class)
                    .GetOtherThirdGoodInfo(taoBaoKeMainListOtherParams)
                    .compose(ResultTransformer.getInstance(TaoBaoKeGoodTotalInfo.class));
        }else if("special".equals(fc_type)){
            // The special branch stores the pair as special type and value, then calls
            // GetOtherFourGoodInfo.
            taoBaoKeMainListOtherParams.setSpecialType(type);
            taoBaoKeMainListOtherParams.setSpecialTypeValue(type_value);
            return RetrofitClient.create(ApiService.class)
                    .GetOtherFourGoodInfo(taoBaoKeMainListOtherParams)
                    .compose(ResultTransformer.getInstance(TaoBaoKeGoodTotalInfo.class));
        }else{
            // This default branch runs for null or any unmatched fc_type. Here type becomes the
            // cid type and type_value becomes the cid itself, and the request goes to
            // GetBarGoodInfo.
            taoBaoKeMainListOtherParams.setCidType(type);
            taoBaoKeMainListOtherParams.setCid(type_value);
            return RetrofitClient.create(ApiService.class)
                    .GetBarGoodInfo(taoBaoKeMainListOtherParams)
                    .compose(ResultTransformer.getInstance(TaoBaoKeGoodTotalInfo.class));
        }
    }

    //淘宝客首页分类切换
    public static Single<TaoBaoKeMainIndexInfo> getMainIndexByType(TaoBaoKeMainIndexParams taoBaoKeMainIndexParams){
        // Uses the same params type as getMainIndex but a different endpoint, GetPlatFormTongUse.
        return RetrofitClient.create(ApiService.class)
                .GetPlatFormTongUse(taoBaoKeMainIndexParams)
                .compose(ResultTransformer.getInstance(TaoBaoKeMainIndexInfo.class));
    }

    //淘宝客商品详情
    public static Single<TaoBaoKeGoodDetailInfo> getGoodDetail(TaoBaoKeGoodDetailParams taoBaoKeGoodDetailParams, String platform){
        // isSecondPlatform is tested before isThirdPlatform, so a value that passes both is sent
        // to GetPDDGoodInfo. A value that passes neither goes to GetDetailInfoTaoBao, and
        // getShareInfo tests the same two checks in the opposite order.
        if(PlatformHelper.isSecondPlatform(platform)){
            return RetrofitClient.create(ApiService.class)
                    .GetPDDGoodInfo(taoBaoKeGoodDetailParams)
                    .compose(ResultTransformer.getInstance(TaoBaoKeGoodDetailInfo.class));
        }else if(PlatformHelper.isThirdPlatform(platform)){
            return RetrofitClient.create(ApiService.class)
                    .GetJDGoodInfo(taoBaoKeGoodDetailParams)
                    .compose(ResultTransformer.getInstance(TaoBaoKeGoodDetailInfo.class));
        }else{
            return RetrofitClient.create(ApiService.class)
                    .GetDetailInfoTaoBao(taoBaoKeGoodDetailParams)
                    .compose(ResultTransformer.getInstance(TaoBaoKeGoodDetailInfo.class));
        }
    }

    /**
     * key is forwarded to GetMerChantUrl, and the reply comes back as an unparsed String.
     */
    public static Single<String> getTextByKey(String key){
        return RetrofitClient.create(ApiService.class)
                .GetMerChantUrl(key)
                .compose(ResultTransformer.getInstance(String.class));
    }

    //淘宝客商品全部商品
    public static Single<TaoBaoKeGoodTotalInfo> getGoodShop(TaoBaoKeGoodShopParams taoBaoKeGoodShopParams){
        // The shop params go to GetShopSimilarEnd, and the reply has the same total-info type as
        // the list queries.
        return RetrofitClient.create(ApiService.class)
                .GetShopSimilarEnd(taoBaoKeGoodShopParams)
                .compose(ResultTransformer.getInstance(TaoBaoKeGoodTotalInfo.class));
    }

    /**
     * Sends the detail params to GetSimilarRecommendations and reads back a list of
     * TaoBaoKeGoodInfo instead of a single detail object.
     */
    public static Single<List<TaoBaoKeGoodInfo>> getGoodList(TaoBaoKeGoodDetailParams taoBaoKeGoodDetailParams){
        return RetrofitClient.create(ApiService.class)
                .GetSimilarRecommendations(taoBaoKeGoodDetailParams)
                .compose(ResultTransformer.getInstance(new TypeToken<List<TaoBaoKeGoodInfo>>(){}.getClass()));
    }

    /**
     * platform and togoodsid reach GetPictureInfo in that order, with no checks here.
     */
    public static Single<TaoBaoKePictureInfo> getPicture(String platform, String togoodsid){
        return RetrofitClient.create(ApiService.class)
                .GetPictureInfo(platform, togoodsid)
                .compose(ResultTransformer.getInstance(TaoBaoKePictureInfo.class));
    }

    /**
     * Calls GetTBGoodId with detail params and decodes the reply as TaoBaoKeTklInfo.
     * getGoodClickUrl calls a method of the same name with click-url params and a different result
     * type.
     */
    public static Single<TaoBaoKeTklInfo> getTkl(TaoBaoKeGoodDetailParams taoBaoKeGoodDetailParams){
        return RetrofitClient.create(ApiService.class)
                .GetTBGoodId(taoBaoKeGoodDetailParams)
                .compose(ResultTransformer.getInstance(TaoBaoKeTklInfo.class));
    }

    //淘宝客搜索关键字
    public static Single<List<String>> getKeywordList(){
        // GetTaoKeTks takes no arguments, and the reply is read as a list of plain strings.
        return RetrofitClient.create(ApiService.class)
                .GetTaoKeTks()
                .compose(ResultTransformer.getInstance(new TypeToken<List<String>>(){}.getClass()));
    }

    //淘宝客热门搜索词
    public static Single<List<TaoBaoKeHotSearchKeywordInfo>> getHotSearchKeywords(){
        // GetTaoKeKeyWord takes no arguments, and the reply is decoded as a list of
        // TaoBaoKeHotSearchKeywordInfo.
        return RetrofitClient.create(ApiService.class)
                .GetTaoKeKeyWord()
                .compose(ResultTransformer.getInstance(new TypeToken<List<TaoBaoKeHotSearchKeywordInfo>>(){}.getClass()));
    }

    //淘宝客搜索商品
    public static Single<TaoBaoKeGoodTotalInfo> searchGoods(TaoBaoKeSearchParams taoBaoKeSearchParams, String type, int sort){

        // This uses the same 0 to 6 table as getMainListOther, but writes through setSort. Any
        // other sort value leaves the params' current sort unchanged.
        if(sort==0){//默认
            taoBaoKeSearchParams.setSort("new");
        }else if(1==sort){//价格从高到低
            taoBaoKeSearchParams.setSort("price_desc");
        }else if(2==sort){//价格从低到高
            taoBaoKeSearchParams.setSort("price_asc");
        }else if(3==sort){//月销量从高到低
            taoBaoKeSearchParams.setSort("sale_num_desc");
        }else if(4==sort){//月销量从低到高
            taoBaoKeSearchParams.setSort("sale_num_asc");
        }else if(5==sort){//佣金比例从高到低
            taoBaoKeSearchParams.setSort("commission_rate_desc");
        }else if(6==sort){//佣金比例从低到高
            taoBaoKeSearchParams.setSort("commission_rate_asc");
        }

        // type "2" selects SearchJDGoods and "3" selects GetPDDList. Anything else, including
        // null, goes to SearchTaoKeGoods, because the literal-first equals never throws.
        if("2".equals(type)){
            return RetrofitClient.create(ApiService.class)
                    .SearchJDGoods(taoBaoKeSearchParams)
                    .compose(ResultTransformer.getInstance(TaoBaoKeGoodTotalInfo.class));
        }else if("3".equals(type)){
            return RetrofitClient.create(ApiService.class)
                    .GetPDDList(taoBaoKeSearchParams)
                    .compose(ResultTransformer.getInstance(TaoBaoKeGoodTotalInfo.class));
        }else{
            return RetrofitClient.create(ApiService.class)
                    .SearchTaoKeGoods(taoBaoKeSearchParams)
                    .compose(ResultTransformer.getInstance(TaoBaoKeGoodTotalInfo.class));
        }
    }

    //淘宝客授权地址
    public static Single<TaoBaoKeAuthUrlInfo> getAuthUrl(){
        // GetTaoKeConfig takes no arguments, and its reply is decoded as TaoBaoKeAuthUrlInfo.
        return RetrofitClient.create(ApiService.class)
                .GetTaoKeConfig()
                .compose(ResultTransformer.getInstance(TaoBaoKeAuthUrlInfo.class));

    }

    /**
     * This method and the next two all take TaoBaoKeGoodClickUrlParams but call different
     * endpoints: GetTBGoodId here, then generatePidUrl and GetTBOtherGoodId. The latter two share
     * the TaoBaoKeGoodOtherClickUrlInfo result type.
     */
    public static Single<TaoBaoKeGoodClickUrlInfo> getGoodClickUrl(TaoBaoKeGoodClickUrlParams taoBaoKeGoodClickUrlParams){
        return RetrofitClient.create(ApiService.class)
                .GetTBGoodId(taoBaoKeGoodClickUrlParams)
                .compose(ResultTransformer.getInstance(TaoBaoKeGoodClickUrlInfo.class));
    }

    /**
     * The params go to generatePidUrl, and the reply is decoded as TaoBaoKeGoodOtherClickUrlInfo.
     */
    public static Single<TaoBaoKeGoodOtherClickUrlInfo> getGoodOtherClickUrl(TaoBaoKeGoodClickUrlParams taoBaoKeGoodClickUrlParams){
        return RetrofitClient.create(ApiService.class)
                .generatePidUrl(taoBaoKeGoodClickUrlParams)
                .compose(ResultTransformer.getInstance(TaoBaoKeGoodOtherClickUrlInfo.class));
    }

    //获取复制口令文本
    public static Single<String> getCopyText(){
        // GetPDDUrl takes no arguments, and the text is returned as an unparsed String.
        return RetrofitClient.create(ApiService.class)
                .GetPDDUrl()
                .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * This has the same params and result type as getGoodOtherClickUrl, but the request goes to
     * GetTBOtherGoodId.
     */
    public static Single<TaoBaoKeGoodOtherClickUrlInfo> getGoodOtherClickUrlExt(TaoBaoKeGoodClickUrlParams taoBaoKeGoodClickUrlParams){
        return RetrofitClient.create(ApiService.class)
                .GetTBOtherGoodId(taoBaoKeGoodClickUrlParams)
                .compose(ResultTransformer.getInstance(TaoBaoKeGoodOtherClickUrlInfo.class));
    }

    //淘宝客商品收藏
    public static Single<String> addGoodCollection(TaoBaoKeGoodCollectionParams taoBaoKeGoodCollectionParams){
        // The add, remove and check methods take the same params type and each return a raw
        // String. Reading that String is left to the caller.
        return RetrofitClient.create(ApiService.class)
                .JoinCollectInfo(taoBaoKeGoodCollectionParams)
                .compose(ResultTransformer.getInstance(String.class));
    }

    //淘宝客取消商品收藏
    public static Single<String> removeGoodCollection(TaoBaoKeGoodCollectionParams taoBaoKeGoodCollectionParams){
        // The same collection params go to RemoveCollectInfo.
        return RetrofitClient.create(ApiService.class)
                .RemoveCollectInfo(taoBaoKeGoodCollectionParams)
                .compose(ResultTransformer.getInstance(String.class));
    }

    //检查商品是否已收藏
    public static Single<String> checkGoodCollection(TaoBaoKeGoodCollectionParams taoBaoKeGoodCollectionParams){
        // Whether a good is collected is not turned into a boolean here; the caller gets
        // CollectJudgment's reply as a String.
        return RetrofitClient.create(ApiService.class)
                .CollectJudgment(taoBaoKeGoodCollectionParams)
                .compose(ResultTransformer.getInstance(String.class));
    }

    //淘宝客分享
    public static Single<TaoBaoKeShareInfo> getShareInfo(TaoBaoKeShareParams taoBaoKeShareParams, String fc_type){
        // isThirdPlatform is tested first here, the reverse of getGoodDetail's order. Values that
        // pass neither check go to GetTBGoodId2.
        if(PlatformHelper.isThirdPlatform(fc_type)){
            return RetrofitClient.create(ApiService.class)
                    .GetJdShare(taoBaoKeShareParams)
                    .compose(ResultTransformer.getInstance(TaoBaoKeShareInfo.class));
        }else if(PlatformHelper.isSecondPlatform(fc_type)){
            return RetrofitClient.create(ApiService.class)
                    .GetGoodsShare2(taoBaoKeShareParams)
                    .compose(ResultTransformer.getInstance(TaoBaoKeShareInfo.class));
        }else{
            return RetrofitClient.create(ApiService.class)
                    .GetTBGoodId2(taoBaoKeShareParams)
                    .compose(ResultTransformer.getInstance(TaoBaoKeShareInfo.class));
        }

    }

    public static Single<TaoBaoKeShareInfo> getShareInfoByParams(Map<String,String> params){

        // The map is forwarded to GetHighShareInfo unchanged, with no keys added or checked here.
        return RetrofitClient.create(ApiService.class)
                .GetHighShareInfo(params)
                .compose(ResultTransformer.getInstance(TaoBaoKeShareInfo.class));
    }


    //淘宝客订单
    public static Single<TaoBaoKeMineOrderInfo> getMineOrder(TaoBaoKeMineOrderParams taoBaoKeMineOrderParams){
        // The order params go straight to GetPlatFormOrder, and the reply is decoded as
        // TaoBaoKeMineOrderInfo.
        return RetrofitClient.create(ApiService.class)
                .GetPlatFormOrder(taoBaoKeMineOrderParams)
                .compose(ResultTransformer.getInstance(TaoBaoKeMineOrderInfo.class));
    }

    //淘宝客获取足迹与收藏夹
    public static Single<List<TaoBaoKeFavoritesFootprintInfo>> getFavoritesFootprints(TaoBaoKeMineFavoritesFootprintParams taoBaoKeMineFavoritesFootprintParams){
        // The params go to GetTaoKeFavoriteFootPrint, and the reply is decoded as a list through a
        // TypeToken subclass.
        return RetrofitClient.create(ApiService.class)
                .GetTaoKeFavoriteFootPrint(taoBaoKeMineFavoritesFootprintParams)
                .compose(ResultTransformer.getInstance(new TypeToken<List<TaoBaoKeFavoritesFootprintInfo>>(){}.getClass()));
    }

    //淘宝客查询订单返现
    public static Single<List<TaoBaoKeMineOrderBackInfo>> getMineOrderBacks(TaoBaoKeMineOrderBackParams taoBaoKeMineOrderBackParams){
        // The params go to GetTaoKeWithDraw, and the reply is read as a list of
        // TaoBaoKeMineOrderBackInfo.
        return RetrofitClient.create(ApiService.class)
                .GetTaoKeWithDraw(taoBaoKeMineOrderBackParams)
                .compose(ResultTransformer.getInstance(new TypeToken<List<TaoBaoKeMineOrderBackInfo>>(){}.getClass()));
    }

    /**
     * Takes the same params type as getMineOrderBacks but calls GetTaoKeWithDrawByTid, and reads
     * that reply as a plain String.
     */
    public static Single<String> getMineOrderBackInfo(TaoBaoKeMineOrderBackParams taoBaoKeMineOrderBackParams){
        return RetrofitClient.create(ApiService.class)
                .GetTaoKeWithDrawByTid(taoBaoKeMineOrderBackParams)
                .compose(ResultTransformer.getInstance(String.class));
    }

    //淘宝客红包
    public static Single<List<TaoBaoKeMineRedEnvelopeInfo>> getRedEnvelopes(){
        // getTaoKeRedEnvelopeList takes no arguments, and its reply is decoded as a list of
        // TaoBaoKeMineRedEnvelopeInfo.
        return RetrofitClient.create(ApiService.class)
                .getTaoKeRedEnvelopeList()
                .compose(ResultTransformer.getInstance(new TypeToken<List<TaoBaoKeMineRedEnvelopeInfo>>(){}.getClass()));
    }

    public static Single<TaoBaoKeMineBatchChainInfo> getBatchChain(String text){
        // text is forwarded to GetTBTkl as given, and the reply is decoded as
        // TaoBaoKeMineBatchChainInfo.
        return RetrofitClient.create(ApiService.class)
                .GetTBTkl(text)
                .compose(ResultTransformer.getInstance(TaoBaoKeMineBatchChainInfo.class));
    }

    //淘宝客（新）获取余额
    public static Single<TaoBaoKeBalanceInfo> getBalance(){
        // GetLastBalanceCount takes no arguments, and its reply is decoded as TaoBaoKeBalanceInfo.
        return RetrofitClient.create(ApiService.class)
                .GetLastBalanceCount()
                .compose(ResultTransformer.getInstance(TaoBaoKeBalanceInfo.class));
    }

    public static Single<TaoBaoKeBalanceByDateTypeInfo> getBalanceByDateType(int type){
        // The int type goes to GetHistoryCost2 unchanged; no range is enforced here.
        return RetrofitClient.create(ApiService.class)
                .GetHistoryCost2(type)
                .compose(ResultTransformer.getInstance(TaoBaoKeBalanceByDateTypeInfo.class));
    }

    //淘宝客（新）根据三方标识获取收益
    public static Single<List<TaoBaoKeBalanceByPlatformInfo>> getBalanceByPlatform(String platform){
        // platform is forwarded to GetHistoryBalanceByPlatform, and the reply is read as a list
        // with one entry per item sent back.
        return RetrofitClient.create(ApiService.class)
                .GetHistoryBalanceByPlatform(platform)
                .compose(ResultTransformer.getInstance(new TypeToken<List<TaoBaoKeBalanceByPlatformInfo>>(){}.getClass()));
    }

    public static Single<List<TaoBaoKeBalanceHistoryInfo>> getBalanceHistory(int type, String time){
        // type and time reach GetHistoryCost in that order, and the reply is decoded as a list of
        // TaoBaoKeBalanceHistoryInfo.
        return RetrofitClient.create(ApiService.class)
                .GetHistoryCost(type, time)
                .compose(ResultTransformer.getInstance(new TypeToken<List<TaoBaoKeBalanceHistoryInfo>>(){}.getClass()));
    }

    public static Single<TaoBaoKeBalanceHistoryDetailInfo> getBalanceHistoryDetail(int type, String trade_id){
        // type and trade_id reach GetHistoryBalanceDetailList in that order, and the reply is
        // decoded as a single detail object.
        return RetrofitClient.create(ApiService.class)
                .GetHistoryBalanceDetailList(type, trade_id)
                .compose(ResultTransformer.getInstance(TaoBaoKeBalanceHistoryDetailInfo.class));
    }

    //淘宝客（新）首页
    public static Single<TaoBaoKeMainIndexInfo> getMainIndexBySource(TaoBaoKeMainIndexParams taoBaoKeMainIndexParams, String base_source){
        // base_source is passed next to the params as a separate second argument instead of being
        // set on them.
        return RetrofitClient.create(ApiService.class)
                .GetTaoBaoInForMainInfo(taoBaoKeMainIndexParams,base_source)
                .compose(ResultTransformer.getInstance(TaoBaoKeMainIndexInfo.class));
    }

    public static Single<TaoBaoKeGoodTotalInfo> getMainListOtherSecond(TaoBaoKeMainListOtherSecondParams taoBaoKeMainListOtherSecondParams, String base_source){
        // Like getMainIndexBySource, this passes base_source beside the params, here to
        // GetTBCateGoryJump.
        return RetrofitClient.create(ApiService.class)
                .GetTBCateGoryJump(taoBaoKeMainListOtherSecondParams,base_source)
                .compose(ResultTransformer.getInstance(TaoBaoKeGoodTotalInfo.class));
    }

    //淘宝客（新）商品搜索建议
    public static Single<ArrayList<String>> getSuggestKeywords(TaoBaoKeSuggestKeywordParams taoBaoKeSuggestKeywordParams){
        // The TypeToken uses ArrayList<String> to match the declared ArrayList return type, not
        // List as elsewhere.
        return RetrofitClient.create(ApiService.class)
                .GetTaoKeRollLittlePics(taoBaoKeSuggestKeywordParams)
                .compose(ResultTransformer.getInstance(new TypeToken<ArrayList<String>>(){}.getClass()));
    }

}
