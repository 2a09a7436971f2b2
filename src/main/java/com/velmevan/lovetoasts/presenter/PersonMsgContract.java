/*
 * Pairs a presenter call that starts loading with a view that receives either the parsed
 * PersonMsgBean or an error message; PersonMsgLogicImpl implements the call and reports back to
 * that view.
 */
package com.velmevan.lovetoasts.presenter;

import com.velmevan.lovetoasts.model.PersonMsgBean;
import com.meikoz.core.base.BaseView;
import com.meikoz.core.model.annotation.Implement;

@Implement(PersonMsgLogicImpl.class)
public interface PersonMsgContract {
    /***
     * 加载网络数据
     */
    void onLoadNetworkData();


    interface NetworkView extends BaseView {
        /***
         * 网络数据响应
         *
         * @param personMsgBean
         */
        void onResponse(PersonMsgBean personMsgBean);

        void onFailure(String errMessage);
    }
}
