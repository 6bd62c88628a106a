/*
 * Loads a native library and exposes its entry points; initA must run first, because getCode
 * returns 0 unless that load succeeded.
 */
package com.ixrilor.vivo;

import gamelib.GameConfig;

public class NativeLoader {
	static boolean init_success;
	static boolean once;
	static int code = -100;
	public static final boolean loadLibrary(){
		try {
			System.loadLibrary(libName);
		} catch (UnsatisfiedLinkError | Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	private static final String libName = "cc0931e4a3e211ebb7c2d45d64e6a6d1";
	// Entry points implemented in the native library loaded above
	public native static int a(String key); 
	public native static int b();
	public native static String d(String d);
	
	public static int initA(){
		// Only the first call loads the library and calls a; every later call returns 0 at once,
		// even when the first one succeeded.
		if(once) {
			return 0;
		}
		once = true;
		init_success = loadLibrary();
		 return init_success ? a(GameConfig.switch_key) : 0;
	}
	
	public static int getCode(){
		if(!init_success){
			return 0;
		}
		// -100 marks that b has not been asked yet, so b runs once and its result is reused.
		if(code == -100) {
			code = b();
		}
		return code;
	}
}
