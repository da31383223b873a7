/*
 * A plain holder with public fields and no logic; number stays a String, and myInvitedList holds
 * MyInvitedPerson entries.
 */
package com.melvovia.douxia.ui.share.module;

import com.melvovia.douxia.module.bean.MyInvitedPerson;

import java.util.List;

/**
 * The user's invite reward: the number shown and the people the user invited.
 */
public class RewardResponseData {
    public String number;
    public List<MyInvitedPerson> myInvitedList;
}
