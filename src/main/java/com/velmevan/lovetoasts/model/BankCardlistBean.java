/*
 * Carries the card list together with the code and message inherited from BaseBean. Here data is a
 * bare array rather than an object wrapping a list, so each element maps straight to one DataBean.
 */
package com.velmevan.lovetoasts.model;

import java.util.List;

/**
 * Reply to MyUrl.bankCardListUrl (MyBankActivity); data is the list of cards.
 */
public class BankCardlistBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One card; fields have only getters, so a card cannot be edited in place, and id and cityId
     * read 0 if never set.
     */
    public static class DataBean {

        private int id;

        private String cardNumber;

        private String cardholder;

        private String certificateNo;

        private String bankScreentone;

        private int cityId;

        private String cityName;

        public int getId() {
            return id;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getCardholder() {
            return cardholder;
        }

        public String getCertificateNo() {
            return certificateNo;
        }

        public String getBankScreentone() {
            return bankScreentone;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
