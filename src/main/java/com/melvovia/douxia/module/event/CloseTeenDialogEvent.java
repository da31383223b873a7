package com.melvovia.douxia.module.event;

/**
 * Posted when teen mode has been switched off, so its dialog closes.
 */
public class CloseTeenDialogEvent {
}
