/*
 * Groups an int error number, a text message and a DataBean payload describing one user. Both
 * classes are plain storage with getters and setters and no validation, so every int reads 0 and
 * every reference null until set. Unlike the room models, neither class implements Serializable,
 * so a User cannot go through Java object serialization as it stands.
 */
package com.valdeza.alatrip.models;

public class User {

    /**
     * errno and errmsg are independent; nothing here ties a nonzero errno to a non-null errmsg, or
     * to data being null or present.
     */
    private int errno;
    private String errmsg;
    /**
     * Null until setData; getData returns the stored DataBean itself, so edits made to it change
     * this User's data.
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
     * Static nested class, so a DataBean can be created and held without any User around it.
     */
    public static class DataBean {

        private int userId;
        private String userCell;
        /**
         * Stored and returned exactly as given, with no transformation in this class.
         */
        private String userPassword;
        /**
         * userLevel, userBlacklist and userIdSex are raw ints; the meaning of each value is not
         * defined in this class.
         */
        private int userLevel;
        private int userBlacklist;
        private String userIdNum;
        private String userIdName;
        private int userIdSex;
        private String userIdRace;
        /**
         * Birth and the userIdBDate and userIdEDate values are stored as String, so no date
         * parsing or format check happens here.
         */
        private String userIdBirth;
        private String userIdAddress;
        private String userIdIssuer;
        private String userIdBDate;
        private String userIdEDate;
        private String userIdCode;
        private String userIdFrom;
        /**
         * These three are typed Object, so they hold whatever value the code that fills them
         * supplies, and callers must cast or test the type before use.
         */
        private Object userIdImg;
        private Object userIdUpdate;
        private Object userUpdate;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserCell() {
            return userCell;
        }

        public void setUserCell(String userCell) {
            this.userCell = userCell;
        }

        public String getUserPassword() {
            return userPassword;
        }

        public void setUserPassword(String userPassword) {
            this.userPassword = userPassword;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public int getUserBlacklist() {
            return userBlacklist;
        }

        public void setUserBlacklist(int userBlacklist) {
            this.userBlacklist = userBlacklist;
        }

        public String getUserIdNum() {
            return userIdNum;
        }

        public void setUserIdNum(String userIdNum) {
            this.userIdNum = userIdNum;
        }

        public String getUserIdName() {
            return userIdName;
        }

        public void setUserIdName(String userIdName) {
            this.userIdName = userIdName;
        }

        public int getUserIdSex() {
            return userIdSex;
        }

        public void setUserIdSex(int userIdSex) {
            this.userIdSex = userIdSex;
        }

        public String getUserIdRace() {
            return userIdRace;
        }

        public void setUserIdRace(String userIdRace) {
            this.userIdRace = userIdRace;
        }

        public String getUserIdBirth() {
            return userIdBirth;
        }

        public void setUserIdBirth(String userIdBirth) {
            this.userIdBirth = userIdBirth;
        }

        public String getUserIdAddress() {
            return userIdAddress;
        }

        public void setUserIdAddress(String userIdAddress) {
            this.userIdAddress = userIdAddress;
        }

        public String getUserIdIssuer() {
            return userIdIssuer;
        }

        public void setUserIdIssuer(String userIdIssuer) {
            this.userIdIssuer = userIdIssuer;
        }

        public String getUserIdBDate() {
            return userIdBDate;
        }

        public void setUserIdBDate(String userIdBDate) {
            this.userIdBDate = userIdBDate;
        }

        public String getUserIdEDate() {
            return userIdEDate;
        }

        public void setUserIdEDate(String userIdEDate) {
            this.userIdEDate = userIdEDate;
        }

        public String getUserIdCode() {
            return userIdCode;
        }

        public void setUserIdCode(String userIdCode) {
            this.userIdCode = userIdCode;
        }

        public String getUserIdFrom() {
            return userIdFrom;
        }

        public void setUserIdFrom(String userIdFrom) {
            this.userIdFrom = userIdFrom;
        }

        public Object getUserIdImg() {
            return userIdImg;
        }

        public void setUserIdImg(Object userIdImg) {
            this.userIdImg = userIdImg;
        }

        public Object getUserIdUpdate() {
            return userIdUpdate;
        }

        public void setUserIdUpdate(Object userIdUpdate) {
            this.userIdUpdate = userIdUpdate;
        }

        public Object getUserUpdate() {
            return userUpdate;
        }

        public void setUserUpdate(Object userUpdate) {
            this.userUpdate = userUpdate;
        }
    }
}
