/*
 * Kinds of share; entities default to NORMAL, and SHAKE ones are read through their shake message.
 */
package com.umeng.socialize.bean;

public enum ShareType {
	NORMAL, SHAKE
}
