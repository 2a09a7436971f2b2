/*
 * Four account amounts in one DataBean: balance, lockCapital, extractCapital and recountCapital.
 * All are doubles holding the raw numbers as received.
 */
package com.velmevan.lovetoasts.model;

/**
 * Reply to MyUrl.mineAccountUrl (MyAccountActivity balances, in cents).
 */
public class MineAccountBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double balance;

        private double lockCapital;

        private double extractCapital;

        private double recountCapital;

        public double getBalance() {
            return balance;
        }

        public double getLockCapital() {
            return lockCapital;
        }

        public double getExtractCapital() {
            return extractCapital;
        }

        public double getRecountCapital() {
            return recountCapital;
        }
    }
}
