/*
 * Holds a reply with a numeric code, a message and a single order record rather than a list. Its
 * DataBean has the same eighteen fields, types and accessors as Horder.DataBean, but it is a
 * separate class, so a record of one kind can't be passed where the other is expected without
 * copying each field. Neither class here implements Serializable, unlike Horder, so these objects
 * can't go through Java serialization as they are. Values are stored as set, with no checks or
 * conversions.
 */
package com.valdeza.alatrip.models;

public class HorderDetail {

    private int errno;
    private String errmsg;
    /**
     * Null until setData is called; getData returns this same object, so changes made through it
     * show up here.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so records can be created without an outer HorderDetail.
     */
    public static class DataBean {

        /**
         * Int fields read as 0 when never set.
         */
        private int hroomorderId;
        private String userCell;
        private String hotelCode;
        private int hroomId;
        /**
         * Time values are Strings as received; nothing here parses them.
         */
        private String hroomorderBtime;
        private String hroomorderEtime;
        private String hroomorderIntime;
        private String hroomorderOuttime;
        private int hroomorderInvoice;
        /**
         * A plain int with no range check; any value set is returned unchanged.
         */
        private int hroomorderState;
        private String hroomorderFcell;
        /**
         * Amounts are kept as text, so callers parse them before any arithmetic.
         */
        private String hroomorderPay;
        private String hroomorderDeposit;
        private int hroomorderGate;
        private String hroomorderTime;
        private String hroomorderCode;
        private String hotelName;
        private String hroomNum;

        public int getHroomorderId() {
            return hroomorderId;
        }

        /**
         * No validation: any id, including 0 or a negative number, is stored.
         */
        public void setHroomorderId(int hroomorderId) {
            this.hroomorderId = hroomorderId;
        }

        public String getUserCell() {
            return userCell;
        }

        public void setUserCell(String userCell) {
            this.userCell = userCell;
        }

        public String getHotelCode() {
            return hotelCode;
        }

        public void setHotelCode(String hotelCode) {
            this.hotelCode = hotelCode;
        }

        public int getHroomId() {
            return hroomId;
        }

        public void setHroomId(int hroomId) {
            this.hroomId = hroomId;
        }

        public String getHroomorderBtime() {
            return hroomorderBtime;
        }

        public void setHroomorderBtime(String hroomorderBtime) {
            this.hroomorderBtime = hroomorderBtime;
        }

        public String getHroomorderEtime() {
            return hroomorderEtime;
        }

        public void setHroomorderEtime(String hroomorderEtime) {
            this.hroomorderEtime = hroomorderEtime;
        }

        public String getHroomorderIntime() {
            return hroomorderIntime;
        }

        public void setHroomorderIntime(String hroomorderIntime) {
            this.hroomorderIntime = hroomorderIntime;
        }

        public String getHroomorderOuttime() {
            return hroomorderOuttime;
        }

        public void setHroomorderOuttime(String hroomorderOuttime) {
            this.hroomorderOuttime = hroomorderOuttime;
        }

        public int getHroomorderInvoice() {
            return hroomorderInvoice;
        }

        public void setHroomorderInvoice(int hroomorderInvoice) {
            this.hroomorderInvoice = hroomorderInvoice;
        }

        public int getHroomorderState() {
            return hroomorderState;
        }

        public void setHroomorderState(int hroomorderState) {
            this.hroomorderState = hroomorderState;
        }

        public String getHroomorderFcell() {
            return hroomorderFcell;
        }

        public void setHroomorderFcell(String hroomorderFcell) {
            this.hroomorderFcell = hroomorderFcell;
        }

        public String getHroomorderPay() {
            return hroomorderPay;
        }

        public void setHroomorderPay(String hroomorderPay) {
            this.hroomorderPay = hroomorderPay;
        }

        public String getHroomorderDeposit() {
            return hroomorderDeposit;
        }

        public void setHroomorderDeposit(String hroomorderDeposit) {
            this.hroomorderDeposit = hroomorderDeposit;
        }

        public int getHroomorderGate() {
            return hroomorderGate;
        }

        public void setHroomorderGate(int hroomorderGate) {
            this.hroomorderGate = hroomorderGate;
        }

        public String getHroomorderTime() {
            return hroomorderTime;
        }

        public void setHroomorderTime(String hroomorderTime) {
            this.hroomorderTime = hroomorderTime;
        }

        public String getHroomorderCode() {
            return hroomorderCode;
        }

        public void setHroomorderCode(String hroomorderCode) {
            this.hroomorderCode = hroomorderCode;
        }

        public String getHotelName() {
            return hotelName;
        }

        public void setHotelName(String hotelName) {
            this.hotelName = hotelName;
        }

        public String getHroomNum() {
            return hroomNum;
        }

        public void setHroomNum(String hroomNum) {
            this.hroomNum = hroomNum;
        }
    }
}
