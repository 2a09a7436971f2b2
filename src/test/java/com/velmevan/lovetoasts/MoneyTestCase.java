package com.velmevan.lovetoasts;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.velmevan.lovetoasts.view.activity.MyAccountActivity;


import java.util.ArrayList;

import server.Store;

import static org.junit.Assert.assertNotNull;

/** Helpers of the money tests: screens opened as the app opens them, pull gestures, the seed's rows. */
abstract class MoneyTestCase extends AppTestCase {

    /** Home on the Mine tab, then its "my account" row. */
    static MyAccountActivity openAccount() {
        MainActivity home = open(MainActivity.class, new Intent().putExtra("id", "2"));
        settle();
        click(home.findViewById(R.id.mine_myaccount_rllayout));
        return follow(home, MyAccountActivity.class);
    }

    /** The view in the dialog that shows the text. */
    static View button(Dialog dialog, String label) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertNotNull(label + " not shown", found.isEmpty() ? null : found.get(0));
        return found.get(0);
    }

    static Store.Order order(int id) {
        return server.store().order(id);
    }

    static Store.Reward reward(int id) {
        for (Store.Reward reward : server.store().rewards) {
            if (reward.id == id) {
                return reward;
            }
        }
        throw new AssertionError("no reward " + id);
    }
}
