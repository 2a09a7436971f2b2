/*
 * Builds a three-level region tree. JsonBean is a province named by name, its list holds ListBeanX
 * cities, and each city's list holds ListBean districts. Only the province implements
 * IPickerViewData, so a picker gets its text from getPickerViewText, while cities and districts
 * are read through getName.
 */
package com.velmevan.lovetoasts.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One province of the asset province.json (PersonInformationActivity, AddBankCardActivity city
 * pickers).
 */
public class JsonBean implements IPickerViewData {

    private String name;

    private List<ListBeanX> list;

    /**
     * The picker widget calls this for each entry's label, which is the province name as given.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * A city; its list holds the districts.
     */
    public static class ListBeanX {

        private int id;

        private String name;

        private List<ListBean> list;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * A district.
     */
    public static class ListBean {

        private int id;

        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
