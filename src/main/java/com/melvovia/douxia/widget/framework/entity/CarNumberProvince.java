/*
 * A first-level picker entry keyed by a one-character name, which serves as both id and display
 * name. getSeconds switches on that name and builds a fresh list of letter codes. Most cases fill
 * an inclusive character range and then drop or append single codes. A name not matched by any
 * case yields an empty list.
 */
package com.melvovia.douxia.widget.framework.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Province
 */
public class CarNumberProvince implements LinkageFirst<CarNumberCity> {

    /**
     * Used as the id, the display name and the switch key, so it must match a case label exactly
     * to get any codes.
     */
    private String name;

    public CarNumberProvince(String name) {
        this.name = name;
    }

    @Override
    public Object getId() {
        return name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<CarNumberCity> getSeconds() {
        // A new list is built on every call. Callers can change it without affecting later calls.
        List<CarNumberCity> arrayList=new ArrayList<>();
        switch (name){
            case "京":
                // The loop bounds are inclusive: 'A' to 'M' adds 13 codes.
                for (char c = 'A'; c <= 'M'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                // List.remove(Object) finds a match through CarNumberCity's equals, so a removal
                // only takes effect when that method treats same-named instances as equal. Here
                // the 13 codes minus I, plus Y, give 13 entries, with Y last.
                arrayList.remove(new CarNumberCity("I"));
                arrayList.add(new CarNumberCity("Y"));
                break;
            case "晋":
                for (char c = 'A'; c <= 'M'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("G"));
                arrayList.remove(new CarNumberCity("I"));
                break;
            case "蒙":
                for (char c = 'A'; c <= 'M'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("I"));
                break;
            case "吉":
                for (char c = 'A'; c <= 'K'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("I"));
                break;
            case "陕":
                for (char c = 'A'; c <= 'K'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("I"));
                // V is appended after A to K without I, giving 11 codes that end in V.
                arrayList.add(new CarNumberCity("V"));
                break;
            case "赣":
                for (char c = 'A'; c <= 'M'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("I"));
                break;
            case "辽":
                for (char c = 'A'; c <= 'P'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("I"));
                arrayList.remove(new CarNumberCity("O"));
                break;
            case "冀":
                // This case removes nothing. It takes A to H (8 codes) and appends J, R, S and T
                // in that order, for 12.
                for (char c = 'A'; c <= 'H'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.add(new CarNumberCity("J"));
                arrayList.add(new CarNumberCity("R"));
                arrayList.add(new CarNumberCity("S"));
                arrayList.add(new CarNumberCity("T"));
                break;
            case "沪":
                // A to D plus an appended R gives 5 codes.
                for (char c = 'A'; c <= 'D'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.add(new CarNumberCity("R"));
                break;
            case "新":
                for (char c = 'A'; c <= 'R'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("I"));
                arrayList.remove(new CarNumberCity("O"));
                break;
            case "湘":
                for (char c = 'A'; c <= 'N'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("I"));
                arrayList.remove(new CarNumberCity("O"));
                arrayList.add(new CarNumberCity("U"));
                break;
            case "豫":
                for (char c = 'A'; c <= 'U'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("I"));
                arrayList.remove(new CarNumberCity("O"));
                arrayList.remove(new CarNumberCity("Y"));
                break;
            case "鄂":
                for (char c = 'A'; c <= 'S'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("I"));
                arrayList.remove(new CarNumberCity("O"));
                break;
            case "粤":
                for (char c = 'A'; c <= 'Z'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("I"));
                arrayList.remove(new CarNumberCity("O"));
                break;
            case "苏":
                for (char c = 'A'; c <= 'N'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("I"));
                break;
            case "皖":
                for (char c = 'A'; c <= 'S'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("I"));
                arrayList.remove(new CarNumberCity("O"));
                break;
            // Both names fall through to the same branch and get the same five codes, A to E.
            case "琼"://海
            case "宁"://夏
                for (char c = 'A'; c <= 'E'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                break;
            case "浙":
                for (char c = 'A'; c <= 'L'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("I"));
                break;
            case "云":
                arrayList.add(new CarNumberCity("A-V"));
                for (char c = 'A'; c <= 'S'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("B"));
                arrayList.remove(new CarNumberCity("I"));
                arrayList.remove(new CarNumberCity("O"));
                break;
            case "渝":
                for (char c = 'A'; c <= 'D'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("D"));
                arrayList.remove(new CarNumberCity("E"));
                break;
            case "甘":
                for (char c = 'A'; c <= 'P'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("I"));
                arrayList.remove(new CarNumberCity("O"));
                break;
            case "贵":
            case "藏":
                for (char c = 'A'; c <= 'J'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("I"));
                break;
            case "桂":
                for (char c = 'A'; c <= 'P'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("I"));
                arrayList.remove(new CarNumberCity("O"));
                arrayList.add(new CarNumberCity("R"));
                break;
            case "黑":
                for (char c = 'A'; c <= 'R'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("I"));
                arrayList.remove(new CarNumberCity("O"));
                break;
            case "鲁":
                for (char c = 'A'; c <= 'V'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("I"));
                arrayList.remove(new CarNumberCity("O"));
                arrayList.remove(new CarNumberCity("Y"));
                arrayList.add(new CarNumberCity("Y"));
                break;
            case "川":
                for (char c = 'A'; c <= 'Z'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("G"));
                arrayList.remove(new CarNumberCity("I"));
                arrayList.remove(new CarNumberCity("O"));
                break;
            case "青":
                // Both this case and the next add A to H with nothing removed, giving 8 codes
                // each.
                for (char c = 'A'; c <= 'H'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                break;
            case "津":
                for (char c = 'A'; c <= 'H'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                break;
            case "闽":
                for (char c = 'A'; c <= 'K'; c++) {
                    arrayList.add(new CarNumberCity(String.valueOf(c)));
                }
                arrayList.remove(new CarNumberCity("I"));
                break;
        }
        return arrayList;
    }

    @Override
    public String toString(){
        // Shows only the name field.
        return "name="+name;
    }
}
