package com.melvovia.douxia.module.event;

/**
 * Posted to close the main screen's phone-binding dialog.
 */
public class DismissHomeBindDialog {
}
