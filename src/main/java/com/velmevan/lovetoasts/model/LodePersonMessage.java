/*
 * Profile data in one DataBean: fullName, gender, birthday, hometown as both an int and a name,
 * healthCertificate with healthExpire, and idCardFront. birthday and healthExpire are Strings, so
 * dates keep whatever text form was sent.
 */
package com.velmevan.lovetoasts.model;

/**
 * Reply to ApiInterface.onPersonMessage (PersonInformationActivity profile form).
 */
public class LodePersonMessage extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String fullName;

        /**
         * gender is an int code and reads 0 if never set.
         */
        private int gender;

        private String birthday;

        /**
         * hometown is an int and hometownName is text; they are two separate fields, set
         * independently.
         */
        private int hometown;

        private String hometownName;

        private String healthExpire;

        private String healthCertificate;

        private String idCardFront;

        public String getFullName() {
            return fullName;
        }

        public int getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getHometown() {
            return hometown;
        }

        public String getHometownName() {
            return hometownName;
        }

        public String getHealthExpire() {
            return healthExpire;
        }

        public String getHealthCertificate() {
            return healthCertificate;
        }

        public String getIdCardFront() {
            return idCardFront;
        }
    }
}
