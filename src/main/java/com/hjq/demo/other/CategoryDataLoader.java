/*
 * Builds in-memory lists for pickers and settings screens from bundled data. Category and platform
 * groups come from asset files and are flattened into one list of title items, each followed by
 * its entry items. Bank lists come from an asset, with fixed entries appended at the end. Ad
 * points and a settings list are mapped by Gson. Asset reads go through a helper that loads the
 * whole file into memory and parses it as a top-level JSONArray, returning null on any read or
 * parse error. The category and platform loaders turn that failure into an empty list, while the
 * bank loaders return null.
 */
package com.hjq.demo.other;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.demo.R;
import com.hjq.demo.entity.AdPointData;
import com.hjq.demo.entity.BankItem;
import com.hjq.demo.entity.CategoryAddItem;
import com.hjq.demo.entity.CategoryAddMultipleItem;
import com.hjq.demo.entity.SettingBrushEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryDataLoader {

    /**
     * Eight drawable resource ids in a fixed declaration order. Because the array is final only as
     * a reference, its slots could still be reassigned at runtime.
     */
    private static final int[] PLATFORM_ICON_IDS = new int[]{
            R.drawable.albb,
            R.drawable.elm,
            R.drawable.dy,
            R.drawable.jd,
            R.drawable.pdd,
            R.drawable.mt,
            R.drawable.qt,
            R.drawable.tb
    };

    /**
     * Seven drawable ids in declaration order. The relation strings in getRelationTypes number six
     * and are ordered differently, so the two are not parallel arrays and must not be paired by
     * index.
     */
    private static final int[] RELATION_ICON_IDS = new int[]{
            R.drawable.self,
            R.drawable.children,
            R.drawable.parent,
            R.drawable.family,
            R.drawable.spouse,
            R.drawable.friend,
            R.drawable.tx7
    };

    /**
     * Forty-five category code strings kept as an ordered table. The codes are case-sensitive, so
     * "bigcategory" here does not equal Constants.BIG_CATEGORY_KEY under String.equals.
     */
    private static final String[] CATEGORY_CODES = new String[]{
            "cy",
            "gw",
            "yl",
            "yj",
            "jj",
            "tz",
            "rq",
            "sy",
            "jt",
            "jy",
            "lxzc",
            "rqzc",
            "syzc",
            "zxzc",
            "qczc",
            "bbzc",
            "wzzc",
            "srsjdr",
            "srqitashouru",
            "srbaoxiao",
            "srtuikuan",
            "srpeifukuan",
            "srgongchengkuan",
            "srgongjijin",
            "srgupiao",
            "srzujin",
            "srfenhong",
            "srlijin",
            "srjijin",
            "srjiangjin",
            "srshenghuofei",
            "srfulibutie",
            "srxiaoshoukuan",
            "srhongbao",
            "sryingyeshouru",
            "srjianzhiwaikuai",
            "srlixi",
            "srgongzixinshui",
            "principal",
            "commission",
            "payment",
            "qtzc",
            "bigcategory",
            "assetamountmod",
            "zhanghuhuzhuan"
    };

    /**
     * Builds a new mutable list on each call, so a caller that edits it does not affect later
     * calls. The six upper-case names always come out in this fixed order.
     */
    public static List<String> getRelationTypes() {
        List<String> list = new ArrayList<>();
        list.add("SELF");
        list.add("CHILDREN");
        list.add("PARENT");
        list.add("FRIEND");
        list.add("SPOUSE");
        list.add("FAMILY");
        return list;
    }

    /**
     * 刷单设置项
     */
    public static List<SettingBrushEntity> getSettingBrushList() {
        // Fifteen settings are held in this JSON, with sort values 1 to 15 matching array order.
        // isCommon is false only for sorts 10 through 14. The keys must match the fields Gson maps
        // on SettingBrushEntity; a key with no matching field is ignored, and the field keeps its
        // default.
        String srcJson = "[\n" +
                "    {\n" +
                "        \"code\": \"task_type\",\n" +
                "        \"name\": \"任务类型\",\n" +
                "        \"isCommon\": true,\n" +
                "        \"sort\": 1\n" +
                "    },\n" +
                "    {\n" +
                "        \"code\": \"principal\",\n" +
                "        \"name\": \"本金数额\",\n" +
                "        \"isCommon\": true,\n" +
                "        \"sort\": 2\n" +
                "    },\n" +
                "    {\n" +
                "        \"code\": \"commission\",\n" +
                "        \"name\": \"佣金数额\",\n" +
                "        \"isCommon\": true,\n" +
                "        \"sort\": 3\n" +
                "    },\n" +
                "    {\n" +
                "        \"code\": \"is_rebates\",\n" +
                "        \"name\": \"是否还款（若关闭，默认为已还款）\",\n" +
                "        \"isCommon\": true,\n" +
                "        \"sort\": 4\n" +
                "    },\n" +
                "    {\n" +
                "        \"code\": \"pay_method\",\n" +
                "        \"name\": \"本金返款方式（商家返款或平台返款）\",\n" +
                "        \"isCommon\": true,\n" +
                "        \"sort\": 5\n" +
                "    },\n" +
                "    {\n" +
                "        \"code\": \"good_return\",\n" +
                "        \"name\": \"是否货返单（收货后返回本金的订单）\",\n" +
                "        \"isCommon\": true,\n" +
                "        \"sort\": 6\n" +
                "    },\n" +
                "    {\n" +
                "        \"code\": \"received\",\n" +
                "        \"name\": \"是否收货\",\n" +
                "        \"isCommon\": true,\n" +
                "        \"sort\": 7\n" +
                "    },\n" +
                "    {\n" +
                "        \"code\": \"status\",\n" +
                "        \"name\": \"订单状态\",\n" +
                "        \"isCommon\": true,\n" +
                "        \"sort\": 8\n" +
                "    },\n" +
                "    {\n" +
                "        \"code\": \"task_account\",\n" +
                "        \"name\": \"任务账号（做任务账号，例如：旺旺号）\",\n" +
                "        \"isCommon\": true,\n" +
                "        \"sort\": 9\n" +
                "    },\n" +
                "    {\n" +
                "        \"code\": \"platform_account\",\n" +
                "        \"name\": \"平台账号（网赚平台登录账号）\",\n" +
                "        \"isCommon\": false,\n" +
                "        \"sort\": 10\n" +
                "    },\n" +
                "    {\n" +
                "        \"code\": \"shop\",\n" +
                "        \"name\": \"店铺\",\n" +
                "        \"isCommon\": false,\n" +
                "        \"sort\": 11\n" +
                "    },\n" +
                "    {\n" +
                "        \"code\": \"goods\",\n" +
                "        \"name\": \"商品\",\n" +
                "        \"isCommon\": false,\n" +
                "        \"sort\": 12\n" +
                "    },\n" +
                "    {\n" +
                "        \"code\": \"order_task\",\n" +
                "        \"name\": \"任务平台订单号\",\n" +
                "        \"isCommon\": false,\n" +
                "        \"sort\": 13\n" +
                "    },\n" +
                "    {\n" +
                "        \"code\": \"order_electricity\",\n" +
                "        \"name\": \"电商平台订单号\",\n" +
                "        \"isCommon\": false,\n" +
                "        \"sort\": 14\n" +
                "    },\n" +
                "    {\n" +
                "        \"code\": \"asset\",\n" +
                "        \"name\": \"资产账户\",\n" +
                "        \"isCommon\": true,\n" +
                "        \"sort\": 15\n" +
                "    }\n" +
                "]";
        // The anonymous TypeToken subclass keeps the generic List<SettingBrushEntity> type at
        // runtime, so Gson builds entity objects instead of generic maps. The string is parsed
        // again on every call, so each caller gets fresh entities.
        List<SettingBrushEntity> settingBrushEntityList = new Gson().fromJson(srcJson, new TypeToken<List<SettingBrushEntity>>() {
        }.getType());
        return settingBrushEntityList;
    }

    /**
     * Flattens category_json.json into one list for a multi-type list. Each top-level object adds
     * a title item built with (1, 5, title), followed by one entry item built with (2, 1, item)
     * for each element of its "list" array. For example, groups with 3 and 2 entries give 7 items:
     * title, 3 entries, title, 2 entries.
     */
    public static ArrayList<CategoryAddMultipleItem> loadCategories(Context context) {
        JSONArray json = readJsonAsset(context, "category_json.json");
        try {
            if (json != null) {
                // The initial capacity counts only the groups, so the list grows past it once
                // entries are added. This is a sizing hint, not a limit.
                ArrayList<CategoryAddMultipleItem> categoryAddMultipleItems = new ArrayList<>(json.length());
                for (int i = 0; i < json.length(); i++) {
                    JSONObject entry = json.getJSONObject(i);
                    // getString and getJSONArray throw JSONException when a key is missing. That
                    // exception ends the whole load, and the items built so far are discarded in
                    // favour of an empty list.
                    String title = entry.getString("title");

                    CategoryAddMultipleItem newLabel = new CategoryAddMultipleItem(1, 5, title);
                    categoryAddMultipleItems.add(newLabel);
                    JSONArray entryList = entry.getJSONArray("list");
                    for (int j = 0; j < entryList.length(); j++) {
                        JSONObject itemEntry = entryList.getJSONObject(j);
                        CategoryAddItem categoryAddItem = new CategoryAddItem();
                        // Each element must carry both imageCode and name as values readable as
                        // strings, or the load ends as described above.
                        categoryAddItem.setImgCode(itemEntry.getString("imageCode"));
                        categoryAddItem.setName(itemEntry.getString("name"));
                        categoryAddMultipleItems.add(new CategoryAddMultipleItem(2, 1, categoryAddItem));
                    }
                }
                return categoryAddMultipleItems;
            }
        } catch (JSONException e) {
            // Reached only for a malformed entry; a missing or unparsable file shows up as json
            // being null instead.
            e.printStackTrace();
        }
        // Both failure paths end here, so callers always receive a non-null list that may be
        // empty.
        return new ArrayList<>();
    }

    /**
     * Applies the same flattening as loadCategories to platform_json.json, with the same item
     * arguments and the same empty-list result on failure. A change to the item layout has to be
     * made in both methods.
     */
    public static ArrayList<CategoryAddMultipleItem> loadPlatforms(Context context) {
        JSONArray json = readJsonAsset(context, "platform_json.json");
        try {
            if (json != null) {
                ArrayList<CategoryAddMultipleItem> categoryAddMultipleItems = new ArrayList<>(json.length());
                for (int i = 0; i < json.length(); i++) {
                    JSONObject entry = json.getJSONObject(i);
                    String title = entry.getString("title");

                    CategoryAddMultipleItem newLabel = new CategoryAddMultipleItem(1, 5, title);
                    categoryAddMultipleItems.add(newLabel);
                    JSONArray entryList = entry.getJSONArray("list");
                    for (int j = 0; j < entryList.length(); j++) {
                        JSONObject itemEntry = entryList.getJSONObject(j);
                        CategoryAddItem categoryAddItem = new CategoryAddItem();
                        categoryAddItem.setImgCode(itemEntry.getString("imageCode"));
                        categoryAddItem.setName(itemEntry.getString("name"));
                        categoryAddMultipleItems.add(new CategoryAddMultipleItem(2, 1, categoryAddItem));
                    }
                }
                return categoryAddMultipleItems;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Maps each bank.json object's "value" to code and "text" to name, in file order. One fixed
     * entry with code QTCXK is then appended last. For example, a file with 20 banks yields 21
     * items.
     */
    public static List<BankItem> loadBankItems(Context context) {
        JSONArray json = readBankJson(context);
        try {
            if (json != null) {
                ArrayList<BankItem> bankItems = new ArrayList<>(json.length());
                for (int i = 0; i < json.length(); i++) {
                    JSONObject entry = json.getJSONObject(i);
                    BankItem bankItem = new BankItem();
                    bankItem.setCode(entry.getString("value"));
                    bankItem.setName(entry.getString("text"));
                    bankItems.add(bankItem);
                }
                // The fixed entry is added only when the file parsed, so a failed read never
                // yields a list holding just this item.
                BankItem bankItem = new BankItem();
                bankItem.setName("其他储蓄卡");
                bankItem.setCode("QTCXK");
                bankItems.add(bankItem);
                return bankItems;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the category loaders, failure here returns null, not an empty list, so callers
        // have to check for null.
        return null;
    }

    /**
     * Reads the same bank.json entries as loadBankItems, then appends four fixed entries in order,
     * with codes MYHB, JDBT, SNRXF and QTXYK. For example, a file with 20 banks yields 24 items.
     * Returns null on any read or parse failure.
     */
    public static List<BankItem> loadCreditBankItems(Context context) {
        JSONArray json = readBankJson(context);
        try {
            if (json != null) {
                ArrayList<BankItem> bankItems = new ArrayList<>(json.length());
                for (int i = 0; i < json.length(); i++) {
                    JSONObject entry = json.getJSONObject(i);
                    BankItem bankItem = new BankItem();
                    bankItem.setCode(entry.getString("value"));
                    bankItem.setName(entry.getString("text"));
                    bankItems.add(bankItem);
                }
                BankItem bankItem = new BankItem();
                bankItem.setName("蚂蚁花呗");
                bankItem.setCode("MYHB");
                bankItems.add(bankItem);

                // Each reassignment creates a new BankItem, so entries already in the list are not
                // overwritten by the next setters.
                bankItem = new BankItem();
                bankItem.setName("京东白条");
                bankItem.setCode("JDBT");
                bankItems.add(bankItem);

                bankItem = new BankItem();
                bankItem.setName("苏宁任性付");
                bankItem.setCode("SNRXF");
                bankItems.add(bankItem);

                bankItem = new BankItem();
                bankItem.setName("其他信用卡");
                bankItem.setCode("QTXYK");
                bankItems.add(bankItem);
                return bankItems;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Does the same work as readJsonAsset(context, "bank.json"), so a change to how assets are
     * read must be made in both.
     */
    private static JSONArray readBankJson(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("bank.json");
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int ch;
            byte[] buffer = new byte[512];
            // read returns how many bytes it actually filled, which can be fewer than 512, so only
            // that count is copied. -1 marks the end of the stream.
            while ((ch = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, ch);
            }

            outputStream.close();
            inputStream.close();
            // toString decodes the bytes with the platform default charset, which is UTF-8 on
            // Android. The root must be a JSON array; an object at the root throws JSONException
            // and yields null.
            return new JSONArray(outputStream.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads an asset at the given path, relative to the assets folder, fully into memory and
     * parses it as a top-level JSONArray. On a missing file, a read error or invalid JSON, it logs
     * the stack trace and returns null.
     */
    private static JSONArray readJsonAsset(Context context, String path) {
        try {
            InputStream inputStream = context.getAssets().open(path);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int ch;
            byte[] buffer = new byte[512];
            while ((ch = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, ch);
            }

            outputStream.close();
            inputStream.close();
            return new JSONArray(outputStream.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns the org.json array back into a string and lets Gson map it to AdPointData. The field
     * names in ad_point.json must therefore match the fields Gson maps on that class.
     */
    public static List<AdPointData> loadAdPoints(Context context){
        JSONArray json = readJsonAsset(context, "ad_point.json");
        List<AdPointData> adPointDataList = new Gson().fromJson(json.toString(), new TypeToken<List<AdPointData>>() {
        }.getType());
        return adPointDataList;
    }
}
