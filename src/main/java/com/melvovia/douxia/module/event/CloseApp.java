package com.melvovia.douxia.module.event;

/**
 * Posted on the bus to close the main screen.
 */
public class CloseApp {
}
