/*
 * Standalone entry point that only prints a fixed string to standard output.
 */
package com.garvirel.framework.db;

public class Test {

	public static void main(String[] args) {
		System.out.println("fdafasdfa");
	}

}
