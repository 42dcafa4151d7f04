/*
 * Wraps the calls of the ApiUser interface from NetWorkCenter in one shared object, so screens can
 * start a request by passing an RxJava 1 Subscriber and a parameter map. Every request method
 * except uploadFile passes the map unchanged to the ApiUser method of the same name. It maps the
 * returned Observable through HttpResultFunc or HttpResultOneFunc and hands the chain and the
 * subscriber to RXJavaUtil.toSubscribe. Each mapper's type argument equals the subscriber's
 * element type. HttpResultOneFunc is the only mapper used for BaseResult and String subscribers,
 * while HttpResultFunc is used only for bean and list-of-bean ones. uploadFile instead turns a
 * File into a multipart part and sends it to uploadImage.
 */
package com.telvinix.chronic.disease.http.httphelper;

import android.content.Context;

import com.telvinix.chronic.disease.http.NetWorkCenter;
import com.telvinix.chronic.disease.http.base.BaseResult;
import com.telvinix.chronic.disease.http.httpapi.ApiUser;
import com.telvinix.chronic.disease.http.util.HttpResultFunc;
import com.telvinix.chronic.disease.http.util.HttpResultOneFunc;
import com.telvinix.chronic.disease.http.util.RXJavaUtil;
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

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 * Holds no per-request state: the only instance field is the API object, so concurrent requests
 * share it and differ only in their subscribers and maps.
 */
public class HttpHelperUser {

    /**
     * Lazily filled by getInstance and never reset here, so it lives for the rest of the process
     * once set.
     */
    static HttpHelperUser httpHelperUser;

    /**
     * Set once in the constructor and read by every request method, so all of them go through the
     * same ApiUser object that NetWorkCenter.getApi produced.
     */
    private ApiUser mApiUser;

    /**
     * Private, so getInstance is the only way to build the helper, and the context passed on the
     * first call is the only one ever given to NetWorkCenter.
     */
    private HttpHelperUser(Context context) {
        mApiUser = NetWorkCenter.getApi(context, ApiUser.class);
    }

    /**
     * The first call creates the helper from its context; every later call returns that same
     * object and ignores its argument. For example, getInstance(activityA) followed by
     * getInstance(activityB) returns the helper built with activityA.
     */
    public static HttpHelperUser getInstance(Context context){
        if (httpHelperUser == null) {
            httpHelperUser = new HttpHelperUser(context);
        }
        return httpHelperUser;
    }
    /**
     * 注册
     * */
    public void register(Subscriber<RegisterBean> subscriber, Map<String, Object> params) {
        // HttpResultFunc is typed with RegisterBean here, so the subscriber receives the payload
        // bean itself rather than a BaseResult wrapper.
        RXJavaUtil.toSubscribe(mApiUser.register(params).map(new HttpResultFunc<RegisterBean>()), subscriber);
    }
    /**
     * 登录
     * */
    public void login(Subscriber<BaseResult<LoginBean>> subscriber, Map<String,Object>params){
        // Unlike autoLogin, the mapper is typed with the full BaseResult<LoginBean>, so the
        // subscriber gets the envelope together with its LoginBean.
        RXJavaUtil.toSubscribe(mApiUser.login(params).map(new HttpResultOneFunc<BaseResult<LoginBean>>()),subscriber);
    }
    /**
     *获取微信支付链接
     */
    public void weixinVp(Subscriber<String> subscriber, Map<String, Object> params) {
        // The subscriber gets a String; the map is forwarded as given, so every request field must
        // already be in params.
        RXJavaUtil.toSubscribe(mApiUser.weixinVp(params).map(new HttpResultOneFunc<String>()), subscriber);
    }

    /**
     * Same String-returning pattern as the payment calls, aimed at the detailShare endpoint.
     */
    public void detailShare(Subscriber<String> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.detailShare(params).map(new HttpResultOneFunc<String>()), subscriber);
    }
    /**
     *获取微信支付链接
     */
    public void weixinVideoVp(Subscriber<String> subscriber, Map<String, Object> params) {
        // Calls weixinVideoVp, a different ApiUser method from weixinVp above, though both hand a
        // String to the subscriber.
        RXJavaUtil.toSubscribe(mApiUser.weixinVideoVp(params).map(new HttpResultOneFunc<String>()), subscriber);
    }
    /**
     * 结束就诊人
     */
    public void jzfamily(Subscriber<String> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.jzfamily(params).map(new HttpResultOneFunc<String>()), subscriber);
    }

    /**
     * alixinVp and aliVideoVp below follow the same String pattern as the two weixin calls but
     * reach their own ApiUser methods.
     */
    public void alixinVp(Subscriber<String> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.alixinVp(params).map(new HttpResultOneFunc<String>()), subscriber);
    }

    public void aliVideoVp(Subscriber<String> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.aliVideoVp(params).map(new HttpResultOneFunc<String>()), subscriber);
    }
    /**
     *获取用户信息
     */
    public void userInfo(Subscriber<UserInfoBean> subscriber, Map<String, Object> params) {
        // HttpResultFunc narrows the result to a single UserInfoBean for the subscriber.
        RXJavaUtil.toSubscribe(mApiUser.userInfo(params).map(new HttpResultFunc<UserInfoBean>()), subscriber);
    }
    /**
     * 自动登录
     */
    public void autoLogin(Subscriber<LoginBean> subscriber, Map<String, Object> params) {
        // Returns a bare LoginBean through HttpResultFunc, while login hands over a
        // BaseResult<LoginBean>, so the two cannot share one subscriber type.
        RXJavaUtil.toSubscribe(mApiUser.autoLogin(params).map(new HttpResultFunc<LoginBean>()), subscriber);
    }
    /**
     * 视频主页获取分类数据
     */
    public void getVideoCategory(Subscriber<List<VideoCategoryBean>> subscriber, Map<String, Object> params) {
        // The mapper and the subscriber are both typed List<VideoCategoryBean>, so the caller
        // receives the whole list in one onNext.
        RXJavaUtil.toSubscribe(mApiUser.getVideoCategory(params).map(new HttpResultFunc<List<VideoCategoryBean>>()), subscriber);
    }
    /**
     * 会员信息
     */
    public void vipType(Subscriber<List<VipTypeBean>> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.vipType(params).map(new HttpResultFunc<List<VipTypeBean>>()), subscriber);
    }
    /**
     * 三级-捐赠记录
     */
    public void thirdFamilyRecord(Subscriber<List<ThirdRaiseRecordBean>> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.thirdFamilyRecord(params).map(new HttpResultFunc<List<ThirdRaiseRecordBean>>()), subscriber);
    }
    /**
     *二级-治疗医院详细信息
     */
    public void secondHosInfo(Subscriber<List<SecondRecordDetailBean>> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.secondHosInfo(params).map(new HttpResultFunc<List<SecondRecordDetailBean>>()), subscriber);
    }
    /**
     * 保存关系
     */
    public void projectRelation(Subscriber<String> subscriber, Map<String, Object> params) {
        // A write call whose result is only a String, mapped by HttpResultOneFunc.
        RXJavaUtil.toSubscribe(mApiUser.projectRelation(params).map(new HttpResultOneFunc<String>()), subscriber);
    }
    /**
     * 二级-疾病筹款进度详情页
     */
    public void timeDetail(Subscriber<TimeDetailBean> subscriber, Map<String, Object> params) {
        // One of the few non-list bean results: a single TimeDetailBean reaches the subscriber.
        RXJavaUtil.toSubscribe(mApiUser.timeDetail(params).map(new HttpResultFunc<TimeDetailBean>()), subscriber);
    }
    /**
     * 二级-筹款详情打款记录模块
     */
    public void projectMoneyRecord(Subscriber<List<ProjectRecordBean>> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.projectMoneyRecord(params).map(new HttpResultFunc<List<ProjectRecordBean>>()), subscriber);
    }
    /**
     * 首页获取Banner数据
     */
    public void getHomeBanner(Subscriber<List<BannerBean>> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.getHomeBanner(params).map(new HttpResultFunc<List<BannerBean>>()), subscriber);
    }
    /**
     * 保存编辑内容
     */
    public void editDetail(Subscriber<String> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.editDetail(params).map(new HttpResultOneFunc<String>()), subscriber);
    }
    /**
     * 筹款版块跳转web接口
     */
    public void getRaiseBanner(Subscriber<List<BannerBean>> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.getRaiseBanner(params).map(new HttpResultFunc<List<BannerBean>>()), subscriber);
    }

    /**
     * 获取某个三级视频
     * */
    public void someVideo(Subscriber<List<VideoContentBean>> subscriber, Map<String, Object> params) {
        // Delivers a list even though it fetches one item, so callers must read its elements
        // rather than expect a single VideoContentBean.
        RXJavaUtil.toSubscribe(mApiUser.someVideo(params).map(new HttpResultFunc<List<VideoContentBean>>()), subscriber);
    }

    /**
     * Same String pattern; the map keys for the vipDetail endpoint come entirely from the caller.
     */
    public void vipDetail(Subscriber<String> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.vipDetail(params).map(new HttpResultOneFunc<String>()), subscriber);
    }

    /**
     * 视频足迹
     */
    public void seeRecord(Subscriber<List<VideoHistoryBean>> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.seeRecord(params).map(new HttpResultFunc<List<VideoHistoryBean>>()), subscriber);
    }
    /**
     * 二级-顶部 捐赠记录列表
     */
    public void donationList(Subscriber<List<donationListBean>> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.donationList(params).map(new HttpResultFunc<List<donationListBean>>()), subscriber);
    }

    /**
     * getDynamic and getTreatmentDynamic below call separate ApiUser methods and deliver different
     * element types, DynamicListBean and HosDynamicListBean.
     */
    public void getDynamic(Subscriber<List<DynamicListBean>> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.getDynamic(params).map(new HttpResultFunc<List<DynamicListBean>>()), subscriber);
    }
    /**
     * 获取治疗动态列表
     */
    public void getTreatmentDynamic(Subscriber<List<HosDynamicListBean>> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.getTreatmentDynamic(params).map(new HttpResultFunc<List<HosDynamicListBean>>()), subscriber);
    }
    /**
     * 视频搜索
     */
    public void videoSearch(Subscriber<List<VideoSearchBean>> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.videoSearch(params).map(new HttpResultFunc<List<VideoSearchBean>>()), subscriber);
    }
    /**
     * 项目列表
     */
    public void projectList(Subscriber<BaseResult<List<ProjectBean>>> subscriber, Map<String, Object> params) {
        // Keeps the BaseResult envelope around the list, unlike the list calls mapped by
        // HttpResultFunc, so the caller unwraps List<ProjectBean> itself.
        RXJavaUtil.toSubscribe(mApiUser.projectList(params).map(new HttpResultOneFunc<BaseResult<List<ProjectBean>>>()), subscriber);
    }
    /**
     * 编辑项目信息
     */
    public void projectInfo(Subscriber<List<ProjectInfoBean>> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.projectInfo(params).map(new HttpResultFunc<List<ProjectInfoBean>>()), subscriber);
    }
    /**
     * 获取治疗时间列表
     */
    public void getThirdTime(Subscriber<List<TimeBean>> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.getThirdTime(params).map(new HttpResultFunc<List<TimeBean>>()), subscriber);
    }

    /**
     * Same list pattern, with JiuProjectBean elements from getThirdTimeEnd.
     */
    public void getThirdTimeEnd(Subscriber<List<JiuProjectBean>> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.getThirdTimeEnd(params).map(new HttpResultFunc<List<JiuProjectBean>>()), subscriber);
    }

    /**
     * Same list pattern, delivering ProjectCrashBean items from projectCrashList.
     */
    public void projectCrashList(Subscriber<List<ProjectCrashBean>> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.projectCrashList(params).map(new HttpResultFunc<List<ProjectCrashBean>>()), subscriber);
    }
    /**
     * 项目申请
     */
    public void projectThird(Subscriber<String> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.projectThird(params).map(new HttpResultOneFunc<String>()), subscriber);
    }
    /**
     * 系统消息
     */
    public void sysMessage(Subscriber<List<SysMessageBean>> subscriber, Map<String, Object> params) {
        // Returns the list of messages, while sysMessageNum below returns the count as a String
        // that the caller must parse itself.
        RXJavaUtil.toSubscribe(mApiUser.sysMessage(params).map(new HttpResultFunc<List<SysMessageBean>>()), subscriber);
    }
    /**
     * 获取系统消息条数
     */
    public void sysMessageNum(Subscriber<String> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.sysMessageNum(params).map(new HttpResultOneFunc<String>()), subscriber);
    }
    /**
     * 退出登录
     */
    public void exitAppLogin(Subscriber<BaseResult> subscriber, Map<String, Object> params) {
        // The raw BaseResult type is used, so the subscriber gets the envelope with no typed
        // payload.
        RXJavaUtil.toSubscribe(mApiUser.exitAppLogin(params).map(new HttpResultOneFunc<BaseResult>()), subscriber);
    }
    /**
     * 分享发送短信
     */
    public void smsshare(Subscriber<BaseResult> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.smsshare(params).map(new HttpResultOneFunc<BaseResult>()), subscriber);
    }
    /**
     * 保存评论回复
     */
    public void do_reply(Subscriber<BaseResult> subscriber, Map<String, Object> params) {
        // Same raw BaseResult pattern, forwarding to the ApiUser method named do_reply.
        RXJavaUtil.toSubscribe(mApiUser.do_reply(params).map(new HttpResultOneFunc<BaseResult>()), subscriber);
    }
    /**
     * 分享发送短信
     */
    public void smsshareCode(Subscriber<String> subscriber, Map<String, Object> params) {
        // Calls smsshareCode, distinct from smsshare, and yields a String instead of a BaseResult.
        RXJavaUtil.toSubscribe(mApiUser.smsshareCode(params).map(new HttpResultOneFunc<String>()), subscriber);
    }
    /**
     *保存反馈
     */
    public void feedbackSuggest(Subscriber<BaseResult> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.feedbackSuggest(params).map(new HttpResultOneFunc<BaseResult>()), subscriber);
    }
    /**
     *保存发送消息
     */
    public void sendMsg(Subscriber<BaseResult> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.sendMsg(params).map(new HttpResultOneFunc<BaseResult>()), subscriber);
    }
    /**
     *保存可见性
     */
    public void userSee(Subscriber<BaseResult> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.userSee(params).map(new HttpResultOneFunc<BaseResult>()), subscriber);
    }
    /**
     *举报
     */
    public void projectReport(Subscriber<BaseResult> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.projectReport(params).map(new HttpResultOneFunc<BaseResult>()), subscriber);
    }
    /**
     *钱包提现
     */
    public void crashWallet(Subscriber<BaseResult> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.crashWallet(params).map(new HttpResultOneFunc<BaseResult>()), subscriber);
    }

    /**
     * setProjectInfo and editProjectInfo below reach two separate ApiUser methods, each returning
     * a String.
     */
    public void setProjectInfo(Subscriber<String> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.setProjectInfo(params).map(new HttpResultOneFunc<String>()), subscriber);
    }

    public void editProjectInfo(Subscriber<String> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.editProjectInfo(params).map(new HttpResultOneFunc<String>()), subscriber);
    }
    /**
     *申请提现
     */
    public void setProjectCrash(Subscriber<BaseResult> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.setProjectCrash(params).map(new HttpResultOneFunc<BaseResult>()), subscriber);
    }
    /**
     *发布动态
     */
    public void publishDynamic(Subscriber<BaseResult> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.publishDynamic(params).map(new HttpResultOneFunc<BaseResult>()), subscriber);
    }
    /**
     *编辑个人信息
     */
    public void setInfo(Subscriber<BaseResult> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.setInfo(params).map(new HttpResultOneFunc<BaseResult>()), subscriber);
    }
    /**
     *编辑受助人信息
     */
    public void upProjectRelatives(Subscriber<BaseResult> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.upProjectRelatives(params).map(new HttpResultOneFunc<BaseResult>()), subscriber);
    }

    /**
     * Uses HttpResultOneFunc although the subscriber expects a plain DetailBean, which matches the
     * type argument passed to the mapper.
     */
    public void projectDetail(Subscriber<DetailBean> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.projectDetail(params).map(new HttpResultOneFunc<DetailBean>()), subscriber);
    }
    /**
     *保存头像地址
     */
    public void upLoadHead(Subscriber<BaseResult> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.upLoadHead(params).map(new HttpResultOneFunc<BaseResult>()), subscriber);
    }
    /**
     *我的钱包
     */
    public void walletDetail(Subscriber<Wallet> subscriber, Map<String, Object> params) {
        // A single Wallet reaches the subscriber, mapped by HttpResultOneFunc as with DetailBean.
        RXJavaUtil.toSubscribe(mApiUser.walletDetail(params).map(new HttpResultOneFunc<Wallet>()), subscriber);
    }
    /**
     *三级 结束视频
     */
    public void thirdHeadVideo(Subscriber<BaseResult<ThirdVideoBean>> subscriber, Map<String, Object> params) {
        // This and the two calls after it keep BaseResult around a single bean: ThirdVideoBean,
        // ThirdProgressBean and ThirdFamilyDesc.
        RXJavaUtil.toSubscribe(mApiUser.thirdHeadVideo(params).map(new HttpResultOneFunc<BaseResult<ThirdVideoBean>>()), subscriber);
    }
    /**
     *三级进度条接口
     */
    public void thirdProgress(Subscriber<BaseResult<ThirdProgressBean>> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.thirdProgress(params).map(new HttpResultOneFunc<BaseResult<ThirdProgressBean>>()), subscriber);
    }
    /**
     *三级家庭信息接口
     */
    public void thirdFamilyDesc(Subscriber<BaseResult<ThirdFamilyDesc>> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.thirdFamilyDesc(params).map(new HttpResultOneFunc<BaseResult<ThirdFamilyDesc>>()), subscriber);
    }
    /**
     *用户协议
     */
    public void userAgreement(Subscriber<String> subscriber, Map<String, Object> params) {
        // userAgreement and agreement call two different ApiUser methods; both yield a String.
        RXJavaUtil.toSubscribe(mApiUser.userAgreement(params).map(new HttpResultOneFunc<String>()), subscriber);
    }
    /**
     *用户协议
     */
    public void agreement(Subscriber<String> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.agreement(params).map(new HttpResultOneFunc<String>()), subscriber);
    }
    /**
     *关于我们
     */
    public void aboutUs(Subscriber<String> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.aboutUs(params).map(new HttpResultOneFunc<String>()), subscriber);
    }

    /**
     * Like the text calls around it, crashReason, projectReason, secret and welfare each reach
     * their same-named ApiUser method and hand a String to the subscriber.
     */
    public void crashReason(Subscriber<String> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.crashReason(params).map(new HttpResultOneFunc<String>()), subscriber);
    }

    public void projectReason(Subscriber<String> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.projectReason(params).map(new HttpResultOneFunc<String>()), subscriber);
    }

    public void secret(Subscriber<String> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.secret(params).map(new HttpResultOneFunc<String>()), subscriber);
    }

    public void welfare(Subscriber<String> subscriber, Map<String, Object> params) {
        RXJavaUtil.toSubscribe(mApiUser.welfare(params).map(new HttpResultOneFunc<String>()), subscriber);
    }
    /**
     *套餐价格
     */
    public void buyPrice(Subscriber<BaseResult<List<PriceBean>>> subscriber, Map<String, Object> params) {
        // Keeps the BaseResult envelope around List<PriceBean>, the same shape projectList uses.
        RXJavaUtil.toSubscribe(mApiUser.buyPrice(params).map(new HttpResultOneFunc<BaseResult<List<PriceBean>>>()), subscriber);
    }

    /**
     * 上传单张图片
     * */
    public void uploadFile(Subscriber<List<UploadBean>> subscriber, File file) {
        // The only call that sends no parameter map: the File is turned into a multipart part
        // first and goes to uploadImage. For example, a File at /sdcard/x.png becomes a part named
        // file with filename x.png.
        RXJavaUtil.toSubscribe(mApiUser.uploadImage(fileToMultipartBodyPart(file)).map(new
                HttpResultFunc<List<UploadBean>>()), subscriber);
    }

    /**
     * Static, so it needs no instance; a null file fails with a NullPointerException at
     * file.getName().
     */
    public static MultipartBody.Part fileToMultipartBodyPart(File file) {
        RequestBody requestBody = RequestBody.create(MediaType
                        .parse("image/*"),
                file);
        // The form field name is fixed to file, and file.getName() keeps only the last path
        // segment, so directories never reach the server.
        return MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    }
}
