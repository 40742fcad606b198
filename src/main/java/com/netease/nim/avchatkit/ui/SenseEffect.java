/*
 * Holds one public static int array, beautyTypes, initialized with no elements.
 */
package com.netease.nim.avchatkit.ui;

public class SenseEffect {
	
	public static int beautyTypes[] = {
	};
}
