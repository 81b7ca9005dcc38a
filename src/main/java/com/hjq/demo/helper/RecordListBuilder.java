/*
 * Turns record data into the flat item list of a multi-type adapter, where each day adds a
 * ListHeader followed by its entries. Two user preferences, read on each call, pick the layout.
 * With show mode 1, a day's records are grouped by platform name and shown either as one
 * WzPlatformSummary per platform holding its records as sub-items, or as the records themselves
 * ordered platform by platform. With show mode 2 they stay in their given order, and any other
 * mode yields an empty list. buildRecordList uses day totals supplied with the data, while
 * buildGroupedList first groups a flat list by date and weekday and sums the day totals itself.
 */
package com.hjq.demo.helper;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.demo.entity.ListHeader;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.entity.WzPlatformSummary;
import com.hjq.demo.other.UserPrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Both builders are static and share no fields.
 */
public class RecordListBuilder {

  /**
   * 构造taskRecordList
   */
  public static ArrayList<MultiItemEntity> buildRecordList(RecordListData body) {
    ArrayList<MultiItemEntity> taskRecordList = new ArrayList<>();
    //平台切换
    if (UserPrefs.getInstance().getWzShowMode() == 1) {
      //汇总显示
      if (UserPrefs.getInstance().isWzPlatformSummary()) {
        // getDayVos must not be null; days are emitted in that list's order.
        for (RecordListData.DayVosBean item : body.getDayVos()) {
          ListHeader header = new ListHeader();
          header.setDate(item.getDate());
          // Header totals are copied from the day object, not summed from its records.
          header.setFirstValue(item.getPrincipal());
          header.setSecondValue(item.getCommission());
          taskRecordList.add(header);
          // LinkedHashMap keeps platforms in first-seen order and accepts a null name, which
          // gathers all records without one.
          Map<String, List<MainNormalSectionItem>> mMap = new LinkedHashMap<>();
          if (item.getTaskRecordListVos() != null) {
            for (int i = 0; i < item.getTaskRecordListVos().size(); i++) {
              MainNormalSectionItem mainNormalSectionItem = item.getTaskRecordListVos().get(i);
              // Example: records A(p1), B(p2) and C(p1) give p1: [A, C], then p2: [B].
              if (mMap.containsKey(mainNormalSectionItem.getPlatformName())) {
                // get cannot return null here because containsKey has just found the key, even for
                // a null platform name.
                mMap.get(mainNormalSectionItem.getPlatformName()).add(mainNormalSectionItem);
              } else {
                List< MainNormalSectionItem > itemList = new ArrayList<>();
                itemList.add(mainNormalSectionItem);
                mMap.put(mainNormalSectionItem.getPlatformName(), itemList);
              }
            }
          }
          Iterator<Map.Entry<String, List<MainNormalSectionItem>>> it = mMap.entrySet().iterator();
          while (it.hasNext()) {
            Map.Entry<String, List<MainNormalSectionItem>> entry = it.next();
            WzPlatformSummary wzPlatformSummary = new WzPlatformSummary();
            // Running totals start at "0", and each add4 call rounds the partial sum to two
            // decimals. Principals 12.5 and then 3 give "12.50" and then "15.50".
            String commissionTotal = "0";
            String principalTotal= "0";
            wzPlatformSummary.setName(entry.getKey());
            // This is the number of this platform's records on this day, flagged ones included.
            wzPlatformSummary.setCount(entry.getValue().size());
            int exceptionCount = 0;
            for (MainNormalSectionItem subItem : entry.getValue()) {
              principalTotal = DecimalUtils.add4(String.valueOf(subItem.getPrincipal()),
                  principalTotal);
              commissionTotal = DecimalUtils.add4(String.valueOf(subItem.getCommission()),
                  commissionTotal);
              // Only isDoubt equal to 1 counts toward the exception count.
              if (subItem.getIsDoubt() == 1) {
                exceptionCount++;
              }
            }
            wzPlatformSummary.setExceptionCount(exceptionCount);
            wzPlatformSummary.setPrincipal(principalTotal);
            wzPlatformSummary.setCommission(commissionTotal);
            for (int i = 0; i< entry.getValue().size(); i++) {
              // This is set for every record, so the summary ends with the last record's image
              // code.
              wzPlatformSummary.setImgCode(entry.getValue().get(i).getImgCode());
              // Records go into the summary as sub-items, not into the top-level list.
              wzPlatformSummary.addSubItem(entry.getValue().get(i));
            }
            // Summaries follow their day header, one per platform in first-seen order.
            taskRecordList.add(wzPlatformSummary);
          }
        }
      } else {
        //不汇总
        for (RecordListData.DayVosBean item : body.getDayVos()) {
          // Grouping here only reorders the records; no summary items are made.
          Map<String, List<MainNormalSectionItem>> mMap = new LinkedHashMap<>();
          if (item.getTaskRecordListVos() != null) {
            for (int i = 0; i < item.getTaskRecordListVos().size(); i++) {
              MainNormalSectionItem mainNormalSectionItem = item.getTaskRecordListVos().get(i);
              if (mMap.containsKey(mainNormalSectionItem.getPlatformName())) {
                mMap.get(mainNormalSectionItem.getPlatformName()).add(mainNormalSectionItem);
              } else {
                List< MainNormalSectionItem > itemList = new ArrayList<>();
                itemList.add(mainNormalSectionItem);
                mMap.put(mainNormalSectionItem.getPlatformName(), itemList);
              }
            }
          }
          ListHeader header = new ListHeader();
          header.setDate(item.getDate());
          header.setFirstValue(item.getPrincipal());
          header.setSecondValue(item.getCommission());
          taskRecordList.add(header);
          Iterator<Map.Entry<String, List<MainNormalSectionItem>>> it = mMap.entrySet().iterator();
          while (it.hasNext()) {
            Map.Entry<String, List<MainNormalSectionItem>> entry = it.next();
            // Records are appended directly, so each day lists them platform by platform.
            taskRecordList.addAll(entry.getValue());
          }
        }
      }
    } else if (UserPrefs.getInstance().getWzShowMode() ==2){
      //不分平台
      for (RecordListData.DayVosBean item : body.getDayVos()) {
        ListHeader header = new ListHeader();
        header.setDate(item.getDate());
        header.setFirstValue(item.getPrincipal());
        header.setSecondValue(item.getCommission());
        taskRecordList.add(header);
        if (item.getTaskRecordListVos() != null) {
          // Records keep their given order, and a null record list leaves the header with no rows
          // after it.
          taskRecordList.addAll(item.getTaskRecordListVos());
        }
      }
    }
    return taskRecordList;
  }

  /**
   * Takes a flat record list that may span several days and returns a new list of headers and
   * entries. originalList is only read.
   */
  public static ArrayList<MultiItemEntity> buildGroupedList(ArrayList<MainNormalSectionItem> originalList) {

    // 首先，按日期分组
    Map<String, List<MainNormalSectionItem>> dayGroupedList = new LinkedHashMap<>();
    ArrayList<MultiItemEntity> result = new ArrayList<>();

    // Days follow each key's first appearance, so the records of one day need not be adjacent; an
    // empty input gives an empty result.
    for (MainNormalSectionItem item : originalList) {
      // The key (date, a space, then weekday) also becomes the header text, and the same date with
      // a different weekday value forms a separate day.
      String date = item.getDate() + " " + item.getDayOfWeek();
      if (dayGroupedList.containsKey(date)) {
        dayGroupedList.get(date).add(item);
      } else {
        List<MainNormalSectionItem> tempList = new ArrayList<>();
        tempList.add(item);
        dayGroupedList.put(date, tempList);
      }
    }

    // 根据wzShowMode和平台切换进行不同的处理
    if (UserPrefs.getInstance().getWzShowMode() == 1) {
      if (UserPrefs.getInstance().isWzPlatformSummary()) {
        for (Map.Entry<String, List<MainNormalSectionItem>> dayEntry : dayGroupedList.entrySet()) {
          //处理同日期数据合计数据
          String dayPrincipalTotal = "0";
          String dayCommissionTotal = "0";
          for (MainNormalSectionItem subItem : dayEntry.getValue())  {
            dayPrincipalTotal = DecimalUtils.add4(String.valueOf(subItem.getPrincipal()),
                dayPrincipalTotal);
            dayCommissionTotal = DecimalUtils.add4(String.valueOf(subItem.getCommission()),
                dayCommissionTotal);
          }
          ListHeader listHeader = new ListHeader();
          listHeader.setDate(dayEntry.getKey());
          listHeader.setSecondValue(dayCommissionTotal);
          listHeader.setFirstValue(dayPrincipalTotal);
          // Each day header comes before that day's platform summaries.
          result.add(listHeader);

          // Same platform grouping as in buildRecordList, within one day's records.
          Map<String, List<MainNormalSectionItem>> mMap = new LinkedHashMap<>();
          for (int i = 0; i < dayEntry.getValue().size(); i++) {
            MainNormalSectionItem mainNormalSectionItem = dayEntry.getValue().get(i);
            if (mMap.containsKey(mainNormalSectionItem.getPlatformName())) {
              mMap.get(mainNormalSectionItem.getPlatformName()).add(mainNormalSectionItem);
            } else {
              List< MainNormalSectionItem > itemList = new ArrayList<>();
              itemList.add(mainNormalSectionItem);
              mMap.put(mainNormalSectionItem.getPlatformName(), itemList);
            }
          }

          Iterator<Map.Entry<String, List<MainNormalSectionItem>>> it = mMap.entrySet().iterator();
          while (it.hasNext()) {
            Map.Entry<String, List<MainNormalSectionItem>> entry = it.next();

            //处理平台合计数据
            WzPlatformSummary wzPlatformSummary = new WzPlatformSummary();
            String commissionTotal = "0";
            String principalTotal= "0";
            wzPlatformSummary.setName(entry.getKey());
            // This is the number of this platform's records on this day.
            wzPlatformSummary.setCount(entry.getValue().size());
            int exceptionCount = 0;
            for (MainNormalSectionItem subItem : entry.getValue()) {
              principalTotal = DecimalUtils.add4(String.valueOf(subItem.getPrincipal()),
                  principalTotal);
              commissionTotal = DecimalUtils.add4(String.valueOf(subItem.getCommission()),
                  commissionTotal);
              if (subItem.getIsDoubt() == 1) {
                exceptionCount++;
              }
            }
            wzPlatformSummary.setExceptionCount(exceptionCount);
            wzPlatformSummary.setPrincipal(principalTotal);
            wzPlatformSummary.setCommission(commissionTotal);
            // As above, the last record's image code is the one kept.
            for (int i =0 ;i< entry.getValue().size(); i++) {
              wzPlatformSummary.setImgCode(entry.getValue().get(i).getImgCode());
              wzPlatformSummary.addSubItem(entry.getValue().get(i));
            }
            result.add(wzPlatformSummary);
          }
        }
      } else {
        //处理同日期数据合计数据
        for (Map.Entry<String, List<MainNormalSectionItem>> dayEntry : dayGroupedList.entrySet()) {
          // Day totals are computed here too, although the records are then listed without
          // platform summaries.
          String dayPrincipalTotal = "0";
          String dayCommissionTotal = "0";
          for (MainNormalSectionItem subItem : dayEntry.getValue())  {
            dayPrincipalTotal = DecimalUtils.add4(String.valueOf(subItem.getPrincipal()),
                dayPrincipalTotal);
            dayCommissionTotal = DecimalUtils.add4(String.valueOf(subItem.getCommission()),
                dayCommissionTotal);
          }
          ListHeader listHeader = new ListHeader();
          listHeader.setDate(dayEntry.getKey());
          listHeader.setSecondValue(dayCommissionTotal);
          listHeader.setFirstValue(dayPrincipalTotal);
          result.add(listHeader);
          Map<String, List<MainNormalSectionItem>> mMap = new LinkedHashMap<>();
          for (int i = 0; i < dayEntry.getValue().size(); i++) {
            MainNormalSectionItem mainNormalSectionItem = dayEntry.getValue().get(i);
            // Like the summary branch and buildRecordList, this branch groups by platformName.
            if (mMap.containsKey(mainNormalSectionItem.getPlatformName())) {
              mMap.get(mainNormalSectionItem.getPlatformName()).add(mainNormalSectionItem);
            } else {
              List< MainNormalSectionItem > itemList = new ArrayList<>();
              itemList.add(mainNormalSectionItem);
              mMap.put(mainNormalSectionItem.getPlatformName(), itemList);
            }
          }
          Iterator<Map.Entry<String, List<MainNormalSectionItem>>> it = mMap.entrySet().iterator();
          while (it.hasNext()) {
            Map.Entry<String, List<MainNormalSectionItem>> entry = it.next();

            // Appends the platform's records in their original relative order.
            result.addAll(entry.getValue());
          }
        }
      }
    } else if (UserPrefs.getInstance().getWzShowMode() == 2){

      //处理同日期数据合计数据
      for (Map.Entry<String, List<MainNormalSectionItem>> dayEntry : dayGroupedList.entrySet()) {
        // Mode 2 sums the day totals in the same way before listing the records.
        String dayPrincipalTotal = "0";
        String dayCommissionTotal = "0";
        for (MainNormalSectionItem subItem : dayEntry.getValue())  {
          dayPrincipalTotal = DecimalUtils.add4(String.valueOf(subItem.getPrincipal()),
              dayPrincipalTotal);
          dayCommissionTotal = DecimalUtils.add4(String.valueOf(subItem.getCommission()),
              dayCommissionTotal);
        }
        ListHeader listHeader = new ListHeader();
        listHeader.setDate(dayEntry.getKey());
        listHeader.setSecondValue(dayCommissionTotal);
        listHeader.setFirstValue(dayPrincipalTotal);
        result.add(listHeader);
        // Within each day, records appear in the order they had in originalList.
        result.addAll(dayEntry.getValue());
      }
    }

    return result;
  }
}
