/*
 * Maps a list response: a state code, a count, and a list of project entries, each with its own
 * nested list of people. An entry is read through getData().get(i), and its people through
 * getFriend_list(); either list can be null or empty. count sits at the top level and is separate
 * from data.size(), so the two can differ.
 */
package com.telvinix.chronic.disease.ui.bean;

import java.util.List;

/**
 * 家庭互助项目列表的整个响应；count 为求助中的项目数。
 */
public class ThirdProjectBean {
    private int state;
    private int count;
    /**
     * getData() returns whatever was set, and a null list is not the same as an empty one. Calling
     * size() on it therefore needs a null check first.
     */
    private List<DataBean> data;
    public int getState() {
        return state;
    }
    public void setState(int state) {
        this.state = state;
    }
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public List<DataBean> getData() {
        return data;
    }
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private int type;
        private List<String> picurl;
        /**
         * allcount, friendcount and doctorcount are independent ints. Nothing here checks that
         * they add up or match friend_list.size(), so, for example, three list entries can come
         * with an allcount of 10.
         */
        private int allcount;
        private int friendcount;
        private int doctorcount;
        /**
         * No annotation renames friend_list, so a name-matching JSON mapper binds it only to a key
         * spelled exactly friend_list; the underscore also carries into getFriend_list.
         */
        private List<FriendListBean> friend_list;
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public int getType() {
            return type;
        }
        public void setType(int type) {
            this.type = type;
        }
        public List<String> getPicurl() {
            return picurl;
        }
        public void setPicurl(List<String> picurl) {
            this.picurl = picurl;
        }
        public int getAllcount() {
            return allcount;
        }
        public void setAllcount(int allcount) {
            this.allcount = allcount;
        }
        public int getFriendcount() {
            return friendcount;
        }
        public void setFriendcount(int friendcount) {
            this.friendcount = friendcount;
        }
        public int getDoctorcount() {
            return doctorcount;
        }
        public void setDoctorcount(int doctorcount) {
            this.doctorcount = doctorcount;
        }
        public List<FriendListBean> getFriend_list() {
            return friend_list;
        }
        public void setFriend_list(List<FriendListBean> friend_list) {
            this.friend_list = friend_list;
        }

        public static class FriendListBean {
            private String headimgurl;
            private String realname;
            public String getHeadimgurl() {
                return headimgurl;
            }
            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }
            public String getRealname() {
                return realname;
            }
            public void setRealname(String realname) {
                this.realname = realname;
            }
        }
    }
}
