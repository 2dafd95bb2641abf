/*
 * Holds one service's detail reply: a status and code, a free message, and a nested ResultEntity
 * with the service's text fields, dates, flags and a list of PicsEntity photo records. Every class
 * in the tree is Serializable, so the whole reply can go through Java serialization as one object
 * graph. No serialVersionUID is declared, so the default one, computed from each class's shape, is
 * used and changes whenever fields are added or removed. All accessors store and return values as
 * given, with no checks or copies.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;
import java.util.List;

public class ServiceDetailResponse implements Serializable {

    /**
     * Stays null until setResult is called, so callers reading getResult must handle null.
     */
    private ResultEntity result;
    private String status;
    private String code;
    /**
     * Unlike status and code, message is public and has no getter or setter, so it is read and
     * written directly.
     */
    public String message;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ResultEntity getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    /**
     * Static nested, so it can be built and serialized without an enclosing ServiceDetailResponse
     * instance.
     */
    public static class ResultEntity implements Serializable {

        private String serviceName;
        private String serviceAddress;
        private String serviceContent;
        private String serviceStartTime;
        private String serviceEndTime;
        /**
         * The two dates are longs that default to 0 when never set, while the start and end times
         * above are kept as strings and never parsed here.
         */
        private long createDate;
        private long lastDate;
        /**
         * A boolean here, whereas PicsEntity keeps its own status as an int.
         */
        private boolean status;
        private int serviceId;
        private String serviceOffer;
        private String serviceCompany;
        /**
         * Spelled with a lower-case "url", unlike PicsEntity's serviceImgUrl; each accessor pair
         * follows its own field's spelling.
         */
        private String serviceImgurl;
        private List<PicsEntity> pics;

        public String getServiceImgurl() {
            return serviceImgurl;
        }

        public void setServiceImgurl(String serviceImgurl) {
            this.serviceImgurl = serviceImgurl;
        }

        public void setServiceCompany(String serviceCompany) {
            this.serviceCompany = serviceCompany;
        }

        public void setServiceOffer(String serviceOffer) {
            this.serviceOffer = serviceOffer;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setLastDate(long lastDate) {
            this.lastDate = lastDate;
        }

        public void setServiceEndTime(String serviceEndTime) {
            this.serviceEndTime = serviceEndTime;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setServiceStartTime(String serviceStartTime) {
            this.serviceStartTime = serviceStartTime;
        }

        public void setServiceContent(String serviceContent) {
            this.serviceContent = serviceContent;
        }

        public void setServiceAddress(String serviceAddress) {
            this.serviceAddress = serviceAddress;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        /**
         * Stores the list reference itself; null is allowed, and getPics later returns it
         * unchanged.
         */
        public void setPics(List<PicsEntity> pics) {
            this.pics = pics;
        }

        public String getServiceCompany() {
            return serviceCompany;
        }

        public String getServiceOffer() {
            return serviceOffer;
        }

        public int getServiceId() {
            return serviceId;
        }

        public boolean isStatus() {
            return status;
        }

        public long getLastDate() {
            return lastDate;
        }

        public String getServiceEndTime() {
            return serviceEndTime;
        }

        public long getCreateDate() {
            return createDate;
        }

        public String getServiceStartTime() {
            return serviceStartTime;
        }

        public String getServiceContent() {
            return serviceContent;
        }

        public String getServiceAddress() {
            return serviceAddress;
        }

        public String getServiceName() {
            return serviceName;
        }

        /**
         * Returns the stored list, so a caller that changes it also changes this object's data.
         */
        public List<PicsEntity> getPics() {
            return pics;
        }

        /**
         * Describes one photo of the service. serviceId and servicePhotoId are plain ints that
         * default to 0, and nothing here checks that serviceId matches the enclosing result's
         * serviceId.
         */
        public static class PicsEntity implements Serializable {

            private String serviceImgUrl;
            private int servicePhotoId;
            private int status;
            private int serviceId;
            private long createDate;

            public void setServiceId(int serviceId) {
                this.serviceId = serviceId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setServiceImgUrl(String serviceImgUrl) {
                this.serviceImgUrl = serviceImgUrl;
            }

            public void setServicePhotoId(int servicePhotoId) {
                this.servicePhotoId = servicePhotoId;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public int getServiceId() {
                return serviceId;
            }

            public int getStatus() {
                return status;
            }

            public String getServiceImgUrl() {
                return serviceImgUrl;
            }

            public int getServicePhotoId() {
                return servicePhotoId;
            }

            public long getCreateDate() {
                return createDate;
            }
        }
    }
}
