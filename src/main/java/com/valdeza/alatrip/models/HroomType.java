/*
 * Holds a reply with a numeric code, a message and a list of room-type records, each with int ids
 * and counts, a name and a price kept as a String. Both classes are Serializable with
 * serialVersionUID 1, and every accessor stores or returns values unchanged.
 */
package com.valdeza.alatrip.models;

import java.io.Serializable;
import java.util.List;

public class HroomType implements Serializable {

    private static final long serialVersionUID = 1L;
    private int errno;
    private String errmsg;
    /**
     * Null until setData is called; getData returns this same list.
     */
    private List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private int hroomtypeId;
        private String hroomtypeName;
        private int hotelId;
        /**
         * The two counts are independent ints; nothing here keeps one within the other or above 0.
         */
        private int hroomtypeCount;
        private int hroomtypeLeft;
        /**
         * Text, not a number, so callers parse it before any arithmetic.
         */
        private String hroomtypePrice;

        public int getHroomtypeId() {
            return hroomtypeId;
        }

        public void setHroomtypeId(int hroomtypeId) {
            this.hroomtypeId = hroomtypeId;
        }

        public String getHroomtypeName() {
            return hroomtypeName;
        }

        public void setHroomtypeName(String hroomtypeName) {
            this.hroomtypeName = hroomtypeName;
        }

        public int getHotelId() {
            return hotelId;
        }

        public void setHotelId(int hotelId) {
            this.hotelId = hotelId;
        }

        public int getHroomtypeCount() {
            return hroomtypeCount;
        }

        public void setHroomtypeCount(int hroomtypeCount) {
            this.hroomtypeCount = hroomtypeCount;
        }

        public int getHroomtypeLeft() {
            return hroomtypeLeft;
        }

        public void setHroomtypeLeft(int hroomtypeLeft) {
            this.hroomtypeLeft = hroomtypeLeft;
        }

        public String getHroomtypePrice() {
            return hroomtypePrice;
        }

        public void setHroomtypePrice(String hroomtypePrice) {
            this.hroomtypePrice = hroomtypePrice;
        }
    }
}
