/*
 * Carries one flag from whoever posts it to the code that handles logout.
 */
package com.melvovia.douxia.ui.mine.event;

/**
 * Posted when the account must log out; force true sends the user to the login screen.
 */
public class ForceLogoutEvent {

    public boolean force;

    public ForceLogoutEvent(boolean force) {
        this.force = force;
    }
}
