package com.caltanor.core.enums;

/** Kind of a MessageDialog: its icon. */
public enum AlertType {
    WARNING,
    ERROR,
    SUCCESS
}
