package com.moengage.core.model;

/**
 * Stand-in for MoEngage's install or update status.
 */
public enum AppStatus {
    INSTALL, UPDATE
}
