package com.telvinix.chronic.disease.http.httphelper;

import com.telvinix.chronic.disease.util.shares.PreferencesHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Builders for request parameter maps. Each call returns a new mutable HashMap whose keys are the
 * field names sent to the server. Stored values such as token and uid are read from
 * PreferencesHelper when the method is called, so a map keeps whatever values were current when it
 * was built.
 */
public class HttpRequestParams {
    /**
     * 医生注册
     *
     * @param phone    手机号码
     * @param code     验证码
     */
    public static Map<String, Object> register(String phone, String code) {
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("phone", phone);
        innerMap.put("code", code);
        return innerMap;
    }

    /**
     * 登录
     *
     * @param phone    手机号码
     * @param code      代码
     */
    public static Map<String, Object> login(String phone, String code) {
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("phone", phone);
        innerMap.put("code", code);
        return innerMap;
    }

    /**
     * 获取验证码
     * @param phone 手机号码
     */
    public static Map<String, Object> sendMsg(String phone) {
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("phone", phone);
        return innerMap;
    }
    /**
     * 自动登录
     */
    public static Map<String, Object> autoLogin() {
        Map<String, Object> innerMap = new HashMap<>();
        // Auto login sends the stored phone and the "accesstoken" entry, not the "token" entry
        // used by the other requests.
        innerMap.put("phone", PreferencesHelper.getStringData("phone"));
        innerMap.put("accesstoken", PreferencesHelper.getStringData("accesstoken"));
        return innerMap;
    }
    /**
     * 退出app的验证
     */
    public static Map<String, Object> exitAppLogin() {
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        return innerMap;
    }

    /**
     * 只传送token的map
     */
    public static Map<String, Object> includeToken() {
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        return innerMap;
    }
    /**
     * 专家建议时间轴 获取专家建议列表信息
     * @param time 时间轴加载的 页码
     */
    public static Map<String, Object> getThirdTimeEnd(String time) {
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        // The key is "time", but the value is the page number of the timeline being loaded.
        innerMap.put("time", time);
        return innerMap;
    }
    /**
     * 专家建议时间轴 获取专家建议列表详情
     * @param id 列表点击的id
     */
    public static Map<String, Object> getThirdTimeEndDetail(String type, String id) {
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        // Callers pass type before id, and both are sent as strings.
        innerMap.put("type", type);
        innerMap.put("id", id);
        return innerMap;
    }
    /**
     * 专家建议时间轴  查询专家建议失败原因
     * @param id 列表点击的id
     */
    public static Map<String, Object> crashReason(String id) {
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        innerMap.put("id", id);
        return innerMap;
    }
    /**
     * 项目管理 失败原因
     * @param zid 列表点击的id
     */
    public static Map<String, Object> projectReason(String zid) {
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        innerMap.put("zid", zid);
        return innerMap;
    }
    /**
     * 获取upload的token 的map
     */
    public static Map<String, Object> includeToken(String file) {
        // Unlike the no-argument includeToken(), this overload sends only "file" and no token.
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("file", file);
        return innerMap;
    }


    /**
     * 个人中心 上传头像
     * @param headimg 图片名字
     */
    public static Map<String, Object> uploadHead(String headimg) {
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        innerMap.put("headimg", headimg);
        return innerMap;
    }
    /**
     * 个人中心 我的项目管理
     */
    public static Map<String, Object> includeTokenUid() {
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        innerMap.put("uid", PreferencesHelper.getStringData("uid"));
        return innerMap;
    }
    /**
     * 项目管理详情
     * @param zid 项目管理条目的zid
     */
    public static Map<String, Object> projectInfo(String zid) {
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        innerMap.put("zid", zid);
        return innerMap;
    }
    /**
     * 项目管理详情  带类型的查询
     * @param zid 项目管理条目的zid
     */
    public static Map<String, Object> projectInfo(String zid , int type) {
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        innerMap.put("zid", zid);
        // type is stored as an Integer rather than a String, so this map holds mixed value types.
        innerMap.put("type", type);
        return innerMap;
    }
    /**
     * 项目管理详情 发布医生的动态 编辑动态
     * @param zid 项目管理条目的zid
     * @param title 内容
     * @param pic  以逗号隔开的图片
     */
    public static Map<String, Object> publishDynamic(String zid,String title, String pic) {
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        // uid comes from preferences, not from the caller.
        innerMap.put("uid", PreferencesHelper.getStringData("uid"));
        innerMap.put("zid", zid);
        innerMap.put("title", title);
        // pic is one comma-separated string of image names, for example "a.jpg,b.jpg" for two
        // images.
        innerMap.put("pic", pic);
        return innerMap;
    }
    /**
     * 项目管理详情 提交疾病上报
     * @param zid 项目管理条目的zid
     * @param content 内容
     * @param phone  联系电话
     * @param contacts  联系人
     */
    public static Map<String, Object> projectReport(String zid,String content, String phone,String contacts) {
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        innerMap.put("uid", PreferencesHelper.getStringData("uid"));
        innerMap.put("zid", zid);
        innerMap.put("content", content);
        innerMap.put("phone", phone);
        innerMap.put("contacts", contacts);
        return innerMap;
    }

    /**
     * 项目管理详情 项目打赏
     * @param zid 项目管理条目的zid
     * @param ordernum 订单号
     * @param price  价格
     * @param hosname  医院名字
     * @param phone  手机号码
     * @param content   备注
     * @param picurl 凭证图片名字
     * @param aName 转账人姓名
     * @param openBank 转账的卡号
     */
    public static Map<String, Object> projectCrash(String zid,String price,String hosname,String phone,String content,String picurl,String aName,String ordernum,String openBank) {

        // The parameter order (..., aName, ordernum, openBank) differs from the order of the keys
        // below, so positional callers must follow the signature. aName and openBank are sent
        // under the underscored keys "a_name" and "open_bank".
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        innerMap.put("zid", zid);
        innerMap.put("price", price);
        innerMap.put("hosname", hosname);
        innerMap.put("phone", phone);
        innerMap.put("content", content);
        innerMap.put("picurl", picurl);
        innerMap.put("a_name", aName);
        innerMap.put("open_bank", openBank);
        innerMap.put("ordernum", ordernum);
        return innerMap;
    }
    /**
     * 个人中心 意见反馈
     * @param content 内容
     */
    public static Map<String, Object> feedbackSuggest( String content) {
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        innerMap.put("uid", PreferencesHelper.getStringData("uid"));
        innerMap.put("content",content);
        return innerMap;
    }
    /**微课堂 获取分类下视频列表
     * @param cid 分类的id
     */
    public static Map<String, Object> someVideo( String cid) {
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        innerMap.put("uid", PreferencesHelper.getStringData("uid"));
        innerMap.put("cid",cid);
        return innerMap;
    }
    /**微课堂 判断用户是否购买该视频
     * @param vid 视频的id
     */
    public static Map<String, Object> userSee( String vid) {
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        innerMap.put("uid", PreferencesHelper.getStringData("uid"));
        innerMap.put("vid",vid);
        return innerMap;
    }
    /**微课堂 购买金币计算平台明细
     * @param vid 视频的id
     */
    public static Map<String, Object> buyPrice( int vid) {
        // vid is an int here, so the map carries an Integer, while userSee takes a video id as a
        // String.
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        innerMap.put("vid",vid);
        return innerMap;
    }

    /**微课堂 视频搜索
     * @param condition 搜索词
     */
    public static Map<String, Object> videoSearch( String condition) {
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        innerMap.put("condition",condition);
        return innerMap;
    }
    /**信息填写 完善个人信息
     * @param phone 电话
     * @param idcard 身份证号
     *  @param realname 名字
     *  @param address 地址
     */
    public static Map<String, Object> setInfo( String phone, String idcard,String realname,String address) {
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        innerMap.put("uid", PreferencesHelper.getStringData("uid"));
        innerMap.put("phone", phone);
        innerMap.put("idcard", idcard);
        innerMap.put("realname", realname);
        innerMap.put("address", address);
        return innerMap;
    }
    /**信息填写 项目的详细信息
     * @param title 名字
     * @param price 筹款的数目
     *  @param content 项目所需的信息
     *  @param realname 真实姓名
     *  @param phone 手机号码
     *  @param address 住院医院
     *  @param relationship 亲属关系
     *  @param picurl 病患现场图片名字，凭逗号隔开
     *  @param status  病患当前所在医院——1：家中，2：医院
     *  @param statuss  1:无本人就医记录 2:有本人(病患)去过医院就诊记录但未确诊 3:本人(病患)去过医院就医且医生已有初步诊断或明确诊断
     *  @param bankname  开户支行
     *  @param bankcard  银行卡号
     *  @param openbank  开户名
     *  @param address1  其他帮助说明
     */
    public static Map<String, Object> setProjectInfo( String title, String price,String content,String realname,String phone,String address,String relationship,String picurl,String status,String statuss,String bankname,String bankcard,String openbank,String address1) {
        // status and statuss are passed through as strings such as "1" or "2", with no range check
        // here. These keys must stay in step with editProjectInfo, which sends the same fields
        // plus zid.
        Map<String, Object> innerMap = new HashMap<>();
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        innerMap.put("title", title);
        innerMap.put("price", price);
        innerMap.put("content", content);
        innerMap.put("realname", realname);
        innerMap.put("phone", phone);
        innerMap.put("address", address);
        innerMap.put("relationship", relationship);
        innerMap.put("picurl", picurl);
        innerMap.put("status", status);
        innerMap.put("statuss", statuss);
        innerMap.put("bankname", bankname);
        innerMap.put("bankcard", bankcard);
        innerMap.put("openbank", openbank);
        innerMap.put("address1", address1);
        return innerMap;
    }

    /**信息填写 编辑项目的详细信息
     * @param title 名字
     * @param price 筹款的数目
     *  @param content 项目所需的信息
     *  @param realname 真实姓名
     *  @param phone 手机号码
     *  @param address 住院医院
     *  @param relationship 亲属关系
     *  @param picurl 病患现场图片名字，凭逗号隔开
     *  @param status  病患当前所在医院——1：家中，2：医院
     *  @param statuss  1:无本人就医记录 2:有本人(病患)去过医院就诊记录但未确诊 3:本人(病患)去过医院就医且医生已有初步诊断或明确诊断
     *  @param bankname  开户支行
     *  @param bankcard  银行卡号
     *  @param openbank  开户名
     *  @param address1  其他帮助说明
     * @param zid 该条目的zid
     */
    public static Map<String, Object> editProjectInfo( String title, String price,String content,String realname,String phone,String address,String relationship,String picurl,String status,String statuss,String bankname,String bankcard,String openbank,String address1,String zid) {
        Map<String, Object> innerMap = new HashMap<>();
        // Same fields as setProjectInfo, plus the zid of the project being edited.
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        innerMap.put("title", title);
        innerMap.put("price", price);
        innerMap.put("content", content);
        innerMap.put("realname", realname);
        innerMap.put("phone", phone);
        innerMap.put("address", address);
        innerMap.put("relationship", relationship);
        innerMap.put("picurl", picurl);
        innerMap.put("status", status);
        innerMap.put("statuss", statuss);
        innerMap.put("bankname", bankname);
        innerMap.put("bankcard", bankcard);
        innerMap.put("openbank", openbank);
        innerMap.put("address1", address1);
        innerMap.put("zid", zid);
        return innerMap;
    }

    /**信息填写 关系人信息
     * @param realname 姓名
     * @param hname 关系人
     *  @param relationship 亲属关系
     *  @param condition 病患情况  1:复发或进展 2:初次诊断 3:复查
     *  @param price 筹款的数目
     *  @param idnum 身份证号
     *  @param hospital 管床医院
     *  @param content 关系人所需的信息
     *  @param zid  项目的zid
     */
    public static Map<String, Object> upProjectRelatives(String realname, String hname,String relationship,String condition,String price,String idnum,String content,String hospital,String zid) {
        Map<String, Object> innerMap = new HashMap<>();
        // The signature takes content before hospital, so call sites must pass arguments in that
        // order. condition is not checked against its 1 to 3 range here.
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        innerMap.put("realname", realname);
        innerMap.put("hname", hname);
        innerMap.put("relationship", relationship);
        innerMap.put("condition", condition);
        innerMap.put("price", price);
        innerMap.put("idnum", idnum);
        innerMap.put("hospital", hospital);
        innerMap.put("content", content);
        innerMap.put("zid", zid);
        return innerMap;
    }
    /**钱包 提现接口
     * @param money 提现金额
     * @param alipay 支付宝账号
     * @param realname 账号姓名
     * @param idnum 身份证号
     *  @param phone 电话号码
     *  @param hospital 医院
     */
    public static Map<String, Object> crashWallet(String money,String alipay,String realname,String idnum,String phone,String hospital) {
        Map<String, Object> innerMap = new HashMap<>();
        // money is sent as the caller's string, with no parsing or range check here.
        innerMap.put("token", PreferencesHelper.getStringData("token"));
        innerMap.put("uid", PreferencesHelper.getStringData("uid"));
        innerMap.put("money", money);
        innerMap.put("alipay", alipay);
        innerMap.put("realname", realname);
        innerMap.put("idnum", idnum);
        innerMap.put("phone", phone);
        innerMap.put("hospital", hospital);
        return innerMap;
    }

}
