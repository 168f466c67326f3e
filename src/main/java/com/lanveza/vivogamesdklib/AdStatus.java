/*
 * Three load states of an ad, running from nothing loaded through loading to ready.
 */
package com.lanveza.vivogamesdklib;

public enum AdStatus {
    NONE,
    LOADING,
    READY
}
