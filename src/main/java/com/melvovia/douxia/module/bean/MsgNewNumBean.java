/*
 * Groups seven count objects, covering follows, watches, visits, dynamic news, pet reminders,
 * pending orders and classroom counts, into one object.
 */
package com.melvovia.douxia.module.bean;

public class MsgNewNumBean {

    public FollowNumBean followNewNumberDto;
    public NewWatchNumberBean watchNumberDto;
    public VisitCountBean customerVisitCountInfoDto;
    public DynamicNewsNumberBean dynamicNewsNumberDto;
    public PetMsgNum petNewMsgRemindDto;
    public OrderCntBean skillOrderPendingNumberDto;
    public ClassroomCntBean spreadClassroomCountVO;

}
