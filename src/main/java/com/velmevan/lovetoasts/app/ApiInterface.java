/*
 * Declares the back end's HTTP endpoints as a Retrofit service, all POST requests under one path
 * prefix, each returning a Call of its response model. Most send the user token as a "token"
 * header and a JSON RequestBody, while the upload passes a multipart file with its size options as
 * query parameters. ApiFactory builds the implementation through RestApi once and hands the same
 * instance to every caller.
 */
package com.velmevan.lovetoasts.app;

import com.velmevan.lovetoasts.model.DeleteFileBean;
import com.velmevan.lovetoasts.model.EditMineMessageBean;
import com.velmevan.lovetoasts.model.FeedBackBean;
import com.velmevan.lovetoasts.model.HomeTownBean;
import com.velmevan.lovetoasts.model.LodePersonMessage;
import com.velmevan.lovetoasts.model.PersonMsgBean;
import com.velmevan.lovetoasts.model.PhotoOrderBean;
import com.velmevan.lovetoasts.model.SaveHeadImgBean;
import com.velmevan.lovetoasts.model.UpLodeBean;
import com.meikoz.core.api.RestApi;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiInterface {
    /** The back end's address; the system property "lovetoasts.baseUrl" points it elsewhere. */
    String BASE_URL = System.getProperty("lovetoasts.baseUrl", "http://203.0.113.10");

    /**
     * The image goes as a multipart part, while thumbnail, width and height travel in the query
     * string rather than in the body.
     */
    @Multipart
    @POST("/glightning-web-express/fileupload/uploadImage")
    Call<UpLodeBean> onUploadImage(@Header("token") String token, @Part MultipartBody.Part file, @Query("thumbnail") boolean thumbnail,@Query("width") int width, @Query("height") int height);

    //头像上传接口
    @Headers("Content-type:application/json;charSet=UTF-8")
    @POST("/glightning-web-express/expressuser/saveHeadImg")
    Call<SaveHeadImgBean> onSaveHeadImg(@Header("token") String token, @Body RequestBody mBody);

    //查看个人信息
    @Headers("Content-type:application/json;charSet=UTF-8")
    @POST("/glightning-web-express/expressuser/load")
    Call<LodePersonMessage> onPersonMessage(@Header("token") String token, @Body RequestBody mBody);

    //修改个人信息
    @Headers("Content-type:application/json;charSet=UTF-8")
    @POST("/glightning-web-express/expressuser/saveExpressUser")
    Call<EditMineMessageBean> onEditMineMessage(@Header("token") String  token, @Body RequestBody mBody);

    //获取 籍贯
    @Headers("Content-type:application/json;charSet=UTF-8")
    @POST("/glightning-web-express/listBaseDistrict")
    Call<HomeTownBean> onGetHomeTown(@Header("token") String  token);
    //删除图片
    @Headers("Content-type:application/json;charSet=UTF-8")
    @POST("/glightning-web-express/fileupload/removeFile")
    Call<DeleteFileBean> onDelFile(@Header("token") String  token, @Body RequestBody mBody);

    //意见反馈
    @Headers("Content-type:application/json;charSet=UTF-8")
    @POST("/glightning-web-express/expressuser/saveFeedBack")
    Call<FeedBackBean> onOrderComments(@Header("token") String token, @Body RequestBody mBody);
    //	批量上传图片接口
    @Headers("Content-type:application/json;charSet=UTF-8")
    @POST("/glightning-web-express/expressOrder/addOrderResource")
    Call<PhotoOrderBean> onPhotoOrder(@Header("token") String token, @Body RequestBody mBody);

    /**
     * Same path as onPersonMessage but with no token header, no body and a different response
     * model.
     */
    @POST("/glightning-web-express/expressuser/load")
    Call<PersonMsgBean> getPersonMsg();


    class ApiFactory {

        /**
         * Created lazily on the first createApi call and reused afterwards.
         */
        private static ApiInterface apiSingleton = null;

        private static volatile Object monitor = new Object();

        /**
         * The outer check skips locking once the instance exists; the inner check stops a thread
         * that waited on the lock from building a second instance after another thread already
         * did.
         */
        public static ApiInterface createApi() {
            if (apiSingleton == null) {
                //同步代码块
                synchronized (monitor) {
                    if (apiSingleton == null) {
                        apiSingleton = RestApi.getInstance().create(ApiInterface.class);
                    }
                }
            }
            return apiSingleton;
        }
    }
}
