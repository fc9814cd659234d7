/*
 * An empty final class with no fields, methods or declared constructor.
 */
package com.normerio.weidianle;

public final class EmptyHolder {}
