package com.melvovia.douxia.module.event;

/**
 * Posted when the home screen's city changes. It carries nothing.
 */
public class MainCityEvent {
}
