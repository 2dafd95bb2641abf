/*
 * Holds a reply whose result is a plain list of follow records rather than a page object, with
 * status and code strings beside it. Each ResultEntity links a userId to a toUserId and carries a
 * numeric creation time and a remark. It also embeds a UserEntity holding one user's profile:
 * address, logo URL, sex, mobile, names, account and two timestamps. All classes are mutable
 * holders, and getters return exactly what the setters stored. Unset references are null, and
 * unset primitives are 0 or false.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

public class FollowListResponse implements Serializable {

    private String status;
    private String code;

    /**
     * result is a List directly, so there is no totalRecord count in this reply. An empty list and
     * a null list are different cases, and callers must handle both.
     */
    private List<ResultEntity> result;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity implements Serializable {
        private int followId;
        private int toUserId;
        private int userId;
        /**
         * createDate is a long, and this class does no unit conversion or formatting on it.
         */
        private long createDate;

        /**
         * user is a nested object that stays null when never set. Code that chains
         * getUser().getNickName() needs a null check first.
         */
        private UserEntity user;

        private String remark;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setFollowId(int followId) {
            this.followId = followId;
        }

        public void setToUserId(int toUserId) {
            this.toUserId = toUserId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setUser(UserEntity user) {
            this.user = user;
        }

        public int getFollowId() {
            return followId;
        }

        public int getToUserId() {
            return toUserId;
        }

        public int getUserId() {
            return userId;
        }

        public long getCreateDate() {
            return createDate;
        }

        public UserEntity getUser() {
            return user;
        }

        public static class UserEntity implements Serializable {
            private String userAddress;
            private String userLogoUrl;
            private int sex;
            /**
             * status is a boolean here, read through isStatus. In the other records of this
             * package, status is an int or a String.
             */
            private boolean status;
            private int userId;
            private String userMobile;
            private long lastDate;
            private String userName;
            /**
             * nickName is separate from userName. The two are set and read independently, and
             * neither falls back to the other when empty.
             */
            private String nickName;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            /**
             * These two fields are declared after the nickName accessors but are ordinary
             * UserEntity state. Field order has no effect on behaviour.
             */
            private long createDate;
            private String userAccount;

            public void setUserAddress(String userAddress) {
                this.userAddress = userAddress;
            }

            public void setUserLogoUrl(String userLogoUrl) {
                this.userLogoUrl = userLogoUrl;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserMobile(String userMobile) {
                this.userMobile = userMobile;
            }

            public void setLastDate(long lastDate) {
                this.lastDate = lastDate;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public void setUserAccount(String userAccount) {
                this.userAccount = userAccount;
            }

            public String getUserAddress() {
                return userAddress;
            }

            public String getUserLogoUrl() {
                return userLogoUrl;
            }

            public int getSex() {
                return sex;
            }

            public boolean isStatus() {
                return status;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserMobile() {
                return userMobile;
            }

            public long getLastDate() {
                return lastDate;
            }

            public String getUserName() {
                return userName;
            }

            public long getCreateDate() {
                return createDate;
            }

            public String getUserAccount() {
                return userAccount;
            }
        }
    }
}
