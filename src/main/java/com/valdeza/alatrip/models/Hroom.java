/*
 * Holds a reply with a numeric code, a message and a list of room records. Each DataBean mixes int
 * ids and counters with String prices, summary and picture fields, all stored and returned
 * unchanged. Both classes are Serializable with serialVersionUID 1, as in Horder.
 */
package com.valdeza.alatrip.models;

import java.io.Serializable;
import java.util.List;

public class Hroom implements Serializable{

    private static final long serialVersionUID = 1L;
    private int errno;
    private String errmsg;
    /**
     * Null until setData is called; getData returns this same list, so changes made through it
     * show up here.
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

    /**
     * Must be Serializable itself so a serialized Hroom can include its data list.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Ids and other int fields read as 0 when never set.
         */
        private int hroomId;
        private int hotelId;
        private int hroomSale;
        private int hroomtypeId;
        /**
         * Prices are Strings here, so comparing or adding them needs parsing first; nothing in
         * this class does that.
         */
        private String hroomOriPrice;
        private String hroomRealPrice;
        private String hroomHourPrice;
        private String hroomPerPrice;
        private String hroomDeposit;
        private String hroomSummary;
        /**
         * Holds whatever text is set; nothing here loads or checks it.
         */
        private String hroomPic;
        private int hroomSate;
        private int hroomFloor;
        private String hroomNum;

        public int getHroomId() {
            return hroomId;
        }

        public void setHroomId(int hroomId) {
            this.hroomId = hroomId;
        }

        public int getHotelId() {
            return hotelId;
        }

        public void setHotelId(int hotelId) {
            this.hotelId = hotelId;
        }

        public int getHroomSale() {
            return hroomSale;
        }

        public void setHroomSale(int hroomSale) {
            this.hroomSale = hroomSale;
        }

        public int getHroomtypeId() {
            return hroomtypeId;
        }

        public void setHroomtypeId(int hroomtypeId) {
            this.hroomtypeId = hroomtypeId;
        }

        public String getHroomOriPrice() {
            return hroomOriPrice;
        }

        public void setHroomOriPrice(String hroomOriPrice) {
            this.hroomOriPrice = hroomOriPrice;
        }

        public String getHroomRealPrice() {
            return hroomRealPrice;
        }

        public void setHroomRealPrice(String hroomRealPrice) {
            this.hroomRealPrice = hroomRealPrice;
        }

        public String getHroomSummary() {
            return hroomSummary;
        }

        public void setHroomSummary(String hroomSummary) {
            this.hroomSummary = hroomSummary;
        }

        public String getHroomPic() {
            return hroomPic;
        }

        public void setHroomPic(String hroomPic) {
            this.hroomPic = hroomPic;
        }

        public int getHroomSate() {
            return hroomSate;
        }

        public void setHroomSate(int hroomSate) {
            this.hroomSate = hroomSate;
        }

        public int getHroomFloor() {
            return hroomFloor;
        }

        public void setHroomFloor(int hroomFloor) {
            this.hroomFloor = hroomFloor;
        }

        public String getHroomNum() {
            return hroomNum;
        }

        public void setHroomNum(String hroomNum) {
            this.hroomNum = hroomNum;
        }

        public String getHroomHourPrice() {
            return hroomHourPrice;
        }

        public void setHroomHourPrice(String hroomHourPrice) {
            this.hroomHourPrice = hroomHourPrice;
        }

        public String getHroomPerPrice() {
            return hroomPerPrice;
        }

        public void setHroomPerPrice(String hroomPerPrice) {
            this.hroomPerPrice = hroomPerPrice;
        }

        public String getHroomDeposit() {
            return hroomDeposit;
        }

        public void setHroomDeposit(String hroomDeposit) {
            this.hroomDeposit = hroomDeposit;
        }
    }
}
