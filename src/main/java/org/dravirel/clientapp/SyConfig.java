/*
 * Holds the channel tag appended to order text in pay requests.
 */
package org.dravirel.clientapp;

public class SyConfig {

	public static String channel = "jx_eyou_jsdj_tw";
}
