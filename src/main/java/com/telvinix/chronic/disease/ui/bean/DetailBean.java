/*
 * Mirrors the detail response as nested static classes, one per top-level key, with lists for
 * repeated entries. Binding goes by property name: each getter and setter pair maps to the
 * response key of the same name. A missing key leaves an object or list null and an int 0. The
 * nested classes are static with the implicit no-argument constructor, so a JSON binder can create
 * them without an outer instance. Four of them are empty subclasses that reuse item types of other
 * responses under this bean's names.
 */
package com.telvinix.chronic.disease.ui.bean;

import java.util.List;

/**
 * 项目详情 api/user/details 的整个响应。
 */
public class DetailBean {
    /**
     * Status of the whole response. It sits beside the other keys instead of wrapping them, so
     * this bean is read whole rather than through BaseResult.
     */
    private int state;
    /**
     * Elements are the nested BannerBean below, which adds createtime to the fields of the
     * top-level BannerBean.
     */
    private List<BannerBean> banner;
    private FundingBean funding;
    private CauseBean cause;
    /**
     * Each donation entry carries only headurl and nickname.
     */
    private List<DonationBean> donation;
    private UserBean user;
    private List<NewsBean> news;
    private List<StatusBean> status;
    private AllfriendBean allfriend;
    private List<RelativesBean> relatives;
    public int getState() {
        return state;
    }
    public void setState(int state) {
        this.state = state;
    }
    public List<BannerBean> getBanner() {
        return banner;
    }
    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }
    public FundingBean getFunding() {
        return funding;
    }
    public void setFunding(FundingBean funding) {
        this.funding = funding;
    }
    public CauseBean getCause() {
        return cause;
    }
    public void setCause(CauseBean cause) {
        this.cause = cause;
    }
    public List<DonationBean> getDonation() {
        return donation;
    }
    public void setDonation(List<DonationBean> donation) {
        this.donation = donation;
    }
    public UserBean getUser() {
        return user;
    }
    public void setUser(UserBean user) {
        this.user = user;
    }
    public List<NewsBean> getNews() {
        return news;
    }
    public void setNews(List<NewsBean> news) {
        this.news = news;
    }
    public List<StatusBean> getStatus() {
        return status;
    }
    public void setStatus(List<StatusBean> status) {
        this.status = status;
    }
    public AllfriendBean getAllfriend() {
        return allfriend;
    }
    public void setAllfriend(AllfriendBean allfriend) {
        this.allfriend = allfriend;
    }
    public List<RelativesBean> getRelatives() {
        return relatives;
    }
    public void setRelatives(List<RelativesBean> relatives) {
        this.relatives = relatives;
    }

    /**
     * Same properties as the top-level BannerBean plus createtime, which is kept as text exactly
     * as sent.
     */
    public static class BannerBean {
        private int id;
        private String link;
        private String picurl;
        private int status;
        private String record;
        private String createtime;
        public int getId() {
            return id;
        }
        public void setId(int id) {
            this.id = id;
        }
        public String getLink() {
            return link;
        }
        public void setLink(String link) {
            this.link = link;
        }
        public String getPicurl() {
            return picurl;
        }
        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
        public int getStatus() {
            return status;
        }
        public void setStatus(int status) {
            this.status = status;
        }
        public String getRecord() {
            return record;
        }
        public void setRecord(String record) {
            this.record = record;
        }
        public String getCreatetime() {
            return createtime;
        }
        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }

    public static class FundingBean {
        private String title;
        /**
         * price and onprice are kept as text exactly as sent, so any arithmetic needs parsing
         * first. count and click are whole numbers.
         */
        private String price;
        private String onprice;
        private int count;
        private int click;
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getOnprice() {
            return onprice;
        }
        public void setOnprice(String onprice) {
            this.onprice = onprice;
        }
        public int getCount() {
            return count;
        }
        public void setCount(int count) {
            this.count = count;
        }
        public int getClick() {
            return click;
        }
        public void setClick(int click) {
            this.click = click;
        }
    }

    public static class CauseBean {
        private String content;
        /**
         * A list of strings under the key url. When the key is absent, the field is null rather
         * than an empty list.
         */
        private List<String> url;
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public List<String> getUrl() {
            return url;
        }
        public void setUrl(List<String> url) {
            this.url = url;
        }
    }

    public static class DonationBean {
        private String headurl;
        private String nickname;
        public String getHeadurl() {
            return headurl;
        }
        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }
        public String getNickname() {
            return nickname;
        }
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    public static class UserBean {
        private String realname;
        private String address;
        private String address1;
        private String relationship;
        /**
         * Here picurl is a list of strings, unlike the single-string picurl of the banner types.
         */
        private List<String> picurl;
        public String getRealname() {
            return realname;
        }
        public void setRealname(String realname) {
            this.realname = realname;
        }
        public String getAddress() {
            return address;
        }
        public void setAddress(String address) {
            this.address = address;
        }
        public String getAddress1() {
            return address1;
        }
        public void setAddress1(String address1) {
            this.address1 = address1;
        }
        public String getRelationship() {
            return relationship;
        }
        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }
        public List<String> getPicurl() {
            return picurl;
        }
        public void setPicurl(List<String> picurl) {
            this.picurl = picurl;
        }
    }

    /**
     * Adds nothing, so each news item has exactly the properties of donationListBean.
     */
    public static class NewsBean extends donationListBean {
    }

    /**
     * Adds nothing to DynamicListBean. The status list reuses that item type under this bean's
     * name.
     */
    public static class StatusBean extends DynamicListBean {
    }

    public static class AllfriendBean {
        /**
         * The three counts arrive as separate ints and are stored as sent. Nothing here derives
         * one from the others.
         */
        private int totalcount;
        private int friendcount;
        private int staffcount;
        /**
         * The listed people, typed through the empty FriendBean below.
         */
        private List<FriendBean> friend;
        public int getTotalcount() {
            return totalcount;
        }
        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
        }
        public int getFriendcount() {
            return friendcount;
        }
        public void setFriendcount(int friendcount) {
            this.friendcount = friendcount;
        }
        public int getStaffcount() {
            return staffcount;
        }
        public void setStaffcount(int staffcount) {
            this.staffcount = staffcount;
        }
        public List<FriendBean> getFriend() {
            return friend;
        }
        public void setFriend(List<FriendBean> friend) {
            this.friend = friend;
        }

        /**
         * Reuses the friend item of ThirdProjectBean without adding any property.
         */
        public static class FriendBean extends ThirdProjectBean.DataBean.FriendListBean {
        }
    }

    /**
     * Reuses the list item of ProjectRelationBean's DateBean unchanged, so each relative has
     * exactly its properties.
     */
    public static class RelativesBean extends ProjectRelationBean.DateBean.ListsBean {
    }
}
