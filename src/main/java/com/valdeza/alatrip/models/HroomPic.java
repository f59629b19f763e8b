/*
 * Reply listing room pictures: a status plus DataBean rows. Each row hands back one file name
 * through getPicUrl.
 */
package com.valdeza.alatrip.models;

import java.util.List;

/**
 * 房间图片返回：data 中每项是 /static/upload/roompic/ 下的一个文件名。
 */
public class HroomPic {

    private int errno;
    private String errmsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }
}
