package com.melvovia.douxia.module.event;

/**
 * Posted to switch the home screen to its chat tab.
 */
public class MainChatEvent {
}
