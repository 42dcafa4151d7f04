/*
 * Models a response envelope: a state code and message wrapped around a data object that nests a
 * person section and a project section. Reading a form field means walking getData(), then
 * getPerson() or getProject(). Any of these can be null when the source leaves it out, because
 * nothing here fills in defaults. Every class in the file is a plain holder whose setters
 * overwrite and whose getters return the stored value.
 */
package com.telvinix.chronic.disease.ui.bean;

/**
 * 编辑项目时读回的已填信息 api/user/get_prodetail。
 */
public class EditDetailBean {
    /**
     * state is an int, so an absent value reads as 0, which a caller cannot tell apart from a real
     * 0 code.
     */
    private int state;
    private String msg;
    private DataBean data;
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
    public DataBean getData() {
        return data;
    }
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is a static nested class, so it holds no reference to the outer bean and can be
     * built on its own.
     */
    public static class DataBean {
        private PersonBean person;
        private ProjectBean project;
        public PersonBean getPerson() {
            return person;
        }
        public void setPerson(PersonBean person) {
            this.person = person;
        }
        public ProjectBean getProject() {
            return project;
        }
        public void setProject(ProjectBean project) {
            this.project = project;
        }

        /**
         * PersonBean mixes contact fields with bank fields, all kept as Strings. Holding bankcard
         * as a String keeps leading zeros and long digit runs that an int or long could lose or
         * overflow.
         */
        public static class PersonBean {
            private String realname;
            private String phone;
            private String address;
            private String address1;
            private String relationship;
            /**
             * status and statuss are two distinct int fields whose names differ by one letter;
             * their getters getStatus and getStatuss are easy to swap by mistake.
             */
            private int status;
            private int statuss;
            private String bankname;
            private String openbank;
            private String bankcard;
            public String getRealname() {
                return realname;
            }
            public void setRealname(String realname) {
                this.realname = realname;
            }
            public String getPhone() {
                return phone;
            }
            public void setPhone(String phone) {
                this.phone = phone;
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
            public int getStatus() {
                return status;
            }
            public void setStatus(int status) {
                this.status = status;
            }
            public int getStatuss() {
                return statuss;
            }
            public void setStatuss(int statuss) {
                this.statuss = statuss;
            }
            public String getBankname() {
                return bankname;
            }
            public void setBankname(String bankname) {
                this.bankname = bankname;
            }
            public String getOpenbank() {
                return openbank;
            }
            public void setOpenbank(String openbank) {
                this.openbank = openbank;
            }
            public String getBankcard() {
                return bankcard;
            }
            public void setBankcard(String bankcard) {
                this.bankcard = bankcard;
            }
        }

        /**
         * This nested ProjectBean is a different class from the top-level ProjectBean in the same
         * package. Inside DataBean the simple name refers to this nested one, so using the other
         * here requires its fully qualified name.
         */
        public static class ProjectBean {
            private String title;
            /**
             * price is a String, so it has to be parsed before any arithmetic.
             */
            private String price;
            private String content;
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
            public String getContent() {
                return content;
            }
            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
