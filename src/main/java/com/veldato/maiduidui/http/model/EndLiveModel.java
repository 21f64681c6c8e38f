/*
 * Groups a block of live stats and a block of service info into one Serializable object. Both
 * nested beans are Serializable too, so the whole graph can be written with Java serialization.
 * The outer getters create and store an empty bean whenever the field is null, so callers always
 * get a non-null bean they can read or fill.
 */
package com.veldato.maiduidui.http.model;

import java.io.Serializable;

public class EndLiveModel implements Serializable
{
    private LiveInfoBean liveInfo;
    private ServiceInfoBean serviceInfo;

    public LiveInfoBean getLiveInfo()
    {
        // Because of this lazy creation, a newly built or deserialized instance with no live info
        // still returns a bean whose counts are 0 and whose cost time is null.
        if (this.liveInfo == null) {
            this.liveInfo = new LiveInfoBean();
        }
        return this.liveInfo;
    }

    public ServiceInfoBean getServiceInfo()
    {
        if (this.serviceInfo == null) {
            this.serviceInfo = new ServiceInfoBean();
        }
        return this.serviceInfo;
    }

    public void setLiveInfo(LiveInfoBean liveInfo)
    {
        this.liveInfo = liveInfo;
    }

    public void setServiceInfo(ServiceInfoBean serviceInfo)
    {
        this.serviceInfo = serviceInfo;
    }

    /**
     * Holds int counts for added followers, added star value and users, plus a cost time kept as a
     * string rather than a number.
     */
    public static class LiveInfoBean implements Serializable
    {
        private int addFllowers;
        private int addStarValue;
        private String costTime;
        private int countUser;

        public int getAddFllowers()
        {
            return this.addFllowers;
        }

        public int getAddStarValue()
        {
            return this.addStarValue;
        }

        public String getCostTime()
        {
            return this.costTime;
        }

        public int getCountUser()
        {
            return this.countUser;
        }

        public void setAddFllowers(int addFllowers)
        {
            this.addFllowers = addFllowers;
        }

        public void setAddStarValue(int addStarValue)
        {
            this.addStarValue = addStarValue;
        }

        public void setCostTime(String costTime)
        {
            this.costTime = costTime;
        }

        public void setCountUser(int countUser)
        {
            this.countUser = countUser;
        }
    }

    /**
     * Identifies a service by id, name and photo string; all three stay null until set.
     */
    public static class ServiceInfoBean implements Serializable
    {
        private String serviceId;
        private String serviceName;
        private String servicePhoto;

        public String getServiceId()
        {
            return this.serviceId;
        }

        public String getServiceName()
        {
            return this.serviceName;
        }

        public String getServicePhoto()
        {
            return this.servicePhoto;
        }

        public void setServiceId(String serviceId)
        {
            this.serviceId = serviceId;
        }

        public void setServiceName(String serviceName)
        {
            this.serviceName = serviceName;
        }

        public void setServicePhoto(String servicePhoto)
        {
            this.servicePhoto = servicePhoto;
        }
    }
}
