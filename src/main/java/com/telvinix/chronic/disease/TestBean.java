/*
 * Creates one shared holder on the first getTestBean call and returns that same object afterwards,
 * so a value set on one screen is seen on every other.
 */
package com.telvinix.chronic.disease;

/**
 * 全局共享的状态：activity 记录最近标记的页面名，flag 由分类视频页读写。
 */
public class TestBean {

    private static TestBean testBean;

    private String activity;
    /**
     * Starts at 0. PayUtil sets it to 1 after Alipay reports status 9000.
     */
    private int flag;

    public static TestBean getTestBean() {
        if (testBean == null) {
            testBean = new TestBean();
        }
        return testBean;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
