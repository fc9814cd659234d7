/*
 * A stand-in for the Baidu map SDK's OverlayOptions: what one overlay on the map is made of.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
