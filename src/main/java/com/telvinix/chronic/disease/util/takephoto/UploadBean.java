/*
 * Holds one image entry for the upload grid as a name string and an int flag.
 */
package com.telvinix.chronic.disease.util.takephoto;

/**
 * 一张图片：name 是上传后服务器返回的文件名（或图片地址），isVisibleDelete 为 1 时不显示删除按钮。
 */
public class UploadBean {
    private String name;
    /**
     * This is an int, not a boolean. It defaults to 0, so the delete button shows unless it is set
     * to 1.
     */
    private int isVisibleDelete;
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getIsVisibleDelete() {
        return isVisibleDelete;
    }
    public void setIsVisibleDelete(int isVisibleDelete) {
        this.isVisibleDelete = isVisibleDelete;
    }
}
