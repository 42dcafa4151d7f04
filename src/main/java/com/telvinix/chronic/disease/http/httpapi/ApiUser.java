/*
 * Declares the app's server calls as a Retrofit service interface. Retrofit generates the
 * implementation, and each method becomes one POST to a relative path resolved against the base
 * URL of the Retrofit instance. Each method returns an RxJava 1 Observable that sends its request
 * only when subscribed to, so nothing goes over the network until a caller subscribes. Every
 * method except the image upload sends its map argument as a url-encoded form, which means callers
 * must supply the exact field names the server reads. Responses arrive as a BaseResult wrapping a
 * typed bean or list, as a bare BaseResult, as a plain bean type such as DetailBean or Wallet, or
 * as the raw body String.
 */
package com.telvinix.chronic.disease.http.httpapi;

import com.telvinix.chronic.disease.http.base.BaseResult;
import com.telvinix.chronic.disease.ui.bean.BannerBean;
import com.telvinix.chronic.disease.ui.bean.DetailBean;
import com.telvinix.chronic.disease.ui.bean.DynamicListBean;
import com.telvinix.chronic.disease.ui.bean.HosDynamicListBean;
import com.telvinix.chronic.disease.ui.bean.JiuProjectBean;
import com.telvinix.chronic.disease.ui.bean.LoginBean;
import com.telvinix.chronic.disease.ui.bean.PriceBean;
import com.telvinix.chronic.disease.ui.bean.ProjectBean;
import com.telvinix.chronic.disease.ui.bean.ProjectCrashBean;
import com.telvinix.chronic.disease.ui.bean.ProjectInfoBean;
import com.telvinix.chronic.disease.ui.bean.ProjectRecordBean;
import com.telvinix.chronic.disease.ui.bean.RegisterBean;
import com.telvinix.chronic.disease.ui.bean.SecondRecordDetailBean;
import com.telvinix.chronic.disease.ui.bean.SysMessageBean;
import com.telvinix.chronic.disease.ui.bean.ThirdFamilyDesc;
import com.telvinix.chronic.disease.ui.bean.ThirdProgressBean;
import com.telvinix.chronic.disease.ui.bean.ThirdRaiseRecordBean;
import com.telvinix.chronic.disease.ui.bean.ThirdVideoBean;
import com.telvinix.chronic.disease.ui.bean.TimeBean;
import com.telvinix.chronic.disease.ui.bean.TimeDetailBean;
import com.telvinix.chronic.disease.ui.bean.UserInfoBean;
import com.telvinix.chronic.disease.ui.bean.VideoCategoryBean;
import com.telvinix.chronic.disease.ui.bean.VideoContentBean;
import com.telvinix.chronic.disease.ui.bean.VideoHistoryBean;
import com.telvinix.chronic.disease.ui.bean.VideoSearchBean;
import com.telvinix.chronic.disease.ui.bean.VipTypeBean;
import com.telvinix.chronic.disease.ui.bean.Wallet;
import com.telvinix.chronic.disease.ui.bean.donationListBean;
import com.telvinix.chronic.disease.util.takephoto.UploadBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface ApiUser {

    //获取用户信息
    @FormUrlEncoded
    @POST("api/user/getuserinfo")
    Observable<BaseResult<UserInfoBean>>userInfo(@FieldMap Map<String, Object> map);

    //更改用户信息
    @FormUrlEncoded
    @POST("api/User/setinfo")
    Observable<BaseResult>setInfo(@FieldMap Map<String, Object> map);
    //退出app登录
    @FormUrlEncoded
    @POST("api/index/logout")
    Observable<BaseResult>exitAppLogin(@FieldMap Map<String, Object> map);
   //意见反馈提交
    @FormUrlEncoded
    @POST("api/User/suggest")
    Observable<BaseResult>feedbackSuggest(@FieldMap Map<String, Object> map);
    // 项目列表
    @FormUrlEncoded
    @POST("api/User/projectlist")
    Observable<BaseResult<List<ProjectBean>>> projectList(@FieldMap Map<String, Object> map);
    //自动登录
    @FormUrlEncoded
    @POST("api/index/zidong")
    Observable<BaseResult<LoginBean>>autoLogin(@FieldMap Map<String, Object> map);
    // 是否赞过
    @FormUrlEncoded
    @POST("api/user/usersee")
    Observable<BaseResult>userSee(@FieldMap Map<String, Object> map);
    //赞过和踩过
    @FormUrlEncoded
    @POST("api/user/do_reply")
    Observable<BaseResult>do_reply(@FieldMap Map<String, Object> map);
    //发送验证码
    @FormUrlEncoded
    @POST("api/index/sendmsg")
    Observable<BaseResult>sendMsg(@FieldMap Map<String, Object> map);
    //登录
    @FormUrlEncoded
    @POST("api/Index/login")
    Observable<BaseResult<LoginBean>>login(@FieldMap Map<String, Object> map);
    //注册
    @FormUrlEncoded
    @POST("api/Index/register")
    Observable<BaseResult<RegisterBean>>register(@FieldMap Map<String, Object> map);
    //上传图片
    @Multipart
    @POST("api/Index/uploading")
    Observable<BaseResult<List<UploadBean>>> uploadImage(@Part MultipartBody.Part file);

    //项目详情
    @FormUrlEncoded
    @POST("api/user/details")
    Observable<DetailBean>projectDetail(@FieldMap Map<String, Object> params);

    //救助发起词
    @FormUrlEncoded
    @POST("api/user/get_prodetail")
    Observable<String>editDetail(@FieldMap Map<String, Object> params);
    //项目发起人信息
    @FormUrlEncoded
    @POST("api/User/readinitiator")
    Observable<BaseResult<List<ProjectInfoBean>>>projectInfo(@FieldMap Map<String, Object> params);

    //项目发起人关系
    @FormUrlEncoded
    @POST("api/User/readrelatives")
    Observable<String>projectRelation(@FieldMap Map<String, Object> params);
    //项目发起人ren申请关系
    @FormUrlEncoded
    @POST("api/User/uprelatives")
    Observable<BaseResult>upProjectRelatives(@FieldMap Map<String, Object> params);
    //设置项目发起人信息
    @FormUrlEncoded
    @POST("api/User/zhongchousend")
    Observable<String>setProjectInfo(@FieldMap Map<String, Object> params);
    //视频支付宝
    @FormUrlEncoded
    @POST("api/User/alivideo")
    Observable<String>aliVideoVp(@FieldMap Map<String, Object> params);
    //视频微信
    @FormUrlEncoded
    @POST("api/User/weixinvideo")
    Observable<String>weixinVideoVp(@FieldMap Map<String, Object> params);
    //会员支付宝
    @FormUrlEncoded
    @POST("api/User/alivip")
    Observable<String>alixinVp(@FieldMap Map<String, Object> params);
    //会员微信
    @FormUrlEncoded
    @POST("api/User/weixinvip")
    Observable<String>weixinVp(@FieldMap Map<String, Object> params);
    //项目发起人提现详情
    @FormUrlEncoded
    @POST("api/User/readthistixian")
    Observable<BaseResult<List<ProjectCrashBean>>>projectCrashList(@FieldMap Map<String, Object> params);
    //项目发起人gai提现详情
    @FormUrlEncoded
    @POST("api/User/upthistixian")
    Observable<BaseResult>setProjectCrash(@FieldMap Map<String, Object> params);
    //项目发起人提现设置用户名和密码
    @FormUrlEncoded
    @POST("api/User/tixian")
    Observable<BaseResult>crashWallet(@FieldMap Map<String, Object> params);
    //项目捐款记录
    @FormUrlEncoded
    @POST("api/User/readhelplist")
    Observable<BaseResult<List<ProjectRecordBean>>>projectMoneyRecord(@FieldMap Map<String, Object> params);
    //轮播图
    @FormUrlEncoded
    @POST("api/index/banner")
    Observable<BaseResult<List<BannerBean>>>getHomeBanner(@FieldMap Map<String, Object> params);

    /**
     * jzfamily returns the response body as an unparsed String with no BaseResult envelope, so the
     * caller decides how to read it. This only works if the Retrofit instance has a converter that
     * can turn the body into a String, as every String-typed method here requires.
     */
    @FormUrlEncoded
    @POST("api/user/jzfamily")
    Observable<String>jzfamily(@FieldMap Map<String, Object> params);

    //获取动态
    @FormUrlEncoded
    @POST("api/user/getDynamic")
    Observable<BaseResult<List<DynamicListBean>>>getDynamic(@FieldMap Map<String, Object> params);

    //发布动态
    @FormUrlEncoded
    @POST("api/user/dynamic")
    Observable<BaseResult>publishDynamic(@FieldMap Map<String, Object> params);

    //判断是否是vip，大小球
    @FormUrlEncoded
    @POST("api/index/buytype")
    Observable<BaseResult<List<VipTypeBean>>>vipType(@FieldMap Map<String, Object> params);

    //视频分类
    @FormUrlEncoded
    @POST("api/User/category")
    Observable<BaseResult<List<VideoCategoryBean>>>getVideoCategory(@FieldMap Map<String, Object> params);

    //第二页轮播图
    @FormUrlEncoded
    @POST("api/User/lunbo")
    Observable<BaseResult<List<BannerBean>>>getRaiseBanner(@FieldMap Map<String, Object> params);

    //第三页分享二维码
    @FormUrlEncoded
    @POST("api/user/myCode")
    Observable<String>smsshareCode(@FieldMap Map<String, Object> params);
    //第三页转发
    @FormUrlEncoded
    @POST("api/user/smsshare")
    Observable<BaseResult>smsshare(@FieldMap Map<String, Object> params);
    //第三页获取未结束救助
    @FormUrlEncoded
    @POST("api/user/time")
    Observable<BaseResult<List<TimeBean>>>getThirdTime(@FieldMap Map<String, Object> params);

    //第三页获取结束救助
    @FormUrlEncoded
    @POST("api/user/project_end")
    Observable<BaseResult<List<JiuProjectBean>>>getThirdTimeEnd(@FieldMap Map<String, Object> params);

    //第三页获取未结束救助的详情
    @FormUrlEncoded
    @POST("api/user/show_funding")
    Observable<BaseResult<TimeDetailBean>>timeDetail(@FieldMap Map<String, Object> params);

    //第三页未结束救助的详情
    @FormUrlEncoded
    @POST("api/user/welfare_bottom")
    Observable<String>projectThird(@FieldMap Map<String, Object> params);
    //第四页首页轮播图
    @FormUrlEncoded
    @POST("api/index/headvideo")
    Observable<BaseResult<ThirdVideoBean>>thirdHeadVideo(@FieldMap Map<String, Object> params);

    //第四页进度
    @FormUrlEncoded
    @POST("api/index/jinDu")
    Observable<BaseResult<ThirdProgressBean>>thirdProgress(@FieldMap Map<String, Object> params);

    //第四页结束救助金额
    @FormUrlEncoded
    @POST("api/user/getcount")
    Observable<BaseResult<List<ThirdRaiseRecordBean>>>thirdFamilyRecord(@FieldMap Map<String, Object> params);

    //第四页结束救助详情
    @FormUrlEncoded
    @POST("api/index/family_desc")
    Observable<BaseResult<ThirdFamilyDesc>>thirdFamilyDesc(@FieldMap Map<String, Object> params);

    //第四页定注册协议
    @FormUrlEncoded
    @POST("api/Index/plat_xieyi")
    Observable<String>userAgreement(@FieldMap Map<String, Object> params);
    //第四页注册协议
    @FormUrlEncoded
    @POST("api/index/agreement")
    Observable<String>agreement(@FieldMap Map<String, Object> params);

    /**
     * secret follows the same pattern as agreement and userAgreement above: it takes a form map
     * and returns the body text instead of a bean. Whatever the server sends, JSON or markup,
     * reaches the caller unchanged.
     */
    @FormUrlEncoded
    @POST("api/index/secret")
    Observable<String>secret(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/index/member_xieyi")
    Observable<String>vipDetail(@FieldMap Map<String, Object> params);

    //第四页获取系统信息
    @FormUrlEncoded
    @POST("api/index/msg")
    Observable<BaseResult<List<SysMessageBean>>>sysMessage(@FieldMap Map<String, Object> params);

    //第四页获取系统信息数量
    @FormUrlEncoded
    @POST("api/index/get_user_msg")
    Observable<String>sysMessageNum(@FieldMap Map<String, Object> params);

    //第四页我的钱包
    @FormUrlEncoded
    @POST("api/User/mybag")
    Observable<Wallet>walletDetail(@FieldMap Map<String, Object> params);

    //关于我们
    @FormUrlEncoded
    @POST("api/index/aboutUs")
    Observable<String>aboutUs(@FieldMap Map<String, Object> params);

    /**
     * welfare posts to welfare_xieyi and, like vipDetail and userAgreement, returns raw text. All
     * three have the same Observable<String> shape, so they are consumed the same way.
     */
    @FormUrlEncoded
    @POST("api/index/welfare_xieyi")
    Observable<String>welfare(@FieldMap Map<String, Object> params);

    //项目分享
    @FormUrlEncoded
    @POST("api/user/share")
    Observable<String>detailShare(@FieldMap Map<String, Object> params);
    //首页好人
    @FormUrlEncoded
    @POST("api/user/treatment")
    Observable<BaseResult<List<HosDynamicListBean>>>getTreatmentDynamic(@FieldMap Map<String, Object> params);
    //第三页自己救助二级页的好人详情
    @FormUrlEncoded
    @POST("api/User/readsickfriend")
    Observable<BaseResult<List<SecondRecordDetailBean>>>secondHosInfo(@FieldMap Map<String, Object> params);
    //第三页自己救助二级页的项目详情
    @FormUrlEncoded
    @POST("api/user/rezhongchousend")
    Observable<String>editProjectInfo(@FieldMap Map<String, Object> params);
    //视频历史
    @FormUrlEncoded
    @POST("api/User/seerecord")
    Observable<BaseResult<List<VideoHistoryBean>>>seeRecord(@FieldMap Map<String, Object> params);
    //获取某个视频内容
    @FormUrlEncoded
    @POST("api/User/somevideo")
    Observable<BaseResult<List<VideoContentBean>>>someVideo(@FieldMap Map<String, Object> params);
    //视频搜索
    @FormUrlEncoded
    @POST("api/User/search")
    Observable<BaseResult<List<VideoSearchBean>>>videoSearch(@FieldMap Map<String, Object> params);
    //设置头像
    @FormUrlEncoded
    @POST("api/user/uploadHead")
    Observable<BaseResult>upLoadHead(@FieldMap Map<String, Object> params);

    /**
     * projectReport declares the raw BaseResult type without a type argument, so any payload in
     * the response stays untyped. Callers can only inspect the fields BaseResult itself exposes,
     * and a second subscription files the same report again.
     */
    @FormUrlEncoded
    @POST("api/user/report")
    Observable<BaseResult>projectReport(@FieldMap Map<String, Object> params);

    /**
     * buyPrice wraps a list of PriceBean in BaseResult, so the converter must build the generic
     * List<PriceBean> from the body. An empty list is a valid result, so code that reads the list
     * cannot assume it has a first element.
     */
    @FormUrlEncoded
    @POST("api/user/buy_price")
    Observable<BaseResult<List<PriceBean>>>buyPrice(@FieldMap Map<String, Object> params);
    /**
     * projectReason posts to api/user/cause and returns the body as a String that the caller
     * parses itself. The method name says reason while the path says cause, and only the
     * annotation path reaches the server.
     */
    @FormUrlEncoded
    @POST("api/user/cause")
    Observable<String>projectReason(@FieldMap Map<String, Object> params);
    /**
     * crashReason posts to api/user/reason and returns raw text. Despite the similar names, this
     * endpoint is distinct from projectReason's cause path, and swapping the two annotation
     * strings would silently switch which text each caller receives.
     */
    @FormUrlEncoded
    @POST("api/user/reason")
    Observable<String>crashReason(@FieldMap Map<String, Object> params);
    /**
     * donationList returns BaseResult over a list of donationListBean, a class whose lowercase
     * name is used exactly as declared. As with every list-typed method here, the converter must
     * build the generic list from the body, and an empty list is a normal result.
     */
    @FormUrlEncoded
    @POST("api/user/donation")
    Observable<BaseResult<List<donationListBean>>>donationList(@FieldMap Map<String, Object> params);

}
