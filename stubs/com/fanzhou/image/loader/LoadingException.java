// Stand-in for the framework image loader's failure reason.
package com.fanzhou.image.loader;

public class LoadingException extends Exception {
	public LoadingException(String message) {
		super(message);
	}
}
