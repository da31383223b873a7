package com.melvovia.douxia.module.event;

/**
 * Posted to refresh the home screen's city. It carries nothing.
 */
public class MainCityRefreshEvent {
}
