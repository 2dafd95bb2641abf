/*
 * Empty Serializable class with no fields or methods.
 */
package com.landetec.hxlife.entities;

import java.io.Serializable;

public class OrderListResponse implements Serializable {
}
