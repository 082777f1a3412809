package com.caltanor.core.enums;

/**
 * Kind of identifier asked by the login input dialog.
 */
public enum LoginType {
    TELEPHONE
}
