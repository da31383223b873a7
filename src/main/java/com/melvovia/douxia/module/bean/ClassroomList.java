/*
 * Wraps a list of classroom items, each holding its cover text, cover image, detail link,
 * description and start time as strings.
 */
package com.melvovia.douxia.module.bean;

import java.util.List;

public class ClassroomList {
    public List<ClassRoomInfoBean> spreadClassroomItemList;

    public class ClassRoomInfoBean {
        public String contentDetailUrl;
        public String coverContent;
        public String coverImageUrl;
        public String coverTitle;
        public String description;
        public String startTime;
    }
}
