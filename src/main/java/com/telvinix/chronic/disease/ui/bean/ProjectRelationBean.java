/*
 * Maps a whole response: state and msg, two top-level counters, and a nested date object whose
 * lists field holds the entries. A caller reaches an entry through getDate().getLists().get(i).
 * date and lists can each be null, and the list can be empty, so every step needs a check. The
 * counters sit beside date rather than inside it, so they can still be read when the list is
 * missing.
 */
package com.telvinix.chronic.disease.ui.bean;

import java.util.List;

/**
 * 实名证实 api/User/readrelatives 的整个响应；列表在 date.lists 里，allcount 为全部证明数，doctor 为医护证明数。
 */
public class ProjectRelationBean {
    private int state;
    private String msg;
    private DateBean date;
    /**
     * allcount and doctor are ints kept apart from lists. Nothing here makes them agree with
     * lists.size(), and either reads 0 when absent.
     */
    private int allcount;
    private int doctor;
    public int getState() {
        return state;
    }
    public void setState(int state) {
        this.state = state;
    }
    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public DateBean getDate() {
        return date;
    }
    public void setDate(DateBean date) {
        this.date = date;
    }
    public int getAllcount() {
        return allcount;
    }
    public void setAllcount(int allcount) {
        this.allcount = allcount;
    }
    public int getDoctor() {
        return doctor;
    }
    public void setDoctor(int doctor) {
        this.doctor = doctor;
    }

    public static class DateBean {
        private List<ListsBean> lists;
        public List<ListsBean> getLists() {
            return lists;
        }
        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * ListsBean holds one entry's avatar, name, relationship, text and time, all as Strings
         * that are not parsed.
         */
        public static class ListsBean {
            private String headimgurl;
            private String realname;
            private String relationship;
            private String content;
            private String createtime;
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
            public String getRelationship() {
                return relationship;
            }
            public void setRelationship(String relationship) {
                this.relationship = relationship;
            }
            public String getContent() {
                return content;
            }
            public void setContent(String content) {
                this.content = content;
            }
            public String getCreatetime() {
                return createtime;
            }
            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }
        }
    }
}
